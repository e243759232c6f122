/*
 * Coroutine body that prepares AccountRepository's session state. It starts sync when a token is
 * present. Then, if no user is loaded, it restores one from the JSON stored in
 * Session.userPreference and publishes it on userSubject. It never suspends and returns Unit after
 * one pass.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import com.valnetec.cooking.models.user.User;
import com.google.gson.Gson;
import kotlinx.coroutines.CoroutineScope;
import session.Session;
import kotlin.Unit;

public final class UserFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountRepository owner;

    public UserFetchJob(AccountRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object any, Continuation continuation) {
        // Only owner is copied, so every invoke runs a fresh job with no state left from earlier
        // runs.
        return new UserFetchJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object any, Object continuation) {
        return ((UserFetchJob) create((CoroutineScope) any, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(continuation);

        // An empty token is treated like a missing one, so startSync is skipped for both.
        if (owner.token != null && !owner.token.isEmpty()) {
            owner.startSync();
        }

        // Storage is read only when no user is cached, so a user already in memory is never
        // replaced here.
        if (owner.user == null) {
            Gson gson = new Gson();
            Session.instance.getClass();
            owner.user = gson.fromJson(Session.userPreference.get(), User.class);
            // When parsing yields null, no value is pushed to userSubject.
            if (owner.user != null) {
                owner.userSubject.onNext(owner.user);
            }
        }

        return Unit.INSTANCE;
    }
}
