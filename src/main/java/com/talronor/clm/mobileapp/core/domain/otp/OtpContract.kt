/*
 * Declares how requests are wrapped into streams of OtpEvent. OtpArg carries the OTP error, the
 * request to run again once OTP is handled, and success and error callbacks.
 */
package com.talronor.clm.mobileapp.core.domain.otp

import com.talronor.clm.mobileapp.core.data.model.error.ApiError

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

interface OtpContract {

	interface OtpUseCase {
		fun <T> handleOtp(single: Single<T>, disposables: CompositeDisposable) : Observable<OtpEvent>
		fun handleOtp(completable: Completable, disposables: CompositeDisposable) : Observable<OtpEvent>
	}

	sealed class OtpEvent {
		object OtpEventRequired : OtpEvent()
		class OtpEventData(val data: Any) : OtpEvent()
	}

	/**
	 * By default there is no error or request, and both callbacks do nothing.
	 */
	class OtpArg(var otpError: ApiError? = null,
				  var otpSingle: Single<Any>? = null,
	              var success : (got : Any) -> Unit = {},
				  var error : (throwable : Throwable) -> Unit = {})
}
