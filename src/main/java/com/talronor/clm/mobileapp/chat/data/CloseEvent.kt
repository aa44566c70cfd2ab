/*
 * Gson target for CLOSE socket events; every field has a default, so missing JSON keys keep them.
 */
package com.talronor.clm.mobileapp.chat.data

import java.util.Date

data class CloseEvent(
    val roomId: String = "",
    val roomStatus: ChatRoomStatus? = null,
    val endDate: Date? = null,
    val customerName: String? = null,
    val content: String? = null
)
