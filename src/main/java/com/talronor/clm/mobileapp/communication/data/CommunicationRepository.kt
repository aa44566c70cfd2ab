/*
 * Bridges a token source, a local message store and a REST client. Every remote call first obtains
 * a token, then sends the request on the io scheduler. Local reads and writes go directly to the
 * local repository. Deletion touches the local store only after the server call completes, so a
 * failed request leaves local data unchanged.
 */
package com.talronor.clm.mobileapp.communication.data

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.MessagesCount
import com.talronor.clm.mobileapp.communication.data.model.realm.MessageImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Any LocalRepository member not overridden here is forwarded to localRepository through Kotlin
 * class delegation.
 */
open class CommunicationRepository(
    protected val tokenRepository: Architecture.TokenRepository,
    private val localRepository: Architecture.LocalRepository,
    protected val remoteRepository: MessageBoardContract.MessageRestRepository,
    private val messageModelHandler : ModelHandler<Message>
) : MessageBoardContract.CommunicationRepository, Architecture.LocalRepository by localRepository {

    // Messages count

    override fun fetchMessagesCount(status: String) : Single<MessagesCount> {
        // The token is requested on the main thread, and the count request is then moved to the io
        // scheduler.
        return tokenRepository.getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { remoteRepository.getMessagesCount(it.token, status).subscribeOn(Schedulers.io()) }
    }

    // Message list

    override fun getLocalMessages(filterPredicate: Predicate?): Observable<List<Message>> {
        return localRepository.getObservableList(Message::class.java, filterPredicate)
    }

    override fun getLocalMessage(id: Long) : Single<ClmOptional<Message>> {
        // fromCallable defers the lookup until subscription, so it runs on the subscriber's thread
        // rather than at call time.
        return Single.fromCallable {
            val message = localRepository.getById(Message::class.java, id)
            ClmOptional.of(message)
        }
    }

    override fun getRemoteMessages(statuses: List<String>): Single<List<Message>> {
        return tokenRepository.getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The server takes statuses as one comma-joined string, e.g. ["NEW", "READ"]
                // becomes "NEW,READ".
                val statusesSeparatedWithComma = statuses.joinToString(",")
                remoteRepository.getMessages(it.token, statusesSeparatedWithComma).subscribeOn(Schedulers.io()) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Message details

    override fun fetchMessageDetails(id: Long): Single<Message> {
        return tokenRepository.getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                remoteRepository.getMessageDetails(it.token, id)
                    .subscribeOn(Schedulers.io())
            }
    }

    // Save

    override fun save(messages: List<Message>): Completable {
        return Completable.fromCallable {
            messages.forEach() {
                // For each incoming message, a stored copy with the same id is passed together
                // with the new one to rewriteDetailsAttributes.
                val oldMessage = localRepository.getById(Message::class.java, it.id)
                if (oldMessage != null) {
                    messageModelHandler.rewriteDetailsAttributes(oldMessage, it)
                }
            }
            // The list is saved only after every merge is done, in the same deferred callable.
            localRepository.save(messages)
        }
    }

    // Delete item

    override fun deleteItem(item: Message): Completable {
        return tokenRepository.getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                remoteRepository.deleteMessage(it.token, item.id)
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // This runs on the main thread and only after the server confirms the deletion. On
                // error it is skipped.
                localRepository.delete(item)
            }
    }

    // Mark as read

    override fun markAsRead(item: Message): Completable {
        return tokenRepository.getToken()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                remoteRepository.acknowledgeMessage(it.token, item.id)
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Builds a copy of the item with status STATUS_ACKNOWLEDGED. All other passed
                // fields are taken unchanged from the item.
                save(MessageImpl(item.id, Message.STATUS_ACKNOWLEDGED, item.subject, item.messageBody, item.sendDate, item.messageType, item.channel))
            }
    }

}
