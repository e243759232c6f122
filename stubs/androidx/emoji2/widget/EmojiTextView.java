// Stand-in for androidx.emoji2:emoji2-views (not served here; emoji2-views-helper is): a TextView
// that renders emoji through EmojiCompat, wired with the served EmojiTextViewHelper as the
// library's own view is.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends AppCompatTextView {
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper().updateTransformationMethod();
    }

    private EmojiTextViewHelper helper() {
        if (helper == null) helper = new EmojiTextViewHelper(this, false);  // renders plain until EmojiCompat is configured
        return helper;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(helper().getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        helper().setAllCaps(allCaps);
    }
}
