/*
 * Realm-stored chat topic implementing ChatTopic, keyed by groupId, so each stored topic has a
 * distinct groupId.
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.data.ChatTopic
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ChatTopicImpl (
    @PrimaryKey
    override var groupId: String = "",
    override var name: String? = null) : RealmObject(), ChatTopic
