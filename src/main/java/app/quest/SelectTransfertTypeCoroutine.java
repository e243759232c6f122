/*
 * Switches a QuestFragment to the TRANSFERT tab as a one-argument suspend lambda. invoke makes a
 * fresh copy through create and runs the body immediately, which calls selectTab once and
 * completes with Unit, never suspending.
 */
package app.quest;

import com.valnetec.cooking.ui.home.quest.QuestFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// SelectTransfertTypeCoroutine.java — Switches the reward tab to the Transfer view.
public final class SelectTransfertTypeCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final QuestFragment fragment;

    public SelectTransfertTypeCoroutine(QuestFragment fragment, Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in, so the tab does not change on failure.
        ResultKt.throwOnFailure(obj);
        QuestFragment fragment = this.fragment;
        fragment.selectTab(QuestTab.TRANSFERT);
        return Unit.INSTANCE;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((SelectTransfertTypeCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The copy keeps the same fragment reference, so every run switches that fragment's tab.
        return new SelectTransfertTypeCoroutine(this.fragment, completion);
    }
}
