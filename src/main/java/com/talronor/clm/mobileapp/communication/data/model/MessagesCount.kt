/*
 * Holds a single message count, open so it can be subclassed.
 */
package com.talronor.clm.mobileapp.communication.data.model

open class MessagesCount(val count: Int)
