/*
 * Extends rc.c_2 with access to the type parameters as a raw ArrayList.
 */
package metadata2;

import java.util.ArrayList;

public interface GenericClassMetadata extends rc.c_2 {
    ArrayList getTypeParameters();
}
