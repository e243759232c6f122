// Stand-in for the Flutter embedding's FlutterPlugin.FlutterPluginBinding (not served) under its R8 name: c = the application context, f = the engine's binary messenger.
package C;

import android.content.Context;

public final class i {
    public final Context c;
    public final ma.f f;

    public i(Context c, ma.f f) {
        this.c = c;
        this.f = f;
    }
}
