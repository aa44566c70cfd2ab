// Stand-in for Realm's io.realm.RealmList: the list type of model fields, a plain mutable list here;
// the store copies it element by element when objects are copied in or out.
package io.realm

class RealmList<E>(vararg elements: E) : ArrayList<E>(elements.asList())
