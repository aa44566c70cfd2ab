/*
 * Keeps the message board screen's state in step with the use case's message streams for a
 * logged-in user, or marks the state as guest. Every subscription goes into disposables.
 * Mark-as-read and delete act through the use case and report completion via the base view model's
 * observer.
 */
package com.talronor.clm.mobileapp.communication.presentation

import android.app.Application
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.MessageBoardContract.MessageBoardViewState
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class MessageBoardViewModel(app: Application) : BaseViewModel<MessageBoardViewState>(app), MessageBoardContract.MessageBoardViewModel {

    private val useCase = injector(app).instance<MessageBoardContract.UseCase>()
    private val tokenRepository = injector(app).instance<Architecture.TokenRepository>()

    init {
        // The login check runs once, at construction. Logging in later does not start these
        // streams on this instance.
        if (tokenRepository.isLoggedIn()) {
            // This refresh runs in the background with shouldPostProgress set to false, so the
            // screen shows no progress for it. Results reach the screen only through getMessages.
            useCase.updateMessages()
                .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = false))
                .addTo(disposables)

            useCase.getMessages()
                .subscribeWith(ViewModelObserver<List<Message>>(this, onNext = {
                    state = state.copy(it)
                }))
                .addTo(disposables)

            useCase.getLocalMessagesCount()
                .subscribeWith(ViewModelObserver<Int>(this, onNext = {
                    state = state.copy(counter = it)
                }))
                .addTo(disposables)
        } else {
            // A logged-out user gets the guest panel instead of the lists.
            state = state.copy(isGuest = true)
        }
    }

    override fun markAsRead(item: Message) {
        useCase.markAsRead(item)
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true))
            .addTo(disposables)
    }

    override fun deleteItem(item: Message) {
        useCase.deleteMessage(item)
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true))
            .addTo(disposables)
    }

    override fun getDefaultViewState(): MessageBoardViewState = MessageBoardViewState()
}
