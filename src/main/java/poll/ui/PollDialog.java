/*
 * A bottom sheet that shows poll questions. create inflates the sheet, stores the question list
 * and flags, and builds an AnswerHandler tied to the dialog and its containers. It then has a
 * Dispatcher build the view for the first item and adds it to the question container. The sheet is
 * expanded, can be cancelled by an outside touch only when the first question is not mandatory,
 * and is width-limited in landscape. An empty list or a missing root view makes the dialog dismiss
 * itself, but it is still returned.
 */
package poll.ui;

import util.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import campaigns.Question;
import handler.AnswerHandler;
import app.flow2.SdkState;
import theme.ContactSource;
import app.widget.Dispatcher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public final class PollDialog
        extends BottomSheetDialog {
    public static final int defaultIndex = 0;
    public String title;
    public String questionText;
    public List items;
    public Dispatcher adapter;
    public AnswerHandler controller;
    public Boolean allowMultiple;
    public Boolean allowSkip;

    /**
     * Logs and swallows any exception from dismiss, so the calls in create never fail on it.
     */
    public final void dismissSafely() {
        try {
            this.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static PollDialog create(Activity context, String questionText, ArrayList items, Boolean allowMultiple, String title, Boolean allowSkip) {
        PollDialog dialog = new PollDialog((Context)context, 2132083989);
        LayoutInflater inflater = LayoutInflater.from((Context)context);
        dialog.setContentView(inflater.inflate(2131558720, null));
        // Dismissal clears SdkState.debugEnabled through DismissResetListener.
        dialog.setOnDismissListener(new DismissResetListener());
        dialog.questionText = questionText;
        dialog.items = items;
        dialog.allowMultiple = allowMultiple;
        dialog.title = title;
        dialog.allowSkip = allowSkip;
        NestedScrollView scrollContainer = dialog.findViewById(2131363139);
        LinearLayout questionContainer = dialog.findViewById(2131362710);
        int backgroundColor = ContactSource.resolveColor(dialog.getContext(), 2131100808, ContactSource.backgroundColor);
        questionContainer.setBackgroundColor(backgroundColor);
        dialog.adapter = new Dispatcher(12, false);
        dialog.controller = new AnswerHandler(20, dialog, questionContainer, scrollContainer);
        // Null or empty items stop here, because the code below reads the first element.
        if (dialog.items == null || dialog.items.size() == 0) {
            dialog.dismissSafely();
        } else {
            Context sheetContext = dialog.getContext();
            Integer startIndex = 0;
            ArrayList itemList = (ArrayList)dialog.items;
            AnswerHandler handler = dialog.controller;
            Boolean allowSkipValue = dialog.allowSkip;
            // Replaces the Dispatcher set above with one that starts at index 0 over the full list
            // and reports to the controller.
            dialog.adapter = new Dispatcher(sheetContext, startIndex, itemList, handler, allowSkipValue);
            LinearLayout questionView = (LinearLayout) dialog.adapter.rootView;
            if (questionView != null) {
                questionContainer.addView(questionView);
                // The first item must be a Question; when it is mandatory, touching outside does
                // not cancel the sheet.
                dialog.setCanceledOnTouchOutside(!((Question) dialog.items.get(0)).mandatory);
                try {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                    dialog.getBehavior().setState(3);
                    // A sessionState of -1 means no width limit. Otherwise, in landscape
                    // (orientation 2), its value passed through DensityUtils.dpToPx becomes the
                    // sheet's maximum width.
                    if (SdkState.getInstance().sessionState != -1 && dialog.getContext().getResources().getConfiguration().orientation == 2) {
                        int compressedWidth = (int) DensityUtils.dpToPx(SdkState.getInstance().sessionState);
                        dialog.getBehavior().setMaxWidth(compressedWidth);
                    }
                    return dialog;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return dialog;
                }
            }
            dialog.dismissSafely();
        }
        return dialog;
    }

    public PollDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
