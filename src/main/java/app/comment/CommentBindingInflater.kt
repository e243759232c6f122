/*
 * A function object that inflates the comment screen's view binding from a LayoutInflater, for
 * code that takes an inflater function.
 */
package app.comment

import android.view.LayoutInflater

import com.valnetec.cooking.databinding.CommentBinding as ActivityCommentBinding

class CommentBindingInflater : (LayoutInflater) -> ActivityCommentBinding {
    override operator fun invoke(inflater: LayoutInflater) = ActivityCommentBinding.inflate(inflater)
}
