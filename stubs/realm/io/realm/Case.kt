// Stand-in for Realm's io.realm.Case: whether RealmQuery string conditions heed letter case.
package io.realm

enum class Case {
    SENSITIVE,
    INSENSITIVE
}
