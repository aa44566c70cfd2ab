/*
 * Realm-stored implementation of Message. Every constructor parameter has a default, which gives
 * Realm the no-argument constructor it needs, and the class stays open so Realm can subclass it.
 */
package com.talronor.clm.mobileapp.communication.data.model.realm

import com.talronor.clm.mobileapp.communication.data.model.Message

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MessageImpl(
        id: Long = 0,
        status: String = "",
        subject: String = "",
        messageBody: String = "",
        sendDate: String? = null,
        messageType: Int = -1,
        channel: String = ""
    ) : RealmObject(), Message {

    /**
     * Realm keeps at most one stored message for each id.
     */
    @PrimaryKey
    override var id: Long = id

    override var status: String = status

    override var subject: String = subject

    override var messageBody: String = messageBody

    override var sendDate: String? = sendDate

    override var messageType: Int = messageType

    override var channel: String = channel
}
