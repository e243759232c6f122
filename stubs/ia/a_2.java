// Stand-in for the Flutter embedding's FlutterPlugin (not served) under its R8 name: e = onAttachedToEngine, d = onDetachedFromEngine.
package ia;

import C.i;

public interface a_2 {
    void e(i binding);

    void d(i binding);
}
