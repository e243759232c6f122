// Stand-in for the Flutter embedding's ActivityAware (not served) under its R8 name: f = onAttachedToActivity, b = onDetachedFromActivityForConfigChanges,
// a = onReattachedToActivityForConfigChanges, c = onDetachedFromActivity.
package ja;

import D3.p_2;

public interface a_2 {
    void f(p_2 binding);

    void b();

    void a(p_2 binding);

    void c();
}
