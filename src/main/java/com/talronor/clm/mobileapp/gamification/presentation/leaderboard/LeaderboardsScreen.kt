/*
 * Shows the gamification leaderboard as a podium header for the top three places, then one list
 * row per remaining entry, plus a floating card for the customer's own entry. inject obtains the
 * presenter, init sets up the toolbar, row view types, divider and scroll-to-top button, and
 * render is then called with each LeaderboardsState. render either shows the empty group or gives
 * leaderboardList a Renderable whose row 0 is the header and whose later rows map onto list
 * entries. While the customer is on the leaderboard, a scroll listener fades the floating card and
 * the button according to which rows are visible.
 */
package com.talronor.clm.mobileapp.gamification.presentation.leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract.LeaderboardsPresenter
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract.LeaderboardsState
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.item_leaderboard.view.*
import kotlinx.android.synthetic.main.item_leaderboard_header.view.*
import kotlinx.android.synthetic.main.screen_leaderboards.view.*

import kotlin.math.max

class LeaderboardsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr), GamificationContract.LeaderboardsScreen {

    /**
     * Set only by inject, so any access before inject runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: LeaderboardsPresenter

    override fun inject(fragment: BaseFragment) {
        // Kodein supplies the presenter through a factory that takes this screen paired with the
        // hosting fragment.
        presenter = injector(context).with<Pair<GamificationContract.LeaderboardsScreen, Fragment>>(this to fragment).instance<com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsPresenter>()
    }

    override fun init() {
        super.init()

        leaderboardToolbar.hideBackgroundImage()
        leaderboardToolbar.setTitle(resources.getString(R.string.labels_gamification_leaderboard_title))
        // The header and item types registered here are the only two types that getViewTypeForPos
        // returns.
        leaderboardList.setViewTypes(listOf(
                ViewType(ViewType.HEADER_TYPE, R.layout.item_leaderboard_header),
                ViewType(ViewType.ITEM_TYPE, R.layout.item_leaderboard)
        ))
        leaderboardList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        leaderboardFab.setOnClickListener {
            // Jumps straight back to the podium header at row 0.
            leaderboardList.getRecyclerView().scrollToPosition(0)
        }
    }

    override fun render(state: LeaderboardsState) {
        // The empty case hides only the list and leaves the floating card and scroll listener as
        // the previous render left them.
        if (state.isLeaderboardEmpty) {
            leaderboardEmptyGroup.visibility = View.VISIBLE
            leaderboardList.visibility = View.GONE
        } else {
            renderLeaderboard(state)
        }
    }

    private fun renderLeaderboard(state: LeaderboardsState) {
        leaderboardEmptyGroup.visibility = View.GONE
        leaderboardList.visibility = View.VISIBLE
        if (state.isCustomerOnLeaderboard) {
            renderCustomerOnLeaderboard(state)
        } else {
            leaderboardFloatingCustomer.visibility = View.GONE
        }
        leaderboardList.render(object : Renderable {
            // One header row stands in for three entries, so N entries give N - 2 rows: 200
            // entries give 198 rows, and row 1 binds index 3. With three or fewer entries, max
            // keeps the header as the single row.
            override val size get() = max(state.leaderboardList.size - 2, 1)
            override fun bindView(view: View, position: Int) {
                if (position == 0) {
                    bindHeader(state, view)
                } else {
                    // The header row shows the first three places, so item rows start at the fourth entry
                    bindItem(state.leaderboardList[position + 2], state.customerLeaderboardPosition, view)
                }
            }

            override fun getViewTypeForPos(position: Int): Int {
                return if (position == 0) {
                    ViewType.HEADER_TYPE
                } else {
                    ViewType.ITEM_TYPE
                }
            }
        })
    }

    private fun renderCustomerOnLeaderboard(state: LeaderboardsState) {
        leaderboardFloatingCustomer.visibility = View.VISIBLE
        // The button starts hidden because the list opens at the header, and the scroll listener
        // fades it in later.
        leaderboardFab.alpha = 0f
        // The entry is found by its position field, not by list index, and if no entry matches,
        // the card keeps the texts it already had.
        val position = state.leaderboardList.find { it.position == state.customerLeaderboardPosition }
        if (position != null) {
            leaderboardFloatingCustomer.itemLeaderboardPosition.text = "${state.customerLeaderboardPosition}."
            leaderboardFloatingCustomer.itemLeaderboardName.text = position.name
            leaderboardFloatingCustomer.itemLeaderboardBadgeCount.text = position.badgeCount.toString()
        }
        // setOnScrollListener replaces the listener from an earlier render, so the closure reads
        // the state it was created with.
        leaderboardList.getRecyclerView().setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The button becomes visible once the header row has scrolled off the top.
                leaderboardFab.animate().alpha(if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) 1f else 0f).start()
                val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // Hide the floating customer card while the customer's own row is visible in the list
                if ((state.customerLeaderboardPosition ?: 0) > (firstVisible) + 2
                        && (state.customerLeaderboardPosition ?: 0) < (lastVisible) + 4) {
                    leaderboardFloatingCustomer.animate().alpha(0f).start()
                    leaderboardFab.animate().translationY(0f).start()
                } else {
                    leaderboardFloatingCustomer.animate().alpha(1f).start()
                    // The button is lifted above the floating card by the card's height plus 20
                    // pixels so the two do not overlap.
                    leaderboardFab.animate().translationY(-leaderboardFloatingCustomer.height.toFloat() - 20).start()
                }
            }

        })
    }

    fun bindHeader(state: LeaderboardsState, view: View) {
        if (state.isCustomerOnLeaderboard) {
            view.leaderboardCustomerOutLabel.visibility = View.GONE
        } else {
            view.leaderboardCustomerOutLabel.visibility = View.VISIBLE
        }

        // The whole-list switch appears only when there are more than 10 entries and the customer
        // is on the board.
        if (state.leaderboardList.size > 10 && state.isCustomerOnLeaderboard) {
            view.leaderboardWholeListSwitch.visibility = View.VISIBLE
        } else {
            view.leaderboardWholeListSwitch.visibility = View.GONE
        }

        // Each podium uses the user drawable when the customer holds that place, and otherwise the
        // drawable for its rank.
        bindLeaderboardHeaderPosition(state.leaderboardList.find { it.position == 1 }, view.place1Name, view.place1Badges, view.place1Podium, if (state.customerLeaderboardPosition == 1) R.drawable.podium_user else R.drawable.podium_first)
        bindLeaderboardHeaderPosition(state.leaderboardList.find { it.position == 2 }, view.place2Name, view.place2Badges, view.place2Podium, if (state.customerLeaderboardPosition == 2) R.drawable.podium_user else R.drawable.podium_second)
        bindLeaderboardHeaderPosition(state.leaderboardList.find { it.position == 3 }, view.place3Name, view.place3Badges, view.place3Podium, if (state.customerLeaderboardPosition == 3) R.drawable.podium_user else R.drawable.podium_third)

        // Fewer than four entries means no item rows follow the header.
        if (state.leaderboardList.size < 4) {
            view.leaderboardFewLabel.visibility = View.VISIBLE
        } else {
            view.leaderboardFewLabel.visibility = View.GONE
        }
    }

    private fun bindLeaderboardHeaderPosition(position: GamificationContract.LeaderboardPosition?, nameLabel: CLMLabel, badgeLabel: CLMLabel, podium: View, podiumColorRes: Int) {
        podium.setBackgroundResource(podiumColorRes)
        // A place with no entry shows "-" and a badge count of x0.
        nameLabel.text = position?.name ?: "-"
        badgeLabel.text = "x${position?.badgeCount ?: 0}"
    }

    fun bindItem(positionData: GamificationContract.LeaderboardPosition, customerPosition: Int?, view: View) {
        val position = positionData.position
        // The customer's row swaps background and text colours, and a null customer position never
        // highlights any row.
        if (customerPosition != null && position == customerPosition) {
            view.setBackgroundResource(R.color.primary_color)
            setItemTextColors(view, ContextCompat.getColor(context, R.color.background_color))
        } else {
            view.setBackgroundResource(R.color.background_color)
            setItemTextColors(view, ContextCompat.getColor(context, R.color.primary_color))
        }
        view.itemLeaderboardPosition.text = "${positionData.position}."
        view.itemLeaderboardName.text = positionData.name
        view.itemLeaderboardBadgeCount.text = "${positionData.badgeCount}"
    }

    private fun setItemTextColors(view: View, textColor: Int) {
        view.itemLeaderboardPosition.setTextColor(textColor)
        view.itemLeaderboardName.setTextColor(textColor)
        view.itemLeaderboardBadgeCount.setTextColor(textColor)
    }

    companion object {
        /**
         * Navigation point bound to the screen_leaderboards layout.
         */
        val ENTRY = NavigationPoint(R.layout.screen_leaderboards)
    }
}
