package challenge

import io.reactivex.rxjava3.subjects.PublishSubject

/** App-wide bus (a Koin single) on which screens start a recipe challenge in the camera. */
class ChallengeBus {
    val events: PublishSubject<ChallengeArgs> = PublishSubject.create()
}
