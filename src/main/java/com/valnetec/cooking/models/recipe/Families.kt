/*
 * A plain holder for a named group with an optional id, slug, units and formatted data; only units
 * is mutable.
 */
package com.valnetec.cooking.models.recipe

open class Families (val name: String,
                     val id: String?=null,
                     val slug: String?=null,
                     var units: String?=null,
                     val _formatted: Formatted?=null)
