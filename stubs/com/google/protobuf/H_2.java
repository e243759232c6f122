// Stand-in for protobuf's ByteString under an R8 name (com.google.protobuf, no release has it): the
// write stream's resume token the Firestore write queue keeps.
package com.google.protobuf;

public final class H_2 {
    public final byte[] bytes;

    public H_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
