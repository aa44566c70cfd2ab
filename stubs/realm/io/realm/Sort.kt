// Stand-in for Realm's io.realm.Sort: the sort orders RealmQuery.sort takes.
package io.realm

enum class Sort {
    ASCENDING,
    DESCENDING
}
