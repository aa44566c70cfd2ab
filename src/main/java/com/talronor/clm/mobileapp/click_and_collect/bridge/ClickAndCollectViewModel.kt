/*
 * Builds the web-bridge view state for one location. On construction it starts refreshes of the
 * location and the payment methods, and it listens for the location name and the collect URL
 * parameter. It then combines the token, the payment methods and a location snapshot into the
 * state. Each subscription is added to disposables, so all of them end together with the view
 * model.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.app.Application
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class ClickAndCollectViewModel(val app: Application, private val locationId: Long) : BaseViewModel<ClickAndCollectContract.WebBridgeState>(app), ClickAndCollectContract.ClickAndCollectViewModel {

    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val locationUseCase: LocationContract.LocationUseCase = injector(app).instance()
    private val paymentUseCase: PaymentContract.PaymentUseCase = injector(app).instance()
    private val tokenRepository: Architecture.TokenRepository = injector(app).instance()

    init {
        // Each emission with a non-null value updates only nameLocation; a null value leaves the
        // previous name in place.
        locationUseCase.observeLocation(locationId).subscribeWith(ViewModelObserver(this, onNext = {
            if (it.value != null) {
                this.state = this.state.copy(nameLocation = it.value!!.name)
            }
        })).addTo(this.disposables)

        locationUseCase.updateLocation(locationId).subscribeWith(ViewModelCompletableObserver(this)).addTo(this.disposables)

        // A missing parameter or a missing value gives an empty url, the same as the default
        // state.
        parametersUseCase.getParameter("PUBLIC_COLLECT_URL").subscribeWith(ViewModelObserver(this, onNext = {
            this.state = this.state.copy(url = it.value?.value ?: "")
        })).addTo(disposables)

        paymentUseCase.updatePaymentMethods().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)

        // Observable.just calls getLocationCopy once, here in init, so location is whatever is
        // cached at construction time, possibly before updateLocation completes. Because just
        // emits a single item, zip emits at most one combined state.
        Observables.zip(tokenRepository.getToken().toObservable(), paymentUseCase.getPaymentMethodsCopy(), Observable.just(locationUseCase.getLocationCopy(locationId))).subscribeWith(ViewModelObserver(this, onNext = {
            this.state = this.state.copy(token =  it.first.token, paymentMethods = it.second, location = it.third)
        })).addTo(disposables)
    }

    /**
     * This is the state before any subscription emits: an empty url and the locationId passed to
     * the constructor.
     */
    override fun getDefaultViewState(): ClickAndCollectContract.WebBridgeState {
        return ClickAndCollectContract.WebBridgeState(url = "", locationId = locationId)
    }

}
