/*
 * Contract with a getDescriptor getter, serialize writing an object to a d_2, and deserialize
 * reading one from a c_2.
 */
package serialization;

import metadata.g_2;

import ud.c_2;
import ud.d_2;

public interface Serializer {
    Object deserialize(c_2 decoder);

    g_2 getDescriptor();

    void serialize(d_2 encoder, Object obj);
}
