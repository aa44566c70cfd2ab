/*
 * Provides the household domain operations by delegating to the repository. Read methods return
 * repository Observables directly, some with filter and sort predicates built by predicateFactory.
 * Write and refresh methods return Completables that run one repository call and then follow-up
 * fetches in sequence. Every Completable ends with the same three transformers in the same order:
 * errorHandler first, then the two schedulerApplier steps. Read methods add none of these
 * transformers, so their threading and error behaviour come from the repository.
 */
package com.talronor.clm.mobileapp.household.domain

import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date

/**
 * schedulerApplier and applicationState are passed only to the UseCase base class. The fetch
 * methods below call schedulerApplier without this class declaring a property for it.
 */
class HouseholdUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: HouseholdContract.HouseholdRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    private val predicateFactory: PredicateFactory,
    applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
) : UseCase(schedulerApplier, applicationState), HouseholdContract.HouseholdUseCase {

    /**
     * Passes the repository stream through unchanged; an absent account arrives as an empty
     * ClmOptional rather than a null.
     */
    override fun getHouseholdAccount(): Observable<ClmOptional<HouseholdDataContract.Account>> {
        return repository.getHouseholdAccount()
    }

    /**
     * Sorts by first name and then by last name, both ascending. For example, "Ann Smith" comes
     * before "Ann Young", which comes before "Bob Adams". The first argument to sort is null,
     * while the member list passes a filter there; that argument is the only difference between
     * the two queries.
     */
    override fun getHouseholdCustomersForFamilyList(): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        return getHouseholdCustomers(
            predicateFactory.sort(
                null,
                arrayOf(
                    HouseholdDataContract.HouseholdCustomer.FIELD_FIRST_NAME,
                    HouseholdDataContract.HouseholdCustomer.FIELD_LAST_NAME
                ),
                arrayOf(Order.ASCENDING, Order.ASCENDING)
            )
        )
    }

    /**
     * Reads one customer by id from the repository without triggering a network fetch; call
     * fetchHouseholdCustomer to refresh it.
     */
    override fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdDataContract.HouseholdCustomer>> {
        return repository.getHouseholdCustomer(id)
    }

    /**
     * Wraps a not-equal-to-0L condition on ID_FIELD inside the same first-name and last-name sort
     * as the family list. Any customer whose id is exactly 0 is left out of the member list.
     */
    override fun getHouseholdCustomersForMemberList(): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        return getHouseholdCustomers(
                    predicateFactory.sort(
                        predicateFactory.not(
                        predicateFactory.equal(
                            HouseholdDataContract.HouseholdCustomer.ID_FIELD,
                            0L
                        )),
                                arrayOf(
                                    HouseholdDataContract.HouseholdCustomer.FIELD_FIRST_NAME,
                                    HouseholdDataContract.HouseholdCustomer.FIELD_LAST_NAME
                                ),
                                arrayOf(Order.ASCENDING, Order.ASCENDING)
                            )
        )
    }

    /**
     * Shared by both list methods above. The predicate is passed to the repository as given,
     * including null.
     */
    override fun getHouseholdCustomers(predicate: Predicate?): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        return repository.getHouseholdCustomers(predicate)
    }

    /**
     * Returns the stored household balance wrapped in ClmOptional; fetchHouseholdBalance refreshes
     * it.
     */
    override fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>> {
        return repository.getHouseholdBalance()
    }

    /**
     * Keeps invitations where FIELD_IS_SENT is false, FIELD_STATUS equals SENT_STATUS, and
     * expirationDateLong is at or after the current time. The cutoff is read once, when this
     * method is called. For example, with a cutoff of 1,000,000 ms, an expiry of 1,000,000 is kept
     * and 999,999 is dropped.
     */
    override fun getReceivedHousehold(): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        return repository.getReceivedHousehold(
            predicateFactory.and(
                predicateFactory.and(
                    predicateFactory.equal(
                        HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT,
                        false
                    ),
                    predicateFactory.equal(
                        HouseholdDataContract.HouseholdInvitationDetails.FIELD_STATUS,
                        HouseholdDataContract.HouseholdInvitationDetails.SENT_STATUS
                    )
                ),
                predicateFactory.greaterThanOrEqual(
                    "expirationDateLong",
                    Date().time
                )
            )
        )
    }

    /**
     * Mirrors getReceivedHousehold except that FIELD_IS_SENT must be true. The same call-time
     * expiry cutoff applies.
     */
    override fun getSentHousehold(): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        return repository.getSentHousehold(
            predicateFactory.and(
                predicateFactory.and(
                    predicateFactory.equal(
                        HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT,
                        true
                    ),
                    predicateFactory.equal(
                        HouseholdDataContract.HouseholdInvitationDetails.FIELD_STATUS,
                        HouseholdDataContract.HouseholdInvitationDetails.SENT_STATUS
                    )
                ),
                predicateFactory.greaterThanOrEqual(
                    "expirationDateLong",
                    Date().time
                )
            )
        )
    }

    /**
     * Looks up a single invitation by its "id" field through the repository's generic
     * getObservable, rather than through an invitation-specific repository method.
     */
    override fun getInvitation(id: Long): Observable<ClmOptional<HouseholdDataContract.HouseholdInvitationDetails>> {
        return repository.getObservable(
            HouseholdDataContract.HouseholdInvitationDetails::class.java,
            "id",
            id
        )
    }

    /**
     * Error handling is composed before the scheduler transformers, so it wraps the repository
     * call. fetchHouseholdCustomers, fetchHouseholdAccount, fetchHouseholdBalance,
     * fetchReceivedHousehold and fetchSentHousehold below use the same pattern.
     */
    override fun fetchHouseholdCustomer(id: Long): Completable {
        return repository.fetchHouseholdCustomer(id)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Passes true to the repository fetch. The flag's meaning depends on the repository.
     */
    override fun fetchHouseholdCustomers(): Completable {
        return repository.fetchHouseholdCustomers(true)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun fetchHouseholdAccount(): Completable {
        return repository.fetchHouseholdAccount(true)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * andThen starts the fetch only after the update completes. If the update fails, the fetch is
     * skipped and the error goes to errorHandler. The fetch Completable itself is created when
     * this method runs, but it is subscribed only after the update finishes.
     */
    override fun updateHouseholdCustomer(id: Long, customer: HouseholdDataContract.Request.SendHouseholdCustomer): Completable {
        return repository.updateHouseholdCustomer(id, customer)
            .andThen(repository.fetchHouseholdCustomer(id))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun fetchHouseholdBalance(): Completable {
        return repository.fetchHouseholdBalance()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun fetchReceivedHousehold(): Completable {
        return repository.fetchReceivedHousehold()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun fetchSentHousehold(): Completable {
        return repository.fetchSentHousehold()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Runs five steps strictly in order: accept, account, received, sent, then customers. The
     * first failure stops the rest, so the local data may end up partly refreshed.
     */
    override fun acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(invitationId: String): Completable {
        return repository.acceptInvitation(invitationId)
            .andThen(repository.fetchHouseholdAccount(true))
            .andThen(repository.fetchReceivedHousehold())
            .andThen(repository.fetchSentHousehold())
            .andThen(repository.fetchHouseholdCustomers())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Re-fetches only the received invitations after a rejection, because that is the list the
     * rejected invitation appeared in.
     */
    override fun rejectInvitationAndFetchReceivedHousehold(invitationId: String): Completable {
        return repository.rejectInvitation(invitationId)
            .andThen(repository.fetchReceivedHousehold(true))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Cancels without any follow-up fetch, so the stored invitation lists are not refreshed here.
     */
    override fun cancelInvitation(invitationId: String): Completable {
        return repository.cancelInvitation(invitationId)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Like cancelInvitation, this chain has no follow-up fetch.
     */
    override fun updateInvitation(invitationId: String): Completable {
        return repository.updateInvitation(invitationId)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Sends the invitation and then re-fetches the sent list so the new invitation appears there.
     * A failed send skips the fetch.
     */
    override fun sentInviteHouseholdAndFetchSentHousehold(customer: HouseholdDataContract.Request.SendInviteMember): Completable {
        return repository.sentHousehold(customer)
            .andThen(repository.fetchSentHousehold())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Takes a Long id, while the accept, reject, cancel and update methods take String ids.
     */
    override fun removeInvitationAndFetchSentHousehold(invitationId: Long): Completable {
        return repository.removeInvitation(invitationId)
            .andThen(repository.fetchSentHousehold())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Refreshes customers before the account, which is the reverse of the order used by
     * removeFromFamily and leaveFamily. The true flag goes to the customers fetch here, not to the
     * account fetch.
     */
    override fun makeAheadOfFamily(id: Long): Completable {
        return repository.makeAheadOfFamily(id)
            .andThen(repository.fetchHouseholdCustomers(true))
            .andThen(repository.fetchHouseholdAccount())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Removes the member, then refreshes the account and then the customers, each step starting
     * only after the previous one completes.
     */
    override fun removeFromFamily(id: Long): Completable {
        return repository.removeFromFamily(id)
            .andThen(repository.fetchHouseholdAccount(true))
            .andThen(repository.fetchHouseholdCustomers())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Uses the same account-then-customers refresh as removeFromFamily but needs no id, since the
     * repository call takes no arguments.
     */
    override fun leaveFamily(): Completable {
        return repository.leaveFamily()
            .andThen(repository.fetchHouseholdAccount(true))
            .andThen(repository.fetchHouseholdCustomers())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

}
