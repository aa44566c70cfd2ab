/*
 * Adapts badge categories to a search-style list: each row shows a category name above a nested
 * three-column grid of badge titles, and a tapped badge sends its code to clickListener. setData
 * must run before the list asks for size or binds rows, since both read the filtered dataSet.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.badge.model.BadgeCategory

class BadgeCategoryRenderable : SearchContract.SearchComponentRenderable {

    private var dataSet: List<BadgeCategory> = listOf()

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.item_badge_category)
    }

    override fun setData(data: SearchContract.SearchResultData) {
        // Categories without badges are dropped, so positions passed to bindView index this
        // filtered list: with three categories where the second is empty, position 1 binds the
        // third.
        dataSet = (data.items as List<BadgeCategory>).filter { badgeCategory -> badgeCategory.badges.isNotEmpty() }
    }

    var clickListener: GamificationContract.BadgeClickListener? = null

    override val size: Int get() = dataSet.size

    override fun onCreateView(view: View, viewType: Int) {
        super.onCreateView(view, viewType)
        // The nested grid is configured once per created row view; bindView only supplies its
        // data.
        view.findViewById<CLMListView>(R.id.itemGamificationCategoryBadgeList).run {
            setLayout(layoutId = R.layout.item_badge)
            setGridColumns(3)
            toggleListMode()
            setHasStableIds(true)
        }
    }

    override fun bindView(view: View, position: Int) {
        val currentCategory = dataSet[position]
        view.findViewById<CLMLabel>(R.id.itemGamificationCategoryTitle).setText(currentCategory.name)
        // A new renderable is built on each bind, capturing this row's category so clicks report
        // codes from the category shown at that moment.
        view.findViewById<CLMListView>(R.id.itemGamificationCategoryBadgeList).render(object : Architecture.CLMListView.Renderable {
            override val size = currentCategory.badges.size

            override fun bindView(view: View, position: Int) {
                view.findViewById<CLMLabel>(R.id.itemGamificationBadgeName).setText(currentCategory.badges[position].title)
            }

            override fun onItemClick(item: View, position: Int) {
                clickListener?.onBadgeClicked(currentCategory.badges[position].code)
            }
        })
    }
}
