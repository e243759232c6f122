/*
 * Claim reply that adds nothing to ScoreResponse, passing 0f upward.
 */
package com.valnetec.cooking.repo

class ClaimQuestsResponse() : ScoreResponse(0f)
