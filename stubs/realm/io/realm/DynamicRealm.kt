// Stand-in for Realm's io.realm.DynamicRealm, the Realm a RealmMigration works on. The in-memory store
// never needs a migration (it always holds objects of the current model classes), so this one only
// records the schema changes a migration makes.
package io.realm

class DynamicRealm(val schema: RealmSchema = RealmSchema())

/** Stand-in for Realm's DynamicRealmObject: an object's field values by name, as a migration's transform sees them. */
class DynamicRealmObject(private val values: MutableMap<String, Any?>) {
    fun getLong(fieldName: String): Long = values[fieldName] as Long

    fun getString(fieldName: String): String? = values[fieldName] as String?

    fun setLong(fieldName: String, value: Long) {
        values[fieldName] = value
    }

    fun setString(fieldName: String, value: String?) {
        values[fieldName] = value
    }
}
