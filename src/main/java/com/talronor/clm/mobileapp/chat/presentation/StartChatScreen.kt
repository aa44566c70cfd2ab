/*
 * A layout that shows either the guest form or the signed-in view of the start-chat screen,
 * depending on the state passed to render. It offers trimmed name and e-mail text streams and
 * enables the start button only when the state allows. Button clicks go to a presenter that Kodein
 * supplies in inject. Because the presenter is lateinit, inject must run before any click reaches
 * it.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class StartChatScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChatContract.StartChatView {


    override fun render(state: ChatContract.StartChatViewState) {
        // When isGuest is null, the screen is left unchanged.
        state.isGuest?.let { isGuest ->
            if (isGuest) renderGuest(state) else renderUser(state)
        }
    }

    /**
     * skipInitialValue drops the text emitted on subscription, so only real edits are sent. Each
     * value is trimmed, so "  abc " arrives as "abc".
     */
    override fun nameChanged(): Observable<String> = RxTextView.textChanges(findViewById<CLMEditText>(R.id.userName).editInputText).skipInitialValue().map { it.toString().trim() }

    override fun emailChanged(): Observable<String> = RxTextView.textChanges(findViewById<CLMEditText>(R.id.userEmail).editInputText).skipInitialValue().map { it.toString().trim() }

    private fun renderGuest(state: ChatContract.StartChatViewState) {

        findViewById<ImageView>(R.id.chatImage).visibility = View.GONE
        findViewById<LinearLayout>(R.id.startChatGuest).visibility = View.VISIBLE

        // Only non-null checks are made, so the field contents are not validated here.
        var isNext = false
        if (state.guestName != null && state.guestEmail != null) {
            isNext = true
        }
        // Result is not used; enabling depends only on the guest name and e-mail
        state.offlineMessageError == null && state.canPresentChat && state.guestName != null && state.guestEmail != null

        setButtonEnabled(isNext)
        // Each render sets a new listener that captures that render's state. The !! calls are
        // reached only when isNext is true, which here means both values were non-null.
        findViewById<CLMButton>(R.id.buttonStartChat).setOnClickListener {
            if (isNext) presenter.startGuestChat(state.guestName!!, state.guestEmail!!)
        }
    }

    private fun renderUser(state: ChatContract.StartChatViewState) {
        findViewById<ImageView>(R.id.chatImage).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.startChatGuest).visibility = View.GONE

        var isNext = false

        // All three conditions must hold. For example, when canPresentChat is false the button
        // stays disabled at half alpha.
        if (state.currentUser != null && state.offlineMessageError == null && state.canPresentChat) {
            isNext = true
        }

        setButtonEnabled(isNext)
        findViewById<CLMButton>(R.id.buttonStartChat).setOnClickListener {
            if (isNext) presenter.startChat(ChatContract.ChatInfo(state.currentUser!!))
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        val injectedView: ChatContract.StartChatView = this
        // The presenter is looked up by this view and its hosting fragment. The button starts
        // disabled until the first render decides.
        presenter = kodein.with(Pair<ChatContract.StartChatView, Fragment>(injectedView, fragment)).instance()
        setButtonEnabled(false)
    }

    /**
     * A half-transparent button marks the disabled state; an enabled button is fully opaque.
     */
    private fun setButtonEnabled(isEnabled: Boolean){
        findViewById<CLMButton>(R.id.buttonStartChat).isEnabled = isEnabled
        if(isEnabled){
            findViewById<CLMButton>(R.id.buttonStartChat).alpha = 1f
        } else {
            findViewById<CLMButton>(R.id.buttonStartChat).alpha = 0.5f
        }
    }

    override lateinit var presenter: ChatContract.StartChatPresenter

    companion object {

        /**
         * Identifies this screen to the navigator by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_start_chat)

    }
}
