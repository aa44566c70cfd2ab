/*
 * Builds the details screen for one received household invitation and lets the user accept or
 * reject it. On construction it starts three subscriptions: the relationship-type dictionary, a
 * refresh of received invitations, and the invitation with the given id. Each one feeds state or
 * errors through the base view model's observers. The invitation is turned into five label/value
 * rows in a fixed order. Accept and reject run use-case chains and post a success event only when
 * the chain completes, and every subscription is collected in disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvAcceptInvitationDetailsSuccessResult
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvHouseholdUseCase
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsCreateDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsExpirationDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsNameData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsRelationshipData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsState
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsStatusData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvRejectInvitationDetailsSuccessResult
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvReceivedInvitationDetailsViewModel(app: Application, override val id: Long) : BaseViewModel<OmvReceivedInvitationDetailsState>(app), OmvHouseholdContract.OmvReceivedInvitationDetailsViewModel {

    private val parameterUseCase: ParametersUseCase = injector(app).instance()
    private val familyUseCase: OmvHouseholdUseCase = injector(app).instance()
    internal val dateFormatter: ClmDateFormatter = injector(app).instance()

    init {
        // The dictionary result is passed positionally, so it fills the first parameter of the
        // state's copy and leaves the details rows untouched.
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
                .subscribeWith(ViewModelObserver(this) { relationshipTypes ->
                    state = state.copy(relationshipTypes)
                }).addTo(disposables)

        // This refresh has no completion callback. Only the observer's default handling of errors
        // applies, and the state is not changed here.
        familyUseCase.fetchReceivedHousehold()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        familyUseCase.getInvitation(id)
                .subscribeWith(ViewModelObserver(this) { details ->
                    details.value?.let { details ->
                        val inviterFirstName = details.inviterFirstName ?: ""
                        // Missing names become empty strings, so the formatted name and the
                        // initials never contain "null".
                        val inviterLastName = details.inviterLastName ?: ""
                        // The third argument holds the initials, made from the first character of
                        // each name. "Anna" and "Kowalska" give "AK", a missing last name gives
                        // "A", and two missing names give an empty string.
                        val nameData = OmvReceivedInvitationDetailsNameData(
                                app.getString(R.string.household_invitation_received_label_name),
                                app.getString(R.string.household_invitation_received_name, inviterFirstName, inviterLastName),
                                (inviterFirstName.getOrNull(0)?.toString() ?: "") + (inviterLastName.getOrNull(0)?.toString() ?: "")
                        )

                        // A missing audit date shows as an empty value instead of failing the row.
                        val date = details.auditCD?.let { dateFormatter.parseAndFormatDate(it) } ?: ""
                        val createDateData = OmvReceivedInvitationDetailsCreateDateData(
                                app.getString(R.string.household_invitation_received_label_receivingDate),
                                date
                        )

                        val relationshipData = OmvReceivedInvitationDetailsRelationshipData(
                                app.getString(R.string.household_relationship),
                                details.relationshipTypeName
                        )

                        val statusData = OmvReceivedInvitationDetailsStatusData(
                                app.getString(R.string.household_invitation_received_label_status),
                                details.statusName
                        )

                        // A missing expiration date becomes an empty string, just like the
                        // receiving date above.
                        val expirationDate = details.expirationDate?.let { dateFormatter.parseAndFormatDate(it) } ?: ""
                        val expirationDateData = OmvReceivedInvitationDetailsExpirationDateData(
                                app.getString(R.string.household_invitation_received_label_expirationDate),
                                expirationDate
                        )

                        // The list order sets the row order on screen: name, receiving date,
                        // relationship, status, expiration. Each emission replaces the whole list.
                        state = state.copy(
                                details = listOf(nameData, createDateData, relationshipData, statusData, expirationDateData)
                        )
                    }

                }).addTo(disposables)
    }

    /**
     * The default state has no relationship types and no rows until the init subscriptions emit.
     */
    override fun getDefaultViewState() = OmvReceivedInvitationDetailsState()

    override fun acceptReceived() {
        // The id is sent as a string. The success event fires only after accepting and refreshing
        // the received list, the sent list and the customers all complete.
        familyUseCase.acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(id.toString())
                .subscribeWith(ViewModelCompletableObserver(this, isLoading = true) {
                    postEvent(OmvAcceptInvitationDetailsSuccessResult())
                }).addTo(disposables)
    }

    override fun rejectReceived() {
        // Unlike accept, this call passes no loading flag and refreshes only the received list
        // before the success event.
        familyUseCase.rejectInvitationAndFetchReceivedHousehold(id.toString())
                .subscribeWith(ViewModelCompletableObserver(this) {
                    postEvent(OmvRejectInvitationDetailsSuccessResult())
                }).addTo(disposables)
    }
}
