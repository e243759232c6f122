// Stand-in for FlodCoding's LoadingButton (com.flod.loadingbutton; JitPack only, not served here):
// a button that shows a spinning progress drawable (field H, getLoadingDrawable()) beside its
// text while loading, and does not take clicks until loading stops.
package com.flod.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class LoadingButton extends AppCompatButton {
    public final CircularProgressDrawable H;
    private boolean loading;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        H = new CircularProgressDrawable(context);
        H.setColorSchemeColors(getCurrentTextColor());
    }

    public CircularProgressDrawable getLoadingDrawable() {
        return H;
    }

    public void startLoading() {
        if (loading) return;
        loading = true;
        int size = (int) getTextSize();
        H.setBounds(0, 0, size, size);
        setCompoundDrawablesRelative(H, null, null, null);
        H.start();
        setClickable(false);
    }

    public void stopLoading() {
        if (!loading) return;
        loading = false;
        H.stop();
        setCompoundDrawablesRelative(null, null, null, null);
        setClickable(true);
    }
    /** Told how a loading run ended. */
    public interface OnLoadingListener {
        void onCompleted(boolean success);
    }

    public OnLoadingListener I;

    /** Ends loading and tells the listener whether it succeeded. */
    public void complete(boolean success) {
        stopLoading();
        if (I != null) I.onCompleted(success);
    }

    /** State of the shrink/restore run: 1 shrinking, 2 loading, 3 ending, 4 restoring. */
    public int v;
    /** The shrink has played forward, so the next run restores. */
    public boolean N;
    /** The text is hidden while the button is shrunk. */
    public boolean M;
    /** A restore is pending. */
    public boolean t;
    /** The last loading run failed. */
    public boolean O;
    private CharSequence savedText;

    /** Hides the button's text (kept for F()) while it shrinks to the loading drawable. */
    public static void x(LoadingButton button, android.widget.TextView.BufferType type) {
        button.savedText = button.getText();
        button.setText("", type);
    }

    /** Restoring starts: the loading drawable stops and goes away. */
    public void E() {
        H.stop();
        setCompoundDrawablesRelative(null, null, null, null);
    }

    /** Restoring ended: the text is back and the button takes clicks again. */
    public void F() {
        if (savedText != null) setText(savedText);
        v = 0;
        setClickable(true);
    }
}
