/*
 * Shows the gamification menu as a toolbar above a two-row list whose rows open badges or the
 * leaderboard. inject must run before any row is clicked, because it sets the lateinit presenter
 * that the click handler calls. init sets up the toolbar, registers the list's single view type
 * and then renders the rows. Both views are found by ID in the layout named by ENTRY.
 */
package com.talronor.clm.mobileapp.gamification.presentation.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class GamificationMenuScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), GamificationContract.GamificationMenuScreen {

    override lateinit var presenter: GamificationContract.GamificationMenuPresenter

    override fun init() {
        super<GamificationContract.GamificationMenuScreen>.init()

        findViewById<CLMToolbarBig>(R.id.gamificationMenuToolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.gamificationMenuToolbar).setTitle(resources.getString(R.string.labels_gamification_title))

        // The only registered type uses the core module's more-menu item layout, so
        // getViewTypeForPos must keep returning VIEW_TYPE_NORMAL.
        findViewById<CLMListView>(R.id.gamificationMenuListView).setViewTypes(listOf(Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_NORMAL, com.talronor.clm.mobileapp.core.R.layout.item_more_menu)))

        renderMenuItems()
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter comes from the Kodein injector, with the screen and fragment pair passed
        // as the binding's argument.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<GamificationContract.GamificationMenuScreen, Fragment>(this, fragment)).instance<GamificationMenuPresenter>()
    }

    private fun renderMenuItems() {
        findViewById<CLMListView>(R.id.gamificationMenuListView).render(object : Architecture.CLMListView.Renderable {
            // The list is fixed at two rows: position 0 is Badges, and every other position is
            // treated as Leaderboard, in both bindView and onItemClick.
            override var size = 2

            override fun getViewTypeForPos(pos: Int) = MenuContract.VIEW_TYPE_NORMAL

            override fun bindView(holderRoot: View, pos: Int) {
                if (pos == 0) {
                    with(holderRoot) {
                        findViewById<CLMLabel>(R.id.moreMenuItemText).text = "Badges"
                    }
                } else {
                    with(holderRoot) {
                        findViewById<CLMLabel>(R.id.moreMenuItemText).text = "Leaderboard"
                    }
                }
                // The item layout's count label is hidden on every row, since no amount is ever
                // set for these entries.
                holderRoot.findViewById<CLMLabel>(R.id.moreMenuItemAmountText).visibility = View.GONE
            }

            override fun onItemClick(item: View, pos: Int) {
                if (pos == 0) {
                    presenter.goToBadges()
                } else {
                    presenter.goToLeaderBoard()
                }
            }

        })
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_gamification_menu)
    }
}
