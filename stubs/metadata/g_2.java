// Stand-in for kotlinx.serialization's SerialDescriptor (kotlinx-serialization-core; not in this build) under its R8 name: no member is read.
package metadata;

public interface g_2 {
}
