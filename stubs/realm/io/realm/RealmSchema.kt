// Stand-in for Realm's io.realm.RealmSchema: the model classes of a DynamicRealm, by class name.
package io.realm

class RealmSchema {
    private val classes = LinkedHashMap<String, RealmObjectSchema>()

    fun get(className: String): RealmObjectSchema? = classes[className]

    fun create(className: String): RealmObjectSchema {
        require(className !in classes) { "Class already exists: $className" }
        return RealmObjectSchema(className).also { classes[className] = it }
    }
}
