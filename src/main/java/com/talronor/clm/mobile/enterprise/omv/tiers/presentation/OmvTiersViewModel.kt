/*
 * Builds the tiers screen state from four sources: a progress-tracker parameter, the progress
 * trackers, the member's customer record and a web component chosen by build flavor. Construction
 * starts every refresh and every read at once. Each read's onNext copies one field into a fresh
 * copy of the state, so results can arrive in any order without overwriting each other.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvTiersViewModel(app: Application) : BaseViewModel<OmvTiersContract.OmvTiersViewState>(app), OmvTiersContract.OmvTiersViewModel {

    /**
     * All four use cases and the build config come from the application's Kodein injector, so they
     * must be bound before this view model is created.
     */
    private val tiersUseCase: OmvStampsContract.OmvStampUseCase = app.injector().instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val webComponentUseCase: OmvWebComponentContract.OmvWebComponentUseCase = app.injector().instance()
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()
    /**
     * Must stay declared above schemaCode, which reads it during construction.
     */
    private val flavor = app.injector().instance<OmvBuildConfig>().flavor

    // Web component schema depends on the country flavor of the build
    val schemaCode: String = when (flavor) {
        "omvRo" -> "RO_SCHEMA"
        "omvBg" -> "BG_SCHEMA"
        else -> ""
    }

    override fun getDefaultViewState() = OmvTiersContract.OmvTiersViewState()

    /**
     * Runs after the property initializers above it, so schemaCode is already set when the web
     * component calls use it. Each update call is subscribed before its matching get call.
     */
    init {
        state = state
        getParametersOrDictionaries()
        updateTiers()
        getTiers()
        updateCustomer()
        getCustomerData()
        updateWebComponent()
        getWebComponent()
    }

    private fun getParametersOrDictionaries() {
        // A null parameter value leaves the current tierCode untouched rather than clearing it.
        parametersUseCase.getParameter("MOBILE_TIER_PROGRESS_TRACKER")
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let { parameter ->
                    state = state.copy(tierCode = parameter.value)
                }
            })).addTo(disposables)
    }

    private fun getTiers() {
        tiersUseCase.getProgressTrackers()
            .subscribeWith(ViewModelObserver(this, onNext = {
                state = state.copy(trackers = it)
            })).addTo(disposables)
    }

    private fun updateWebComponent() {
        // Only completion or error is observed here, and no state field changes.
        webComponentUseCase.updateWebComponentsByCode(schemaCode)
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun getWebComponent() {
        // it.value may be null, which stores a null webComponent.
        webComponentUseCase.getWebComponentsByCode(schemaCode)
            .subscribeWith(ViewModelObserver(this, onNext = {
                state = state.copy(webComponent = it.value)
            })).addTo(disposables)
    }

    private fun updateTiers() {
        tiersUseCase.updateProgressTrackers()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun getCustomerData() {
        // Only OmvCustomerDetails is kept. A null value and any other customer type both set
        // customer to null, so the state never holds a generic customer.
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this, onNext = {
                if (it.value == null) state = state.copy(customer = null)
                else it.value?.let { customer ->
                    if (customer is OmvMemberDataContract.OmvCustomerDetails) state = state.copy(customer = customer) else state = state.copy(customer = null)
                }
            })).addTo(disposables)
    }

    private fun updateCustomer() {
        memberUseCase.updateCustomer()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }
}
