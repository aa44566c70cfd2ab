/*
 * Wraps one ChatInfo as a Serializable route value.
 */
package com.talronor.clm.mobileapp.chat

import java.io.Serializable

data class ChatMinimizedRoute(val chatInfo: ChatContract.ChatInfo) : Serializable
