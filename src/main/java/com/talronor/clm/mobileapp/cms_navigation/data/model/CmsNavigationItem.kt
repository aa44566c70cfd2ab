/*
 * Contract for one CMS navigation entry: its order, name, and URL with its type.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model

interface CmsNavigationItem {
    val order: Long
    val name: String?
    val urlType: String?
    val url: String?
}
