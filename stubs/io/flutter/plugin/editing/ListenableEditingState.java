// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the editable text of the
// current input client, telling its watchers of each change.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import java.util.ArrayList;

public class ListenableEditingState extends SpannableStringBuilder {
    public interface EditingStateWatcher {
        void didChangeEditingState(boolean textChanged, boolean selectionChanged, boolean composingRegionChanged);
    }

    private final ArrayList<EditingStateWatcher> watchers = new ArrayList<>();

    public ListenableEditingState(TextInputChannel.TextEditState initialState, View view) {
        if (initialState != null) setEditingState(initialState);
    }

    public void addEditingStateListener(EditingStateWatcher watcher) {
        watchers.add(watcher);
    }

    public void removeEditingStateListener(EditingStateWatcher watcher) {
        watchers.remove(watcher);
    }

    public void setEditingState(TextInputChannel.TextEditState state) {
        replace(0, length(), state.text);
        for (EditingStateWatcher watcher : new ArrayList<>(watchers)) watcher.didChangeEditingState(true, true, true);
    }
}
