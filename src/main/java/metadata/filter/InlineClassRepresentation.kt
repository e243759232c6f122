/*
 * Records an inline class's underlying property name and type; isUnderlyingProperty matches a name
 * by equality, so two null names also match.
 */
package metadata.filter

import names.TypeRef
import types.KotlinType

class InlineClassRepresentation(val underlyingPropertyName: TypeRef?, val underlyingType: KotlinType) : RewardItem2() {
    override fun isUnderlyingProperty(name: TypeRef?): Boolean {
        return underlyingPropertyName == name
    }

    override fun toString(): String {
        return "InlineClassRepresentation(underlyingPropertyName=" + underlyingPropertyName + ", underlyingType=" + underlyingType + ")"
    }
}
