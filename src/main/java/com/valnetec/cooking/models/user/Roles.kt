/*
 * Pairs a role name with an integer permission value, both mutable after construction.
 */
package com.valnetec.cooking.models.user

class Roles {
    var name: String
    var permission: Int

    constructor(name: String, permission: Int) {
        this.name = name
        this.permission = permission
    }
}
