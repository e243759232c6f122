/*
 * Contact entry; every field has a default, so it builds without arguments.
 */
package com.valnetec.cooking.repo

class Contact(var id: String = "", var phone: String = "", var email: String? = null, var certified: Boolean = false, var follow: Boolean = false, var username: String? = null, var contactId: String? = null)
