/*
 * Final FileBridge kind that exposes two shared instances, told apart only by reference.
 */
package metadata;

public final class ClassKind extends KindRoot {
    public static final ClassKind INSTANCE = new ClassKind();
    public static final ClassKind OTHER = new ClassKind();
}
