package com.talronor.clm.mobileapp.core.util.communication

import android.content.Context

/**
 * Sets up the app's messaging (push notifications...) once, when the main activity is first
 * created.
 */
interface CommunicationModule {
    fun init(context: Context)
}
