/*
 * Switches a QuestFragment to the EBONS tab as a one-argument suspend lambda. invoke makes a fresh
 * copy through create and runs the body at once, which calls selectTab and completes with Unit
 * without suspending.
 */
package app.quest;

import com.valnetec.cooking.ui.home.quest.QuestFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// SelectEbonsTypeCoroutine.java — Switches the reward tab to the Ebons view.
public final class SelectEbonsTypeCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final QuestFragment fragment;

    public SelectEbonsTypeCoroutine(QuestFragment fragment, Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in, so the tab is not changed on failure.
        ResultKt.throwOnFailure(obj);
        this.fragment.selectTab(QuestTab.EBONS);
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((SelectEbonsTypeCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The copy keeps the same fragment, so each run switches that fragment's tab.
        return new SelectEbonsTypeCoroutine(this.fragment, completion);
    }
}
