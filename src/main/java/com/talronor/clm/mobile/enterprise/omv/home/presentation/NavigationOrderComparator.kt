/*
 * Sorts navigation items in ascending order of their order field; for example, an item with order
 * 1 comes before one with order 3.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import java.util.Comparator

internal class NavigationOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // T is unchecked, so a non-CmsNavigationItem argument fails with ClassCastException here.
        val firstNavigationItem = first as CmsNavigationItem
        val secondNavigationItem = second as CmsNavigationItem
        return firstNavigationItem.order.compareTo(secondNavigationItem.order)
    }
}
