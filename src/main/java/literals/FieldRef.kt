package literals

typealias FieldRef = fields.FieldRef
