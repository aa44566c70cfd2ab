// Stand-in for Realm's io.realm.FieldAttribute: extra attributes a migration gives a new field.
package io.realm

enum class FieldAttribute {
    REQUIRED
}
