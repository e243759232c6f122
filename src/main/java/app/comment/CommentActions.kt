package app.comment

import androidx.lifecycle.viewModelScope
import app.recipe.ui.LoadRepliesCoroutine
import app.recipe.ui.RecipeDetailViewModel
import app.recipe.ui.SendCommentCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Loads the next replies under [parentId] (the comment screen's "show replies"). */
fun RecipeDetailViewModel.loadReplies(rewardId: String, parentId: String) =
    viewModelScope.launch { LoadRepliesCoroutine(rewardId, parentId) }

/** Sends [content] as a comment on [rewardId], as a reply when [parentId] is set. */
fun RecipeDetailViewModel.sendComment(rewardId: String, content: String, parentId: String?) =
    viewModelScope.launch { SendCommentCoroutine(rewardId, Ref.ObjectRef<Any?>().apply { element = content }, parentId) }
