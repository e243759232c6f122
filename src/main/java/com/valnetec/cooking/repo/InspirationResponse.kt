/*
 * One page of inspiration items with its limit, page number and total count.
 */
package com.valnetec.cooking.repo

data class InspirationResponse(val items: List<InspirationData>,val limit: Int,val page: Int,val total: Int)
