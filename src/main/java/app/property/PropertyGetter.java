package app.property;

import reflection.PropertyRef;

/** Reads the current value of a property given its reference. */
public interface PropertyGetter {
    /**
     * Returns the property's value on thisRef; the property reference says which property to read.
     */
    Object getValue(Object thisRef, PropertyRef property);
}
