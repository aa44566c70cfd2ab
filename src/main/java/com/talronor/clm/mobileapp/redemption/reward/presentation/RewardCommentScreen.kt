/*
 * A ConstraintLayout that draws the reward comment screen and exposes user input to the presenter
 * as Rx streams. inject must run first. It resolves the image renderer and the presenter from the
 * injector with the hosting fragment, keeps the fragment's activity for inset handling and sets up
 * the toolbar. render fills in the image, title and rating from the view state. Send clicks become
 * RewardReview objects, text edits become strings, and the presenter switches the send button
 * through the enable and disable methods.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.CommentRequest
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.Vote
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import kotlin.collections.getOrNull
import kotlin.math.max

import kotlinx.android.synthetic.main.screen_reward_comment.view.*

class RewardCommentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RewardContract.RewardCommentView {

    companion object {
        /**
         * Navigation point for this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_comment)
    }

    private lateinit var imageRenderer: ImageRenderer
    override lateinit var presenter: RewardContract.RewardCommentPresenter
    // Set in inject and read in onApplyWindowInsets, so inject must have run before any insets
    // arrive.
    private lateinit var activity: Activity


    override fun inject(fragment: BaseFragment) {
        imageRenderer = context.injector().with(fragment as Fragment).instance()
        presenter = context.injector().with<Pair<RewardContract.RewardCommentView, Fragment>>(Pair(this, fragment)).instance()
        // Throws if the fragment is not attached to an activity.
        activity = fragment.activity!!

        // The right toolbar button clears the typed comment and sets the star vote to 0, so the
        // next send carries a null vote.
        toolbar.setOnRightCustomTextViewClick {
            rewardComment.editInputText.text?.clear()
            ratingVote.rating = 0F
        }

        toolbar.setCustomButton(context.getString(R.string.labels_cma_core_action_clear))
        toolbar.findViewById<CLMButton>(R.id.custom_tv_right).setStyle(CLMButtonStyles.BUTTON_BORDERLESS_SECONDARY)
        toolbar.setState(ToolbarContract.State.BACK)
        ratingVote.setOnStarActiveClicked()
    }

    override fun render(state: RewardContract.RewardCommentViewState) {
        // Only the first image is shown, and an empty image list leaves the image view as it was.
        state.reward.images.getOrNull(0)?.let {
            imageRenderer.renderRounded(rewardImage, it.imageId)
        }
        rewardTitle.text = state.reward.name
        // A null ranking keeps whatever rating was shown before.
        state.reward.rankingValue?.let {
            rewardRating.rating = it
        }
    }

    override fun enableSendButton() {
        commentButton.alpha = 1f
        commentButton.isEnabled = true
    }

    override fun disableSendButton() {
        // A disabled button is dimmed to 30 percent opacity.
        commentButton.alpha = 0.3f
        commentButton.isEnabled = false
    }

    // Each click reads the text and the rating at that moment. A rating of 0 gives a null vote,
    // and a rating of 3.5 is sent as the string "3.5".
    override fun onSendReview() = RxView.clicks(commentButton).map {
        RewardReview(
            comment = CommentRequest(
                text = rewardComment.getEditInputText().text.toString()
            ),
            vote =  Vote (
                vote = if(ratingVote.rating > 0) ratingVote.rating.toString() else null
        )
        )
    }

    // RxBinding's textChanges also emits the current text when subscribed, so the presenter sets
    // the button state right away, for example disabled while the field is empty.
    override fun onCommentTextChange() = RxTextView.textChanges(rewardComment.getEditInputText()).map {
        it.toString()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The menu height is read on every inset pass, so it reflects the menu's current layout.
        val menuHeight = activity.findViewById<CLMMenuView>(R.id.menu).height
        // No bottom inset stays 0. Otherwise the result is the inset minus the menu height, but
        // never less than 0. With menu 150, inset 900 gives 750 and inset 100 gives
        // 0. The top, left and right insets are zeroed.
        val bottomInset = when (insets.systemWindowInsetBottom) {
            0 -> 0
            else -> max(0, insets.systemWindowInsetBottom - menuHeight)
        }
        // The adjusted insets are passed on to ConstraintLayout's default handling.
        return super.onApplyWindowInsets(
            insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                bottomInset
            )
        )
    }

}
