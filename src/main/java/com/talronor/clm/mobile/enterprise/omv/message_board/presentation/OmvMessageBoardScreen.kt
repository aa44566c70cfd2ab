/*
 * Displays a message board as a list, with a toolbar title that carries a counter, a search icon,
 * an empty-state panel and a guest sign-in sheet. The hosting code calls inject with the fragment,
 * which obtains the presenter and the list renderable from the injector and binds the renderable
 * to the list view. render must come after inject, because it uses the lateinit renderable and
 * presenter. Each render call sets the title, feeds the board to the renderable, and wires list
 * clicks and swipe buttons back to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.CLMLoginEnrollmentSheet
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvMessageBoardScreen : LinearLayout, MessageBoardContract.MessageBoardView {

    override lateinit var presenter: MessageBoardContract.MessageBoardPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_message_board_omv)
    }

    /**
     * Holds the last title shown, so renderTitle overwrites it on every render.
     */
    private var title: String = context.getString(R.string.message_board_title)
    private lateinit var messageBoardRenderable: SearchContract.SearchComponentRenderable

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Clicks on the toolbar search icon read presenter only when they happen, so inject has to run
     * before the first click.
     */
    override fun init() {
        super.init()
        initTitle()
        initToolbar()
    }

    private fun initTitle() {
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle(title)
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setOnSecondRightIconClick {
            presenter.onSearchClicked()
        }
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_search))
    }

    /**
     * The presenter is built from a pair of this view and the fragment. The renderable is looked
     * up under the "messageBoard" tag with this context.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = (injector(context) as KodeinAwareBase)
                .with { Pair<MessageBoardContract.MessageBoardView, Fragment>(this, fragment) }
                .instance()
        messageBoardRenderable = (injector(context) as KodeinAwareBase).with(context).instance("messageBoard")
        messageBoardRenderable.initializeListView(findViewById<CLMListView>(R.id.messageBoardList))
    }

    /**
     * Each render rebuilds the list adapter wrapper, so click handlers always see the board from
     * the latest state.
     */
    override fun render(state: MessageBoardContract.MessageBoardViewState) {
        renderTitle(state)
        messageBoardRenderable.setData(MessageBoardContract.MessageBoardRenderableData(state.board))
        findViewById<CLMListView>(R.id.messageBoardList).render(object : RenderableWrapper(messageBoardRenderable) {
            override fun onItemClick(item: View, position: Int) {
                // The position indexes the board captured from this render's state.
                presenter.goToDetails(state.board[position].id)
            }

            // itemPos picks the message from this render's board, and childPos picks the swipe
            // button that was tapped.
            override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
                val message = state.board[itemPos]
                // Button 0 marks the message as read and button 1 deletes it. Any other index is
                // ignored.
                when(childPos) {
                    0 -> {
                        presenter.onMarkAsReadClicked(message)
                    }
                    1 -> {
                        presenter.onDeleteClicked(message)
                    }
                }
            }


        })
        // An empty board shows the no-data panel. The guest branch below can hide it again.
        if (state.board.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.screen_noDataAvailable).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.screen_noDataAvailable).visibility = View.GONE
        }
        // The guest branch runs after the empty-state check, so the guest sheet takes over the
        // screen even when the board is empty.
        if (state.isGuest) {
            findViewById<CLMLoginEnrollmentSheet>(R.id.guestPanel).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.screen_noDataAvailable).visibility = View.GONE
            findViewById<CLMLoginEnrollmentSheet>(R.id.guestPanel).showBottomLayout(true)
            // isGuest is cleared on the state object itself. If the same state is rendered again,
            // the sheet is hidden.
            state.isGuest = false
        } else {
            findViewById<CLMLoginEnrollmentSheet>(R.id.guestPanel).visibility = View.GONE
            findViewById<CLMLoginEnrollmentSheet>(R.id.guestPanel).showBottomLayout(false)
        }
    }

    private fun renderTitle(state: MessageBoardContract.MessageBoardViewState) {
        // A counter of 3 gives the base title plus " (3)". A counter of zero or below leaves the
        // plain title.
        if(state.counter > 0) {
            title = context.getString(R.string.message_board_title) + " (${state.counter})"
        } else {
            title = context.getString(R.string.message_board_title)
        }
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle(title)
    }
}
