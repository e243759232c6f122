package descriptors;

/** The source a declaration was read from, with the text describe() shows for it. */
public interface DescriptorLabel {
    String describe();
}
