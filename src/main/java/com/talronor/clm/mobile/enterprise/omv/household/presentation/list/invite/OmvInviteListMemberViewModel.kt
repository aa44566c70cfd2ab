/*
 * Holds the state of the invite list screen and fills it from reactive use-case streams. The
 * constructor subscribes once to the relationship dictionary, the received and sent invitations,
 * the member customers and the household account. Each subscription copies only its own field into
 * the current state, so the results may arrive in any order. Refetches are Completables, and their
 * results reach the state only through those long-lived streams. Every subscription is added to
 * disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvHouseholdUseCase
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteListViewState
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class OmvInviteListMemberViewModel(app: Application) :
    BaseViewModel<OmvInviteListViewState>(app), OmvHouseholdContract.OmvInviteListMemberViewModel {

    /**
     * Resolved from the application's Kodein injector during construction, so a binding must
     * already exist or creating the view model fails.
     */
    private val useCase: OmvHouseholdUseCase = app.injector().instance()

    private val parameterUseCase: ParametersUseCase = app.injector().instance()

    init {
        // Relationship type labels are stored in the state next to the lists, so the view can show
        // each member's relationship.
        parameterUseCase
            .getDictionary(HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(relationshipDictionary = it)) })
            .addTo(disposables)

        // Starts the network refresh. Its results reach the state through the stream subscriptions
        // set up just below.
        fetchReceivedAndSentInvitations()

        useCase
            .getReceivedHousehold()
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(listReceived = it)) })
            .addTo(disposables)

        useCase
            .getSentHousehold()
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(listSent = it)) })
            .addTo(disposables)

        useCase
            .getHouseholdCustomersForMemberList()
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(customers = it)) })
            .addTo(disposables)

        useCase.getHouseholdAccount()
            .subscribeWith(ViewModelObserver(this) {
                // maxHouseholdSize is taken from the account, so it stays null whenever the
                // emitted wrapper holds no account.
                setState(getState().copy(account = it.value, maxHouseholdSize = it.value?.maxHouseholdSize))
            })
            .addTo(disposables)
    }

    /**
     * The two refetches are separate subscriptions, so if one fails the other still runs. Both
     * report errors to the user.
     */
    override fun fetchReceivedAndSentInvitations() {
        useCase
            .fetchReceivedHousehold()
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)

        useCase
            .fetchSentHousehold()
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)
    }

    override fun getDefaultViewState(): OmvInviteListViewState = OmvInviteListViewState()

    /**
     * Each call adds another subscription to the sent stream, in addition to the one made in the
     * constructor.
     */
    override fun getSentInvitations() {
        useCase
            .getSentHousehold()
            .subscribeWith(ViewModelObserver(this) { setState(getState().copy(listSent = it)) })
            .addTo(disposables)
    }

    /**
     * If removal fails, both lists are fetched again so the shown state matches the server. This
     * observer has no showError flag set.
     */
    override fun removeSent(idSent: Long) {
        useCase
            .removeInvitationAndFetchSentHousehold(idSent)
            .doOnError { fetchReceivedAndSentInvitations() }
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override fun acceptReceived(idReceive: Long) {
        // The id is sent as a string, for example 42L becomes "42". If the call fails, both lists
        // are fetched again, and the error is shown.
        useCase
            .acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(idReceive.toString())
            .doOnError { fetchReceivedAndSentInvitations() }
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)

    }

    override fun rejectReceived(idReceive: Long) {
        // Rejection also fails over to a full refetch, but it does not show the error, the same as
        // removal.
        useCase
            .rejectInvitationAndFetchReceivedHousehold(idReceive.toString())
            .doOnError { fetchReceivedAndSentInvitations() }
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }
}
