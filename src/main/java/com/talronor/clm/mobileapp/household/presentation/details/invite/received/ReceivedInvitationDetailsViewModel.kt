/*
 * Builds the view state for one received household invitation, selected by the constructor id. On
 * creation it starts three subscriptions: the relationship-type dictionary is copied into the
 * state, the received household data is fetched, and the invitation with that id is turned into
 * five labelled rows stored in state.details. acceptReceived and rejectReceived pass the id as a
 * string to the use case and post a success event once the completable finishes. Every
 * subscription is added to the inherited disposables.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.received

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class ReceivedInvitationDetailsViewModel(app: Application, override val id: Long) : BaseViewModel<HouseholdContract.ReceivedInvitationDetailsState>(app),
        HouseholdContract.ReceivedInvitationDetailsViewModel {

    /**
     * These properties are declared above the init block, so they are initialized before it runs;
     * moving them below it would leave them null when init uses them.
     */
    private val parameterUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val familyUseCase: HouseholdContract.HouseholdUseCase = injector(app).instance()
    /**
     * Formats the audit and expiration dates shown in the date rows.
     */
    val dateFormatter: ClmDateFormatter = injector(app).instance()

    override fun getDefaultViewState(): HouseholdContract.ReceivedInvitationDetailsState = HouseholdContract.ReceivedInvitationDetailsState()

    init {
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
                .subscribeWith(ViewModelObserver(this) {
                    // Passes the dictionary result as the first constructor argument of the state
                    // copy and keeps the other fields, including details.
                    state = state.copy(it)
                }).addTo(disposables)

        familyUseCase.fetchReceivedHousehold()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        familyUseCase.getInvitation(id)
                .subscribeWith(ViewModelObserver(this) {
                    // A null value leaves the previous details unchanged.
                    it.value?.let {
                        // Missing names become empty strings, so the formatted name and the
                        // initials never contain "null".
                        val inviterFirstName = it.inviterFirstName.orEmpty()
                        val inviterLastName = it.inviterLastName.orEmpty()

                        // The third value holds the initials, built from the first character of
                        // each name: names starting with "A" and "N" give "AN", and an empty last
                        // name gives just "A".
                        val data = HouseholdContract.ReceivedInvitationDetailsNameData(
                                app.getString(R.string.labels_cma_household_invitation_received_label_name),
                                app.getString(R.string.labels_cma_household_invitation_received_name, inviterFirstName, inviterLastName),
                                "${inviterFirstName.getOrNull(0) ?: ""}${inviterLastName.getOrNull(0) ?: ""}"
                        )
                        // A null auditCD yields an empty string without calling the formatter.
                        val createData = HouseholdContract.ReceivedInvitationDetailsCreateDateData(
                                app.getString(R.string.labels_cma_household_invitation_received_label_receivingDate),
                                it.auditCD?.let { dateFormatter.parseAndFormatDate(it) }.orEmpty()
                        )
                        val relationship = HouseholdContract.ReceivedInvitationDetailsRelationshipData(
                                app.getString(R.string.labels_cma_household_relationship),
                                it.relationshipTypeName
                        )
                        val status = HouseholdContract.ReceivedInvitationDetailsStatusData(
                                app.getString(R.string.labels_cma_household_invitation_received_label_status),
                                it.statusName
                        )
                        // A null expirationDate is handled the same way and yields an empty
                        // string.
                        val expiration = HouseholdContract.ReceivedInvitationDetailsExpirationDateData(
                                app.getString(R.string.labels_cma_household_invitation_received_label_expirationDate),
                                it.expirationDate?.let { dateFormatter.parseAndFormatDate(it) }.orEmpty()
                        )

                        // The rows are listed in the fixed order name, receiving date,
                        // relationship, status, expiration.
                        state = state.copy(details = listOf(data, createData, relationship, status, expiration))
                    }
                }).addTo(disposables)
    }

    override fun acceptReceived() {
        // The id is sent as a String, and the success event is posted only after the whole chained
        // completable completes.
        familyUseCase.acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(id.toString())
                .subscribeWith(ViewModelCompletableObserver(this) { postEvent(HouseholdContract.AcceptInvitationDetailsSuccessResult()) })
                .addTo(disposables)
    }

    override fun rejectReceived() {
        // Rejection follows the same pattern and posts its own success event on completion.
        familyUseCase.rejectInvitationAndFetchReceivedHousehold(id.toString())
                .subscribeWith(ViewModelCompletableObserver(this) { postEvent(HouseholdContract.RejectInvitationDetailsSuccessResult()) })
                .addTo(disposables)
    }
}
