/*
 * Drives the screen that opens a chat, keeping all of its data in an immutable view state that
 * each handler replaces with a copy. At construction it reads the login status to choose guest or
 * customer mode, and a customer's user and new room load at once. A guest must first supply a name
 * and a valid e-mail, then call checkChatRoomForGuest. Every subscription joins the shared
 * disposables, and a returned room sets canPresentChat.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.app.Application
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMRegexValidator
import com.talronor.clm.mobileapp.core.util.components.CLMValidator
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class StartChatViewModel(val app: Application) : BaseViewModel<ChatContract.StartChatViewState>(app),
    ChatContract.StartChatViewModel {

    /**
     * Public and mutable, but the init block has already used the injected instance, so replacing
     * it only affects later calls.
     */
    var chatUseCase: ChatContract.ChatUseCase = app.injector().instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()

    init {
        initializeChat()
    }

    private fun initializeChat() {
        // Login status is read once here, so logging in later does not switch the mode.
        val isGuest = !userUseCase.isLoggedIn()
        state = state.copy(isGuest = isGuest)
        if (isGuest) initializeForGuest() else initializeForCustomer()
    }

    private fun initializeForGuest() {
    }

    private fun initializeForCustomer() {
        // Both requests start together and may finish in either order, each writing only its own
        // state field.
        getUserData()
        checkChatRoom()
    }

    override fun getDefaultViewState(): ChatContract.StartChatViewState = ChatContract.StartChatViewState()

    override fun checkChatRoom() {
        val disp = chatUseCase.getNewRoom()
                .doOnError { }
                .subscribeWith(ViewModelSingleObserver(this) {
                    state = state.copy(canPresentChat = true, chatRoom = it)
                })
        disp.addTo(disposables)
    }

    override fun checkChatRoomForGuest() {
        postEvent(ProgressResult())
        // Both guest fields must be non-null or the !! throws, and guestEmail is set only when
        // onGuestEmailChanged accepts the address.
        val disp = chatUseCase.getNewRoomForGuest(state.guestName!!, state.guestEmail!!)
                .doOnError { }
                .subscribeWith(ViewModelSingleObserver(this) { room ->
                    postEvent(HideProgressResult())
                    // Null participants give a null user, and a list without a customer makes
                    // first throw.
                    val user = room.participants?.first { it.userType == "customer" }
                    state = state.copy(currentUser = user, chatRoom = room, canPresentChat = true)

                })
        disp.addTo(disposables)
    }

    override fun onGuestNameChanged(name: String) {
        state = state.copy(guestName = name)
    }

    override fun onGuestEmailChanged(email: String) {
        // Only a valid address is stored as the guest e-mail; an invalid one clears it
        val emailValidator = CLMRegexValidator(CLMValidator.EMAIL_REGEX.pattern)
        if (emailValidator.validate(email))
            state = state.copy(guestEmail = email)
        else
            state = state.copy(guestEmail = null)
    }

    override fun setTermsClicked(isClicked: Boolean) {
        state = state.copy(isTermsClicked = isClicked)
    }

    fun getLocales() {
        // Both streams are subscribed independently, so getLocales can emit before fetchLocales
        // completes, and each emission replaces the stored locales.
        val d = chatUseCase.fetchLocales()
                .doOnError { }
                .subscribeWith(ViewModelCompletableObserver(this) {

                })
        disposables.add(d)
        val w = chatUseCase.getLocales()
                .doOnError { ClmLogger.log("Chat123 ERRRO loca") }
                .subscribeWith(ViewModelObserver(this) {
                    state = state.copy(locales = it)
                })
        disposables.add(w)

    }

    private fun getUserData() {
        val disp = chatUseCase.getMyUser()
                .doOnError { }
                .subscribeWith(ViewModelSingleObserver(this) {
                    state = state.copy(currentUser = it)
                })
        disp.addTo(disposables)
    }

    fun handleOfflineMessage(message: String?) {
        // Passing null clears the stored error.
        state = state.copy(offlineMessageError = message)
    }
}
