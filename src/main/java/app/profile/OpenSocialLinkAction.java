/*
 * Coroutine lambda that opens the captured user's social link in whatever app handles a VIEW
 * intent for that URI, using the captured UserProfileActivity as context. invoke creates a fresh
 * copy via create, passing both captured values, and runs it at once. If no app can handle the
 * link, the failure is swallowed and nothing is shown.
 */
package app.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valnetec.cooking.models.user.User;
import com.valnetec.cooking.ui.home.social.UserProfileActivity;
import com.safedk.android.utils.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class OpenSocialLinkAction extends SuspendLambda implements Function1<Object, Object> {
    /**
     * User whose getSocial string becomes the link; copied into every new instance.
     */
    public final /* synthetic */ User $user;
    public final /* synthetic */ UserProfileActivity this$0;

    public OpenSocialLinkAction(User user, UserProfileActivity userProfileActivity, Continuation continuation) {
        super(1, continuation);
        this.$user = user;
        this.this$0 = userProfileActivity;
    }

    /**
     * Logs a fixed debug line, skips a null intent, and otherwise starts the activity, letting its
     * exceptions through to the caller.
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
        return new OpenSocialLinkAction(this.$user, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        OpenSocialLinkAction openSocialLinkAction = (OpenSocialLinkAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        openSocialLinkAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Uri.parse does not validate the string, so a link that no installed app can handle ends
        // in the catch below.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.$user.getSocial()));
        UserProfileActivity userProfileActivity = this.this$0;
        try {
            OpenSocialLinkAction.startActivitySafely(userProfileActivity, intent);
        } catch (ActivityNotFoundException e) {
        }
        return Unit.INSTANCE;
    }
}
