/*
 * Connects the invite screen's two buttons to sharing or copying the invitation and passes each
 * state it receives in onViewStateChanged straight to view.render. The init block subscribes to
 * both button streams. Each click logs an analytics event first and then acts, and the
 * subscriptions are kept in the inherited disposables. Screen show and hide events are logged at
 * lifecycle start and stop.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvMemberGetMemberPresenter(
    private val view: OmvMemberGetMemberContract.OmvMemberGetMemberScreen,
    viewModel: OmvMemberGetMemberContract.OmvMemberGetMemberViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvMemberGetMemberContract.OmvMemberGetMemberViewState, OmvMemberGetMemberContract.OmvMemberGetMemberViewModel>(
    viewModel,
    uiEventHandler
), OmvMemberGetMemberContract.OmvMemberGetMemberPresenter {

    init {
        view
            .buttonSendInvitationPressed()
            .subscribe {
                // The event name is the nested class's simple name plus a suffix, for example
                // InviteFriendsScreen.sendCodeButton.
                analytics.logButtonClickEvent(ClmAnalyticsItemId.InviteFriendsScreen::class.simpleName + ".sendCodeButton")
                sendInvitationMessage()
            }.addTo(disposables)

        view
            .buttonCopyPressed()
            .subscribe {
                analytics.logButtonClickEvent(ClmAnalyticsItemId.InviteFriendsScreen::class.simpleName + ".copyButton")
                copyToClipboard()
            }.addTo(disposables)
    }

    /**
     * Pairs with the hide event logged at ON_STOP, so each visible period gets one show and one
     * hide.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.InviteFriendsScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvMemberGetMemberContract.OmvMemberGetMemberViewState) {
        view.render(state)
    }

    /**
     * Sends the message the view model builds through a system chooser wrapping a plain-text
     * ACTION_SEND intent. The chooser title is empty.
     */
    private fun sendInvitationMessage() {
        val context = view.context
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, viewModel.getInvitationMessage())
        intent.type = "text/plain"
        context.startActivity(Intent.createChooser(intent, ""))
    }

    private fun copyToClipboard() {
        // A null or empty code does nothing. If the clipboard service is unavailable, the ?. call
        // skips the copy, but the confirmation toast is still shown.
        viewModel.state.invitationCode.let { invitationCode ->
            if(!invitationCode.isNullOrEmpty()) {
                val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("textToCopy", invitationCode)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(view.context, view.context.getString(R.string.member_get_member_text_copied), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called by the screen's retry button. It regenerates the message and code first and then
     * reloads the parameters, in that order.
     */
    override fun retryGetData() {
        viewModel.generateMessageAndInvitationCode()
        viewModel.getParameters()
    }

    /**
     * Bound to ON_STOP, so the hide event matches the show event logged at ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.InviteFriendsScreen::class.simpleName)
    }
}
