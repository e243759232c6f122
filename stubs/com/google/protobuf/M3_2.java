// Stand-in for a protocol buffer message type under an R8 name (com.google.protobuf, no release has it):
// the message type a server stream of the app's merged TaskRunner receives.
package com.google.protobuf;

public interface M3_2 {
}
