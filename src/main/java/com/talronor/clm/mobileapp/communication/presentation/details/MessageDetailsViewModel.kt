/*
 * Holds the view state for the single message given by messageId. On creation it loads the message
 * details and stores them in the state. Unless the message is already acknowledged, it then marks
 * it as read. Deletion goes through the same use case and, on completion, posts the event that the
 * presenter turns into back navigation. Every subscription is added to the disposables collection.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import android.app.Application

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

/**
 * @param app Application context
 */
class MessageDetailsViewModel(
    app: Application,
    private val messageId: Long
) : BaseViewModel<MessageBoardContract.MessageDetailsViewState>(app),
    MessageBoardContract.MessageDetailsViewModel {

    private val useCase = injector(app).instance<MessageBoardContract.UseCase>()

    init {
        useCase.getMessageDetails(messageId)
            .subscribeWith(
                ViewModelSingleObserver(
                    this,
                    shouldPostProgress = true
                ) {
                    state = state.copy(messageDetails = it)
                    // Acknowledged messages skip this step, so reopening one sends no further
                    // mark-as-read request.
                    if(it.status != Message.STATUS_ACKNOWLEDGED) {
                        markAsRead(it)
                    }
                }
            )
            .addTo(disposables)
    }

    override fun getDefaultViewState() = MessageBoardContract.MessageDetailsViewState()

    override fun deleteMessage() {
        useCase.deleteMessage(messageId)
            .subscribeWith(
                ViewModelCompletableObserver(this,
                shouldPostProgress = true){
                    postEvent(MessageBoardContract.MessageDeletedResult())
                }
            )
            .addTo(disposables)
    }

    private fun markAsRead(item: Message) {
        // Unlike the load and delete calls, this one does not post progress and has no success
        // callback.
        useCase.markAsRead(item)
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = false))
            .addTo(disposables)
    }

}
