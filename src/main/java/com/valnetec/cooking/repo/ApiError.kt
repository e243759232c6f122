/*
 * Error payload that the apiError extension decodes from an HTTP error body.
 */
package com.valnetec.cooking.repo

data class ApiError(var statusCode: Int, var message: String, var error: String)
