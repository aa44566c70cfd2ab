/*
 * Passes every messages call straight through to the Retrofit-backed MessagesRetrofitRepository
 * and returns its Single or Completable unchanged, so request building and HTTP errors come
 * entirely from that interface.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.MessagesCount

import io.reactivex.Completable
import io.reactivex.Single

internal open class MessagesRestRepository(
    private val retrofitRepository: MessagesRetrofitRepository
) : MessageBoardContract.MessageRestRepository {
    /**
     * The channel argument is not passed, so Kotlin fills in the interface default and the request
     * carries channel=O.
     */
    override fun getMessages(authorization: String?, statuses: String): Single<List<Message>> {
        return retrofitRepository.getMessages(authorization, statuses)
    }

    override fun getMessageDetails(authorization: String?, code: Long): Single<Message> {
        return retrofitRepository.getMessageDetails(authorization, code)
    }

    override fun deleteMessage(authorization: String?, id: Long): Completable {
        return retrofitRepository.deleteMessage(authorization, id)
    }

    override fun acknowledgeMessage(authorization: String?, id: Long): Completable {
        return retrofitRepository.acknowledgeMessage(authorization, id)
    }

    /**
     * Unlike the other calls, authorization is non-null here, matching the Retrofit method.
     */
    override fun getMessagesCount(authorization: String, status: String): Single<MessagesCount> {
        return retrofitRepository.getMessagesCount(authorization, status)
    }
}
