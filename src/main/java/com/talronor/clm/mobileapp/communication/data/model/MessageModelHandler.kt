/*
 * Ties the Message interface to MessageImpl for creation, class mapping and Moshi conversion.
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.talronor.clm.mobileapp.communication.data.model.realm.MessageImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class MessageModelHandler : ModelHandler<Message> {

    override fun instantiate(): Message = MessageImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
            Pair(Message::class.java, MessageImpl::class.java)
    )

    /**
     * Copies only the body from the details model; the other fetched fields stay unchanged.
     */
    override fun rewriteDetailsAttributes(detailsModel: Message, fetchedModel: Message) {
        fetchedModel.messageBody = detailsModel.messageBody
    }

    @FromJson
    fun toInterface(modelImpl: MessageImpl): Message = modelImpl

    /**
     * Any Message that is not a MessageImpl fails this cast with ClassCastException.
     */
    @ToJson
    fun toImplementation(modelIf: Message): MessageImpl = modelIf as MessageImpl
}
