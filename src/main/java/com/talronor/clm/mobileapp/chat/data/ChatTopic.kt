/*
 * Chat topic keyed by group id, with an optional display name.
 */
package com.talronor.clm.mobileapp.chat.data

interface ChatTopic {
    val groupId: String
    val name: String?
}
