package app.property;

import kotlin.reflect.KProperty;

/** Reads the current value of a property given its reference. */
public interface PropertyGetter {
    /**
     * Returns the property's value on thisRef; the property reference says which property to read.
     */
    Object getValue(Object thisRef, KProperty property);
}
