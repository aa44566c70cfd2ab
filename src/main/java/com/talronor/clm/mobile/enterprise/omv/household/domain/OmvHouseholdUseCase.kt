/*
 * Coordinates household operations between callers and the household repository by turning each
 * user action into a reactive chain. Read methods return Observables straight from the repository,
 * some after building a predicate that filters and sorts the stored records. Fetch and write
 * methods return Completables. A write to the server is followed via andThen by one or more
 * repository fetches, so a refresh runs only after the write succeeds. Each chain then passes
 * through the error handler and the scheduler transformers and is returned unsubscribed.
 */
package com.talronor.clm.mobile.enterprise.omv.household.domain

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The scheduler applier and application state go to the UseCase base class, and the
 * schedulerApplier used in the methods below is read from there, because this constructor does not
 * keep it as a property.
 */
class OmvHouseholdUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: OmvHouseholdContract.OmvHouseholdRepository,
        schedulerApplier: Architecture.SchedulerApplier,
        private val predicateFactory: PredicateFactory,
        applicationState: ApplicationContract.ApplicationState,
        private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
) : UseCase(schedulerApplier, applicationState), OmvHouseholdContract.OmvHouseholdUseCase {

    override fun getSentHousehold(): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        val predicate = predicateFactory.and(
                predicateFactory.equal(HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT, true),
                predicateFactory.equal(HouseholdDataContract.HouseholdInvitationDetails.FIELD_STATUS, HouseholdDataContract.HouseholdInvitationDetails.SENT_STATUS)
                )
        // Adds an expiry check against the current clock in milliseconds, read once when this
        // method runs: with now at 1,000, an invitation with expirationDateLong 999 is dropped and
        // one with 1,000 is kept. The predicate holds that fixed number, so the time does not
        // advance while the returned Observable stays subscribed.
        val predicateWithValidDate = predicateFactory.and(predicate, predicateFactory.greaterThanOrEqual("expirationDateLong", Date().time))

        return repository.getSentHousehold(predicateWithValidDate)
    }

    /**
     * Every fetch method applies the same three transformers in order: the error handler is
     * applied to the repository Completable first, then the foreground and background scheduler
     * transformers from the base class.
     */
    override fun fetchHouseholdAccount(): Completable {
        return repository.fetchHouseholdAccount(true)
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

    override fun fetchHouseholdCustomers(): Completable {
        return repository.fetchHouseholdCustomers(true)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun fetchHouseholdCustomer(id: Long): Completable {
        return repository.fetchHouseholdCustomer(id)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun getHouseholdCustomers(predicate: Predicate?): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        return repository.getHouseholdCustomers(predicate)
    }

    override fun getHouseholdCustomersForMemberList(): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        // Excludes any customer whose id equals 0L, then orders the rest by first name and, where
        // first names are equal, by last name, both ascending.
        return getHouseholdCustomers(predicateFactory.sort(
            predicateFactory.not(predicateFactory.equal(HouseholdDataContract.HouseholdCustomer.ID_FIELD, 0L)),
                arrayOf(
                        HouseholdDataContract.HouseholdCustomer.FIELD_FIRST_NAME,
                        HouseholdDataContract.HouseholdCustomer.FIELD_LAST_NAME
                ),
                arrayOf(
                        Order.ASCENDING,
                        Order.ASCENDING
                )
        ))
    }

    override fun getHouseholdCustomersForFamilyList(): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        // Passes null as the filter, so the same ordering as the member list applies to every
        // stored customer, without the id 0 exclusion.
        return getHouseholdCustomers(predicateFactory.sort(
            null,
                arrayOf(
                        HouseholdDataContract.HouseholdCustomer.FIELD_FIRST_NAME,
                        HouseholdDataContract.HouseholdCustomer.FIELD_LAST_NAME
                ),
                arrayOf(
                        Order.ASCENDING,
                        Order.ASCENDING
                )
        ))
    }

    override fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdDataContract.HouseholdCustomer>> {
        return repository.getHouseholdCustomer(id)
    }

    override fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>> {
        return repository.getHouseholdBalance()
    }

    override fun getHouseholdAccount(): Observable<ClmOptional<HouseholdDataContract.Account>> {
        return repository.getHouseholdAccount()
    }

    override fun getReceivedHousehold(): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        // Has the same shape as getSentHousehold, but the sent flag must be false, while the
        // status still has to equal SENT_STATUS.
        val predicate = predicateFactory.and(
                predicateFactory.equal(HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT, false),
                predicateFactory.equal(HouseholdDataContract.HouseholdInvitationDetails.FIELD_STATUS, HouseholdDataContract.HouseholdInvitationDetails.SENT_STATUS)
        )
        val predicateWithValidDate = predicateFactory.and(predicate, predicateFactory.greaterThanOrEqual("expirationDateLong", Date().time))

        return repository.getReceivedHousehold(predicateWithValidDate)
    }

    override fun getInvitation(id: Long): Observable<ClmOptional<HouseholdDataContract.HouseholdInvitationDetails>> {
        // Reads through the repository's generic getObservable using the field name "id", rather
        // than a dedicated invitation query.
        return repository.getObservable(HouseholdDataContract.HouseholdInvitationDetails::class.java, "id", id)
    }

    override fun updateHouseholdCustomer(id: Long, customer: HouseholdDataContract.Request.SendHouseholdCustomer): Completable {
        // The customer is fetched again by the same id only after the PUT completes. If the update
        // fails, andThen never subscribes to the fetch and the error goes to the error handler.
        // The fetch call itself is made while the chain is built, because it is an argument to
        // andThen.
        return repository.updateHouseholdCustomer(id, customer)
                .andThen(repository.fetchHouseholdCustomer(id))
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

    override fun acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers(invitationId: String): Completable {
        // Runs in strict sequence: accept, wait, then refresh the account, the received
        // invitations, the sent invitations and the customers. delay holds back the accept's
        // completion by 1200 ms, so the account fetch starts about 1.2 seconds after the server
        // acknowledges the acceptance. A failure at any step ends the chain and skips the
        // remaining fetches. Here the account fetch is passed false, while the other account
        // fetches in this class pass true or no argument.
        return repository.acceptInvitation(invitationId)
                .delay(1200L, TimeUnit.MILLISECONDS)
                .andThen(repository.fetchHouseholdAccount(false))
                .andThen(repository.fetchReceivedHousehold())
                .andThen(repository.fetchSentHousehold())
                .andThen(repository.fetchHouseholdCustomers())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun rejectInvitationAndFetchReceivedHousehold(invitationId: String): Completable {
        // Only the received invitations are refreshed after a rejection, with the repository's
        // flag set to true, and the fetch is skipped if the reject call fails.
        return repository.rejectInvitation(invitationId)
                .andThen(repository.fetchReceivedHousehold(true))
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun cancelInvitation(invitationId: String): Completable {
        // Unlike removeInvitationAndFetchSentHousehold, no fetch follows the cancel call here.
        return repository.cancelInvitation(invitationId)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun updateInvitation(invitationId: String): Completable {
        return repository.updateInvitation(invitationId)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun sentInviteHouseholdAndFetchSentHousehold(customer: HouseholdDataContract.Request.SendInviteMember): Completable {
        // The new invitation is sent first and the sent list is fetched only on success, so a
        // failed send leaves the fetch unsubscribed.
        return repository.sentHousehold(customer)
                .andThen(repository.fetchSentHousehold())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun removeInvitationAndFetchSentHousehold(invitationId: Long): Completable {
        return repository.removeInvitation(invitationId)
                .andThen(repository.fetchSentHousehold())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun makeAheadOfFamily(id: Long): Completable {
        // After the owner change, customers are refreshed before the account, and both fetches are
        // skipped if the makeOwner request fails.
        return repository.makeAheadOfFamily(id)
                .andThen(repository.fetchHouseholdCustomers(true))
                .andThen(repository.fetchHouseholdAccount())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun removeFromFamily(id: Long): Completable {
        // Removing a member refreshes the account with the true flag and then the customer list,
        // in that order.
        return repository.removeFromFamily(id)
                .andThen(repository.fetchHouseholdAccount(true))
                .andThen(repository.fetchHouseholdCustomers())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun leaveFamily(): Completable {
        // Uses the same refresh sequence as removeFromFamily, applied after the caller's own leave
        // request completes.
        return repository.leaveFamily()
                .andThen(repository.fetchHouseholdAccount(true))
                .andThen(repository.fetchHouseholdCustomers())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }
}
