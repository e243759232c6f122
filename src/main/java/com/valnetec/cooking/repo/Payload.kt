/*
 * Single-field wrapper around a string property named payload.
 */
package com.valnetec.cooking.repo

class Payload(
    var payload: String
)
