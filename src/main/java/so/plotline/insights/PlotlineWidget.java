/*
 * LinearLayout that hosts a server-driven widget identified by an element id. The id is taken from
 * the view's resource entry name or set explicitly. On construction it registers a weakly held
 * WidgetHolder with PlotlineManager and calls refresh. Each refresh clears its children and either
 * shows a labelled preview, when SdkState's debug flag is set, or launches a WidgetLoader whose
 * CallbackAdapter receives the result for this view. currentPage and shownPages hold per-page
 * state that resetState clears.
 */
package so.plotline.insights;

import util.DensityUtils;
import util.TaskLauncher;

import app.recipe.ui.CallbackAdapter;

import contacts.ContactObserver;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.flow2.SdkState;
import app.flow2.WidgetHolder;
import app.flow2.GlobalLayoutHandler;

import manager.PlotlineManager;

import listeners.PlotlineWidgetListener;

import storage.WidgetLoader;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class PlotlineWidget
        extends LinearLayout {
    public String currentPage;
    public String elementId;
    public View placeholderView;
    public HashSet shownPages;
    /**
     * Created empty in the static block below; this class itself never adds to it.
     */
    public static final HashSet widgetRegistry;

    static {
        widgetRegistry = new HashSet();
    }

    public PlotlineWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.shownPages = new HashSet();
        PlotlineManager manager = PlotlineManager.getInstance();
        WidgetHolder holder = new WidgetHolder(this);
        // Full width, height wrapping its content; this replaces whatever layout params the
        // inflater set.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.plotline_widget_wrapper, this, true);
        // When this runs from the constructor, elementId is still null, so it is derived from the
        // view id. A view without an id makes getResourceEntryName throw; that is caught, and the
        // widget stays empty.
        refresh();
        try {
            // Held weakly so the manager's list does not keep a discarded widget and its holder
            // alive.
            WeakReference reference = new WeakReference(holder);
            manager.widgetHolders.add(reference);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final void refresh() {
        ContactObserver.checkThread();
        // This also removes the wrapper layout inflated in the constructor, so every refresh
        // starts from an empty view.
        removeAllViews();
        if (this.elementId == null) {
            try {
                this.elementId = getResources().getResourceEntryName(getId());
            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }
        }
        // Without an element id, neither the preview nor the loader runs.
        if (this.elementId != null) {
            if (SdkState.getInstance().debugFlag) {
                // Preview mode: show a labelled placeholder instead of loading the widget
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                textView.setPadding(0, (int) DensityUtils.dpToPx(20.0F), 0, (int) DensityUtils.dpToPx(20.0F));
                textView.setText("Plotline Widget: " + this.elementId);
                textView.setGravity(17);
                textView.setBackgroundColor(Color.parseColor("#e8e6f7"));
                textView.setTextColor(Color.parseColor("#6255ff"));
                addView(textView);
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, textView));
            } else {
                // The id is captured when the load starts, so a later setElementId triggers
                // another refresh and its own load.
                TaskLauncher.launch(new WidgetLoader(getContext(), this.elementId, new CallbackAdapter(this, 17)));
            }
        }
    }

    /**
     * Clears the per-page tracking so the next page is treated as unseen.
     */
    public final void resetState() {
        try {
            this.currentPage = null;
            this.shownPages.clear();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Overrides any id derived from the resource name, stores it as the view tag as well, and
     * reloads immediately.
     */
    public void setElementId(String elementId) {
        ContactObserver.checkThread();
        this.elementId = elementId;
        setTag(elementId);
        refresh();
    }

    public void setPlotlineWidgetListener(PlotlineWidgetListener listener) {
    }
}
