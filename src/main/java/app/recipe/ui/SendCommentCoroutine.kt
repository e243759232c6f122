/*
 * Posts a comment or a reply through the reward API and, on success, updates the shared comment
 * list and republishes it. Top-level comments go to the front; replies go to the end, are flagged
 * local, and raise the parent's children count. The analytics event is logged whether or not the
 * response reports success, as long as the call did not throw.
 */
package app.recipe.ui

import com.valnetec.cooking.repo.PostComment
import kotlin.jvm.internal.Ref

 suspend  fun RecipeDetailViewModel.SendCommentCoroutine(  rewardId: String,
                                                          comment: Ref.ObjectRef<Any?>, parentId: String?)
 {


            try {
                val response =
                    getRewardApi().sendComment(rewardId, PostComment(comment.element as String, parentId))
                if (response.success) {
                    // An empty parentId counts as top-level, the same as null.
                    if (!parentId.isNullOrEmpty()) {
                        val parent = commentList.findLast { it.id == parentId }
                        parent?.let {
                            it.children++
                        }

                    }
                    response.data?.let {
                        if (!parentId.isNullOrEmpty()) {
                            // The local flag keeps LoadRepliesCoroutine from using this reply as
                            // its paging cursor.
                            it.local = true
                            commentList.add(it)
                        } else {
                            commentList.add(0, it)
                        }
                    }
                    commentsLiveData.postValue(commentList)
                }
                if (parentId.isNullOrEmpty()) {
                    getCache().logEvent(
                        "sendComment_event",
                        mapOf("rewardId" to rewardId, "comment" to comment.element)
                    )
                } else {
                    getCache().logEvent(
                        "sendComment_event",
                        mapOf("rewardId" to rewardId, "comment" to comment.element, "parentId" to parentId)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


    }
