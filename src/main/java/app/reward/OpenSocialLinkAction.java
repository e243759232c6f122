/*
 * A suspend block that opens the user's social link from a RewardFragment with an ACTION_VIEW
 * intent. invoke makes a fresh instance through create and runs it at once with Unit. The block
 * never suspends and quietly does nothing when no app can handle the link.
 */
package app.reward;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valnetec.cooking.models.user.User;
import com.valnetec.cooking.ui.home.reward.RewardFragment;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Opens the user's social link in a viewer.
 */
public final class OpenSocialLinkAction extends SuspendLambda implements Function1<Object, Object> {

    public final User user;
    public final RewardFragment fragment;

    public OpenSocialLinkAction(User user, RewardFragment fragment, Continuation $completion) {
        super(1, $completion);
        this.user = user;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new OpenSocialLinkAction(user, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Uri.parse does not check the string, but a null social value makes it throw here,
        // outside the try block.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(user.getSocial()));
        try {
            // Only ActivityNotFoundException is caught and dropped, so the screen stays as it is
            // when nothing can view the link; any other exception still propagates.
            startFragmentActivity(fragment, intent);
        } catch (ActivityNotFoundException e) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((OpenSocialLinkAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public static void startFragmentActivity(
            androidx.fragment.app.Fragment fragment,
            Intent intent
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
