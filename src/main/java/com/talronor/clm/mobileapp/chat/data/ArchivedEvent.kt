/*
 * Carries the room id, room status, end date and content of an archive event; every field has a
 * default, so the class can also be built with no arguments.
 */
package com.talronor.clm.mobileapp.chat.data

import java.util.Date

data class ArchivedEvent(
        val roomId: String = "",
        val roomStatus: ChatRoomStatus? = null,
        val endDate: Date? = null,
        val content: String? = null
)
