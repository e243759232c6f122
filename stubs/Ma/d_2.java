// Stand-in for an R8-named library text policy (not served): e/g decide at a cursor position, l gives the query.
package Ma;

import android.text.Spannable;

public interface d_2 {
    boolean e(Spannable spannable, int start);

    boolean g(Spannable spannable, int start);

    CharSequence l(Spannable spannable);
}
