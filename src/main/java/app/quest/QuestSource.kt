/*
 * Contract for a holder of a quest that reports and sets completion.
 */
package app.quest

import com.valnetec.cooking.models.user.Quest

interface QuestSource {
    val quest: Quest
    fun isCompleted(): Boolean
    fun dismiss()
}
