package classes;

/** A Kotlin class found by reflection: the Java class it was loaded as. */
public final class ClassNode {
    public final Class<?> klass;

    public ClassNode(Class<?> klass) {
        this.klass = klass;
    }

    @Override
    public String toString() {
        return ClassNode.class.getName() + ": " + klass;
    }
}
