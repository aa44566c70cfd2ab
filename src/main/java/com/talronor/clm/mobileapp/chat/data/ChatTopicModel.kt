/*
 * Chat topic keyed by group id, with a name that is never null.
 */
package com.talronor.clm.mobileapp.chat.data

interface ChatTopicModel {
    val groupId: String
    val name: String
}
