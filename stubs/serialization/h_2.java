// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): the two value kinds BuiltinSerializers builds codecs for.
package serialization;

public enum h_2 {
    g,
    h
}
