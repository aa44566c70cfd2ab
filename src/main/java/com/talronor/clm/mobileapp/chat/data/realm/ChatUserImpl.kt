/*
 * Realm-stored chat participant that Moshi fills from JSON, mapping "name" to fullName. The
 * ChatUser id, name and avatar are derived from these fields.
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.squareup.moshi.Json
import io.realm.RealmObject

open class ChatUserImpl(
    override var userId: String? = null,
    override var userType: String? = null,
    override var firstName: String? = null,
    override var lastName: String? = null,
    override var email: String? = null,
    @field:Json(name = "name") override var fullName: String? = null,
) : RealmObject(), ChatUser {

    /**
     * A null userId yields an empty id.
     */
    override val id: String
        get() = userId ?: ""

    /**
     * A null fullName becomes the text "null" here, not an empty name.
     */
    override val name: String
        get() = fullName.toString()

    /**
     * No avatar is stored, so this is always null.
     */
    override val avatar: String?
        get() = null

}
