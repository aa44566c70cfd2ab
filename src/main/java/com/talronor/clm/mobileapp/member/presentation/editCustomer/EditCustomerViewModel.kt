/*
 * Drives the customer edit screen. Every result lands in one view state, which each callback
 * replaces with a copy. Setup in init depends on route: it stores route, watches network and sync
 * status, loads the customer, loads attributes and titles for a non-empty route, and loads genders
 * or sets the terms flag for matching routes. setValueAttribute saves one attribute and remembers
 * it, and onEditCustomer later sends it with the customer details. Each subscription is added to
 * disposables.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.NetworkState
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.SyncState
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

open class EditCustomerViewModel(app: Application, override val route: String)
    : BaseViewModel<MemberContract.EditCustomerViewState>(app),
        MemberContract.EditCustomerViewModel {

    protected val useCase: MemberContract.MemberUseCase = injector(app).instance()
    protected val synchronizationUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val updateCustomerDetailsObserver: Observers.UpdateCustomerDetailsObserver = injector(app).with(this).instance()
    /**
     * Supplied by the injector with this view model as its argument, and used by
     * updateAndRetrieveCustomer to put loaded details into state.
     */
    private val getCustomerDetailsObserver: Observers.GetCustomerDetailsObserver = injector(app).with(this).instance()

    /**
     * Kotlin runs this block after the property initializers above it, so the use cases already
     * exist here; moving it above them would make these calls fail.
     */
    init {
        // Route is stored first, before any load starts, so the state that callbacks copy already
        // holds it.
        state = state.copy(route = route)
        launchNetworkStateObservers()
        updateAndRetrieveCustomer()
        // Any non-empty route loads attributes and titles. A GENDER route matches this check as
        // well as the next one, so it loads attributes, titles and genders.
        if (route != "") {
            updateAndRetrieveAttributes()
        }
        if (route == MyAccoundDetailsRecordTag.GENDER.toString()) {
            updateAndRetrieveGender()
        }

        if (route == MyAccoundDetailsRecordTag.TERMS.toString()) {
            state = state.copy(isTermsChange = true)
        }
    }

    override fun onEditCustomer() {
        // Sends the latest customer details, the last successfully saved attribute and the terms
        // flag together. On completion the flag is cleared, so a repeated save is not sent as a
        // terms change again, and isFinishEdit records that it happened.
        useCase.editCustomer(state.customerDetails, state.sendAttribute, state.isTermsChange)
                .subscribeWith(ViewModelCompletableObserver(this,
                        shouldPostProgress = true,
                        onComplete = {
                            state = state.copy(isFinishEdit = true, isTermsChange = false)

                        })
                ).addTo(disposables)
    }

    /**
     * Initial state before init copies route into it.
     */
    override fun getDefaultViewState() = MemberContract.EditCustomerViewState()


    private fun updateAndRetrieveGender() {

        synchronizationUseCase.getDictionary("GENDERS").subscribeWith(ViewModelObserver<List<Dictionary>>(this,
                onNext = { dictionary ->
                    // keep only the first entry for each dictionary code
                    state = state.copy(genderList = dictionary.distinctBy { it.code })
                }
        )).addTo(disposables)

    }

    /**
     * Unlike genders, channels are stored as received, so duplicate codes stay in the list.
     */
    protected fun getCommunicationChannels() {
        synchronizationUseCase.getDictionary("COMMUNICATION_CHANNELS").subscribeWith(ViewModelObserver<List<Dictionary>>(this,
                onNext = { dictionary ->
                    state = state.copy(communicationChannels = dictionary)
                }
        )).addTo(disposables)
    }

    private fun updateAndRetrieveCustomer() {
        // The Single is turned into an Observable because the injected observer is an
        // Observer<CustomerDetails>.
        useCase.getCustomerSingle()
                .toObservable()
                .subscribeWith(getCustomerDetailsObserver)
                .addTo(disposables)
    }

    /**
     * Attributes and titles load as two separate subscriptions, so either part of the state may be
     * filled first.
     */
    open fun updateAndRetrieveAttributes() {

        synchronizationUseCase.getAttributes()
                .subscribeWith(ViewModelObserver<List<Attribute>>(this,
                        onNext = { attributes ->
                            state = state.copy(attributes = attributes)
                        })).addTo(disposables)
        synchronizationUseCase.getDictionary(MemberContract.DICTIONARY_TITLES).subscribeWith(ViewModelObserver<List<Dictionary>>(this,
                onNext = { titles ->
                    state = state.copy(titlesList = titles)
                }
        )).addTo(disposables)
    }

    private fun launchNetworkStateObservers() {
        useCase.getNetworkState()
                .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.NetworkState>() {

                    // Completion of the stream leaves the last network value in state.
                    override fun onComplete() {}

                    // Errors are only logged; the stream ends and stateNetwork keeps its last
                    // value.
                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())

                    }

                    override fun onNext(networkState: ApplicationContract.ApplicationState.NetworkState) {
                        // CONNECTED maps to "connected" and WIFI to "wifi". Any other value maps
                        // to "disconnected".
                        state = state.copy(stateNetwork = if (networkState == NetworkState.CONNECTED) "connected" else if (networkState == NetworkState.WIFI) "wifi" else "disconnected")
                    }

                }).addTo(disposables)

        useCase.getSyncState()
                .subscribeWith(object : DisposableObserver<SyncState>() {

                    override fun onComplete() {}

                    // As with the network stream, a failure is only logged and stateSync keeps its
                    // last value.
                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }

                    override fun onNext(syncState: SyncState) {
                        // DONE_SYNCING maps to "DONE" and SYNCING to "SYNCING". Any other value
                        // maps to "ERROR SYNCING".
                        state = state.copy(stateSync = if (syncState == SyncState.DONE_SYNCING) "DONE" else if (syncState == SyncState.SYNCING) "SYNCING" else "ERROR SYNCING")
                    }

                }).addTo(disposables)
    }

    /**
     * The attribute may be null and is passed on as given. sendAttribute changes only after the
     * save completes, so a failed save leaves the earlier attribute for onEditCustomer to send. No
     * progress is posted for this call.
     */
    override fun setValueAttribute(profileAttribute: Attribute?, value: String) {
        useCase.saveAttribute(profileAttribute, value)
                .subscribeWith(ViewModelCompletableObserver(this,
                shouldPostProgress = false,
                onComplete = {
                    state = state.copy(sendAttribute = profileAttribute)
                }
        )).addTo(disposables)

    }

    /**
     * Each type joins an Rx observer with Disposable, so the object that subscribeWith returns can
     * be added to disposables.
     */
    interface Observers {
        interface UpdateCustomerDetailsObserver : CompletableObserver, Disposable
        interface GetCustomerDetailsObserver : Observer<CustomerDetails>, Disposable
    }

    /**
     * Completable observer tied to this view model, with progress posting turned off.
     */
    inner class UpdateCustomerDetailsObserver : ViewModelCompletableObserver(this@EditCustomerViewModel, false), Observers.UpdateCustomerDetailsObserver

    inner class GetCustomerDetailsObserver : ViewModelObserver<CustomerDetails>(this@EditCustomerViewModel), Observers.GetCustomerDetailsObserver {
        override fun onNext(customerDetails: CustomerDetails) {
            // The base handling runs first, and then the details replace those held in state.
            super.onNext(customerDetails)
            state = state.copy(customerDetails = customerDetails)
        }
    }
}
