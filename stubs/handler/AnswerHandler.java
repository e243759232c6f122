// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the receiver of a survey answer.
package handler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import app.widget.Dispatcher;

import java.util.ArrayList;

public class AnswerHandler {
    public final int kind;
    public final Object owner;
    public final Object container;
    public final Object scroll;
    /** The questions shown and the skip flag, as the kind-12 Dispatcher was given them. */
    public ArrayList questions;
    public Boolean allowSkip;
    /** Kind 20: the answers given so far, by question index (a skipped question has an empty list). */
    public final java.util.LinkedHashMap<Integer, ArrayList> responses = new java.util.LinkedHashMap<>();

    public AnswerHandler(int kind, Object owner, Object container, Object scroll) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
        this.scroll = scroll;
    }

    /**
     * Kind 20 (a poll sheet's controller): shows the question after questionId in the sheet's
     * container, scrolled to the top, or dismisses the sheet after the last one.
     */
    public void onAnswer(Integer questionId, Boolean isText, ArrayList answers) {
        if (kind == 21) {
            sendFlowAnswer(questionId, answers);
            return;
        }
        if (kind != 20) {
            return;
        }
        responses.put(questionId, answers);
        LinearLayout questionContainer = (LinearLayout) container;
        questionContainer.removeAllViews();
        View next = questions == null ? null : new Dispatcher(questionContainer.getContext(), questionId + 1, questions, this, allowSkip).rootView;
        if (next != null) {
            questionContainer.addView(next);
            ((View) scroll).scrollTo(0, 0);
        } else {
            ((DialogInterface) owner).dismiss();
        }
    }

    /**
     * Kind 21 (a flow's question; owner is the flow): sends the answer to the SDK's server ({flowId, questionId, answers})
     * and closes the flow's dialog.
     */
    private void sendFlowAnswer(Integer questionId, ArrayList answers) {
        campaigns.FlowData flow = (campaigns.FlowData) owner;
        campaigns.Question question = (campaigns.Question) questions.get(questionId);
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("flowId", flow.id).put("questionId", question.id)
                    .put("answers", new org.json.JSONArray(answers));
            network.ApiClientFactory.getClient().create(network.ApiService.class)
                    .sendFlowResponse(analytics.Analytics.createBody(null), body.toString()).enqueue(new app.callbacks.ResponseCallback(21));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        insights.DialogController dialog = insights.DialogRegistry.getInstance().getCurrentDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
