// Stand-in for Realm's io.realm.RealmConfiguration: which Realm file (store) to open and how. The
// in-memory store always holds objects of the current model classes, so it never needs a migration:
// schemaVersion, migration, modules and deleteRealmIfMigrationNeeded are only kept.
package io.realm

class RealmConfiguration private constructor(builder: Builder) {
    val realmFileName: String = DEFAULT_REALM_NAME
    /** The file in the app's files folder (Realm.init's context), as Realm places it. */
    val path: String = java.io.File(Realm.directory ?: java.io.File("."), realmFileName).absolutePath
    val encryptionKey: ByteArray? = builder.key
    val schemaVersion: Long = builder.version
    val migration: RealmMigration? = builder.migrationStep
    val modules: List<Any> = builder.moduleList
    val shouldDeleteRealmIfMigrationNeeded: Boolean = builder.deleteIfMigrationNeeded
    val initialDataTransaction: Realm.Transaction? = builder.initialData

    /** The model classes this Realm file holds; all modules here take all their library's classes. */
    val realmObjectClasses: Set<Class<out RealmModel>>
        get() = RealmStore.find(path)?.classes ?: emptySet()

    class Builder {
        internal var key: ByteArray? = null
        internal var version = 0L
        internal var migrationStep: RealmMigration? = null
        internal var moduleList = listOf<Any>()
        internal var deleteIfMigrationNeeded = false
        internal var initialData: Realm.Transaction? = null

        init {
            check(Realm.initialized) { "Call Realm.init(Context) before creating a RealmConfiguration" }
        }

        fun encryptionKey(key: ByteArray) = apply {
            require(key.size == KEY_LENGTH) { "The encryption key must be $KEY_LENGTH bytes long, not ${key.size}" }
            this.key = key.copyOf()
        }

        fun schemaVersion(schemaVersion: Long) = apply {
            require(schemaVersion >= 0) { "Schema version must be 0 or more: $schemaVersion" }
            version = schemaVersion
        }

        fun migration(migration: RealmMigration) = apply { migrationStep = migration }

        fun modules(baseModule: Any, vararg additionalModules: Any) = apply {
            moduleList = listOf(baseModule) + additionalModules
        }

        fun deleteRealmIfMigrationNeeded() = apply { deleteIfMigrationNeeded = true }

        /** Runs once, in a transaction, when the Realm file is first created. */
        fun initialData(transaction: Realm.Transaction) = apply { initialData = transaction }

        fun build() = RealmConfiguration(this)
    }

    companion object {
        const val KEY_LENGTH = 64
        const val DEFAULT_REALM_NAME = "default.realm"
    }
}
