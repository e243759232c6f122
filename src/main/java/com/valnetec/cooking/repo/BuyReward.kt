/*
 * Request naming a quest by id and a quantity to buy.
 */
package com.valnetec.cooking.repo

data class BuyReward(var questId: String, var quantity: Int)
