/*
 * Gives blocking and reactive access to the auth token, a location and the payment methods for the
 * click-and-collect bridge. Each call is delegated to an injected repository or use case.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge.domain

import com.talronor.clm.mobileapp.click_and_collect.bridge.ClickAndCollectContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ClickAndCollectUseCase(private val tokenRepository: Architecture.TokenRepository, private val locationUseCase: LocationContract.LocationUseCase, private val paymentRepository: PaymentContract.PaymentRepository, internetNetworkState: ApplicationContract.ApplicationState, schedulerApplier: Architecture.SchedulerApplier) : UseCase(schedulerApplier, internetNetworkState), ClickAndCollectContract.ClickAndCollectUseCase {
    override fun fetchAuthToken(): Single<TokenModel> {
        // observeOn moves only the downstream handling of the token onto the io scheduler; it does
        // not change where getToken itself runs.
        return tokenRepository.getToken().observeOn(Schedulers.io())
    }

    override fun getLocation(locationId: Long): Location? {
        // Blocks the caller until observeLocation emits its first item, then unwraps it, giving
        // null when that item holds no location.
        return locationUseCase.observeLocation(locationId).blockingFirst().value
    }

    override fun getPaymentMethod(): List<PaymentMethod> {
        // Blocks until the fetch finishes, passing null as its argument; a fetch error is rethrown
        // to the caller.
        return paymentRepository.fetchPaymentMethods(null).blockingGet()
    }
}
