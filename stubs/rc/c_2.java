// Stand-in for kotlin-reflect's JavaElement (the app's shrunk copy) under its R8 name: the marker of reflected Java elements.
package rc;

public interface c_2 {
}
