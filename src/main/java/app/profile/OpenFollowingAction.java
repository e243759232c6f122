/*
 * Coroutine lambda that opens FollowListActivity for the captured UserProfileActivity's user, with
 * the followers extra set to true and the view model's user id attached. invoke makes a new copy
 * with create and executes its body right away, returning Unit. startActivitySafely writes a fixed
 * debug log line before launching.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;

import com.valnetec.cooking.ui.home.reward.FollowListActivity;
import com.valnetec.cooking.ui.home.social.UserProfileActivity;
import com.safedk.android.utils.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class OpenFollowingAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Captured activity, serving as the launch context and as owner of the view model that
     * supplies the user id.
     */
    public final /* synthetic */ UserProfileActivity this$0;

    public OpenFollowingAction(UserProfileActivity userProfileActivity, Continuation continuation) {
        super(1, continuation);
        this.this$0 = userProfileActivity;
    }

    /**
     * A null intent is logged and skipped; any exception from startActivity is not caught here and
     * reaches the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new OpenFollowingAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        OpenFollowingAction openFollowingAction = (OpenFollowingAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        openFollowingAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Intent intent = new Intent(this.this$0, FollowListActivity.class);
        UserProfileActivity userProfileActivity = this.this$0;
        // The value is true here, while OpenFollowersAction sends false under the same key.
        intent.putExtra("followers", true);
        intent.putExtra("userId", ((UserProfileViewModel) userProfileActivity.getViewModel()).getUserId());
        OpenFollowingAction.startActivitySafely(userProfileActivity, intent);
        return Unit.INSTANCE;
    }
}
