package app.events

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app-wide event bus (a Koin single): network errors and logouts from the interceptors, dialog
 * and quest events from the screens; the current activity subscribes to [subject].
 */
class ErrorSubject {
    val subject: PublishSubject<Any> = PublishSubject.create()
}
