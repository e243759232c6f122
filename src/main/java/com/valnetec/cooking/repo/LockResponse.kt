/*
 * Wraps one increment flag; the class has no other state or behaviour.
 */
package com.valnetec.cooking.repo

class LockResponse(
   val increment: Boolean
){


}
