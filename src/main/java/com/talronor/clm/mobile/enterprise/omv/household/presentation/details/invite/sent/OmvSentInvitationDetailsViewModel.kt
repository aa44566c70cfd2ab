/*
 * Builds the screen state for one sent household invitation, looked up by id. On construction,
 * three subscriptions start: the relationship-types dictionary, a refresh of sent household data,
 * and the invitation itself, which is turned into six labelled rows. Each state update copies the
 * current state from getState(), so each subscription changes only its own part. All subscriptions
 * are added to disposables, so they are tied to the base view model's lifetime.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvHouseholdUseCase
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsEmailData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsExpirationDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsNameData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsRelationshipData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsSendDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsState
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvSentInvitationDetailsStatusData
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * The id is the invitation id passed to getInvitation, and it is exposed through the contract
 * interface.
 */
class OmvSentInvitationDetailsViewModel(app: Application, override val id: Long) : BaseViewModel<OmvSentInvitationDetailsState>(app),
    OmvHouseholdContract.OmvSentInvitationDetailsViewModel {

    /**
     * These dependencies are resolved from the Kodein injector during construction, so they must
     * be bound before this view model is created.
     */
    private val parameterUseCase: ParametersUseCase = app.injector().kodein.instance()
    private val familyUseCase: OmvHouseholdUseCase = app.injector().kodein.instance()
    private val dateFormatter: ClmDateFormatter = app.injector().kodein.instance()

    init {
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver(this) {
                // The dictionary result is passed as the first copy parameter, so the other state
                // fields, including details, keep their current values.
                setState(getState().copy(it))
            })
            .addTo(disposables)
        // This refresh has no result handler here, and showError = true lets a failure surface as
        // an error.
        familyUseCase.fetchSentHousehold()
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)
        familyUseCase.getInvitation(id)
            .subscribeWith(ViewModelObserver(this) {
                // When the invitation value is null, nothing is built and the state stays as it
                // was.
                it.value?.run {
                    val nameLabel = app.getString(R.string.household_invitation_sent_label_name)
                    val name = app.getString(R.string.household_invitation_sent_name, firstName, lastName)
                    // Each initial is the first character of a name, or "" if that name is empty.
                    // For example, "Anna" and "Berg" give "AB", and an empty first name with
                    // "Berg" gives "B".
                    val initials = (firstName.getOrNull(0)?.toString() ?: "") +
                            (lastName.getOrNull(0)?.toString() ?: "")
                    val nameData = OmvSentInvitationDetailsNameData(nameLabel, name, initials)

                    val emailLabel = app.getString(R.string.household_invitation_sent_label_email)
                    val email = targetEmail
                    val emailData = OmvSentInvitationDetailsEmailData(emailLabel, email)

                    val sendDateLabel = app.getString(R.string.household_invitation_sent_label_sendingDate)
                    // A missing auditCD becomes an empty string, so the row still appears with a
                    // blank date.
                    val sendDate = auditCD?.let(dateFormatter::parseAndFormatDate) ?: ""
                    val sendDateData = OmvSentInvitationDetailsSendDateData(sendDateLabel, sendDate)

                    val relationshipLabel = app.getString(R.string.household_relationship)
                    val relationship = relationshipTypeName
                    val relationshipData = OmvSentInvitationDetailsRelationshipData(relationshipLabel, relationship)

                    val statusLabel = app.getString(R.string.household_invitation_sent_label_status)
                    val status = statusName
                    val statusData = OmvSentInvitationDetailsStatusData(statusLabel, status)

                    val exprDateLabel = app.getString(R.string.household_invitation_sent_label_expirationDate)
                    // The expiry date is handled the same way as the send date: null becomes an
                    // empty string, so the row is never dropped.
                    val exprDate = expirationDate?.let(dateFormatter::parseAndFormatDate) ?: ""
                    val exprDateData = OmvSentInvitationDetailsExpirationDateData(exprDateLabel, exprDate)
                    // Only details is replaced, so the dictionary already stored by the
                    // relationship-types subscription is kept. The rows keep this fixed order:
                    // name, email, send date, relationship, status, expiry.
                    setState(getState().copy(
                        details = listOf(nameData, emailData, sendDateData, relationshipData, statusData, exprDateData)
                    ))
                }
            })
            .addTo(disposables)
    }

    /**
     * This empty state is what the screen starts with, before any subscription emits.
     */
    override fun getDefaultViewState() = OmvSentInvitationDetailsState()

}
