/*
 * Holds the form state for inviting a household member and sends the invite. On creation it loads
 * the relationship-type dictionary into the state. Each setter replaces the immutable state with a
 * copy that changes one field. sendInvite builds a request from the collected fields and posts a
 * result event once the use case completes.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.member

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class InviteMemberViewModel (app: Application) :
    BaseViewModel<HouseholdContract.InviteViewState>(app),
    HouseholdContract.InviteMemberViewModel {

    private val useCase: HouseholdContract.HouseholdUseCase = app.injector().instance()

    private val parameterUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    /**
     * Loads the relationship dictionary asynchronously; setRelationShip indexes into this list, so
     * a picked position resolves to a real entry only after the list has arrived.
     */
    init {
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this) { it ->
                state = state.copy(relationshipDictionary = it)
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState() = HouseholdContract.InviteViewState()

    override fun setName(name: String?) {
        state = state.copy(name = name)
    }

    override fun setLastName(lastName: String?) {
        state = state.copy(lastName = lastName)
    }

    override fun setEmail(email: String?) {
        state = state.copy(email = email)
    }

    /**
     * Maps a picked position to that dictionary entry's code: position 2 stores
     * relationshipDictionary[2].code. The position must be non-null and within the list's bounds.
     */
    override fun setRelationShip(it: Int?) {
        state = state.copy(relationShipCode = state.relationshipDictionary[it!!].code)
    }

    override fun setLogin(login: String?) {
        state = state.copy(login = login)
    }

    override fun setIdentifier(identifier: String?) {
        state = state.copy(identifier = identifier)
    }

    /**
     * relationShipCode, name and lastName must be set before this call because they are forced
     * non-null; email, login and identifier may stay null.
     */
    override fun sendInvite(){

        val request = HouseholdDataContract.Request.SendInviteMember(
            state.email,
            state.relationShipCode!!,
            state.name!!,
            state.lastName!!,
            state.login,
            state.identifier
        )

        useCase
            .sentInviteHouseholdAndFetchSentHousehold(request)
            .subscribeWith(ViewModelCompletableObserver(this) {
                // Posted only when the completable completes; the subscription is kept in
                // disposables with the dictionary one.
                postEvent(HouseholdContract.HouseholdAddInviteAndFetchedSentHouseholdResult())
            })
            .addTo(disposables)
    }
}
