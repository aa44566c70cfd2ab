/*
 * Hosts the message board list as a view. inject pulls the presenter and a list renderable tagged
 * "messageBoard" from the Kodein injector and prepares the list, while init sets up the collapsing
 * title and the search icon. Each view state reaches render, which updates the title count, hands
 * the messages to the renderable, redraws the list and shows or hides the guest panel. inject has
 * to run before render, because it sets both lateinit properties, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.talronor.clm.mobileapp.communication.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.CLMLoginEnrollmentSheet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class MessageBoardScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), MessageBoardContract.MessageBoardView {

    companion object {
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_message_board)
    }

    override lateinit var presenter: MessageBoardContract.MessageBoardPresenter
    private var title: String = context.getString(R.string.labels_cma_communication_messageBoard_title)
    private lateinit var messageBoardRenderable: SearchContract.SearchComponentRenderable

    override fun inject(fragment: BaseFragment) {
        // The view and its fragment are passed to the injector as a pair, which the presenter
        // binding receives as its argument.
        presenter = injector(context).with { Pair<MessageBoardContract.MessageBoardView, Fragment>(this@MessageBoardScreen, fragment) }
            .instance()
        messageBoardRenderable = injector(context).with(context).instance(
            "messageBoard")
        val list = findViewById<CLMListView>(R.id.messageBoardList)
        messageBoardRenderable.initializeListView(list)
    }

    override fun render(state: MessageBoardContract.MessageBoardViewState) {
        renderTitle(state)
        messageBoardRenderable.setData(MessageBoardContract.MessageBoardRenderableData(state.board))
        val list = findViewById<CLMListView>(R.id.messageBoardList)
        val renderable = messageBoardRenderable
        // Renders through the injected renderable and opens the clicked message's details
        list.render(object : Architecture.CLMListView.Renderable by renderable {
            override fun onItemClick(view: View, position: Int) {
                // The id comes from state.board, the same list just given to the renderable, so
                // row positions line up.
                presenter.goToDetails(state.board[position].id)
            }
        })

        val guestPanel = findViewById<CLMLoginEnrollmentSheet>(R.id.guestPanel)
        // The panel shows once per guest state: isGuest is reset to false here, so rendering the
        // same state object again hides it.
        if (state.isGuest) {
            guestPanel.visibility = View.VISIBLE
            guestPanel.showBottomLayout(true)
            state.isGuest = false
        } else {
            guestPanel.visibility = View.GONE
            guestPanel.showBottomLayout(false)
        }
    }

    private fun renderTitle(state: MessageBoardContract.MessageBoardViewState) {
        val counter = state.counter

        // A counter of 3 gives the title followed by " (3)", while zero or a negative counter
        // gives the plain title. The result is kept in the field because the scroll listener
        // reuses it.
        title = if (counter>0){
            context.getString(R.string.labels_cma_communication_messageBoard_title) + " (${counter})"
        } else {
            context.getString(R.string.labels_cma_communication_messageBoard_title)
        }

        findViewById<CLMLabel>(R.id.messageBoardTitle).text = title
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setTitle(title)
    }

    override fun init() {
        super.init()
        initTitle()
        initToolbar()
    }

    private fun initTitle() {
        val messageBoardTitle = findViewById<CLMLabel>(R.id.messageBoardTitle)
        messageBoardTitle.text = title

        val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val titleLabel = findViewById<CLMLabel>(R.id.messageBoardTitle)
            val messageBoardToolbar = findViewById<CLMToolbar>(R.id.messageBoardToolbar)
            // The offset is zero when the app bar is fully expanded and negative as it collapses.
            // With a 60 px label, an offset of -60 gives 0, so the big label fades out and the
            // toolbar takes the title, while -30 gives 30 and reverses that.
            if (verticalOffset + titleLabel.height <= 1) {
                titleLabel.animate().alpha(0f)
                messageBoardToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                messageBoardToolbar.setTitle(title)
            } else {
                messageBoardToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                messageBoardToolbar.setTitle("")
                titleLabel.animate().alpha(1f)
            }
        }

        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(listener)
    }

    private fun initToolbar() {
        // The second right icon acts as the search button; its tap goes to the presenter, which
        // opens the search route.
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setOnSecondRightIconClick { presenter.onSearchClicked() }
        findViewById<CLMToolbar>(R.id.messageBoardToolbar).setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_search))
    }
}
