/*
 * Declares the household (family) feature contract: a use case and a repository for accounts,
 * balances, household customers and invitations, plus the view, view model, presenter and
 * view-state types for each family screen. Data operations come in pairs, a fetch method returning
 * an RxJava Completable and a get method returning an Observable, so callers start a load and read
 * results through separate calls. Screens follow one pattern: a view renders a whole immutable
 * state object, a view model owns that state and takes actions by id, and a presenter handles
 * navigation and menus. Routes, tab holders and empty success-result types are shared by these
 * screens.
 */
package com.talronor.clm.mobileapp.household

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Account
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdInvitationDetails
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendHouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendInviteMember
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable

interface HouseholdContract {

    /**
     * A Completable emits no value, only completion or error, so each fetch or action here reports
     * success alone and any loaded data has to be read through the matching get method. Several
     * methods take Long ids while most invitation methods take String ids, so callers holding a
     * Long must convert before calling those.
     */
    interface HouseholdUseCase {
        // Household Account
        fun fetchHouseholdAccount() : Completable
        /**
         * The account is wrapped in ClmOptional because RxJava 2 Observables cannot emit null, so
         * a missing account has to be represented inside the wrapper.
         */
        fun getHouseholdAccount(): Observable<ClmOptional<Account>>

        // Invite
        fun sentInviteHouseholdAndFetchSentHousehold(customer: SendInviteMember): Completable
        /**
         * The predicate defaults to null, so callers can omit the filter. The repository's
         * invitation getters, by contrast, require a non-null Predicate.
         */
        fun getHouseholdCustomers(predicate: Predicate? = null): Observable<List<HouseholdCustomer>>
        /**
         * This getter and the family-list one take no predicate, so callers cannot choose the
         * filter; any difference between the two lists lies in the implementation.
         */
        fun getHouseholdCustomersForMemberList(): Observable<List<HouseholdCustomer>>
        fun getHouseholdCustomersForFamilyList(): Observable<List<HouseholdCustomer>>
        fun fetchHouseholdCustomers() : Completable
        fun getHouseholdCustomer(id: Long):  Observable<ClmOptional<HouseholdCustomer>>
        fun fetchHouseholdCustomer(id: Long): Completable
        fun getInvitation(id: Long): Observable<ClmOptional<HouseholdInvitationDetails>>

        fun fetchReceivedHousehold(): Completable
        /**
         * Unlike the repository's getReceivedHousehold, this takes no Predicate, so callers cannot
         * pass a filter here; the same holds for getSentHousehold.
         */
        fun getReceivedHousehold(): Observable<List<HouseholdInvitationDetails>>


        fun fetchSentHousehold(): Completable
        fun getSentHousehold(): Observable<List<HouseholdInvitationDetails>>

        // Customers
        fun updateHouseholdCustomer(id: Long, customer: SendHouseholdCustomer): Completable
        fun makeAheadOfFamily(id: Long): Completable
        fun updateInvitation(invitationId: String): Completable
        fun acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(invitationId: String): Completable
        fun rejectInvitationAndFetchReceivedHousehold(invitationId: String): Completable
        fun removeFromFamily(id: Long): Completable
        /**
         * Takes a Long invitation id, unlike the accept, reject, update and cancel methods, which
         * take a String.
         */
        fun removeInvitationAndFetchSentHousehold(invitationId: Long): Completable
        fun cancelInvitation(invitationId: String): Completable
        fun leaveFamily(): Completable

        fun fetchHouseholdBalance(): Completable
        fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>>

    }

    /**
     * Combines the remote-facing Repository and LocalRepository roles in one interface. Only
     * fetchHouseholdAccount, fetchHouseholdCustomers and fetchReceivedHousehold accept a
     * refreshToken flag. It defaults to false, so existing callers that omit it get the
     * non-refresh behaviour.
     */
    interface HouseholdRepository: Architecture.Repository, Architecture.LocalRepository {

        //Household Account
        fun fetchHouseholdAccount(refreshToken: Boolean = false) : Completable
        fun getHouseholdAccount(): Observable<ClmOptional<Account>>
        fun fetchHouseholdBalance(): Completable
        fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>>

        //Household Customers
        fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdCustomer>>
        fun getHouseholdCustomers(predicate: Predicate? = null): Observable<List<HouseholdCustomer>>
        /**
         * Calling fetchHouseholdCustomers() with no argument is the same as passing refreshToken =
         * false.
         */
        fun fetchHouseholdCustomers(refreshToken: Boolean = false): Completable
        fun fetchHouseholdCustomer(id: Long): Completable
        fun updateHouseholdCustomer(id: Long, customer: SendHouseholdCustomer): Completable
        fun makeAheadOfFamily(id: Long): Completable
        fun removeFromFamily(id: Long): Completable
        fun leaveFamily() : Completable

        //Household Invitation
        fun fetchReceivedHousehold(refreshToken: Boolean = false): Completable
        fun fetchSentHousehold(): Completable

        /**
         * The predicate is required here, so every read of received or sent invitations is
         * filtered by whatever the caller supplies.
         */
        fun getReceivedHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>>
        fun getSentHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>>

        /**
         * Takes the same SendInviteMember request as the use case's
         * sentInviteHouseholdAndFetchSentHousehold. This method alone returns nothing beyond
         * completion.
         */
        fun sentHousehold(customer: SendInviteMember): Completable
        fun updateInvitation(invitationId: String): Completable
        fun acceptInvitation(invitationId: String): Completable
        fun rejectInvitation(invitationId: String): Completable
        fun removeInvitation(invitationId: Long): Completable
        fun cancelInvitation(invitationId: String): Completable
    }

    /**
     * Being sealed, every subclass is declared here, so a when over FamilyRoute can be exhaustive
     * without an else branch. It is Serializable so a route can be placed where Java serialization
     * is required. Routes that need a target carry a Long id; MemberRoute and ChildMemberRouter
     * are singletons with no data.
     */
    sealed class FamilyRoute : Serializable {
        class AccountDetailRoute(val id: Long) : FamilyRoute()
        class LeaveRoute(val id: Long) : FamilyRoute()
        class TransactionRoute(val id: Long) : FamilyRoute()
        class SentInvitationDetailsRoute(val id: Long) : FamilyRoute()
        class ReceivedInvitationDetailsRoute(val id: Long) : FamilyRoute()
        object MemberRoute : FamilyRoute()
        object ChildMemberRouter : FamilyRoute()
    }

    /**
     * The view receives the complete state on each render call rather than individual field
     * updates.
     */
    interface FamilyListView: Architecture.Screen<FamilyListPresenter>, BaseView{
        fun render(state : FamilyListViewState)
    }

    interface FamilyListViewModel: Architecture.ViewModel<FamilyListViewState>

    interface FamilyListPresenter: Architecture.Presenter


    /**
     * Every field has a default, so an empty state can be built with no arguments and single
     * fields changed through copy(). stateNetwork and stateSync come from
     * BaseViewModel.ApplicationViewState.
     */
    data class FamilyListViewState(
        val totalPointsBalance: Long = 0,
        val account: Account? = null,
        val customerDetails: CustomerDetails? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState


    interface MemberListView: Architecture.Screen<MemberListPresenter>, BaseView {
        fun render(state : MemberListViewState)
    }

    /**
     * Both actions identify the household customer by its Long id.
     */
    interface MemberListViewModel: Architecture.ViewModel<MemberListViewState>{
        fun removeFromFamily(id: Long)
        fun makeAheadOfFamily(id: Long)
    }

    interface MemberListPresenter: Architecture.Presenter{
        /**
         * isChild lets the presenter choose menu options for a child member without looking the
         * customer up again.
         */
        fun showOptionsMenu(id: Long, isChild: Boolean)
        fun navigateToDetails(id: Long)

    }


    interface InviteListMemberView: Architecture.Screen<InviteListMemberPresenter>, BaseView{
        fun render(state : InviteListViewState)

        /**
         * The row view types are plain vals rather than const, unlike the two animation values.
         * They are distinct (0 to 4, and -3), so an adapter can tell each row kind apart.
         */
        companion object {
            val VIEW_TYPE_MEMBER_RECEIVE = 0
            val VIEW_TYPE_ADD_CHILDREN = 1
            val VIEW_TYPE_LABEL_SENT = 2
            val VIEW_TYPE_LABEL_RECEIVE = 3
            val VIEW_TYPE_MEMBER_SENT = 4
            val VIEW_TYPE_INVITE_MEMBER = -3
            const val ANIMATION_DURATION = 600L
            const val ANIMATION_ROTATION_180 = 180F
        }


    }

    /**
     * Received and sent invitations are addressed here by Long ids, while the use case's accept
     * and reject methods take String ids.
     */
    interface InviteListMemberViewModel: Architecture.ViewModel<InviteListViewState>{
        fun fetchReceivedAndSentInvitations()
        fun acceptReceived(idReceive: Long)
        fun rejectReceived(idReceive: Long)
        fun removeSent (idSent: Long)
    }

    interface InviteListMemberPresenter: Architecture.Presenter{
        fun invitateMember()
        fun showSentInvitationDetails(id: Long)
        fun showReceivedInvitationDetails(id: Long)
        fun showReceivedBottomMenu(id: Long)
        fun showSentBottomMenu(id: Long)
    }


    interface MemberDetailsView: Architecture.Screen<MemberDetailsPresenter>, BaseView {
        fun render(state : MemberDetailsViewState)

        /**
         * Each MemberItemDetails row carries one of these in its viewType field. A row created
         * with the default viewType of 0 is therefore treated as VIEW_TYPE_POINTS.
         */
        companion object {
            const val VIEW_TYPE_POINTS = 0
            const val VIEW_TYPE_CARD = 1
            const val VIEW_TYPE_REDEMPTION = 2
            const val VIEW_TYPE_LOAN = 3
            const val VIEW_TYPE_CHILD_ENROLMENT = 4
            const val VIEW_TYPE_TRANSACTION = 5
            const val VIEW_TYPE_LEAVE = 6
        }
    }

    interface MemberDetailsViewModel: Architecture.ViewModel<MemberDetailsViewState> {
        /**
         * Both the view model and the presenter take a nullable SendHouseholdParameter together
         * with the checked flag of the toggled row.
         */
        fun sendHousehold(sendHouseholdParameter: SendHouseholdParameter? , isChecked: Boolean)
        val id: Long
        fun prepareDependentPredicate(customerId:Long)
        fun clearDependentPredicate()
    }

    interface MemberDetailsPresenter: Architecture.Presenter{
        fun navigateToLeave(id: Long)
        fun navigateToTransactions(id: Long)
        fun sendHousehold(sendHouseholdParameter: SendHouseholdParameter?, isChecked: Boolean)
    }

    /**
     * Names the setting a member-details row toggles; a row stores it in
     * MemberItemDetails.sendHouseholdParameter.
     */
    enum class SendHouseholdParameter() {
        REDEMPTION_PRIVILEGE, TAKE_LOAN_PRIVILEGE, CHILDENROLLMENT_PRIVILEGE, HOUSERELATIONSHIP;
    }


    data class MemberListViewState(
        val customers: List<HouseholdCustomer> = emptyList(),
        val totalPointsBalance: Long = 0,
        val account: Account? = null,
        val relationShipList: List<Dictionary> = emptyList(),
        val customerDetails: CustomerDetails? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * relationshipDictionary, listReceived and listSent are vars, so they can be reassigned on an
     * existing instance. Because they are primary-constructor properties, they still take part in
     * equals and hashCode, so reassigning one changes how the state compares with an earlier copy.
     */
    data class InviteListViewState(
        val customers: List<HouseholdCustomer> = emptyList(),
        val account: Account? = null,
        val customerDetails: CustomerDetails? = null,
        var relationshipDictionary: List<Dictionary> = emptyList(),
        var listReceived: List<HouseholdInvitationDetails> = emptyList(),
        var listSent: List<HouseholdInvitationDetails> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState


    /**
     * customerId and accountId default to 0 and are kept apart from the nullable customer and
     * account objects, so an id can be present before the object itself is loaded.
     */
    data class MemberDetailsViewState(
        val customer: HouseholdCustomer? = null,
        val customerId: Long = 0,
        val customerDetails: CustomerDetails? = null,
        val items: List<MemberItemDetails> = emptyList(),
        val isHeadOfHousehold: Boolean = false,
        val totalPointsBalance: Long = 0,
        val account: Account? = null,
        val accountId: Long = 0,
        val relationShipList: List<Dictionary> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * The fields other than label and text are vars, so a row can be changed in place after the
     * items list is built. canLeave defaults to true, and isActive and isChecked default to false.
     */
    data class MemberItemDetails(
        val label: String = "",
        val text: String = "",
        var isChecked: Boolean = false,
        var viewType: Int = 0,
        var canLeave: Boolean = true,
        var sendHouseholdParameter: SendHouseholdParameter? = null,
        var isActive: Boolean = false
    )

    interface LeaveFamilyView: Architecture.Screen<LeaveFamilyPresenter>, BaseView {
        fun render(state : LeaveFamilyViewState)
        /**
         * The emitted item type is Any, so subscribers learn only that the user asked to leave.
         */
        fun leaveFamily(): Observable<Any>
    }

    interface LeaveFamilyViewModel: Architecture.ViewModel<LeaveFamilyViewState>{
        fun leaveFamily()
        val id: Long
    }

    interface LeaveFamilyPresenter: Architecture.Presenter{

    }

    /**
     * Each input field is exposed as its own stream, to be forwarded to the matching setter on
     * InviteMemberViewModel. relationshipSelected emits an Int, while InviteViewState keeps
     * relationShipCode as a String, so the selection is not stored in the form it arrives.
     */
    interface InviteMemberView: Architecture.Screen<InviteMemberPresenter>, BaseView {
        fun render(state: InviteViewState)
        fun sendPressed(): Observable<Any>
        fun nameChanged() : Observable<String>
        fun lastChanged() : Observable<String>
        fun emailChanged() : Observable<String>
        fun identifierChanged() : Observable<String>
        fun loginChanged() : Observable<String>
        fun relationshipSelected() : Observable<Int>
    }

    /**
     * The setters accept nulls, and sendInvite takes no arguments. It can therefore only use
     * values passed to the setters before it is called.
     */
    interface InviteMemberViewModel: Architecture.ViewModel<InviteViewState>{
        fun setName(name: String?)
        fun setLastName(lastName: String?)
        fun setEmail(email: String?)
        fun setIdentifier(identifier: String?)
        fun setLogin(login: String?)
        fun setRelationShip(it: Int?)
        fun sendInvite()
    }

    interface InviteMemberPresenter: Architecture.Presenter {
    }


    data class LeaveFamilyViewState(
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    data class InviteViewState(
        var relationshipDictionary: List<Dictionary> = emptyList(),
        val name: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val identifier: String? = null,
        val login: String? = null,
        var relationShipCode: String? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * The five constants, 0 to 4, line up with the five ReceivedInvitationDetails*Data classes
     * below: name, create date, relationship, status and expiration date.
     */
    interface ReceivedInvitationDetailsView: Architecture.Screen<ReceivedInvitationDetailsPresenter>, BaseView {
        fun render(state : ReceivedInvitationDetailsState)
        fun acceptButtonPressed(): Observable<Any>
        fun rejectButtonPressed(): Observable<Any>
        companion object {
            const val VIEW_TYPE_NAME = 0
            const val VIEW_TYPE_CREATE_DATE = 1
            const val VIEW_TYPE_RELATIONSHIP = 2
            const val VIEW_TYPE_STATUS = 3
            const val VIEW_TYPE_EXPIRATION_DATE = 4
        }
    }

    interface ReceivedInvitationDetailsViewModel: Architecture.ViewModel<ReceivedInvitationDetailsState>{
        val id: Long
        fun acceptReceived()
        fun rejectReceived()
    }

    interface ReceivedInvitationDetailsPresenter: Architecture.Presenter {
    }

    /**
     * details is a List<Any> so it can hold the differently shaped row data classes in display
     * order.
     */
    data class ReceivedInvitationDetailsState(
        val relationshipDictionary: List<Dictionary> = emptyList(),
        val details: List<Any> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    data class ReceivedInvitationDetailsNameData(
        val title: String = "",
        val name: String = "",
        val initials: String = ""
    )

    data class ReceivedInvitationDetailsCreateDateData(
        val title: String = "",
        val createDate: String = ""
    )

    data class ReceivedInvitationDetailsRelationshipData(
        val title: String = "",
        val relationship: String = ""
    )

    data class ReceivedInvitationDetailsStatusData(
        val title: String = "",
        val status: String = ""
    )

    data class ReceivedInvitationDetailsExpirationDateData(
        val title: String = "",
        val expirationDate: String = ""
    )

    /**
     * The sent screen has six row types, 0 to 5. Compared with the received screen, it adds email
     * and uses a send date where the received screen uses a create date.
     */
    interface SentInvitationDetailsView: Architecture.Screen<SentInvitationDetailsPresenter>, BaseView {
        fun render(state : SentInvitationDetailsState)
        companion object {
            const val VIEW_TYPE_NAME = 0
            const val VIEW_TYPE_EMAIL = 1
            const val VIEW_TYPE_SEND_DATE = 2
            const val VIEW_TYPE_RELATIONSHIP = 3
            const val VIEW_TYPE_STATUS = 4
            const val VIEW_TYPE_EXPIRATION_DATE = 5
        }
    }

    interface SentInvitationDetailsViewModel: Architecture.ViewModel<SentInvitationDetailsState>{
        val id: Long
    }

    interface SentInvitationDetailsPresenter: Architecture.Presenter {
    }

    /**
     * As with the received screen, details holds the SentInvitationDetails*Data rows as List<Any>.
     */
    data class SentInvitationDetailsState(
        val relationshipDictionary: List<Dictionary> = emptyList(),
        val details: List<Any> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    data class SentInvitationDetailsNameData(
        val title: String = "",
        val name: String = "",
        val initials: String = ""
    )

    data class SentInvitationDetailsEmailData(
        val title: String = "",
        val email: String = ""
    )

    data class SentInvitationDetailsSendDateData(
        val title: String = "",
        val sendDate: String = ""
    )

    data class SentInvitationDetailsRelationshipData(
        val title: String = "",
        val relationship: String = ""
    )

    data class SentInvitationDetailsStatusData(
        val title: String = "",
        val status: String = ""
    )

    data class SentInvitationDetailsExpirationDateData(
        val title: String = "",
        val expirationDate: String = ""
    )

    /**
     * Pairs an Int title with the Fragment shown in that tab; FamilyTabs keeps the tabs in list
     * order.
     */
    data class FamilyTab(val titleRes: Int, val view: Fragment)

    data class FamilyTabs(val fragmentsWithTitles: List<FamilyTab>)

    /**
     * These subclasses carry no fields, so the only thing that tells observers which action
     * succeeded is the subclass type.
     */
    class HouseholdAddInviteAndFetchedSentHouseholdResult : SuccessResult()
    class AcceptInvitationDetailsSuccessResult : SuccessResult()
    class RejectInvitationDetailsSuccessResult : SuccessResult()
    class HouseholdCustomerLeaveResult : SuccessResult()
}
