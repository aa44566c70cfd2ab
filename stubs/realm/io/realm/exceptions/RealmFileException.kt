// Stand-in for Realm's io.realm.exceptions.RealmFileException: a Realm file that cannot be opened,
// here a store opened with another encryption key than the one it was created with.
package io.realm.exceptions

class RealmFileException(message: String) : RuntimeException(message)
