// Stand-in for the Autocomplete library's popup policy (not served), under its R8 name: g shows and e dismisses the popup
// at a cursor position, l is the query (area 7's suggest.SuggestionPolicy stands for the same interface).
package Ma;

import android.text.Spannable;

public interface d_2 {
    boolean e(Spannable spannable, int start);

    boolean g(Spannable spannable, int start);

    CharSequence l(Spannable spannable);
}
