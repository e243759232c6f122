/*
 * Empty abstract FileBridge subclass serving as ClassKind's direct parent.
 */
package metadata;

import base.FileBridge;

public abstract class KindRoot extends FileBridge {
}
