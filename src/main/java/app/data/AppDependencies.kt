package app.data

import android.net.Uri
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What the screens share through the application: the event streams one screen posts to and
 * others follow, and the deep link waiting to be opened (its path segments and its Uri).
 */
class AppDependencies {
    val contactObserver: PublishSubject<Any> = PublishSubject.create()
    val events: PublishSubject<Any> = PublishSubject.create()
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()
    val updates: PublishSubject<Any> = PublishSubject.create()
    val bus: PublishSubject<Any> = PublishSubject.create()
    var recipes: MutableList<String>? = null
    var avatarUri: Uri? = null
}
