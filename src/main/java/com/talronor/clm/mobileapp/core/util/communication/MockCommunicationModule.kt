/*
 * No-op CommunicationModule: init accepts a context and does nothing.
 */
package com.talronor.clm.mobileapp.core.util.communication

import android.content.Context

object MockCommunicationModule : CommunicationModule { override fun init(context: Context) { } }
