/*
 * Wraps the list of transfer options in a single data holder.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.TransfertOption

data class TransferOptionsResponse(
    val options: List<TransfertOption>
)
