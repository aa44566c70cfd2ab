/*
 * Queues pending OTP requests oldest first and routes to the OTP screen once, until
 * setOtpIsShowToFalse clears the flag. getOtpHandler reads the oldest entry without removing it,
 * and removeOtpHandler takes it off the queue.
 */
package com.talronor.clm.mobileapp.core.domain.otp

import com.talronor.clm.mobileapp.core.Architecture

import java.util.ArrayList
import java.util.Collections

class OtpManager(private val router: Architecture.Router) {
	private val handlers = Collections.synchronizedList(ArrayList<OtpContract.OtpArg>())
	private var otpViewIsShown = false

	fun addOtpHandler(otpArg : OtpContract.OtpArg){
		handlers.add(otpArg)
	}

	fun getOtpHandler() : OtpContract.OtpArg? = if(handlers.isEmpty()) null else handlers[0]
	fun removeOtpHandler() : OtpContract.OtpArg? = if(handlers.isEmpty()) null else handlers.removeAt(0)

	@Synchronized
	fun showOtpView(){
		// While the flag is set, repeated calls do not route again.
		if(!otpViewIsShown) {
			otpViewIsShown = true
			router.routeToOtpScreen()
		}
	}

	@Synchronized
	fun setOtpIsShowToFalse(){
		otpViewIsShown = false
	}
}
