/*
 * Converts expandable filter options into a tree of list items and copies the checked state from
 * such a list back onto the options. addedSubList builds the tree, and each non-empty level starts
 * with an all entry. setOptionsCheckedInList and setChecked then match list items to options by
 * code.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate

class FilterParseList {

    /**add parse list filter data expand to clm data list*/
    fun addedSubList(itemData: ListItemData, predicateList: List<CLMFilterPredicate.FilterDataExpandViewSingleItem>): ListItemData {
        val subList = ArrayList<ListItemData>()
        // The sub list is replaced even when there are no predicates, which leaves an empty sub
        // list.
        itemData.subList = subList
        if (predicateList.size == 0) {
            return itemData
        }
        // The all entry copies the parent code and checked state, and only a non-empty code gets
        // the prefix, so code S with name Shoes gives ALL: Shoes.
        if (itemData.code == "") {
            val listItemAll = ListItemData(itemData.code, itemData.name, isChecked = itemData.isChecked)
            subList.add(listItemAll)
        } else {
            val listItemAll = ListItemData(itemData.code, "ALL: ".plus(itemData.name), isChecked = itemData.isChecked)
            subList.add(listItemAll)
        }
        for (l in predicateList) {
            val listItemSubItem = ListItemData(l.fieldValue, l.labelText, isChecked = l.isChecked)
            subList.add(listItemSubItem)
            addedSubList(listItemSubItem, l.subList)
        }
        return itemData
    }

    fun setOptionsCheckedInList(options: CLMFilterPredicate.FilterDataExpandViewSingleItem, itemData: List<ListItemData>): Boolean {
        // check subCategory to option and sub category
        var amount = false
        for (itemList in itemData) {
            // The result is true if any checked item at this level has a non-empty code, whether
            // or not it matches, or if the same holds deeper along the first sub option.
            if (itemList.isChecked && itemList.code != "") {
                amount = true
            }
            if (options.fieldValue == itemList.code) {
                options.isChecked = itemList.isChecked
                if (options.subList.size > 0 && itemList.subList.size > 0) {
                    amount = setOptionsCheckedInList(options.subList.first(), itemList.subList) or amount
                }
            }
        }
        return amount
    }

    fun setChecked(options: CLMFilterPredicate.FilterDataExpandViewSingleItem, itemData: List<ListItemData>) {
        for (item in itemData) {
            if (options.fieldValue == item.code) {
                options.isChecked = item.isChecked
            }
            if (item.subList.isNotEmpty()) {
                for (itemP in options.subList) {
                    setChecked(itemP, item.subList)
                }
            }
        }
    }

}
