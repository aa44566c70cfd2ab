/*
 * Builds the details screen for the household member with the given id by loading the household
 * customer, the household account and the viewing customer, then merging their latest values into
 * one view state. The init block starts the three fetches and subscribes to their getters through
 * combineLatest, so the state is rebuilt each time any of them emits once all three have values.
 * It builds an ordered list of display items whose viewType values 0, 1, 2, 5 and 6 pick the row
 * layout. The relationship dictionary is loaded into the same state on its own stream.
 * sendHousehold reads the stored customer from that state to build a privilege update request, so
 * it depends on the combined stream having run.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo

/**
 * The id is the household customer shown on this screen; it is passed to both the customer fetch
 * and the customer getter, and to every update request from sendHousehold.
 */
class OmvMemberDetailsViewModel(app: Application, override val id: Long) : BaseViewModel<OmvHouseholdContract.OmvMemberDetailsViewState> (app),
    OmvHouseholdContract.OmvMemberDetailsViewModel {
    private val useCase: OmvHouseholdContract.OmvHouseholdUseCase = app.injector().instance()
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    private val predicateFactory: PredicateFactory = app.injector().instance()

    init {
        // These fetches only start loading data; their results reach the view model through the
        // getters combined below.
        useCase.fetchHouseholdCustomer(id)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // Unlike the customer fetch above, the account fetch and its getter take no id, so the
        // account is the same for every member screen.
        useCase.fetchHouseholdAccount().subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // The true argument is passed through to updateCustomer unchanged; its customer result is
        // read through getCustomer in the combineLatest below.
        memberUseCase.updateCustomer(true)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        // combineLatest pairs the latest emission of each stream, so nothing reaches the state until
        // all three streams have emitted. A later emission on one stream is combined with the latest
        // values of the other two.
        Observable.combineLatest(useCase.getHouseholdAccount(), useCase.getHouseholdCustomer(id), memberUseCase.getCustomer(),
            Function3<ClmOptional<HouseholdDataContract.Account>, ClmOptional<HouseholdDataContract.HouseholdCustomer>, ClmOptional<CustomerDetails>, Triple<ClmOptional<HouseholdDataContract.Account>, ClmOptional<HouseholdDataContract.HouseholdCustomer>, ClmOptional<CustomerDetails>> >
            { account, familyCustomer, customer-> Triple(account, familyCustomer, customer)})
            .subscribeWith(ViewModelObserver(this,onNext = {
                it.first.value?.let { account ->
                    it.second.value?.let { familyCustomer ->
                        it.third.value?.let { customerDetails ->

                            val pointsBalance = ArrayList<OmvHouseholdContract.OmvMemberItemDetails>()


                            // The balance is shown with the points prefix, and positive values
                            // carry a plus sign after it.
                            pointsBalance.add(
                                OmvHouseholdContract.OmvMemberItemDetails(
                                    label = app.getString(R.string.household_pointBalance),
                                    text = ClmTextUtils.getNumberFormattedString(
                                        value = familyCustomer.mainPointsBalance,
                                        prefix = app.getString(R.string.household_points_sign) +
                                            if ((familyCustomer.mainPointsBalance ?: 0) > 0) "+" else ""
                                    ),
                                    viewType = 0
                                )
                            )

                            // The card number row always follows the balance row, so the first two
                            // items are always viewType 0 and 1 in that order.
                            pointsBalance.add(
                                OmvHouseholdContract.OmvMemberItemDetails(
                                    label = app.getString(R.string.household_cardNumber),
                                    text = familyCustomer.mainIdentifier,
                                    viewType = 1
                                )
                            )

                            // isHelper is true when the viewing customer owns the household
                            // account; for example ownerCustomerId 7 and a viewer id of 7 give
                            // true.
                            val isHelper = (account.ownerCustomerId == customerDetails.id)

                            // The privilege rows are added only when the shown member is the
                            // viewer or the viewer is the owner, so a non-owner looking at another
                            // member sees just the balance and card rows. The redemption toggle is
                            // active only for the owner, so a member viewing their own entry sees
                            // it as inactive.
                            if (familyCustomer.customerId == customerDetails.id || isHelper) {

                                pointsBalance.add(
                                    OmvHouseholdContract.OmvMemberItemDetails(
                                        label = app.getString(R.string.household_can_redeem_points),
                                        isChecked = familyCustomer.redemptionPrivilege,
                                        viewType = 2,
                                        sendHouseholdParameter = OmvHouseholdContract.OmvSendHouseholdParameter.REDEMPTION_PRIVILEGE,
                                        isActive = isHelper
                                    )
                                )

                                // This check uses familyCustomer.customerId, like the check above.
                                // When it matches, canLeave is true
                                // only if the viewer is not the owner.
                                if(familyCustomer.customerId == customerDetails.id) {
                                    // Inside this branch the id check always holds, so canLeave is
                                    // just !isHelper: an owner viewing their own entry gets false,
                                    // and any other member viewing their own entry gets true.
                                    pointsBalance.add(
                                        OmvHouseholdContract.OmvMemberItemDetails(
                                            canLeave = familyCustomer.customerId == customerDetails.id && !isHelper,
                                            viewType = 6,
                                            isActive = isHelper
                                        )
                                    )
                                } else if(isHelper) {
                                    // This branch runs only when the owner views a different
                                    // member, and adds a viewType 5 row with no label or text.
                                    pointsBalance.add(
                                        OmvHouseholdContract.OmvMemberItemDetails(
                                            viewType = 5
                                        )
                                    )
                                }
                            }

                            // it.third.value is the same non-null customerDetails bound above. The
                            // two state copies differ only in isHeadOfHousehold, which is true
                            // exactly when the viewer owns the account.
                            if (account.ownerCustomerId == it.third.value!!.id)
                                state = state.copy(
                                    customer = familyCustomer,
                                    customerId = familyCustomer.customerId,
                                    customerDetails = (customerDetails as? OmvMemberDataContract.OmvCustomerDetails),
                                    items = pointsBalance,
                                    isHeadOfHousehold = true,
                                    account = account,
                                    ownerCustomerId =  account.ownerCustomerId,
                                    guardianId = familyCustomer.guardianId,
                                    accountId = account.id
                                )
                            else {
                                // Every other field is set from the same account and household
                                // customer as in the owner branch, so the items list and ids do
                                // not depend on ownership here.
                                state = state.copy(
                                    customer = familyCustomer,
                                    customerId = familyCustomer.customerId,
                                    customerDetails = (customerDetails as? OmvMemberDataContract.OmvCustomerDetails),
                                    items = pointsBalance,
                                    isHeadOfHousehold = false,
                                    account = account,
                                    ownerCustomerId =  account.ownerCustomerId,
                                    guardianId = familyCustomer.guardianId,
                                    accountId = account.id
                                )
                            }
                        }
                    }
                }

            }))
            .addTo(disposables)

        // The relationship list is stored separately from the combined streams, so it can arrive
        // before or after the member details.
        parameterUseCase.getDictionary(code = HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
        .subscribeWith(ViewModelObserver(this, onNext = {

            state = state.copy(relationShipList = it)

        }))
            .addTo(disposables)
    }


    /**
     * The empty view state is the starting point that the copy calls in init and sendHousehold
     * build on.
     */
    override fun getDefaultViewState(): OmvHouseholdContract.OmvMemberDetailsViewState {
        return OmvHouseholdContract.OmvMemberDetailsViewState()
    }

    override fun clearDependentPredicate() {

    }

    override fun prepareDependentPredicate(customerId: Long) {

    }

    /**
     * isChecked is the new value for the privilege named by sendHouseholdParameter; the other
     * privileges are sent unchanged.
     */
    override fun sendHousehold(sendHouseholdParameter: OmvHouseholdContract.OmvSendHouseholdParameter?, isChecked: Boolean) {
        // The request starts from the stored customer's current privileges and relationship type,
        // so only the changed flag differs from what is already saved. Before any customer has
        // reached the state, it starts from all three flags false and no relationship type.
        val sendHousehold = this.state.customer?.let {
            HouseholdDataContract.Request.SendHouseholdCustomer(it.redemptionPrivilege, it.takeLoanPrivilege,
                it.childEnrolmentPrivilege, it.householdRelationshipType)
        } ?: HouseholdDataContract.Request.SendHouseholdCustomer(false, false, false, null)

        // A null parameter sends no request at all.
        sendHouseholdParameter?.let {
            // For example, a customer with redemption true and loan false, called with
            // REDEMPTION_PRIVILEGE and isChecked false, sends false, false, the current child
            // enrolment flag and the current relationship type.
            when (it) {
                OmvHouseholdContract.OmvSendHouseholdParameter.REDEMPTION_PRIVILEGE -> sendHousehold.redemptionPrivilege = isChecked
                OmvHouseholdContract.OmvSendHouseholdParameter.TAKE_LOAN_PRIVILEGE -> sendHousehold.takeLoanPrivilege = isChecked
                // Any other parameter value leaves the request as copied, and it is still sent.
                OmvHouseholdContract.OmvSendHouseholdParameter.CHILDENROLLMENT_PRIVILEGE -> sendHousehold.childEnrolmentPrivilege = isChecked
                else -> {}
            }

            // The request is tied to this screen's id, not to the viewer's id; its completion and
            // errors go to ViewModelCompletableObserver, and the subscription is disposed with the
            // view model.
            useCase.updateHouseholdCustomer(id, sendHousehold).subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        }
    }
}
