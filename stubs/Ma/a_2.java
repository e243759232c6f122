// Stand-in for an R8-named text callback of the same library (not served): j(editable) when the popup is dismissed.
package Ma;

import android.text.Editable;

public interface a_2 {
    void j(Editable editable);
}
