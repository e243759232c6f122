package app.quest

/**
 * The signed-in session as the quest screen reads it: the server token and country, and whether
 * the screen opens on the challenges tab or the battle-pass page (each cleared once done).
 */
class QuestSession(private val viewModel: QuestViewModel) {
    val serverToken: String? get() = viewModel.getRepository().token
    val country: String? get() = viewModel.getRepository().user?.country
    var openChallenge = false
    var openBattlePass = false
}
