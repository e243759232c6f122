/*
 * Reloads regular quests with false and returns the resulting boolean.
 */
package app.quest

class ClaimScoreJob(private val repo: QuestViewModel) {
    suspend fun run(): Boolean {
        return repo.loadQuests(false)
    }
}
