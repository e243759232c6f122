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
}
