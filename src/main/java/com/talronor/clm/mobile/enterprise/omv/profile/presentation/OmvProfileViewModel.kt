/*
 * Backs the loyalty profile screen by combining customer, login, parameter, balance and
 * progress-tracker data into one immutable view state. Each data source comes in a pair: an update
 * call that fires a refresh Completable and a get call that subscribes to the matching stream,
 * which copies new values into state. The init block starts every refresh and subscription once,
 * when the view model is created. Account deletion is the only user-triggered chain that changes
 * the screen's outcome, setting logouted when it succeeds. Every subscription is added to
 * disposables from the base class.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.util.extension.getCustomerInitials
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvProfileViewModel(app: Application) :
    BaseViewModel<OmvProfileContract.OmvProfileViewState>(app),
    OmvProfileContract.OmvProfileViewModel {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these use cases are
     * resolved from the app's Kodein injector before the init block below calls them.
     */
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase = injector(app).instance()
    private val balanceUseCase: OmvBalanceContract.OmvBalanceUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val stampsUseCase: OmvStampsContract.OmvStampUseCase = injector(app).instance()

    /**
     * Each refresh call comes just before the get call that reads the same data. The refresh runs
     * on its own subscription, so the get call's first value may come before the refresh finishes.
     */
    init {
        updateCustomer(true)
        getCustomer()
        getUserLoginDetails()
        getParametersOrDictionaries()
        updateTiers()
        getTiers()
        updateBalance()
        getBalance()
    }

    override fun getDefaultViewState(): OmvProfileContract.OmvProfileViewState {
        return OmvProfileContract.OmvProfileViewState()
    }

    private fun getParametersOrDictionaries() {
        parametersUseCase
            .getParameter("MOBILE_TIER_PROGRESS_TRACKER")
            .subscribeWith(
                ViewModelObserver(
                    this) {
                    // A missing parameter value leaves tierCode at its previous or default value.
                    it.value?.let { parameter ->
                        state = state.copy(tierCode = parameter.value)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * No result callback is given here, so refreshed customer data reaches the screen only through
     * the subscription started in getCustomer.
     */
    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(
                ViewModelCompletableObserver(
                    this
                )
            )
            .addTo(disposables)
    }

    private fun getUserLoginDetails() {
        loginUseCase
            .getUserSingle()
            .subscribeWith(
                ViewModelSingleObserver(
                    this
                ) {
                    // The change-password tab is shown only when the stored login has at least one
                    // character.
                    it.value?.let { userLoginDetails ->
                        state = state.copy(showChangePasswordTab = userLoginDetails.login.isNotEmpty())
                    }
                }
            )
            .addTo(disposables)
    }

    private fun getCustomer() {
        memberUseCase
            .getCustomer()
            .subscribeWith(
                ViewModelObserver(
                    this) {
                    // A null value leaves the name, account, points and initials fields unchanged.
                    it.value?.let { customerDetails ->
                        state = state.copy(
                            customerDetails = customerDetails as? OmvMemberDataContract.OmvCustomerDetails,
                            firstName = customerDetails.firstName,
                            lastName = customerDetails.lastName,
                            accountId = customerDetails.accountId,
                            mainPointsBalance = customerDetails.mainPointsBalance,
                            initials = (customerDetails as OmvMemberDataContract.OmvCustomerDetails).getCustomerInitials()
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onDeleteAccountClicked() {
        // andThen runs clearUserData only after the deletion completes. A failed deletion skips
        // the clearing and sends the error to the observer, which is created with showError set to
        // true.
        memberUseCase.deleteCustomerDetailsCompletable()
            .andThen(userUseCase.clearUserData())
            .doOnSubscribe {
                // The spinner is turned on when the chain is subscribed, so it covers both steps.
                state = state.copy(showProgress = true)
            }
            .doOnError {
                // The spinner is turned off only on error. On success it stays on while logouted
                // is set.
                state = state.copy(showProgress = false)
            }
            .subscribeWith(
                ViewModelCompletableObserver(
                    viewModel = this,
                    showError = true,
                    onComplete = {
                        state = state.copy(logouted = true)
                    }
                )
            )
            .addTo(disposables)
    }

    override fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(
                ViewModelObserver(
                    this) {
                    // Each emission replaces the whole balances list without a null check.
                    state = state.copy(balances = it)
                }
            )
            .addTo(disposables)
    }

    override fun updateBalance() {
        balanceUseCase.updateBalances()
            .subscribeWith(
                ViewModelCompletableObserver(
                    this
                )
            )
            .addTo(disposables)
    }

    /**
     * This refreshes progress trackers. The list appears on screen only through the stream that
     * getTiers subscribes to.
     */
    private fun updateTiers() {
        stampsUseCase.updateProgressTrackers()
            .subscribeWith(
                ViewModelCompletableObserver(
                    this
                )
            )
            .addTo(disposables)
    }

    private fun getTiers() {
        stampsUseCase.getProgressTrackers()
            .subscribeWith(
                ViewModelObserver(
                    this) {
                    state = state.copy(trackers = it)
                }
            )
            .addTo(disposables)
    }
}
