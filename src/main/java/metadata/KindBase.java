/*
 * Empty abstract FileBridge subclass serving as ValueKind's direct parent.
 */
package metadata;

import base.FileBridge;

public abstract class KindBase extends FileBridge {
}
