package app.account

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.valnetec.cooking.ui.account.AccountActivity
import events.UserAvatarEvent

suspend fun loadAvatarCoroutine(activity: AccountActivity) {
    // Glide is bound to the activity's lifecycle, so the request is dropped if the activity is
    // destroyed.
    Glide.with(activity).load(
        "https://api.recipes.example/users/${activity.viewModel().user?.id}/avatar"
    ).apply(
        // a fresh signature on every load keeps the avatar from coming out of the cache
        RequestOptions().signature(ObjectKey(System.currentTimeMillis()))
    ).into(
        activity.binding().accountPic
    )
    // into() returns before the image arrives, so subscribers get the user's id as soon as the
    // load is queued.
    val avatarSubject = activity.avatarSubject()
    val id = activity.viewModel().user?.id
    val event = UserAvatarEvent()
    event.id = id
    avatarSubject.subject.onNext(event)
}
