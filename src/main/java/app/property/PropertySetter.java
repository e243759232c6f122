package app.property;

import kotlin.reflect.KProperty;

/** Reads and writes a property given its reference. */
public interface PropertySetter extends PropertyGetter {
    /**
     * Writes value to the property on thisRef; reads are inherited from PropertyGetter.
     */
    void setValue(Object thisRef, KProperty property, Object value);
}
