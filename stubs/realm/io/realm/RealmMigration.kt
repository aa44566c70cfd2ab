// Stand-in for Realm's io.realm.RealmMigration: a schema upgrade step from oldVersion to newVersion.
package io.realm

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
