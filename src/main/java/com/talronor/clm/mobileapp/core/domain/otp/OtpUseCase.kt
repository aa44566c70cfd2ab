/*
 * Subscribes to a request and maps its outcome onto an Observable of OtpEvent. A success emits
 * OtpEventData for a Single, or just completes for a Completable. An OTP-required failure emits
 * OtpEventRequired, queues an OtpArg whose callbacks finish the same emitter, and asks OtpManager
 * to show the OTP screen. Other errors go straight to the emitter. The inner subscription is added
 * to the caller's CompositeDisposable.
 */
package com.talronor.clm.mobileapp.core.domain.otp

import android.util.Log

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class OtpUseCase(private val errorHandler: Architecture.ErrorHandler, schedulerApplier: Architecture.SchedulerApplier, private val applicationState: ApplicationContract.ApplicationState, val otpManager: OtpManager) : UseCase(schedulerApplier, applicationState), OtpContract.OtpUseCase {

	override fun handleOtp(completable: Completable, disposables: CompositeDisposable): Observable<OtpContract.OtpEvent> {
		return Observable.create{ emitter ->
			completable.subscribe({
				emitter.onComplete()
			},
			{ error ->
				if (error is ApiError.RequiredOtpError) {
					// Running the completable again and then emitting true gives the retry the
					// Single<Any> shape that OtpArg expects.
					val singleOtpCompletable = completable.andThen(Single.just(true as Any))
					val otpArg = OtpContract.OtpArg(error,
						singleOtpCompletable, success = { emitter.onComplete() }, error = { err ->
							try {
								emitter.onError(err)
							} catch (e: Throwable) {
								Log.i("OMV", "OTP")
							}
						})

					// OtpEventRequired is emitted before the handler is queued and the screen
					// shown, so observers see the OTP step first.
					emitter.onNext(OtpContract.OtpEvent.OtpEventRequired)
					otpManager.addOtpHandler(otpArg)
					otpManager.showOtpView()
				} else {
					// Any throwable raised while passing the error on is caught and logged, so it
					// stays inside this error callback.
					try {
						emitter.onError(error)
					} catch (e: Throwable) {
						Log.i("OMV", "OTP")
					}
				}
			}).addTo(disposables)
		}
	}

	override fun <T> handleOtp(single: Single<T>, disposables: CompositeDisposable): Observable<OtpContract.OtpEvent> {
		return Observable.create{ emitter ->
			single.subscribe({ got ->
					emitter.onNext(OtpContract.OtpEvent.OtpEventData(got!!))
					emitter.onComplete()
				},
				{ error ->
					if (error is ApiError.RequiredOtpError) {

						// The retry subscribes to the same single again, with its result asserted
						// non-null to fit Single<Any>.
						val otpArg = OtpContract.OtpArg(error,
							single.map { it!! },
							success = { got ->
								emitter.onNext(OtpContract.OtpEvent.OtpEventData(got))
								emitter.onComplete()
							}, error = { err ->
								try {
									emitter.onError(err)
								} catch (e: Throwable) {
									Log.i("OMV", "OTP")
								}
							})

						emitter.onNext(OtpContract.OtpEvent.OtpEventRequired)
						otpManager.addOtpHandler(otpArg)
						otpManager.showOtpView()
					} else {
						try {
							emitter.onError(error)
						} catch (e: Throwable) {
							Log.i("OMV", "OTP")
						}
					}
				}).addTo(disposables)
		}
	}
}
