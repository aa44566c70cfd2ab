/*
 * Builds the detail screen for one household customer, selected by id, and sends that customer's
 * privilege changes back. The init block starts three fetches, then merges the household account,
 * the household customer and the member details into one list of view items and a new state. Which
 * rows appear, and whether they are active, depends on two checks: whether the account owner is
 * the member, and whether the viewed customer is the member. The relationship dictionary fills its
 * own field in the state. sendHousehold rebuilds a full update request from the current state and
 * changes a single flag.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.HouseholdContract.MemberDetailsViewState
import com.talronor.clm.mobileapp.household.HouseholdContract.MemberItemDetails
import com.talronor.clm.mobileapp.household.HouseholdContract.SendHouseholdParameter
import com.talronor.clm.mobileapp.household.R
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendHouseholdCustomer
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo

/**
 * The id is used three times: to fetch, to observe and to update the same household customer, so
 * all three calls must refer to that one record.
 */
class MemberDetailsViewModel(app: Application, override val id: Long)
    : BaseViewModel<MemberDetailsViewState>(app), HouseholdContract.MemberDetailsViewModel {

    private val useCase = app.injector().kodein.instance<HouseholdContract.HouseholdUseCase>()
    private val memberUseCase = app.injector().kodein.instance<MemberContract.MemberUseCase>()
    private val parameterUseCase = app.injector().kodein.instance<ParametersContract.ParametersUseCase>()
    private val predicateFactory = app.injector().kodein.instance<PredicateFactory>()

    /**
     * The fetch and update calls only report completion through ViewModelCompletableObserver. The
     * data on screen comes from the get streams observed below, and every subscription is added to
     * disposables.
     */
    init {
        useCase.fetchHouseholdCustomer(id).subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        useCase.fetchHouseholdAccount().subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        memberUseCase.updateCustomer(true).subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        // combineLatest pairs the latest emission of each stream, so nothing is shown until all
        // three have emitted at least once. After that, a new value from one stream is combined
        // with the latest values of the other two.
        Observable.combineLatest(useCase.getHouseholdAccount(),
                useCase.getHouseholdCustomer(id),
                memberUseCase.getCustomer(),
                Function3<ClmOptional<HouseholdDataContract.Account>,
                        ClmOptional<HouseholdDataContract.HouseholdCustomer>,
                        ClmOptional<CustomerDetails>,
                        Triple<ClmOptional<HouseholdDataContract.Account>,
                                ClmOptional<HouseholdDataContract.HouseholdCustomer>,
                                ClmOptional<CustomerDetails>>> { account, familyCustomer, customer ->
                    Triple(account, familyCustomer, customer)
                })
                .subscribeWith(ViewModelObserver(this) { (accountData, householdCustomerData, memberData) ->
                    val accountDetails = accountData.value
                    // Each ClmOptional may be empty. If any of the three values is null, this
                    // emission is dropped and the state keeps its previous value.
                    val customerData = householdCustomerData.value
                    val member = memberData.value
                    if (accountDetails != null && customerData != null && member != null) {
                        val memberItems = arrayListOf<MemberItemDetails>()
                        // The point balance is number-formatted and gets the points sign as a
                        // suffix.
                        memberItems.add(MemberItemDetails(label = app.getString(R.string.labels_cma_household_pointBalance), text = ClmTextUtils.getNumberFormattedString(
                                customerData.mainPointContribution, suffix = app.getString(R.string.labels_cma_core_common_points_sign)
                        ), viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_POINTS))
                        memberItems.add(MemberItemDetails(label = app.getString(R.string.labels_cma_household_cardNumber), text = customerData.mainIdentifier, viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_CARD))
                        // isOwner is true only when the account's owner id equals the member's id.
                        // It controls both which rows appear and whether the privilege toggles are
                        // active.
                        val isOwner = accountDetails.ownerCustomerId == member.id
                        // The three privilege rows appear only when the member is viewing their
                        // own entry or owns the account. An owner viewing another customer gets
                        // active rows plus a transaction row. A non-owner viewing their own entry
                        // gets inactive rows plus a leave row.
                        if (customerData.customerId == member.id || isOwner) {
                            // Each privilege row carries a SendHouseholdParameter, and
                            // sendHousehold uses it to decide which flag to change.
                            memberItems.add(MemberItemDetails(label = app.getString(R.string.labels_cma_household_can_redeem_points), isChecked = customerData.redemptionPrivilege, viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_REDEMPTION, sendHouseholdParameter = SendHouseholdParameter.REDEMPTION_PRIVILEGE, isActive = isOwner))
                            memberItems.add(MemberItemDetails(label = app.getString(R.string.labels_cma_household_loanEnabled), isChecked = customerData.takeLoanPrivilege, viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_LOAN, sendHouseholdParameter = SendHouseholdParameter.TAKE_LOAN_PRIVILEGE, isActive = isOwner))
                            memberItems.add(MemberItemDetails(label = app.getString(R.string.labels_cma_household_enrolmentEnabled), isChecked = customerData.childEnrolmentPrivilege, viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_CHILD_ENROLMENT, sendHouseholdParameter = SendHouseholdParameter.CHILDENROLLMENT_PRIVILEGE, isActive = isOwner))
                            // This compares customerData.customerId, like the check above.
                            if (customerData.customerId == member.id) {
                                // Inside this branch the id check is already true, so isRemovable
                                // equals !isOwner. An owner viewing their own entry gets a leave
                                // row with canLeave false, and never a transaction row, because
                                // the else-if is skipped.
                                val isRemovable = customerData.customerId == member.id && !isOwner
                                memberItems.add(MemberItemDetails(viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_LEAVE, canLeave = isRemovable, isActive = isOwner))
                            } else if (isOwner) {
                                memberItems.add(MemberItemDetails(viewType = HouseholdContract.MemberDetailsView.VIEW_TYPE_TRANSACTION))
                            }
                        }
                        // The non-null assertion holds because the check above already required
                        // member to be non-null. This condition matches isOwner, and the two
                        // copies below differ only in isHeadOfHousehold.
                        if (accountDetails.ownerCustomerId == memberData.value!!.id) {
                            state = state.copy(
                                    accountId = accountDetails.id,
                                    isHeadOfHousehold = true,
                                    customer = customerData,
                                    customerId = customerData.customerId,
                                    items = memberItems,
                                    account = accountDetails,
                                    customerDetails = member)
                        } else {
                            // The only difference from the copy above is isHeadOfHousehold =
                            // false. The items, ids, account and customer fields are set the same
                            // way.
                            state = state.copy(
                                    accountId = accountDetails.id,
                                    isHeadOfHousehold = false,
                                    customer = customerData,
                                    customerId = customerData.customerId,
                                    items = memberItems,
                                    account = accountDetails,
                                    customerDetails = member
                            )
                        }
                    }
                })
                .addTo(disposables)

        // The relationship list loads on its own stream and does not wait for the combineLatest above.
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
                .subscribeWith(ViewModelObserver(this) {
                    // Each emission of the dictionary replaces the whole relationship list,
                    // whatever the combined stream has done.
                    state = state.copy(relationShipList = it)
                })
                .addTo(disposables)
    }

    /**
     * This empty state is the starting point for every state.copy call in this class.
     */
    override fun getDefaultViewState() = MemberDetailsViewState()

    /**
     * The request copies all four values from state.customer and then overwrites one flag with
     * isChecked. For example, with stored values redemption true, loan false and child true, a
     * TAKE_LOAN_PRIVILEGE call with true sends true, true, true and the stored relationship type.
     * The state itself is not changed here.
     */
    override fun sendHousehold(sendHouseholdParameter: SendHouseholdParameter?, isChecked: Boolean) {
        // If no customer has been loaded yet, the request starts with every privilege false and a
        // null relationship type.
        var customer = state.customer?.let {
            SendHouseholdCustomer(it.redemptionPrivilege, it.takeLoanPrivilege,
                    it.childEnrolmentPrivilege, it.householdRelationshipType)
        } ?: SendHouseholdCustomer(false, false, false, null)
        // A null parameter sends nothing at all. A parameter not matched by the three cases below
        // still sends the unchanged values.
        sendHouseholdParameter?.let {
            when (sendHouseholdParameter) {
                SendHouseholdParameter.REDEMPTION_PRIVILEGE -> customer.redemptionPrivilege = isChecked
                SendHouseholdParameter.TAKE_LOAN_PRIVILEGE -> customer.takeLoanPrivilege = isChecked
                SendHouseholdParameter.CHILDENROLLMENT_PRIVILEGE -> customer.childEnrolmentPrivilege = isChecked
                else -> {
                }
            }
            // The update goes to the household customer id given to the constructor, not to
            // state.customerId.
            useCase.updateHouseholdCustomer(id, customer)
                    .subscribeWith(ViewModelCompletableObserver(this))
                    .addTo(disposables)
        }
    }

    override fun prepareDependentPredicate(customerId: Long) {

    }

    override fun clearDependentPredicate() {

    }
}
