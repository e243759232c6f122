/*
 * Read-only description of a class: its kind, annotations, indexed arguments and names, flags,
 * nullability and supertypes. MetadataIterator reads getArgument or getName over positions 0 to
 * size() - 1.
 */
package metadata;

import java.util.List;

import base.FileBridge;

public interface ClassMetadata {
    FileBridge getKind();

    List getAnnotations();

    ClassMetadata getArgument(int i);

    String getFqName();

    boolean hasFlag(int i);

    int indexOf(String str);

    boolean isInline();

    boolean isNullable();

    String getName(int i);

    int size();

    List getSupertypes(int i);
}
