// Stand-in for androidx.emoji2:emoji2-views (not served here; emoji2-views-helper is): an EditText
// that renders and edits emoji through EmojiCompat, wired with the served EmojiEditTextHelper as
// the library's own view is.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EmojiEditText extends AppCompatEditText {
    private EmojiEditTextHelper helper;

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (EmojiCompat.isConfigured()) super.setKeyListener(helper().getKeyListener(getKeyListener()));  // edits plain until EmojiCompat is configured
    }

    private EmojiEditTextHelper helper() {
        if (helper == null) helper = new EmojiEditTextHelper(this);
        return helper;
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(keyListener == null || !EmojiCompat.isConfigured() ? keyListener : helper().getKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return EmojiCompat.isConfigured() ? helper().onCreateInputConnection(connection, outAttrs) : connection;
    }
}
