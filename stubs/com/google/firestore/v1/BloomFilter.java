// Stand-in for Firestore's protobuf message com.google.firestore.v1.BloomFilter (firebase-firestore is not served).
package com.google.firestore.v1;

public final class BloomFilter {
}
