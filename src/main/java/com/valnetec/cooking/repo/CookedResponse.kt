/*
 * Cooking reply adding a new reward and updated quests to ScoreResponse.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.Reward

class CookedResponse(var newReward: Reward,var updates: MutableList<Quest>) : ScoreResponse(0f)
