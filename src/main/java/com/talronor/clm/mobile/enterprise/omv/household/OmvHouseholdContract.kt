/*
 * Declares the household feature's contracts, which are grouped under one interface. Each screen
 * gets a view that renders a state data class, a presenter for navigation and menu actions, and a
 * view model that exposes the state and does the work. The file also declares the navigation
 * routes, the result markers, and the repository and use case that sit under the view models. In
 * the repository and use case, refreshes and writes return Completable and carry no data, while
 * reads return Observable streams. Data therefore reaches a view model only through the get
 * streams.
 */
package com.talronor.clm.mobile.enterprise.omv.household

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Account
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdInvitationDetails
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable

/**
 * Only groups the nested types, which callers reference as OmvHouseholdContract.X; it declares no
 * members of its own.
 */
interface OmvHouseholdContract {

    /**
     * Every route inherits Serializable. Objects carry no data and are single shared instances.
     * Classes carry either the Long id of the record to open or, for transaction details, the
     * wrapper.
     */
    sealed class OmvFamilyRoute : Serializable {
        object OmvMemberRoute : OmvFamilyRoute()
        object OmvChildMemberRouter : OmvFamilyRoute()
        class OmvAccountDetailRoute(val id: Long) : OmvFamilyRoute()
        class OmvLeaveRoute(val id: Long) : OmvFamilyRoute()
        class OmvTransactionRoute(val id: Long) : OmvFamilyRoute()
        /**
         * The transaction travels inside OmvTransactionDetailsWrapper, so this route's only field
         * has a type that is declared Serializable.
         */
        class OmvTransactionDetailsRoute(val transaction: OmvTransactionDetailsWrapper) :
            OmvFamilyRoute()

        object OmvTransactionFilterRoute : OmvFamilyRoute()
        class OmvReceivedInvitationDetailsRoute(val id: Long) : OmvFamilyRoute()
        class OmvSentInvitationDetailsRoute(val id: Long) : OmvFamilyRoute()
    }

    /**
     * Because view is a Fragment, data-class equals and hashCode include it, and androidx Fragment
     * equality is by identity. Two tabs with the same titleRes but different fragment instances
     * are therefore unequal.
     */
    data class OmvFamilyTab(
        val titleRes: Int,
        val view: Fragment
    )

    data class OmvFamilyTabs(
        val fragmentsWithTitles: List<OmvFamilyTab>
    )

    /**
     * showProgress defaults to true and renderTabs to false, so a state built with no arguments
     * shows progress and no tabs. ownerCustomerId, account and customerDetails stay null until a
     * loaded state replaces it.
     */
    data class OmvFamilyListViewState(
        val totalPointsBalance: Long = 0L,
        val ownerCustomerId: Long? = null,
        val renderTabs: Boolean = false,
        val showProgress: Boolean = true,
        val account: HouseholdDataContract.Account? = null,
        val customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvFamilyListView : Architecture.Screen<OmvFamilyListPresenter>, BaseView {
        fun render(state: OmvFamilyListViewState)
    }

    interface OmvFamilyListPresenter : Architecture.Presenter

    interface OmvFamilyListViewModel : Architecture.ViewModel<OmvFamilyListViewState> {

        fun updateHousehold()
    }

    interface OmvMemberListView : Architecture.Screen<OmvMemberListPresenter>, BaseView {
        fun render(state: OmvMemberListViewState)
    }

    /**
     * showOptionsMenu receives isChild next to the id, so the caller states which kind of member
     * was picked rather than the presenter looking it up.
     */
    interface OmvMemberListPresenter : Architecture.Presenter {
        fun navigateToDetails(id: Long)

        fun invitateMember()

        fun showOptionsMenu(id: Long, isChild: Boolean)
    }

    /**
     * maxHouseholdSize is a nullable Long, so its null default stays distinct from any real limit,
     * including 0.
     */
    data class OmvMemberListViewState(
        val customers: List<HouseholdDataContract.HouseholdCustomer> = emptyList(),
        val totalPointsBalance: Long = 0L,
        val showProgress: Boolean = true,
        val account: HouseholdDataContract.Account? = null,
        val maxHouseholdSize: Long? = null,
        val relationShipList: List<Dictionary> = emptyList(),
        val customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState


    /**
     * Both actions take a member id. The repository and use case declare methods with the same
     * names and the same Long parameter, returning Completable.
     */
    interface OmvMemberListViewModel : Architecture.ViewModel<OmvMemberListViewState> {

        fun removeFromFamily(id: Long)

        fun makeAheadOfFamily(id: Long)
    }

    interface OmvInviteListMemberView : Architecture.Screen<OmvInviteListMemberPresenter>,
        BaseView {
        companion object {

            const val CUS_MEMBER_ALREADY_INVITED = "CUS_MEMBER_ALREADY_INVITED"

            /**
             * These invite-list view ids are plain vals, unlike the const view types elsewhere in
             * this file. They are read through the companion rather than inlined at compile time.
             */
            val VIEW_TYPE_MEMBER_RECEIVE = 0x00
            val VIEW_TYPE_ADD_CHILDREN = 0x01
            val VIEW_TYPE_LABEL_SENT = 0x02
            val VIEW_TYPE_LABEL_RECEIVE = 0x03
            val VIEW_TYPE_MEMBER_SENT = 0x04
            /**
             * -0x03 is -3, which lies outside the 0..4 range of the other invite-list ids, so it
             * cannot match any of them.
             */
            val VIEW_TYPE_INVITE_MEMBER = -0x03

            const val ANIMATION_ROTATION_180 = 180f

            const val ANIMATION_DURATION = 600L
        }
        fun render(state: OmvInviteListViewState)
    }

    interface OmvInviteListMemberPresenter : Architecture.Presenter {

        fun invitateMember()

        fun showReceivedInvitationDetails(id: Long)

        fun showSentInvitationDetails(id: Long)

        fun showReceivedBottomMenu(id: Long)

        fun showSentBottomMenu(id: Long)
    }

    /**
     * acceptReceived, rejectReceived and removeSent take Long ids. The repository's
     * acceptInvitation and rejectInvitation take String ids, so the id type changes somewhere
     * between the view model and the repository.
     */
    interface OmvInviteListMemberViewModel : Architecture.ViewModel<OmvInviteListViewState> {
        fun getSentInvitations()

        fun fetchReceivedAndSentInvitations()

        fun acceptReceived(idReceive: Long)

        fun rejectReceived(idReceive: Long)

        fun removeSent(idSent: Long)
    }

    /**
     * Empty SuccessResult subclasses with no data; a receiver can tell these outcomes apart only
     * by their runtime type.
     */
    class OmvHouseholdCustomerLeaveResult : SuccessResult()
    class OmvHouseholdAddInviteAndFetchedSentHouseholdResult : SuccessResult()
    class OmvAcceptInvitationDetailsSuccessResult : SuccessResult()
    class OmvRejectInvitationDetailsSuccessResult : SuccessResult()

    /**
     * relationshipDictionary, listReceived and listSent are var, so they can be reassigned on an
     * existing instance. copy() still carries their current values, and the data-class equals
     * compares them.
     */
    data class OmvInviteListViewState(
        val customers: List<HouseholdDataContract.HouseholdCustomer> = emptyList(),
        val account: HouseholdDataContract.Account? = null,
        val maxHouseholdSize: Long? = null,
        val customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        var relationshipDictionary: List<Dictionary> = emptyList(),
        var listReceived: List<HouseholdDataContract.HouseholdInvitationDetails> = emptyList(),
        var listSent: List<HouseholdDataContract.HouseholdInvitationDetails> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState


    interface OmvMemberDetailsView : Architecture.Screen<OmvMemberDetailsPresenter>,
        BaseView {
        fun render(state: OmvMemberDetailsViewState)
        /**
         * Eleven distinct ids run from 0 to 0x0A (10). OmvMemberItemDetails.viewType defaults to
         * 0, which is VIEW_TYPE_RELATIONSHIP.
         */
        companion object {

            const val VIEW_TYPE_RELATIONSHIP = 0x00
            const val VIEW_TYPE_CARD = 0x01
            const val VIEW_TYPE_REDEMPTION = 0x02
            const val VIEW_TYPE_LOAN = 0x03
            const val VIEW_TYPE_CHILD_ENROLMENT = 0x04
            const val VIEW_TYPE_TRANSACTION = 0x05
            const val VIEW_TYPE_LEAVE = 0x06
            const val VIEW_TYPE_EMAIL = 0x07
            const val VIEW_TYPE_SENDING_DATE = 0x08
            const val VIEW_TYPE_STATUS = 0x09
            const val VIEW_TYPE_PROFILE_VISIBLE = 0x0A
        }
    }


    interface OmvMemberDetailsPresenter : Architecture.Presenter {
        fun navigateToLeave(id: Long)

        fun navigateToTransactions(id: Long)

        /**
         * The parameter is nullable and isChecked is passed separately. OmvMemberItemDetails holds
         * both a sendHouseholdParameter and an isChecked, so a single item can supply both
         * arguments.
         */
        fun sendHousehold(
            sendHouseholdParameter: OmvSendHouseholdParameter?,
            isChecked: Boolean
        )
    }

    interface OmvMemberDetailsViewModel : Architecture.ViewModel<OmvMemberDetailsViewState> {

        fun sendHousehold(
            sendHouseholdParameter: OmvSendHouseholdParameter?,
            isChecked: Boolean
        )

        val id: Long

        /**
         * Called with a customer id; clearDependentPredicate is its counterpart and takes no
         * argument.
         */
        fun prepareDependentPredicate(customerId: Long)

        fun clearDependentPredicate()
    }

    /**
     * customerId, ownerCustomerId and accountId default to 0L while guardianId defaults to null. A
     * default state therefore carries 0 for those three ids, not an absent value.
     */
    data class OmvMemberDetailsViewState(
        val customer: HouseholdDataContract.HouseholdCustomer? = null,
        val customerId: Long = 0L,
        val customerDetails: OmvMemberDataContract.OmvCustomerDetails? = null,
        val items: List<OmvMemberItemDetails> = emptyList(),
        val isHeadOfHousehold: Boolean = false,
        val totalPointsBalance: Long = 0L,
        val account: HouseholdDataContract.Account? = null,
        val ownerCustomerId: Long = 0L,
        val guardianId: Long? = null,
        val accountId: Long = 0L,
        val relationShipList: List<Dictionary> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvMemberTransactionsView :
        Architecture.Screen<OmvMemberTransactionsPresenter>, BaseView {

        fun render(state: OmvMemberTransactionsViewState)
    }

    /**
     * transactions maps String keys to lists of member transactions, so the view receives groups
     * rather than one flat list. activeFilter defaults to 0.
     */
    data class OmvMemberTransactionsViewState(
        val customerId: Long = 0L,
        val activeFilter: Int = 0,
        val transactions: Map<String, List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>> =
            emptyMap(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvMemberTransactionsPresenter : Architecture.Presenter {
        fun navigateToDetails(transaction: OmvTransactionDataContract.OmvHouseholdMemberTransaction)

        fun toFilter()
    }

    interface OmvMemberTransactionsViewModel :
        Architecture.ViewModel<OmvMemberTransactionsViewState> {

        val id: Long
    }

    interface OmvMemberTransactionDetailsView :
        Architecture.Screen<OmvMemberTransactionDetailsPresenter>, BaseView {

        fun render(state: OmvMemberTransactionDetailsViewState)
    }

    data class OmvMemberTransactionDetailsViewState(
        val customerId: Long = 0L,
        val transaction: OmvTransactionDataContract.OmvHouseholdMemberTransaction? = null,
        val location: OmvLocationDataContract.OmvLocation? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvMemberTransactionDetailsPresenter : Architecture.Presenter
    interface OmvMemberTransactionDetailsViewModel :
        Architecture.ViewModel<OmvMemberTransactionDetailsViewState> {

        val transactionWrapper: OmvTransactionDetailsWrapper

        fun getTransaction()
    }

    /**
     * Every field except label and text is var, so an item can be changed in place. When mutable
     * fields are changed in place rather than through copy(), a list that still references the
     * item sees the change.
     */
    data class OmvMemberItemDetails(
        val label: String = "",
        val text: String = "",
        var isChecked: Boolean = false,
        var viewType: Int = 0,
        var canLeave: Boolean = true,
        var sendHouseholdParameter: OmvSendHouseholdParameter? = null,
        var isActive: Boolean = false

    )

    /**
     * Supplies the sendHouseholdParameter argument of sendHousehold; it has exactly four
     * constants.
     */
    enum class OmvSendHouseholdParameter {
        REDEMPTION_PRIVILEGE,
        TAKE_LOAN_PRIVILEGE,
        CHILDENROLLMENT_PRIVILEGE,
        HOUSERELATIONSHIP
    }

    interface OmvMemberTransactionsFilterView :
        Architecture.Screen<OmvMemberTransactionsFilterPresenter>, BaseView {

        fun render(state: OmvMemberTransactionsFilterViewState)
    }

    /**
     * Unlike the other states, stateSync and stateNetwork here are non-null Strings defaulting to
     * "", which narrows the nullable inherited properties. filterPredicate is a MutableList, so
     * copy() shares the same list instance between the old and new state. dateFrom and dateTo
     * default to 0L.
     */
    data class OmvMemberTransactionsFilterViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
        val filterPredicate: MutableList<FilterItem> = mutableListOf(),
        var dateFrom: Long = 0L,
        var dateTo: Long = 0L,
        val isActiveFilter: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Its five methods have the same names and signatures as those of
     * OmvMemberTransactionsFilterViewModel.
     */
    interface OmvMemberTransactionsFilterPresenter : Architecture.Presenter {

        fun clearAllFilter()

        fun applyFilter()

        fun onDateFromChange(newDateFrom: Long)

        fun onDateToChange(newDateTo: Long)

        fun setIsActiveFilter(position: Int, isActive: Boolean)
    }

    interface OmvMemberTransactionsFilterViewModel :
        Architecture.ViewModel<OmvMemberTransactionsFilterViewState> {

        fun clearAllFilter()

        fun applyFilter()

        fun onDateFromChange(newDateFrom: Long)

        fun onDateToChange(newDateTo: Long)

        fun setIsActiveFilter(position: Int, isActive: Boolean)
    }

    /**
     * The view exposes the leave action as an Observable<Any> whose items carry no typed value.
     * The view model's leaveFamily takes no argument and works from its own id.
     */
    interface OmvLeaveFamilyView : Architecture.Screen<OmvLeaveFamilyPresenter>, BaseView {
        fun leaveFamily(): Observable<Any>
        fun render(state: OmvLeaveFamilyViewState)
    }

    data class OmvLeaveFamilyViewState(
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvLeaveFamilyPresenter : Architecture.Presenter
    interface OmvLeaveFamilyViewModel : Architecture.ViewModel<OmvLeaveFamilyViewState> {
        fun leaveFamily()

        val id: Long
    }

    /**
     * Each input is exposed as an Observable stream, while the matching view model setters accept
     * String?. The state's name, lastName, email, identifier and login fields stay null until the
     * view model sets them.
     */
    interface OmvInviteMemberView : Architecture.Screen<OmvInviteMemberPresenter>, BaseView {
        fun render(state: OmvInviteViewState)

        fun nameChanged(): Observable<String>

        fun lastChanged(): Observable<String>

        fun emailChanged(): Observable<String>

        fun loginChanged(): Observable<String>

        fun identifierChanged(): Observable<String>

        fun sendPressed(): Observable<Any>

        /**
         * Emits an Int, which setRelationShip receives as Int?. The state keeps relationShipCode
         * as a String?, so turning the Int into that code is left to the view model.
         */
        fun relationshipSelected(): Observable<Int>


        fun clearIdentifierField()
    }

    interface OmvInviteMemberPresenter : Architecture.Presenter {
        fun onMemberSwitchChecked(isChecked: Boolean)
    }

    interface OmvInviteMemberViewModel : Architecture.ViewModel<OmvInviteViewState> {
        fun setName(name: String?)

        fun setLastName(lastName: String?)

        fun setEmail(email: String?)

        fun setLogin(login: String?)

        fun setIdentifier(identifier: String?)

        fun sendInvite()

        fun onMemberSwitchChecked(isChecked: Boolean)

        fun setRelationShip(it: Int?)
    }

    /**
     * relationshipDictionary and relationShipCode are var, while the input fields are val and
     * change only through copy().
     */
    data class OmvInviteViewState(
        var relationshipDictionary: List<Dictionary> = emptyList(),
        val isMemberSwitch: Boolean = false,
        val name: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val identifier: String? = null,
        val login: String? = null,
        var relationShipCode: String? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface OmvReceivedInvitationDetailsView :
        Architecture.Screen<OmvReceivedInvitationDetailsPresenter>, BaseView {

        companion object {

            /**
             * There are five ids, 0 to 4, one for each received-details data class below.
             * VIEW_TYPE_RELATIONSHIP is 2 here, 3 in the sent-details view and 0 in the
             * member-details view, so the constant must be taken from the matching companion.
             */
            const val VIEW_TYPE_NAME = 0x00
            const val VIEW_TYPE_CREATE_DATE = 0x01
            const val VIEW_TYPE_RELATIONSHIP = 0x02
            const val VIEW_TYPE_STATUS = 0x03
            const val VIEW_TYPE_EXPIRATION_DATE = 0x04
        }

        fun render(state: OmvReceivedInvitationDetailsState)

        fun acceptButtonPressed(): Observable<Any>

        fun rejectButtonPressed(): Observable<Any>
    }

    interface OmvReceivedInvitationDetailsPresenter : Architecture.Presenter

    interface OmvReceivedInvitationDetailsViewModel :
        Architecture.ViewModel<OmvReceivedInvitationDetailsState> {

        val id: Long

        fun acceptReceived()

        fun rejectReceived()
    }

    /**
     * details is List<Any>, so it can hold rows of different types, such as the five
     * OmvReceivedInvitationDetails data classes. Whatever reads it has to check the type of each
     * entry.
     */
    data class OmvReceivedInvitationDetailsState(
        val relationshipDictionary: List<Dictionary> = emptyList(),
        val details: List<Any> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * Every string defaults to "", so a row built without arguments renders empty text rather than
     * null.
     */
    data class OmvReceivedInvitationDetailsNameData(
        val title: String = "",
        val name: String = "",
        val initials: String = ""
    )

    data class OmvReceivedInvitationDetailsCreateDateData(
        val title: String = "",
        val createDate: String = ""
    )

    data class OmvReceivedInvitationDetailsRelationshipData(
        val title: String = "",
        val relationship: String = ""
    )

    data class OmvReceivedInvitationDetailsStatusData(
        val title: String = "",
        val status: String = ""
    )

    data class OmvReceivedInvitationDetailsExpirationDateData(
        val title: String = "",
        val expirationDate: String = ""
    )

    interface OmvSentInvitationDetailsView :
        Architecture.Screen<OmvSentInvitationDetailsPresenter>, BaseView {

        companion object {

            /**
             * There are six ids, 0 to 5, one for each sent-details data class below, including the
             * email row that received invitations lack.
             */
            const val VIEW_TYPE_NAME = 0x00
            const val VIEW_TYPE_EMAIL = 0x01
            const val VIEW_TYPE_SEND_DATE = 0x02
            const val VIEW_TYPE_RELATIONSHIP = 0x03
            const val VIEW_TYPE_STATUS = 0x04
            const val VIEW_TYPE_EXPIRATION_DATE = 0x05
        }

        fun render(state: OmvSentInvitationDetailsState)
    }

    interface OmvSentInvitationDetailsPresenter : Architecture.Presenter

    interface OmvSentInvitationDetailsViewModel :
        Architecture.ViewModel<OmvSentInvitationDetailsState> {

        val id: Long
    }

    /**
     * details follows the same List<Any> pattern as the received state, holding the six
     * OmvSentInvitationDetails data classes.
     */
    data class OmvSentInvitationDetailsState(
        val relationshipDictionary: List<Dictionary> = emptyList(),
        val details: List<Any> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    data class OmvSentInvitationDetailsNameData(
        val title: String = "",
        val name: String = "",
        val initials: String = ""
    )

    data class OmvSentInvitationDetailsEmailData(
        val title: String = "",
        val email: String = ""
    )

    data class OmvSentInvitationDetailsSendDateData(
        val title: String = "",
        val sendDate: String = ""
    )

    data class OmvSentInvitationDetailsRelationshipData(
        val title: String = "",
        val relationship: String = ""
    )

    data class OmvSentInvitationDetailsStatusData(
        val title: String = "",
        val status: String = ""
    )

    data class OmvSentInvitationDetailsExpirationDateData(
        val title: String = "",
        val expirationDate: String = ""
    )

    /**
     * Java serialization writes the transaction field as well. A null transaction serializes
     * without trouble, but a non-null one succeeds only if its runtime type is itself
     * serializable.
     */
    class OmvTransactionDetailsWrapper(
        val transaction: OmvTransactionDataContract.OmvHouseholdMemberTransaction?
    ) : Serializable

    /**
     * Invitation ids are Strings for accept, reject, cancel and update but a Long for
     * removeInvitation.
     */
    interface OmvHouseholdRepository : Architecture.Repository, Architecture.LocalRepository {


        fun acceptInvitation(invitationId: String): Completable

        fun rejectInvitation(invitationId: String): Completable

        /**
         * refreshToken defaults to false, and fetchHouseholdCustomers and fetchHouseholdAccount
         * share the same default.
         */
        fun fetchReceivedHousehold(refreshToken: Boolean = false): Completable

        /**
         * The invitation reads require a non-null Predicate, while getHouseholdCustomers makes its
         * predicate optional with a null default.
         */
        fun getReceivedHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>>

        fun sentHousehold(customer: Request.SendInviteMember): Completable

        fun fetchSentHousehold(): Completable

        fun getSentHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>>

        fun removeInvitation(invitationId: Long): Completable

        fun cancelInvitation(invitationId: String): Completable

        fun updateInvitation(invitationId: String): Completable

        fun fetchHouseholdBalance(): Completable

        /**
         * Single-entity reads such as the balance, a customer and the account emit ClmOptional
         * values rather than nullable elements.
         */
        fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>>

        fun fetchHouseholdCustomer(id: Long): Completable

        fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdCustomer>>

        fun fetchHouseholdCustomers(refreshToken: Boolean = false): Completable

        fun getHouseholdCustomers(
            predicate: Predicate? = null
        ): Observable<List<HouseholdCustomer>>

        fun updateHouseholdCustomer(
            id: Long,
            customer: Request.SendHouseholdCustomer
        ): Completable

        fun removeFromFamily(id: Long): Completable

        fun fetchHouseholdAccount(refreshToken: Boolean = false): Completable

        fun makeAheadOfFamily(id: Long): Completable

        fun getHouseholdAccount(): Observable<ClmOptional<HouseholdDataContract.Account>>

        fun leaveFamily(): Completable
    }

    /**
     * Mirrors most repository methods but drops the refreshToken and Predicate parameters from
     * fetches and invitation reads. It also adds combined operations whose names list the calls
     * they chain.
     */
    interface OmvHouseholdUseCase {

        /**
         * Takes the same String invitation id as the repository's acceptInvitation and returns a
         * single Completable for the whole operation.
         */
        fun acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(
            invitationId: String
        ): Completable

        fun rejectInvitationAndFetchReceivedHousehold(invitationId: String): Completable

        fun fetchReceivedHousehold(): Completable

        fun getReceivedHousehold(): Observable<List<HouseholdInvitationDetails>>

        fun getSentHousehold(): Observable<List<HouseholdInvitationDetails>>

        fun sentInviteHouseholdAndFetchSentHousehold(customer: Request.SendInviteMember): Completable

        fun fetchSentHousehold(): Completable

        /**
         * Takes a Long id like the repository's removeInvitation, unlike the String ids of
         * cancelInvitation and updateInvitation below.
         */
        fun removeInvitationAndFetchSentHousehold(invitationId: Long): Completable

        fun cancelInvitation(invitationId: String): Completable

        fun updateInvitation(invitationId: String): Completable

        fun fetchHouseholdBalance(): Completable

        fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>>

        fun fetchHouseholdCustomer(id: Long): Completable

        fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdCustomer>>

        fun fetchHouseholdCustomers(): Completable

        fun getHouseholdCustomers(
            predicate: Predicate? = null
        ): Observable<List<HouseholdCustomer>>

        fun updateHouseholdCustomer(id: Long,customer: Request.SendHouseholdCustomer): Completable

        fun removeFromFamily(id: Long): Completable

        fun fetchHouseholdAccount(): Completable

        fun makeAheadOfFamily(id: Long): Completable

        fun getHouseholdAccount(): Observable<ClmOptional<Account>>

        fun leaveFamily(): Completable

        /**
         * Neither this nor getHouseholdCustomersForFamilyList takes a predicate; any selection of
         * customers for each screen is decided inside the use case.
         */
        fun getHouseholdCustomersForMemberList(): Observable<List<HouseholdCustomer>>

        fun getHouseholdCustomersForFamilyList(): Observable<List<HouseholdCustomer>>

        /**
         * Looks up one invitation by a Long id and emits a ClmOptional, matching the Long ids
         * carried by the invitation details routes.
         */
        fun getInvitation(id: Long): Observable<ClmOptional<HouseholdInvitationDetails>>
    }
}
