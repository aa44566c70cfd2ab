/*
 * Builds the state for the details screen of one sent household invitation, chosen by id.
 * Construction starts three independent subscriptions: one loads the relationship-type dictionary,
 * one runs the sent-household fetch, and one turns the invitation with this id into labelled
 * detail rows. Each result replaces state with a copy that changes only its own field, so the
 * results can arrive in any order.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.sent

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * id selects which invitation getInvitation reads, and it stays fixed for the life of this view
 * model.
 */
class SentInvitationDetailsViewModel(
    app: Application,
    override val id: Long
) :
    BaseViewModel<HouseholdContract.SentInvitationDetailsState>(app), HouseholdContract.SentInvitationDetailsViewModel {

    private val parameterUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val familyUseCase: HouseholdContract.HouseholdUseCase = app.injector().instance()
    /**
     * Formats the sending and expiration dates below, and this same instance is exposed as a
     * public property.
     */
    val dateFormatter: ClmDateFormatter = app.injector().instance()

    init {
        // Only relationshipDictionary changes here; the detail rows use the invitation's
        // relationshipTypeName directly, not this dictionary.
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this) {
                state = state.copy(relationshipDictionary = it)
            }).addTo(disposables)

        // The completable's outcome goes only to ViewModelCompletableObserver, and nothing in this
        // class reads a value from it.
        familyUseCase.fetchSentHousehold()
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        familyUseCase.getInvitation(id)
            .subscribeWith(ViewModelObserver<ClmOptional<HouseholdDataContract.HouseholdInvitationDetails>>(this) {
                // An empty optional leaves state untouched, so details keeps its value from
                // getDefaultViewState.
                it.value?.let {
                    // The rows are built in a fixed order: name, email, sending date,
                    // relationship, status, expiration date. Initials take the first character of
                    // each name part, so Anna and Berg give AB and an empty last name gives just
                    // A. A null auditCD or expirationDate yields an empty string instead of a
                    // formatted date.
                    val nameList = listOf(
                        HouseholdContract.SentInvitationDetailsNameData(
                            title = app.getString(R.string.labels_cma_household_invitation_sent_label_name),
                            name = app.getString(
                                R.string.labels_cma_household_invitation_sent_name,
                                it.firstName,
                                it.lastName
                            ),
                            initials = (it.firstName.getOrNull(0)?.toString() ?: "") +
                                (it.lastName.getOrNull(0)?.toString() ?: "")
                        ),
                        HouseholdContract.SentInvitationDetailsEmailData(
                            title = app.getString(R.string.labels_cma_household_invitation_sent_label_email),
                            email = it.targetEmail
                        ),
                        HouseholdContract.SentInvitationDetailsSendDateData(
                            title = app.getString(R.string.labels_cma_household_invitation_sent_label_sendingDate),
                            sendDate = it.auditCD?.let{dateFormatter.parseAndFormatDate(it)} ?: ""
                        ),
                        HouseholdContract.SentInvitationDetailsRelationshipData(
                            title = app.getString(R.string.labels_cma_household_relationship),
                            relationship = it.relationshipTypeName
                        ),
                        HouseholdContract.SentInvitationDetailsStatusData(
                            title = app.getString(R.string.labels_cma_household_invitation_sent_label_status),
                            status = it.statusName
                        ),
                        HouseholdContract.SentInvitationDetailsExpirationDateData(
                            title = app.getString(R.string.labels_cma_household_invitation_sent_label_expirationDate),
                            expirationDate = it.expirationDate?.let{dateFormatter.parseAndFormatDate(it)} ?: ""
                        )
                    )
                    // The whole list is replaced at once, so a later emission overwrites the
                    // earlier rows rather than adding to them.
                    state = state.copy(details = nameList)
                }
            }).addTo(disposables)

    }
    /**
     * Starting value before any subscription emits.
     */
    override fun getDefaultViewState() = HouseholdContract.SentInvitationDetailsState()

}
