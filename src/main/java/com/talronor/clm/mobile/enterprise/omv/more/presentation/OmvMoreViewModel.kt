/*
 * Builds the view state for the "more" screen: at construction it subscribes to customer,
 * message-count, basket-count and parameter streams, and each emission copies one field into the
 * immutable state. Parameters switch menu entries on, and the "omvAt" flavor skips the message
 * board and rewards lookups. Every subscription is added to the inherited disposables container.
 * updateCustomer, updateMessages, updatePromoCode and logout are called from outside; logout runs
 * a timed call that marks the state as logged out on both success and failure.
 */
package com.talronor.clm.mobile.enterprise.omv.more.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class OmvMoreViewModel(app: Application) : BaseViewModel<OmvMoreContract.OmvMoreViewState>(app),
    OmvMoreContract.OmvMoreViewModel {

    private val memberUseCase = injector(app).instance<MemberContract.MemberUseCase>()
    private val messageUseCase = injector(app).instance<MessageBoardContract.UseCase>()
    private val basketUseCase = injector(app).instance<BasketContract.BasketUseCase>()

    private val userUseCase = injector(app).instance<UserContract.UserUseCase>()
    private val parametersUseCase = injector(app).instance<ParametersContract.ParametersUseCase>()
    /**
     * Only compared with "omvAt" to turn off the message board and rewards for that flavor.
     */
    private val flavor = injector(app).instance<OmvBuildConfig>().flavor

    /**
     * Holds the current logout subscription, so a repeated logout can drop the previous one before
     * starting a new one.
     */
    private var disposable: Disposable? = null

    /**
     * Runs in this order on every construction. updateCustomer is called without an argument, so
     * the default for forced comes from the contract interface.
     */
    init {
        getCustomer()
        updateCustomer()
        getParameters()
        getMessagesCount()
        observeBasketItemsCount()
    }

    private fun getCustomer() {
        // A null value leaves the state unchanged; otherwise the customer is cast to the OMV
        // details type before it is stored.
        memberUseCase.getCustomer()
            .subscribeWith(
                ViewModelObserver(
                    this,
                    onNext = {
                        it.value?.let { customer ->
                            state = state.copy(customer = customer as OmvMemberDataContract.OmvCustomerDetails)
                        }
                    }
                )
            ).addTo(disposables)
    }

    override fun updateCustomer(forced: Boolean) {
        memberUseCase.updateCustomer(forced)
            .subscribeWith(
                ViewModelCompletableObserver(
                    this, false
                )
            ).addTo(disposables)
    }

    private fun getMessagesCount() {
        // Counts come from local storage; updateMessages is what refreshes them from the message
        // board use case.
        messageUseCase.getLocalMessagesCount()
            .subscribeWith(
                ViewModelObserver(
                    this,
                    onNext = { messages ->
                        state = state.copy(messageCount = messages)
                    }
                )
            ).addTo(disposables)
    }

    private fun observeBasketItemsCount() {
        basketUseCase.observeBasketItemsCount()
            .subscribeWith(ViewModelObserver(
                viewModel = this,
                onNext = { itemCount ->
                    state = state.copy(basketCount = itemCount)
                }))
            .addTo(disposables)
    }

    override fun updateMessages() {
        // For "omvAt" nothing is requested; elsewhere completion needs no handling, so onComplete
        // is empty.
        if (flavor != "omvAt") {
            messageUseCase.updateMessages().subscribeWith(ViewModelCompletableObserver(this, false, onComplete = {})).addTo(disposables)
        }
    }

    private fun getParameters() {
        // Partners are shown only when both partner list parameters are set
        parametersUseCase.getParameter("MOBILE_PARTNERS_LIST_CS").subscribeWith(
            ViewModelObserver(
                this,
                onNext = {
                    if(!it.value?.value.isNullOrEmpty()) {
                        // Runs once per emission of the first parameter, so each non-empty
                        // emission opens another inner subscription. Neither null nor "" sets the
                        // flag.
                        parametersUseCase.getParameter("MOBILE_PARTNERS_LIST")
                            .subscribeWith(ViewModelObserver(this, onNext = { optional ->
                                if(!optional.value?.value.isNullOrEmpty()) {
                                    state = state.copy(showPartnersItem = true)
                                }
                            })).addTo(disposables)
                    }
                }
            )
        ).addTo(disposables)
        // These flags are only ever set to true and never reset, so a later "0" does not hide an
        // entry that is already shown.
        if (flavor != "omvAt") {
            parametersUseCase.getParameter("MOBILE_SHOW_MESSAGE_BOARD").subscribeWith(
                ViewModelObserver(
                    this,
                    onNext = { parameterIt ->
                        if (parameterIt.value?.value == "1") {
                            state = state.copy(showMessageBoardItem = true)
                        }
                    }
                )
            ).addTo(disposables)
        }
        if (flavor != "omvAt") {
            parametersUseCase.getParameter("MOBILE_SHOW_REWARDS").subscribeWith(
                ViewModelObserver(
                    this,
                    onNext = { parameterIt ->
                        if (parameterIt.value?.value == "1") {
                            state = state.copy(showBasket = true)
                        }
                    }
                )
            ).addTo(disposables)
        }
        // Unlike the "1" checks above, this tab needs the string "true".
        parametersUseCase.getParameter("MOBILE_QR_CODE_TAB").subscribeWith(
            ViewModelObserver(
                this,
                onNext = { parameterIt ->
                    if ("true" == parameterIt.value?.value) {
                        state = state.copy(showQRCodeGenerator = true)
                    }
                }
            )
        ).addTo(disposables)
    }

    override fun updatePromoCode() {
        val paramNameLocal = parametersUseCase.getParameter("MOBILE_SPECIAL_PROMO_TAB_NAME_LOCAL_LANG")
        val paramName = parametersUseCase.getParameter("MOBILE_SPECIAL_PROMO_TAB_NAME")

        // combineLatest emits only after both parameters have produced a value, then again
        // whenever either one changes.
        Observables.combineLatest(paramNameLocal, paramName) { localParam, param ->
            val localName = localParam.value?.value
            val name = param.value?.value
            // For example, a local name "X" with an empty name returns early and keeps the promo
            // tab hidden. The lambda yields Unit, so the observer only sees completion or errors.
            if (localName.isNullOrEmpty() || name.isNullOrEmpty()) {
                return@combineLatest
            }

            // Uses the local-language name when SystemUtils reports a local language as set,
            // otherwise the default name.
            state = state.copy(
                showPromo = true,
                specialPromoTabName = if (SystemUtils.isLocalLanguageSet()) localName else name
            )
        }.subscribeWith(ViewModelObserver(this)).addTo(disposables)
    }

    override fun getDefaultViewState(): OmvMoreContract.OmvMoreViewState = OmvMoreContract.OmvMoreViewState()

    override fun logout() {
        // Removing the earlier subscription from the CompositeDisposable also disposes it, which
        // cancels a logout that is still running.
        if (disposable != null) {
            disposables.remove(disposable!!)
        }
        // After 10 seconds without completion, the timeout sends a TimeoutException to onError,
        // which takes the non-ApiError branch.
        disposable = userUseCase.logout(channel = "O")
            .timeout(10, TimeUnit.SECONDS)
            .subscribeWith(object : DisposableCompletableObserver() {
                // Called on subscription, before the logout request finishes, so the progress
                // indicator appears right away.
                override fun onStart() {
                    state = state.copy(showProgress = true)
                }

                override fun onComplete() {
                    state = state.copy(logouted = true, showProgress = false)
                    // After a successful logout, every entry of every filter in filterSingleton is
                    // set inactive, so no filter selection carries over to the next session.
                    filterSingleton.filters.values.forEach { filter ->
                        filter.filterData.forEach {
                            it.isActive = false
                        }
                    }
                }

                // "UNAUTHORIZED" is treated as already logged out and posts no error event. Every
                // other failure posts an ErrorResult.
                override fun onError(e: Throwable) {
                    if (e is ApiError) {
                        if (e.error == "UNAUTHORIZED") {
                            state = state.copy(logouted = true, showProgress = false)
                        } else {
                            postEvent(ErrorResult(e))
                        }
                    } else {
                        postEvent(ErrorResult(e))
                    }
                    // Runs for every error, so the screen always ends logged out with progress
                    // hidden.
                    state = state.copy(logouted = true, showProgress = false)
                }
            })
        // Assigned just above, so it is non-null here; adding it puts it in the same container as
        // the other subscriptions.
        disposables.add(disposable!!)
    }
}
