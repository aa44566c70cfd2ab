/*
 * Keeps household data (account, balance, members and invitations) in sync between a remote
 * service and a local store, and exposes the stored copies as observables. Every network call
 * first gets an access token from tokenRepository, runs the remote request on the io scheduler and
 * delivers its result on the Android main thread. Fetch methods then write the response into
 * localRepository, and the get methods stream that stored data back out. Action methods such as
 * accept, reject or remove only call the remote side, so the local copy changes only when a later
 * fetch runs. The type registrations in init happen at construction, before any query.
 */
package com.talronor.clm.mobile.enterprise.omv.household.data

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Implementing Architecture.LocalRepository by delegation forwards every LocalRepository member
 * this class does not override straight to localRepository.
 */
class OmvHouseholdRepository(private val localRepository: Architecture.LocalRepository,
                             private val remoteRepository: OmvHouseholdRemoteRepository,
                             private val tokenRepository: Architecture.TokenRepository)
    : OmvHouseholdContract.OmvHouseholdRepository, Architecture.LocalRepository by localRepository {

    /**
     * Maps each contract interface to its realm implementation, so the later queries and saves
     * that name the interface class resolve to the stored realm type.
     */
    init {
        localRepository.registerType(HouseholdDataContract.Account::class.java, AccountImpl::class.java)
        localRepository.registerType(HouseholdDataContract.HouseholdBalance::class.java, HouseholdBalanceImpl::class.java)
        localRepository.registerType(HouseholdDataContract.HouseholdCustomer::class.java, HouseholdCustomerImpl::class.java)
        localRepository.registerType(HouseholdDataContract.HouseholdInvitationDetails::class.java, HouseholdInvitationDetailsImpl::class.java)
    }

    override fun updateHouseholdCustomer(id: Long, customer: HouseholdDataContract.Request.SendHouseholdCustomer): Completable {
        // The token emission moves to io, the remote call subscribes on io, and its completion is
        // observed on the main thread; the local store is not touched.
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.updateHouseholdCustomer(it.token, id, customer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())}
    }

    /**
     * refreshToken is passed through to getToken. The single account is wrapped in a one-element
     * list so deleteNotExistingInAndSave keys on its "id" and keeps stored accounts in line with
     * the response. The Single succeeds only once the store's callback runs, and the final
     * flatMapCompletable discards the Boolean.
     */
    override fun fetchHouseholdAccount(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken).observeOn(Schedulers.io())
                .flatMap { remoteRepository.getHouseholdAccount(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
                .flatMap { Single.create{
                            emitter -> localRepository.deleteNotExistingInAndSave(listOf(it), HouseholdDataContract.Account::class.java, "id", Architecture.IdFieldType.LONG) {
                            emitter.onSuccess(true)}
                } }.flatMapCompletable { Completable.complete() }
    }

    /**
     * Uses the plain getToken() and save(), so no stored balance is deleted first; completion
     * again waits for the save callback.
     */
    override fun fetchHouseholdBalance(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMap { remoteRepository.getHouseholdBalance(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
                .flatMap { Single.create{
                    emitter -> localRepository.save(it) {
                    emitter.onSuccess(true)}
                } }.flatMapCompletable { Completable.complete() }
    }

    /**
     * Because the remote result is observed on the main thread, the merge loop and the local
     * lookups below run on the main thread.
     */
    override fun fetchHouseholdCustomers(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken).observeOn(Schedulers.io()).flatMap {
            remoteRepository.getHouseholdCustomers(it.token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }.flatMap {
            // keep the privileges already stored locally for known customers
            for (customer in it) {
                val currentCustomer = localRepository.getByField(HouseholdDataContract.HouseholdCustomer::class.java, customer.id, HouseholdDataContract.HouseholdCustomer.ID_FIELD)
                // A customer with no stored match keeps the server values. For a match, the four
                // stored fields win: if the server sends redemptionPrivilege false for id 5 and
                // the store holds true for id 5, true is saved.
                currentCustomer?.let {
                    customer.customerId = it.customerId
                    customer.redemptionPrivilege = it.redemptionPrivilege
                    customer.childEnrolmentPrivilege = it.childEnrolmentPrivilege
                    customer.takeLoanPrivilege = it.takeLoanPrivilege
                }
            }

            // Stored customers whose ID_FIELD value is missing from the response are removed, and
            // the rest are saved. Completion waits for the callback.
            Single.create {
                emitter -> localRepository.deleteNotExistingInAndSave(it, HouseholdDataContract.HouseholdCustomer::class.java, HouseholdDataContract.HouseholdCustomer.ID_FIELD, Architecture.IdFieldType.LONG) {
                        emitter.onSuccess(true)
                }
            }
        }.flatMapCompletable {
            Completable.complete()
        }
    }

    /**
     * Merges in the opposite direction to fetchHouseholdCustomers. The detail response is the
     * base, and the relationship and enablement fields plus id come from the stored list entry.
     */
    override fun fetchHouseholdCustomer(id: Long): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
            remoteRepository.getHouseholdCustomer(it.token, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }.flatMapCompletable {
            // keep the household data already stored locally for this customer
            val currentCustomer = localRepository.getByField(HouseholdDataContract.HouseholdCustomer::class.java, id, HouseholdDataContract.HouseholdCustomer.ID_FIELD)
            // The lookup uses the id argument, not the response's id. With no stored record, the
            // detail is saved exactly as received.
            currentCustomer?.let { current ->
                it.id = current.id
                it.householdRelationshipType = current.householdRelationshipType
                it.loanEnabled = current.loanEnabled
                it.redemptionEnabled = current.redemptionEnabled
                it.mainIdentifier = current.mainIdentifier
            }
            // save is called without a callback inside fromCallable, so this Completable completes
            // when the call returns, not when a store callback signals.
            Completable.fromCallable {
                localRepository.save(it)
            }
        }
    }

    /**
     * A null predicate is passed through unchanged to the list query.
     */
    override fun getHouseholdCustomers(predicate: Predicate?): Observable<List<HouseholdDataContract.HouseholdCustomer>> {
        return localRepository.getObservableList(HouseholdDataContract.HouseholdCustomer::class.java, predicate)
    }

    override fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdDataContract.HouseholdCustomer>> {
        return localRepository.getObservable(HouseholdDataContract.HouseholdCustomer::class.java, HouseholdDataContract.HouseholdCustomer.ID_FIELD, id)
    }

    /**
     * Reads the balance by the BalanceWrapper type rather than HouseholdBalance.
     */
    override fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>> {
        return localRepository.getObservable(BalanceWrapper::class.java)
    }

    override fun getHouseholdAccount(): Observable<ClmOptional<HouseholdDataContract.Account>> {
        return localRepository.getObservable(HouseholdDataContract.Account::class.java)

    }

    /**
     * getReceivedHousehold and getSentHousehold run the same query. Only the caller's predicate,
     * for example on the isSent flag set by the fetch methods, tells received and sent invitations
     * apart.
     */
    override fun getReceivedHousehold(predicate: Predicate): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        return localRepository.getObservableList(HouseholdDataContract.HouseholdInvitationDetails::class.java, predicate)

    }

    override fun getSentHousehold(predicate: Predicate): Observable<List<HouseholdDataContract.HouseholdInvitationDetails>> {
        return localRepository.getObservableList(HouseholdDataContract.HouseholdInvitationDetails::class.java, predicate)

    }

    /**
     * Tags every item as received and derives expirationDateLong as epoch milliseconds through a
     * Joda DateTime built from expirationDate, so stored invitations can be compared or sorted as
     * numbers.
     */
    override fun fetchReceivedHousehold(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken).observeOn(Schedulers.io())
                .flatMap { remoteRepository.getReceivedHousehold(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
                .flatMap { for (item in it) {
                    item.isSent = false
                    // A null expirationDate leaves expirationDateLong as delivered by the remote
                    // call.
                    item.expirationDate?.let { expirationDate ->
                        item.expirationDateLong = DateTime(expirationDate).millis
                    }
                } ; Single.create {
                    // The FIELD_IS_SENT/false pair matches the flag set above, so the delete step
                    // is keyed on the received subset; fetchSentHousehold passes true for its
                    // subset.
                    emitter -> localRepository.deleteNotExistingInAndSave(it, HouseholdDataContract.HouseholdInvitationDetails::class.java, "id", Architecture.IdFieldType.LONG, HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT, false) {
                    emitter.onSuccess(true)}
                } }.flatMapCompletable { Completable.complete() }
    }

    /**
     * Like reject, cancel and update below, this only calls the remote endpoint. Stored
     * invitations keep their state until fetchReceivedHousehold or fetchSentHousehold runs again.
     */
    override fun acceptInvitation(invitationId: String): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.acceptReceivedInvitation(it.token, invitationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun rejectInvitation(invitationId: String): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.rejectReceivedInvitation(it.token, invitationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun cancelInvitation(invitationId: String): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.cancelSentInvitation(it.token, invitationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
    }

    /**
     * Shares the remote-only pattern; the invitation id is a String here, as in accept, reject and
     * cancel.
     */
    override fun updateInvitation(invitationId: String): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.updateInvitation(it.token, invitationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * The mirror of fetchReceivedHousehold: items are flagged isSent = true before the scoped
     * delete-and-save, and the plain getToken() is used without a refresh flag.
     */
    override fun fetchSentHousehold(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMap { remoteRepository.getSentHousehold(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }
                .flatMap { for (item in it) {
                    item.isSent = true
                    item.expirationDate?.let { expirationDate ->
                        item.expirationDateLong = DateTime(expirationDate).millis
                    }
                } ; Single.create {
                    emitter -> localRepository.deleteNotExistingInAndSave(it, HouseholdDataContract.HouseholdInvitationDetails::class.java, "id", Architecture.IdFieldType.LONG, HouseholdDataContract.HouseholdInvitationDetails.FIELD_IS_SENT, true) {
                    emitter.onSuccess(true)}
                } }.flatMapCompletable { Completable.complete() }
    }

    /**
     * Sends the invite request only; the new invitation reaches the local store through a later
     * fetchSentHousehold.
     */
    override fun sentHousehold(customer: HouseholdDataContract.Request.SendInviteMember): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.sentHousehold(it.token, customer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Unlike the other invitation actions, this one takes a Long id.
     */
    override fun removeInvitation(invitationId: Long): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.removeInvitation(it.token, invitationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Membership changes in this and the next two methods are remote only. The stored customer
     * list stays as it is until fetchHouseholdCustomers runs again.
     */
    override fun makeAheadOfFamily(id: Long): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.makeAheadOfFamily(it.token, id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    override fun removeFromFamily(id: Long): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.removeFromFamily(it.token, id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Takes no member id; the token alone identifies who leaves the household.
     */
    override fun leaveFamily(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMapCompletable { remoteRepository.leaveHousehold(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }
}
