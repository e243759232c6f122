// Stand-in for kotlinx.serialization's Encoder (kotlinx-serialization-core; not in this build) under its R8 name: no member is read.
package ud;

public interface d_2 {
}
