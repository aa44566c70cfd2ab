/*
 * Reads and writes a single stored notification record and refreshes one parameter by its code.
 * Both record reads look up the entry whose id is SINGLETON_ID: one as a stream that emits again
 * on each change, the other as a one-shot value. updateParameter fetches a parameter, stamps the
 * requested code on it and saves it through a callback. It then ends as a Completable passed
 * through the network-state and error-handling transformers.
 */
package com.talronor.clm.mobile.enterprise.omv.util.realm.notification

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OmvLocalNotificationUseCase constructor(
        private val localRepository: OmvLocalNotificationContract.OmvLocalNotificationRepository,
        private val schedulerApplier: Architecture.SchedulerApplier,
        private val errorHandler: Architecture.ErrorHandler,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        private val parameterRepository: ParametersContract.ParametersRepository
): OmvLocalNotificationContract.OmvLocalNotificationUseCase {

    /**
     * Emits the stored record, or an empty optional, and again each time it is saved or changed.
     */
    override fun getOmvNotification(): Observable<ClmOptional<OmvLocalNotificationContract.OmvLocalNotification>> {
        // Matching the "id" field against SINGLETON_ID means only the one shared record is ever
        // observed.
        return localRepository.getObservable(OmvLocalNotificationContract.OmvLocalNotification::class.java, "id", SINGLETON_ID)
    }

    override fun getSingleOmvNotification(): Single<ClmOptional<OmvLocalNotificationContract.OmvLocalNotification>> {
        // getById runs as soon as this method is called, not on subscription; Single.just only
        // wraps the value already read.
        return Single.just(ClmOptional.of(
                localRepository.getById(OmvLocalNotificationContract.OmvLocalNotification::class.java, SINGLETON_ID)
        ))
    }

    override fun setOmvNotification(model: OmvLocalNotificationContract.OmvLocalNotification) {
        // The getters only ever look up SINGLETON_ID, so they see a saved model only if it carries
        // that id.
        localRepository.save(model)
    }

    /**
     * The background transformer is applied first and the foreground one second, so the code
     * assignment and save inside flatMap run after the switch to foreground.
     */
    override fun updateParameter(code: String): Completable {
        return parameterRepository.getParameter(code)
                .compose(schedulerApplier.startOnBackgroundSingle())
                .compose(schedulerApplier.changeToForegroundSingle())
                .flatMap { parameter ->
                    parameter.code = code
                    // Single.create turns the callback-style save into a Single that succeeds only
                    // when the callback fires. The true value is discarded by the next step, which
                    // maps success to completion.
                    return@flatMap Single.create<Boolean> { emitter -> parameterRepository.save(parameter) { emitter.onSuccess(true) } }
                }
                .flatMapCompletable { Completable.complete() }
                .compose(internetNetworkState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Delegates straight to localRepository; unlike updateParameter, no scheduler, network-state
     * or error transformers are applied.
     */
    override fun getParameter(code: String): Single<ClmOptional<Parameter>> {
        return localRepository.getParameter(code)
    }

}
