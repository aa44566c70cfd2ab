/*
 * Realm-stored attachment metadata implementing ChatMessageFile; all three fields are @Required
 * strings, and size is kept as text.
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.data.ChatMessageFile
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class ChatMessageFileImpl(
        @Required
        override var contentType: String = "",

        @Required
        override var size: String = "",

        @Required
        override var fileId: String = ""
): RealmObject(), ChatMessageFile {
    /**
     * Realm uses this no-argument constructor; every field starts empty.
     */
    constructor() : this("")
}
