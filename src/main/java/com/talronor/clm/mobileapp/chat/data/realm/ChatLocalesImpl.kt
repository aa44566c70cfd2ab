/*
 * Realm-stored record of the localized chat interface texts, keyed by id, which implements
 * ChatLocales so that callers read the texts through that interface.
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.data.ChatLocales
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ChatLocalesImpl(
    @PrimaryKey
    @Required
    override var id: String = "",
    override var title: String? = null,
    override var introduce: String? = null,
    override var name: String? = null,
    override var mail: String? = null,
    override var accept: String? = null,
    override var terms: String? = null,
    override var start: String? = null,
    override var validMail: String? = null,
    override var requiredMail : String? = null,
    override var requiredName : String? = null,
    override var mustAccept : String? = null,
    override var typeSth : String? = null,
    override var waiting : String? = null,
    override var closeChat : String? = null,
    override var close : String? = null,
    override var cancel : String? = null,
    override var assistant: String? = null,
    override var unabled: String? = null,
    @Required
    override var fileSizeError : String = "",
    override var read: String? = null,
    override var sent: String? = null,
    override var delivered: String? = null
): RealmObject(), ChatLocales {
    /**
     * Realm needs a no-argument constructor to create stored objects; this one passes an empty id
     * and leaves every other field at its default.
     */
    constructor() : this("")
}
