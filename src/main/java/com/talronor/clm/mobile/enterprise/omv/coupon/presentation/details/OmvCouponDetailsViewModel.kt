/*
 * Loads the detail screen state for one coupon. On construction it subscribes to four streams: the
 * coupon-status dictionary, the QR display parameter, a coupon update and the coupon itself. Each
 * emission replaces the view state with a copy holding the new value, and every subscription is
 * collected in disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvCouponDetailsViewModel(val app: Application, private val couponId: String) :
    BaseViewModel<OmvCouponContract.OmvCouponDetailsViewState>(app),
    OmvCouponContract.OmvCouponDetailsViewModel {

    private val useCase: OmvCouponContract.OmvCouponUseCase = app.injector.instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector.instance()

    override fun getCouponId(): String? = couponId

    override fun getDefaultViewState(): OmvCouponContract.OmvCouponDetailsViewState = OmvCouponContract.OmvCouponDetailsViewState()

    init {
        parametersUseCase.getDictionary("COUPON_STATUSES")
            .subscribeWith(ViewModelObserver(this) {
                // The cast is unchecked, so a list with other element types fails only later, when
                // an element is read as OmvDictionary.
                @Suppress("UNCHECKED_CAST")
                state = state.copy(couponStatusList = it as List<OmvDictionary>)
            })
            .addTo(disposables)

        parametersUseCase.getParameter("MOBILE_COUPON_AS_QR").subscribeWith(ViewModelObserver(this) {
            // The inner value is stored as is, so showCouponQR stays null when the parameter or
            // its value is missing.
            state = state.copy(showCouponQR = it.value?.value)
        }).addTo(disposables)

        // The update runs alongside getCoupon, and the fetch below does not wait for it to
        // complete.
        useCase.updateCoupon(couponId = couponId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // Progress turns on when the subscription starts and turns off on error or when a coupon
        // arrives.
        useCase.getCoupon(couponId = couponId)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver(this) {
                // An emission with a null value changes nothing, so the progress flag stays on.
                it.value?.let { state = state.copy(coupon = it, showProgress = false) }
            }).addTo(disposables)
    }

}
