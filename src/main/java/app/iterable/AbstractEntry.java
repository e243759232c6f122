/*
 * Abstract BaseRecord subtype that adds no members of its own.
 */
package app.iterable;

import records.BaseRecord;

public abstract class AbstractEntry extends BaseRecord {
}
