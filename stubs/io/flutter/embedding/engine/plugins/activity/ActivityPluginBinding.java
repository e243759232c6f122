// Stand-in for the Flutter embedding (io.flutter:flutter_embedding; not served here): what a plugin attached to an
// activity is given; R8 names its engine-side implementation D3.p_2.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
