// Stand-in for Realm's io.realm.RealmObjectSchema: one model class of a RealmSchema, recording its
// fields (name to required or not), links and primary key as a migration changes them. It holds no
// objects (the in-memory store keeps typed model objects), so transform() has none to visit.
package io.realm

class RealmObjectSchema internal constructor(val className: String) {
    private val required = LinkedHashMap<String, Boolean>()
    private var primaryKey: String? = null

    fun interface Function {
        fun apply(obj: DynamicRealmObject)
    }

    private fun checkField(fieldName: String) = require(fieldName in required) { "$className has no field '$fieldName'" }

    private fun add(fieldName: String, isRequired: Boolean): RealmObjectSchema {
        require(fieldName !in required) { "$className already has a field '$fieldName'" }
        required[fieldName] = isRequired
        return this
    }

    /** Primitive types (Kotlin's Long::class.java, Boolean::class.java ...) and REQUIRED fields are non-null. */
    fun addField(fieldName: String, fieldType: Class<*>, vararg attributes: FieldAttribute) =
        add(fieldName, fieldType.isPrimitive || FieldAttribute.REQUIRED in attributes)

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, false)

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema) = add(fieldName, true)

    fun addRealmListField(fieldName: String, primitiveType: Class<*>) = add(fieldName, true)

    fun setRequired(fieldName: String, isRequired: Boolean): RealmObjectSchema {
        checkField(fieldName)
        required[fieldName] = isRequired
        return this
    }

    fun addPrimaryKey(fieldName: String): RealmObjectSchema {
        checkField(fieldName)
        check(primaryKey == null) { "$className already has the primary key '$primaryKey'" }
        primaryKey = fieldName
        return this
    }

    fun removePrimaryKey(): RealmObjectSchema {
        check(primaryKey != null) { "$className has no primary key" }
        primaryKey = null
        return this
    }

    fun removeField(fieldName: String): RealmObjectSchema {
        checkField(fieldName)
        required.remove(fieldName)
        if (primaryKey == fieldName) primaryKey = null
        return this
    }

    fun renameField(currentFieldName: String, newFieldName: String): RealmObjectSchema {
        checkField(currentFieldName)
        require(newFieldName !in required) { "$className already has a field '$newFieldName'" }
        required[newFieldName] = required.remove(currentFieldName)!!
        if (primaryKey == currentFieldName) primaryKey = newFieldName
        return this
    }

    /** Would apply the function to each object of the class; this schema holds none. */
    fun transform(function: Function): RealmObjectSchema = this
}
