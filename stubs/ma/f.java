// Stand-in for the Flutter embedding's BinaryMessenger (not served) under its R8 name: the messenger a plugin binding hands its plugins.
package ma;

import io.flutter.plugin.common.BinaryMessenger;

public interface f extends BinaryMessenger {
}
