/*
 * Enumerates room lifecycle states, each with a code equal to its name, and the companion sorts
 * them into two disjoint groups.
 */
package com.talronor.clm.mobileapp.chat.data

enum class ChatRoomStatus(val code: String) {
    ARCHIVED("ARCHIVED"),
    CHATTING("CHATTING"),
    CLOSED("CLOSED"),
    WAITING("WAITING"),
    DURING_ROUTE("DURING_ROUTE"),
    TOPIC_SELECTION("TOPIC_SELECTION"),
    ARCHIVED_PENDING_USER_CLOSE("ARCHIVED_PENDING_USER_CLOSE"),
    NOT_STARTED("NOT_STARTED"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Builds a new list on each call and checks membership; UNKNOWN returns false here and in
         * isActive.
         */
        fun isInNonStartedStatus(status: ChatRoomStatus): Boolean{
            val list = arrayListOf(ARCHIVED, CLOSED, NOT_STARTED)
            return list.contains(status)
        }
        /**
         * ARCHIVED_PENDING_USER_CLOSE counts as active while ARCHIVED does not, so
         * isActive(ARCHIVED) is false.
         */
        fun isActive(status: ChatRoomStatus): Boolean {
            val list = arrayListOf(WAITING, CHATTING, DURING_ROUTE, ARCHIVED_PENDING_USER_CLOSE, TOPIC_SELECTION)
            return list.contains(status)
        }
    }
}
