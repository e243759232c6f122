// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a survey question.
package campaigns;

public class Question {
    public String id = "";
}
