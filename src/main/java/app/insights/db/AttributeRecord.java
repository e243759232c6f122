/*
 * Row of the attributes table: a unique name and its text value.
 */
package app.insights.db;

public final class AttributeRecord {
    public String attributeName;
    public String attributeValue;
}
