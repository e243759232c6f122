/*
 * Plain holder pairing a weak reference with a CallbackAdapter target; it has no behavior of its
 * own.
 */
package app.media2;

import app.recipe.ui.CallbackAdapter;

import java.lang.ref.WeakReference;

public final class ReferenceHolder {
    public WeakReference ref;
    public CallbackAdapter target;
}
