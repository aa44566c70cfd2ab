/*
 * Provides the start-chat screen as a layout view. inject resolves the presenter from the injector
 * using this view and its fragment, then disables the start button and sets the toolbar title. The
 * presenter then calls render with each state. Render picks the guest or signed-in layout from
 * isGuest and rebinds the button's enabled state and click listener from that state. nameChanged
 * and emailChanged expose trimmed text edits for the presenter to subscribe to.
 */
package com.talronor.clm.mobile.enterprise.omv.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.ClickableSpanUtils
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_start_chat_omv.view.*

class OmvStartChatScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr), ChatContract.StartChatView {

    override lateinit var presenter: ChatContract.StartChatPresenter

    companion object {
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_start_chat_omv)
    }

    override fun render(state: ChatContract.StartChatViewState) {
        state.run {
            // isGuest is nullable, and a null value renders nothing, so the previous layout stays
            // on screen.
            when (isGuest) {
                true -> renderGuest(state)
                false -> renderUser(state)
                else -> null
            }
        }
    }

    override fun nameChanged(): Observable<String> {
        // skipInitialValue drops the text present at subscription, so only later edits are
        // emitted; trimming turns "  Ann " into "Ann".
        return RxTextView.textChanges(userName.editInputText)
                .skipInitialValue()
                .map { it.toString().trim() }
    }

    override fun emailChanged(): Observable<String> {
        return RxTextView.textChanges(userEmail.editInputText)
                .skipInitialValue()
                .map { it.toString().trim() }
    }

    private fun renderGuest(state: ChatContract.StartChatViewState) {
        state.run {
            // The first two lets return Unit and only the last one yields the Boolean. isChecked
            // is true only when guestName and guestEmail are both non-null and the terms are
            // clicked.
            val isChecked = omv_chat_terms_and_conditions_checkbox.setVisibility(View.VISIBLE)
                    .let {
                        // The toggle goes to the presenter and then to the view model, and the
                        // next state it produces re-renders this with the new isTermsClicked.
                        omv_chat_terms_and_conditions_checkbox.clickListener = { _, isTermsClicked ->
                            presenter.setTermsClicked(isTermsClicked)
                        }
                    }
                    .let {
                        chatImage.visibility = View.GONE
                        startChatGuest.visibility = View.VISIBLE
                    }
                    .let {
                        state.guestName != null && state.guestEmail != null && state.isTermsClicked
                    }
            setButtonEnabled(isChecked)

            // Makes the terms link text inside the checkbox label clickable, so a tap opens the
            // terms screen through the presenter.
            ClickableSpanUtils.makeTextClickable(
                    omv_chat_terms_and_conditions_checkbox.findViewById<CLMLabel>(R.id.view_checkbox_omv_label),
                    context.getString(R.string.chat_start_chat_terms_condition_link_start),
                    context.getString(R.string.chat_start_chat_terms_condition_link_start)
            ) {
                presenter.termsAndConditionsClicked()
            }

            // The listener is replaced on every render and captures this state's isChecked, so the
            // !! on guestName and guestEmail is reached only when both are non-null.
            buttonStartChat.setOnClickListener {
                if (isChecked)
                    presenter.startGuestChat(guestName!!, guestEmail!!)
            }
        }
    }

    private fun renderUser(state: ChatContract.StartChatViewState) {
        state.run {
            chatImage.visibility = View.VISIBLE
            startChatGuest.visibility = View.GONE
            surveysTitle.visibility = View.GONE

            omv_chat_terms_and_conditions_checkbox.visibility = View.GONE

            // Enabled only when a user is present, there is no offline message error and the chat
            // can be presented.
            val isEnabled = currentUser != null && offlineMessageError == null && canPresentChat
            setButtonEnabled(isEnabled)
            buttonStartChat.setOnClickListener {
                if (isEnabled)
                    presenter.startChat(ChatContract.ChatInfo(currentUser!!))
            }
        }
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        buttonStartChat.setEnabled(isEnabled)
        // A disabled button is drawn at half opacity, and an enabled one at full opacity.
        if (isEnabled)
            buttonStartChat.alpha = 1.0f
        else
            buttonStartChat.alpha = 0.5f
    }

    override fun inject(fragment: BaseFragment) {
        // The explicit supertype selects the StartChatView interface's inject, which runs before
        // the presenter is resolved.
        super<ChatContract.StartChatView>.inject(fragment)
        // The (view, fragment) pair is passed to the injector as the factory argument, so the
        // presenter is built for this view instance.
        presenter = context.injector().with<Pair<ChatContract.StartChatView, Fragment>>(this to fragment).instance()
        // Starts disabled until the first rendered state decides whether it can be used.
        setButtonEnabled(false)
        toolbar.setTitle(R.string.chat_start_chat_title)
    }


}
