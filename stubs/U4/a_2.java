// Stand-in for the Crashlytics analytics event logger interface (not served), under its R8 name: C(params).
package U4;

import android.os.Bundle;

public interface a_2 {
    void C(Bundle bundle);
}
