package base;

/**
 * Common base of the metadata value classes (kinds, categories, modality): the values carry no
 * state and are told apart by identity.
 */
public abstract class FileBridge {
}
