/*
 * Holds the invite-member form in a view state and sends one invite request built from it. Each
 * setter copies the current state with one field changed. The init block fills
 * relationshipDictionary from the parameters use case, which lets setRelationShip turn a selected
 * index into a relationship code. sendInvite reads the state at call time, picks the login-based
 * or the email-based request by isMemberSwitch, and posts
 * OmvHouseholdAddInviteAndFetchedSentHouseholdResult when the use case completes.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvHouseholdAddInviteAndFetchedSentHouseholdResult
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteViewState
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendInviteMember
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvInviteMemberViewModel(app: Application) : BaseViewModel<OmvInviteViewState>(app),
    OmvHouseholdContract.OmvInviteMemberViewModel {

    /**
     * Both use cases come from the Kodein container reached through injector(app), resolved by
     * type with instance().
     */
    private val useCase: OmvHouseholdContract.OmvHouseholdUseCase = injector(app).instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = injector(app).instance()

    init {
        // Loads the relationship types once at construction and replaces relationshipDictionary on
        // each emission; setRelationShip resolves its index against whichever list the state holds
        // when it is called.
        parameterUseCase.getDictionary(HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES).subscribeWith(ViewModelObserver(this, onNext = { dictionary ->
            setState(getState().copy(relationshipDictionary = dictionary))
        })).addTo(disposables)
    }

    override fun getDefaultViewState(): OmvInviteViewState = OmvInviteViewState()

    override fun setName(name: String?) = setState(getState().copy(name = name))
    override fun setLastName(lastName: String?) = setState(getState().copy(lastName = lastName))
    override fun setEmail(email: String?) = setState(getState().copy(email = email))
    /**
     * The argument is an index into relationshipDictionary, not a code: setRelationShip(2) stores
     * the code of the entry at index 2, and a null argument ends in a NullPointerException from
     * it!!.
     */
    override fun setRelationShip(it: Int?) = setState(getState().copy(relationShipCode = getState().relationshipDictionary[it!!].code))
    override fun setLogin(login: String?) = setState(getState().copy(login = login))
    override fun setIdentifier(identifier: String?) = setState(getState().copy(identifier = identifier))
    override fun onMemberSwitchChecked(isChecked: Boolean) = setState(getState().copy(isMemberSwitch = isChecked))

    /**
     * Both requests are built with !! on relationShipCode, name and lastName, so each of these
     * must be set before calling; a missing one throws before anything is sent, while email, login
     * and identifier may be null.
     */
    override fun sendInvite() {

        // The login goes in the fifth argument here and the first argument is null;
        // sendInviteByEmail puts the email first and null fifth.
        fun sendInviteByUuid() = useCase.sentInviteHouseholdAndFetchSentHousehold(
            SendInviteMember(
                null,
                getState().relationShipCode!!,
                getState().name!!,
                getState().lastName!!,
                getState().login,
                getState().identifier
            )
        )

       fun sendInviteByEmail() = useCase.sentInviteHouseholdAndFetchSentHousehold(
            SendInviteMember(
                getState().email,
                getState().relationShipCode!!,
                getState().name!!,
                getState().lastName!!,
                null,
                getState().identifier
            )
            )


        // The switch chooses the request: when on, the invite carries the login and no email, and
        // when off, the email and no login. Both paths post the same result event on completion
        // through an observer created with switchToMainThread = true, and both add the
        // subscription to disposables.
        if (getState().isMemberSwitch){
            sendInviteByUuid()
                .subscribeWith(
                    ViewModelCompletableObserver(this,
                        switchToMainThread = true,
                        onComplete = {
                            postEvent(OmvHouseholdAddInviteAndFetchedSentHouseholdResult())
                        })
                ).addTo(disposables)


        } else {
            sendInviteByEmail()
                .subscribeWith(
                    ViewModelCompletableObserver(this,
                        switchToMainThread = true,
                        onComplete = {
                            postEvent(OmvHouseholdAddInviteAndFetchedSentHouseholdResult())
                        })
                ).addTo(disposables)

        }


    }

}
