/*
 * Holds the special promo screen state. It loads the tab title from two parameters at construction
 * and records code edits. It also redeems the current code through the coupon use case. State
 * changes are made by assigning copies to BaseViewModel's state, and every subscription is added
 * to disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo

import android.app.Application
import android.os.Handler
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract.OmvCouponUseCase
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract.OmvSpecialPromoViewState
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

class OmvSpecialPromoViewModel(app: Application):
        BaseViewModel<OmvSpecialPromoViewState>(app),
        OmvCouponContract.OmvSpecialPromoViewModel {

    /**
     * Both use cases are declared before the init block, so they are already resolved when
     * getParameters runs.
     */
    private val useCase: OmvCouponUseCase = app.injector().instance()
    private val parametersUseCase: ParametersUseCase = app.injector().instance()

    override fun getDefaultViewState(): OmvSpecialPromoViewState = OmvSpecialPromoViewState()

    init {
        getParameters()
    }

    /**
     * Progress is shown when the call is subscribed to. On failure it is hidden at once and the
     * code is blanked 2000 ms later through a Handler on the calling thread's looper. On success
     * the model sets successRedemption and hides progress.
     */
    override fun sendCode() {
        useCase.sendCode(state.couponId)
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                    Handler().postDelayed({
                        state = state.copy(couponId = "")
                    }, 2000L)
                }
                .subscribeWith(ViewModelCompletableObserver(this,
                        onComplete = {
                            state = state.copy(successRedemption = true, showProgress = false)
                        })
                )
                .addTo(disposables)
    }

    /**
     * Writes the field directly instead of assigning a copied state. The guard skips a value equal
     * to the current one, such as "AB12" echoed back after render.
     */
    override fun onCodeChange(code: String) {
        if(code != state.couponId)
            state.couponId = code
    }

    private fun getParameters() {
        val localPromoName = parametersUseCase.getParameter("MOBILE_SPECIAL_PROMO_TAB_NAME_LOCAL_LANG")
        val promoName = parametersUseCase.getParameter("MOBILE_SPECIAL_PROMO_TAB_NAME")

        // combineLatest emits only after both parameters have emitted, then again on each later
        // emission from either one.
        Observable.combineLatest(localPromoName, promoName, BiFunction<ClmOptional<Parameter>, ClmOptional<Parameter>, Unit> { local, default ->
            val localLanguageTitle = local.value?.value
            val defaultTitle = default.value?.value

            // The title changes only when both values are non-empty. For example, a local value of
            // "X" with an empty default leaves the title untouched.
            if(!localLanguageTitle.isNullOrEmpty() && !defaultTitle.isNullOrEmpty())
                state = state.copy(specialPromoTitle =
                if(SystemUtils.isLocalLanguageSet()) localLanguageTitle else defaultTitle
                )
        }).subscribeWith(ViewModelObserver(this)).addTo(disposables)
    }
}
