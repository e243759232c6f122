/*
 * Minimal iterable contract: anything that can produce a raw Iterator.
 */
package app.iterable;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
