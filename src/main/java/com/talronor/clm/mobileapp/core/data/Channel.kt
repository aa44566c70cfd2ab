/*
 * Singleton holding fixed channel code strings, read as Channel.MOBILE or Channel.ALL.
 */
package com.talronor.clm.mobileapp.core.data

object Channel {
    val MOBILE: String = "O"
    val ALL: String = ""
}
