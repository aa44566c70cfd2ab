/*
 * Shows badge categories in a list backed by an injected BadgeCategoryRenderable and routes badge
 * taps back to the presenter. init prepares the list and registers this screen as the click
 * listener, and inject resolves the presenter. render, called by the presenter on each state
 * change, pushes the categories into the renderable and refreshes the list.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BadgesScreen @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), GamificationContract.BadgesScreen, GamificationContract.BadgeClickListener {

    override lateinit var presenter: GamificationContract.BadgesPresenter
    /**
     * The renderable is obtained when the view is constructed, so it exists before init configures
     * the list with it.
     */
    private val badgeCategoryRenderable: BadgeCategoryRenderable = context.injector.with(context).instance()

    override fun init() {
        super.init()
        badgeCategoryRenderable.initializeListView(findViewById<CLMListView>(R.id.gamificationListView))
        badgeCategoryRenderable.clickListener = this
    }

    override fun inject(fragment: BaseFragment) {
        presenter = context.injector.with(Pair<GamificationContract.BadgesScreen, BaseFragment>(this, fragment)).instance()
    }

    override fun render(state: GamificationContract.BadgesState) {
        renderBadgesList(state)
        findViewById<CLMListView>(R.id.gamificationListView).notifyDataSetChanged()
    }

    private fun renderBadgesList(categories: GamificationContract.BadgesState) {
        // The switch is hidden only when the state has no categories at all; this checks the
        // unfiltered list, so it stays visible even when every category lacks badges and no rows
        // are shown.
        findViewById<CLMSwitch>(R.id.gamificationListSwitch).visibility = if(categories.categories.isEmpty()) View.GONE else View.VISIBLE
        badgeCategoryRenderable.setData(categories)
        findViewById<CLMListView>(R.id.gamificationListView).render(badgeCategoryRenderable)
    }

    override fun onBadgeClicked(badgeId: String) {
        presenter.badgeClicked(badgeId)
    }
}
