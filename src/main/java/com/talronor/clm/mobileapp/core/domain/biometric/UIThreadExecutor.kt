/*
 * Adapts a Looper to Executor: each command is posted to that looper's message queue and runs
 * later on its thread.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

class UIThreadExecutor(mainLooper : Looper) : Executor {

	val handler = Handler(mainLooper)

	override fun execute(command: Runnable) {
		handler.post(command)
	}
}
