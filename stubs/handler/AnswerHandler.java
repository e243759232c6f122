// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the receiver of a survey answer.
package handler;

import java.util.ArrayList;

public interface AnswerHandler {
    void onAnswer(Integer questionId, Boolean isText, ArrayList answers);
}
