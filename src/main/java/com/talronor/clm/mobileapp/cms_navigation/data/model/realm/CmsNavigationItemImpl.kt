/*
 * Realm-persisted navigation item with name, URL and URL type, where order defaults to
 * Long.MAX_VALUE when not supplied.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model.realm

import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem

import io.realm.RealmObject

open class CmsNavigationItemImpl(
    override var order: Long = Long.MAX_VALUE,
    override var name: String? = "",
    override var urlType: String? = "",
    override var url: String? = "",
): RealmObject(), CmsNavigationItem
