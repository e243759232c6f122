// Stand-in for com.google.mlkit:image-labeling's label under its R8 name (not served here): one
// label found in an image; a is its text (e.g. "Food").
package E6;

public class a_2 {
    public final String a;

    public a_2(String text) {
        a = text;
    }
}
