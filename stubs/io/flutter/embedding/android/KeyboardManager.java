// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): the keyboard manager's
// state of held physical keys (physical to logical key id). No key events reach a Flutter engine here, so none is held.
package io.flutter.embedding.android;

import java.util.HashMap;
import java.util.Map;

public class KeyboardManager {
    private final Map<Long, Long> pressedState = new HashMap<>();

    public Map<Long, Long> getKeyboardState() {
        return pressedState;
    }
}
