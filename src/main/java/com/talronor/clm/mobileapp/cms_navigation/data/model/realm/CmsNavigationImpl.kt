/*
 * Stores a navigation as a Realm object keyed by alias. Moshi fills the private RealmList from the
 * JSON field navigationItems, and the public navigationItems property exposes that list typed as
 * the interface.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model.realm

import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CmsNavigationImpl(
    @PrimaryKey
    override var alias: String = "",
    override var name: String? = "",
    override var navigationHeader: String? = "",
    @field:Json(name = "navigationItems")
    private var _navigationItems: RealmList<CmsNavigationItemImpl> = RealmList()
): RealmObject(), CmsNavigation {

    override var navigationItems: List<CmsNavigationItem>
        get() = _navigationItems
        set(value) {
            val realmList = value.filterIsInstance<CmsNavigationItemImpl>()
            // Throws IllegalArgumentException if any item is not a CmsNavigationItemImpl; for
            // example, three items with one foreign type gives 2 != 3.
            require(realmList.size == value.size)
            _navigationItems = RealmList<CmsNavigationItemImpl>().apply {
                addAll(realmList)
            }
        }
}
