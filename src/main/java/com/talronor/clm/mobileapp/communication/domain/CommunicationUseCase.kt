/*
 * Implements the message board use case over a repository that reaches both a remote source and
 * local storage. updateMessages pulls remote messages in the acknowledged and sent states, merges
 * in locally held bodies and hands the list back to the repository for storage. getMessages and
 * the count methods read local storage with a newest-first sort or a status filter. Saving,
 * deleting and marking as read go straight to the repository, and several chains move to the
 * Android main thread, so the storage work in their doOnSuccess steps runs there.
 */
package com.talronor.clm.mobileapp.communication.domain

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class CommunicationUseCase(
    private val repository: MessageBoardContract.CommunicationRepository,
    private val errorHandler: Architecture.ErrorHandler,
    private val synchronizationManager: DataSynchronizationContract.DataSynchronizationManager,
    private val predicateFactory: PredicateFactory
) : MessageBoardContract.UseCase {

    /**
     * Only the acknowledged and sent statuses are requested, and the synchronization check and
     * error handler are applied before the switch to the main thread, so the merge below runs on
     * the main thread.
     */
    override fun updateMessages(): Completable {
        return (repository
            .getRemoteMessages(listOf(Message.STATUS_ACKNOWLEDGED, Message.STATUS_SENT))
            .compose(synchronizationManager.checkIfNeededSingle(Message::class.java, true)))
            .compose(errorHandler.handleSingleError())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { messages ->
                // Keep the locally stored body when the remote message comes without one
                for (message in messages) {
                    // When a local copy exists and its body is non-empty, that body replaces the
                    // remote one whatever the remote sent. A missing local copy (null) or an empty
                    // local body leaves the remote body as it is.
                    repository.getById(Message::class.java, message.id)?.let {
                        if (it.messageBody.isNotEmpty()) {
                            message.messageBody = it.messageBody
                        }
                    }
                }

                // The merged list goes in with the id field name and its LONG type, so the
                // repository can match stored messages to fetched ones by id.
                repository.deleteNotExistingInAndSave(
                    list = messages,
                    type = Message::class.java,
                    idFieldName = Message.FIELD_ID,
                    idFieldType = Architecture.IdFieldType.LONG
                )
            }
            .toCompletable()
    }

    /**
     * The caller's filter, which may be null, is wrapped in a descending sort on sent date, so the
     * newest messages come first.
     */
    override fun getMessages(filterPredicate: Predicate?): Observable<List<Message>> {
        val predicate = predicateFactory
            .sort(filterPredicate, Message.FIELD_SENT_DATE, Order.DESCENDING)
        return repository.getLocalMessages(predicate)
    }

    /**
     * The save is subscribed on the main thread, so the repository write starts there whichever
     * thread subscribes.
     */
    override fun saveMessage(message: Message): Completable {
        return repository
            .save(listOf(message))
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteMessage(message: Message): Completable = repository.deleteItem(message)

    override fun deleteMessage(messageId: Long): Completable =
        repository
            .getLocalMessage(messageId)
            .flatMapCompletable {
                // A null value in the looked-up wrapper completes without deleting; otherwise the
                // call is handed to the overload that takes the message.
                it.value?.let { message -> deleteMessage(message) }
                    ?: Completable.complete()
            }

    override fun markAsRead(message: Message) = repository.markAsRead(message)

    /**
     * The fetched details are saved as a side effect on the main thread before the message reaches
     * the subscriber.
     */
    override fun getMessageDetails(id: Long): Single<Message> =
        repository
            .fetchMessageDetails(id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { message ->
                repository.save(message)
            }

    /**
     * Counts sent messages on the remote side, while getLocalMessagesCount counts stored messages
     * with the same status.
     */
    override fun getUnreadMessagesCount(): Single<Int> =
        repository.fetchMessagesCount(Message.STATUS_SENT)
            .map { it.count }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the size of the matching local list each time getLocalMessages emits.
     */
    override fun getLocalMessagesCount(): Observable<Int> {
        val predicate = predicateFactory.equal(Message.FIELD_STATUS, Message.STATUS_SENT)
        return repository.getLocalMessages(predicate)
            .map { it.size }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
