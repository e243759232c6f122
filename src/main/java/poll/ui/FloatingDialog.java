/*
 * A small, non-focusable floating window that the user can drag around the screen. create keeps a
 * single instance, dismissing any previous one, and inflates the content layout into a wrapping
 * FrameLayout. It positions the window from the status bar height and wires an underlined link to
 * an ActionClickListener. onTouch moves the window by the finger's raw movement and treats a
 * release within 10 pixels of the press as a click on the frame. The static fields hold the host
 * activity, the last window position and the running touch point, so every instance shares them.
 */
package poll.ui;

import sheet.ActionClickListener;
import util.DensityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FloatingDialog extends Dialog implements View.OnTouchListener {

    public static Activity hostActivity;
    public static float lastX;
    public static float lastY;
    public static FloatingDialog instance;

    public float pressX;
    public float pressY;
    public int statusBarHeight;

    public FrameLayout backgroundFrame;
    public LinearLayout buttonRow;
    public FloatingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPosition(int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }

    public static int contentHeight;
    public static float touchRawX;
    public static float touchRawY;
    public static FloatingDialog create(Context context) {
        // Only one dialog is kept: a previous one is dismissed if showing and dropped before the
        // new one is built.
        if(instance != null){
            if (instance.isShowing()) {
                instance.dismiss();
            }
            instance = null;
        }

        FloatingDialog dialog = new FloatingDialog(context, 2132083993);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus, so key input stays with the
        // window behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The context must be an Activity, or this cast throws ClassCastException. The cast also
        // stores it in the static hostActivity.
        dialog.statusBarHeight = DensityUtils.getStatusBarHeight(0, hostActivity = (Activity) context);
        DensityUtils.measureNavigationBar(0, hostActivity);
        LayoutInflater personInflater = LayoutInflater.from(dialog.getContext());
        dialog.setCancelable(false);
        View contentView;
        contentView = (View) personInflater.inflate(2131558722, null);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.backgroundFrame = new FrameLayout(dialog.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);


        dialog.backgroundFrame.setLayoutParams(layoutParams);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = 0;
        dialog.getWindow().setAttributes(params);
        // contentView has not been laid out yet, so its width and height here are 0, and so is the
        // frame height read just below into contentHeight.
        dialog.getWindow().setLayout(contentView.getWidth(), contentView.getHeight());
        // Touches on the inflated content go to onTouch, which handles dragging and taps.
        contentView.setOnTouchListener(dialog);
        dialog.backgroundFrame.addView(contentView);
        contentHeight = dialog.backgroundFrame.getHeight();
        dialog.backgroundFrame.getWidth();
        dialog.setContentView(dialog.backgroundFrame);

        // With contentHeight 0, the y offset is half the status bar height; for example, a
        // 96-pixel status bar gives position (0, 48).
        dialog.setPosition(0, dialog.statusBarHeight / 2 - contentHeight / 2);


        dialog.buttonRow = (LinearLayout) contentView.findViewById(2131363142);
        TextView contactUs = (TextView) contentView.findViewById(2131363141);
        contactUs.setPaintFlags(contactUs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The link is underlined and its click goes to an ActionClickListener built with this
        // dialog and mode 4.
        contactUs.setOnClickListener(new ActionClickListener(dialog, 4));
        instance = dialog;
        return dialog;
    }


    @Override
    public View findViewById(int id) {
        // View lookups search backgroundFrame, which holds the inflated content; it is null until
        // create has run.
        return backgroundFrame.findViewById(id);
    }

    // Dragging moves the dialog window; a release close to the press point counts as a click.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is stored twice: touchRaw tracks the last position used for
                // dragging, while press stays fixed for the tap test on release.
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                pressX = touchRawX;
                pressY = touchRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();

                // Deltas are measured from the previous applied move, not the press. For example,
                // raw x going from 100 to 112 adds 12 to the window x.
                int deltaX = (int) (x_cord - touchRawX);
                int deltaY = (int) (y_cord - touchRawY);

                if (Math.abs(deltaX) > 0 || Math.abs(deltaY) > 0)
                {

                    // calculate the new coordinates of the view
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.x += deltaX;
                    layoutParams.y += deltaY;
                    getWindow().setAttributes(layoutParams);
                    // These are updated only when the window moved, so motion smaller than a whole
                    // pixel keeps being measured from the same point until it adds up.
                    touchRawX = (int) event.getRawX();
                    touchRawY = (int) event.getRawY();
                    // The static lastX and lastY keep the window's latest position after each
                    // applied move.
                    lastX = layoutParams.x;
                    lastY = layoutParams.y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float releaseX = event.getRawX();
                float releaseY = event.getRawY();
                float deltaXX = releaseX - pressX;
                float deltaYY = releaseY - pressY;
                // A tap is a release within 10 pixels of the press on both axes. A press at
                // (200,300) and release at (207,295) gives deltas 7 and -5, so performClick runs
                // on the frame. A 12-pixel drag does not count as a tap.
                if (Math.abs(deltaXX) < 10 && Math.abs(deltaYY) < 10) {
                    return backgroundFrame.performClick();
                }

                return true;
        }
        // Other actions, such as cancel, fall through to Dialog's own touch handling.
        return super.onTouchEvent(event);

    }
}
