/*
 * Groups slot collections with an optional claim that defaults to null.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Claim

class SlotResponse(val slots: List<Slots>, val claim: Claim? = null)
