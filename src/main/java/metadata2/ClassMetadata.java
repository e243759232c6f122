/*
 * Extends rc.c_2 with an annotation collection and a resolveClass lookup keyed by
 * naming.QualifiedName.
 */
package metadata2;

import java.util.Collection;

public interface ClassMetadata extends rc.c_2 {
    Collection getAnnotations();

    hc.e_2 resolveClass(naming.QualifiedName classId);
}
