// Stand-in for an R8-renamed class of the Flutter embedding (io.flutter:flutter_embedding; not served here): the
// spell check plugin. No spell checker session is available here, so a check is answered with an error.
package io.flutter.plugin.editing;

import io.flutter.plugin.common.MethodChannel;

public class f {
    public void a(String locale, String text, MethodChannel.Result result) {
        result.error("error", "Spell check is not available", null);
    }
}
