// Stand-in for an R8-named internal of a shrunk library (not identifiable here, not served): the two wire kinds BuiltinSerializers builds wire codecs for.
package serialization;

public enum g_2 {
    g,
    h
}
