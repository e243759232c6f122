/*
 * Describes a class node for display. describe() turns the node's klass into a fully qualified
 * name and returns it wrapped as Class 'name'. toString() shows this class's simple name followed
 * by the node. The source argument is not kept.
 */
package model;

import classes.ClassNode;
import descriptors.DescriptorLabel;
import descriptors.DescriptorSource;
import hc.d_2;

public final class ClassLabel implements DescriptorLabel {
    public final ClassNode classRef;

    public ClassLabel(ClassNode classNode, DescriptorSource source) {
        this.classRef = classNode;
    }

    @Override
    public final String describe() {
        ClassNode node = this.classRef;
        return "Class '" + d_2.a(node.klass).asFqName().getValue() + "'";
    }

    @Override
    public final String toString() {
        return ClassLabel.class.getSimpleName() + ": " + this.classRef;
    }
}
