// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the view's text-input
// plugin. Its state is kept in fields under the engine's names; the app's channel handler (MultiTypeHandler)
// works on them directly, as the engine's own handler does.
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;

public class TextInputPlugin implements ListenableEditingState.EditingStateWatcher {
    /** Who receives input: type 1 none, 2 a framework client, 3 a virtual-display platform view, 4 a physical-display one. */
    public static class InputTarget {
        public final int type;
        public final int id;

        public InputTarget(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }

    public final View mView;
    public final InputMethodManager mImm;
    public final AutofillManager afm;
    public InputTarget inputTarget = new InputTarget(1, 0);
    public TextInputChannel.Configuration configuration;
    public SparseArray<TextInputChannel.Configuration> autofillConfiguration;
    public ListenableEditingState mEditable;
    public boolean mRestartInputPending;
    public InputConnection lastInputConnection;
    public Rect lastClientRect;
    public TextInputChannel.TextEditState mLastKnownFrameworkTextEditingState;
    public boolean isInputConnectionLocked;

    public TextInputPlugin(View view) {
        mView = view;
        mImm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        afm = view.getContext().getSystemService(AutofillManager.class);
        mEditable = new ListenableEditingState(null, view);
    }

    /** Tells autofill the current field is left. */
    public void notifyViewExited() {
        if (afm != null && configuration != null && configuration.autofill != null) {
            afm.notifyViewExited(mView, configuration.autofill.uniqueIdentifier.hashCode());
        }
    }

    @Override
    public void didChangeEditingState(boolean textChanged, boolean selectionChanged, boolean composingRegionChanged) {
    }
}
