// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a survey question.
package campaigns;

public class Question {
    public String id = "";
    /** The question as it is asked. */
    public String text = "";
    /** The choices, in display order. */
    public org.json.JSONArray options = new org.json.JSONArray();
    /** The scale bounds. */
    public int minValue;
    public Integer maxValue;
    /** The scale's colour bands (low, mid, high), as colour strings. */
    public String lowColor;
    public String midColor;
    public String highColor;
    /** A mandatory question cannot be skipped. */
    public boolean mandatory;
}
