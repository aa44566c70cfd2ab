/*
 * Read-only view of a navigation: its alias, optional name and header, and items.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model

interface CmsNavigation {
    val name: String?
    val alias: String
    val navigationItems: List<CmsNavigationItem>
    val navigationHeader: String?
}
