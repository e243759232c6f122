package descriptors;

/** What a binary class source was checked against when it was read; ClassLabel takes it without keeping it. */
public interface DescriptorSource {
}
