/*
 * Realm-stored recent search record keyed by id, with empty-string defaults so Realm can build it
 * through a no-argument constructor.
 */
package com.talronor.clm.mobileapp.core.data.model.search.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RecentSearchEntry(
        @PrimaryKey override var id: String = "",
        override var componentTag: String = "",
        override var query: String = "")
    : RealmObject(), com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
