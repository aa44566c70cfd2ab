/*
 * Holds the invite list state. On creation it subscribes to the relationship dictionary and to the
 * received and sent household streams, and copies each emission into the state. It also starts
 * fetches for both lists. The accept, reject and remove actions run use-case completables with the
 * invitation id, and re-run both fetches if the action fails. All subscriptions are added to
 * disposables.
 */
package com.talronor.clm.mobileapp.household.presentation.list.invite

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class InviteListMemberViewModel(app: Application): BaseViewModel<HouseholdContract.InviteListViewState>(app), HouseholdContract.InviteListMemberViewModel {

    private val useCase: HouseholdContract.HouseholdUseCase =
        injector(app).instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase =
        injector(app).instance()

    init {
        // Each dictionary emission replaces only relationshipDictionary via copy, leaving the
        // lists as they were.
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(
                ViewModelObserver(this, onNext = { dict ->
                    state = state.copy(relationshipDictionary = dict)
                })
            ).addTo(disposables)

        // The fetch completables carry no data. The state lists are set only by the
        // getReceivedHousehold and getSentHousehold subscriptions below.
        fetchReceivedAndSentInvitations()

        // Each emission overwrites listReceived as a whole, and listSent below works the same way;
        // there is no merging with earlier values.
        useCase.getReceivedHousehold()
            .subscribeWith(
                ViewModelObserver(this, onNext = { receivedHousehold ->
                    state = state.copy(listReceived = receivedHousehold)
                })
            ).addTo(disposables)
        useCase.getSentHousehold()
            .subscribeWith(
                ViewModelObserver(this, onNext = { sentHousehold ->
                    state = state.copy(listSent = sentHousehold)
                })
            ).addTo(disposables)
    }

    /**
     * Starts two independent subscriptions with no ordering between them. Besides init, it is
     * called from the error path of every action.
     */
    override fun fetchReceivedAndSentInvitations() {
        useCase.fetchReceivedHousehold()
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
        useCase.fetchSentHousehold()
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
    }

    override fun getDefaultViewState(): HouseholdContract.InviteListViewState =
        HouseholdContract.InviteListViewState()

    override fun removeSent(idSent: Long) {
        // doOnError triggers the refetch before the error reaches ViewModelCompletableObserver,
        // which still receives the error.
        useCase.removeInvitationAndFetchSentHousehold(idSent)
            .doOnError {
                fetchReceivedAndSentInvitations()
            }
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
    }

    override fun acceptReceived(idReceive: Long) {
        // The use case takes the id as a string, so 42 is passed as "42".
        useCase.acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(idReceive.toString())
            .doOnError {
                fetchReceivedAndSentInvitations()
            }
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
    }

    override fun rejectReceived(idReceive: Long) {
        // As with accept, the id is passed as a string, and a failure refetches both lists.
        useCase.rejectInvitationAndFetchReceivedHousehold(idReceive.toString())
            .doOnError {
                fetchReceivedAndSentInvitations()
            }
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
    }

}
