package poll.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * LinearLayout with no added state or behaviour.
 */
final public class BlankLayout
        extends LinearLayout {
    public BlankLayout(Context context) {
        super(context);
    }
}
