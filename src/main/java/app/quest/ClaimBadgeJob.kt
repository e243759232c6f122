/*
 * Reloads sponsored quests with false and returns the resulting boolean.
 */
package app.quest

class ClaimBadgeJob(private val repo: QuestViewModel) {
   suspend fun run(): Boolean {
      return repo.loadSponsoredQuests(false)
   }
}
