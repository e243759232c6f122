package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity

/**
 * Opens the photo send screen for [recipeId] with the captured photo [userUri] and the quest, the
 * extras ValbeTroSendActivity reads. [recipeImage] is not among them.
 */
fun ValbeTroLauncher(context: Context, recipeId: String, userUri: Uri, quest: Quest?, recipeImage: String?) {
    val intent = Intent(context, ValbeTroSendActivity::class.java)
    intent.putExtra("extraRecipeId", recipeId)
    intent.putExtra("extraRewardImage", userUri)
    intent.putExtra("extraQuest", quest)
    context.startActivity(intent)
}
