// Stand-in for kotlin-reflect's ReflectJavaAnnotation (the app's shrunk copy) under its R8 name: one annotation of a reflected Java element.
package hc;

import java.lang.annotation.Annotation;

public final class e_2 {
    public final Annotation annotation;

    public e_2(Annotation annotation) {
        this.annotation = annotation;
    }
}
