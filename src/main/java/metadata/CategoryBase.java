/*
 * Abstract base that adds nothing to FileBridge; Visibility extends it directly.
 */
package metadata;

import base.FileBridge;

public abstract class CategoryBase extends FileBridge {
}
