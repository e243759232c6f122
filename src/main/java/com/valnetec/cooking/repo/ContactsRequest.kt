/*
 * Wraps the contacts to send, an empty list by default.
 */
package com.valnetec.cooking.repo

class ContactsRequest(var contacts: List<Contact> = emptyList())
