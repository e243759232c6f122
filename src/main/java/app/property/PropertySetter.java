package app.property;

import reflection.PropertyRef;

/** Reads and writes a property given its reference. */
public interface PropertySetter extends PropertyGetter {
    /**
     * Writes value to the property on thisRef; reads are inherited from PropertyGetter.
     */
    void setValue(Object thisRef, PropertyRef property, Object value);
}
