/*
 * Shows the image of a Rules object in a dialog viewer from RulesActivity, as a one-argument
 * suspend lambda. invoke copies the captured activity, rules and view into a fresh instance
 * through create, then runs invokeSuspend. That method builds a one-item URL list from the app
 * image base and the rule's image path, and configures a viewer builder with it. It then shows the
 * viewer's dialog, or logs a warning if the list is empty.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.valnetec.cooking.MyApp;
import com.valnetec.cooking.R;
import com.valnetec.cooking.models.Rules;
import com.valnetec.cooking.ui.home.review.RulesActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShowRulesImagesLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final RulesActivity activity;
    public final Rules $rules;
    /**
     * Optional; when null, the builder receives no overlay view.
     */
    public final View $view;

    public ShowRulesImagesLambda(RulesActivity rulesActivity, Rules rules, View view, kotlin.coroutines.Continuation continuation2) {
        super(1, continuation2);
        this.activity = rulesActivity;
        this.$rules = rules;
        this.$view = view;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        return new ShowRulesImagesLambda(activity, this.$rules, this.$view, continuation2);
    }

    @Override
    public final Object invoke(Object invoke) {
        return ((ShowRulesImagesLambda) create((kotlin.coroutines.Continuation) invoke)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any viewer is built.
        kotlin.ResultKt.throwOnFailure(obj);
        int unsetCode = RulesActivity.unsetCode;
        RulesActivity rulesActivity = this.activity;
        // The dialog is built on the context from getActiveInstance, while the colour resource is
        // read from the activity itself.
        Context activeInstance = rulesActivity.getActiveInstance();
        Rules rules = this.$rules;

        String imageUrl = rules.getImageUrl();
        // The URL is a plain concatenation, so any separator must come from the base or the path;
        // a null path turns into the text "null".
        List images = kotlin.collections.CollectionsKt.listOf(MyApp.getImageBaseUrl() + imageUrl);
        com.facebook.appevents.n imageLoader = new com.facebook.appevents.n(16);
        m9.a_2 imageViewerBuilder = new m9.a_2(images, imageLoader);
        imageViewerBuilder.a = rulesActivity.getColor(R.color.image_viewer_background_color);
        imageViewerBuilder.c = false;
        imageViewerBuilder.d = false;
        View view = this.$view;
        // A view without that id also yields null, the same result as having no view.
        imageViewerBuilder.e = view != null ? (ImageView) view.findViewById(R.id.overlayView) : null;

        A3.n imageViewer = new A3.n(activeInstance, imageViewerBuilder);
        // Only a non-empty URL list opens the dialog; otherwise a warning is logged under the tag
        // read from R.string.image_viewer_name.
        if (!images.isEmpty()) {
            imageViewer.c = true;
            ((AlertDialog) imageViewer.d).show();
        } else {
            Log.w(activeInstance.getString(R.string.image_viewer_name), "Images list cannot be empty! Viewer ignored.");
        }
        return kotlin.Unit.INSTANCE;
    }
}
