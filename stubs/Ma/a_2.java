// Stand-in for an R8-named library text callback (not served): j(editable) after the text changed.
package Ma;

import android.text.Editable;

public interface a_2 {
    void j(Editable editable);
}
