// Stand-in for an R8-renamed class of the Flutter embedding (io.flutter:flutter_embedding; not served here): the
// platform channels' handler over [a]: the platform plugin (system.PlatformController: haptics, system UI,
// clipboard) or the platform views controller. No Flutter engine runs here, so each platform-view call fails
// with IllegalStateException, which the channel answers as an error.
package io.flutter.plugin.platform;

import app.insights.db.ResultCallback;
import results.ClipboardFormat;
import system.PlatformController;
import java.util.List;
import systemchannel.ViewCreationRequest;
import systemchannel.ViewResizeRequest;
import systemchannel.ViewTouch;

public class l {
    public Object a;

    public l(Object controller) {
        a = controller;
    }

    private static IllegalStateException unavailable() {
        return new IllegalStateException("Platform views are not available: no Flutter engine");
    }

    /** Creates a texture-backed view; returns its texture id, or -2 when it fell back to hybrid. */
    public long b(ViewCreationRequest request) { throw unavailable(); }

    public void f(double top, double left, int viewId) { throw unavailable(); }

    public void h(ViewResizeRequest request, ResultCallback onComplete) { throw unavailable(); }

    public void a(int viewId) { throw unavailable(); }

    public void g(ViewTouch touch) { throw unavailable(); }

    public void i(int viewId, int direction) { throw unavailable(); }

    public void d(int viewId) { throw unavailable(); }

    /** Haptic feedback of the decoded type. */
    public void l(int type) { ((PlatformController) a).vibrateHapticFeedback(type); }

    /** Shows the listed system overlays. */
    public void j(List<?> overlays) { ((PlatformController) a).showSystemOverlays(overlays); }

    /** Enters the decoded system UI mode. */
    public void k(int mode) { ((PlatformController) a).showSystemUiMode(mode); }

    /** The clipboard text; every format asked for is read as plain text. */
    public CharSequence e(ClipboardFormat format) { return ((PlatformController) a).getClipboardData(); }
}
