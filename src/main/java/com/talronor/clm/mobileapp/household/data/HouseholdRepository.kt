/*
 * Moves household data between a remote service and a local store. Every server call first gets an
 * access token from tokenRepository, runs the remote request on the IO scheduler and delivers its
 * result on the Android main thread. Fetch methods write the response into the local store and
 * complete only once the store's save callback runs. Get methods only read observable data from
 * the local store. Action methods such as accept, remove or leave only forward to the remote
 * repository and leave the local store untouched. All Architecture.LocalRepository members are
 * also exposed by delegation to localRepository.
 */
package com.talronor.clm.mobileapp.household.data

import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Account
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdInvitationDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Implements the household contract and delegates every Architecture.LocalRepository member to
 * localRepository, so callers can reach the local store through this class as well.
 */
class HouseholdRepository(private val localRepository: Architecture.LocalRepository,
                          private val remoteRepository: HouseholdRemoteRepository,
                          private val tokenRepository: Architecture.TokenRepository): HouseholdContract.HouseholdRepository, Architecture.LocalRepository by localRepository {
    /**
     * Sends the customer update to the server only; the Completable succeeds or fails with the
     * remote call, and nothing here changes the stored HouseholdCustomer rows.
     */
    override fun updateHouseholdCustomer(id: Long, customer: HouseholdDataContract.Request.SendHouseholdCustomer): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.updateHouseholdCustomer(tokenData.token, id, customer)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * refreshToken is passed straight to getToken. The single account response is wrapped in a
     * one-element list for deleteNotExistingInAndSave, keyed on the long field "id".
     */
    override fun fetchHouseholdAccount(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken)
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getHouseholdAccount(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map {
                    // map returns a Single rather than a value so the callback-style save can join
                    // the Rx chain; the Single emits only when the local repository invokes the
                    // completion lambda, so if that callback never runs the returned Completable
                    // never completes.
                    return@map Single.create<Boolean> { emitter ->
                        localRepository.deleteNotExistingInAndSave(listOf(it), Account::class.java, "id", Architecture.IdFieldType.LONG) {
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    // Single.create runs its body only on subscription, so the save starts here,
                    // when flatMapCompletable subscribes to the converted Single, not inside map.
                    it.ignoreElement()
                }
    }

    /**
     * Takes no refreshToken flag, unlike the account and customer fetches, and stores the response
     * with a plain save call instead of deleteNotExistingInAndSave.
     */
    override fun fetchHouseholdBalance(): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getHouseholdBalance(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map {
                    return@map Single.create<Boolean> { emitter ->
                        localRepository.save(it) {
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    it.ignoreElement()
                }
    }

    override fun fetchHouseholdCustomers(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken)
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getHouseholdCustomers(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map {
                    // Merges before saving: each incoming customer that has a stored row with the
                    // same id takes that row's customerId and three privilege flags, and customers
                    // without a stored row keep the server's values.
                    it.forEach { householdCustomer ->
                        val oldHouseholdCustomer = localRepository.getByField(HouseholdCustomer::class.java, householdCustomer.id, HouseholdCustomer.ID_FIELD)

                        // Inside apply the bare names refer to the stored row, so each line copies
                        // old into new. Example: if stored customer 7 has takeLoanPrivilege true,
                        // fetched customer 7 is saved with true, whatever the server returned.
                        oldHouseholdCustomer?.apply {
                            householdCustomer.customerId = customerId
                            householdCustomer.redemptionPrivilege = redemptionPrivilege
                            householdCustomer.childEnrolmentPrivilege = childEnrolmentPrivilege
                            householdCustomer.takeLoanPrivilege = takeLoanPrivilege
                        }
                    }
                    // Runs after the merge loop has finished, saving the whole list in one call,
                    // keyed on HouseholdCustomer.ID_FIELD as a long.
                    return@map Single.create<Boolean> { emitter ->
                        localRepository.deleteNotExistingInAndSave(it, HouseholdCustomer::class.java, HouseholdCustomer.ID_FIELD, Architecture.IdFieldType.LONG) {
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    it.ignoreElement()
                }
    }

    /**
     * The stored row is looked up by the requested id, not by the id in the server response.
     */
    override fun fetchHouseholdCustomer(id: Long): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getHouseholdCustomer(tokenData.token, id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map { householdCustomer ->
                    localRepository.getByField(HouseholdCustomer::class.java, id, HouseholdCustomer.ID_FIELD)
                            ?.also { oldEntity ->
                                householdCustomer.id = oldEntity.id
                                // The id, relationship type, loan and redemption flags and main
                                // identifier come from the stored row, a different set of fields
                                // from the one fetchHouseholdCustomers keeps. Copying the id makes
                                // the saved entity carry the stored row's key. When no row exists,
                                // the server values are saved as received.
                                householdCustomer.householdRelationshipType = oldEntity.householdRelationshipType
                                householdCustomer.loanEnabled = oldEntity.loanEnabled
                                householdCustomer.redemptionEnabled = oldEntity.redemptionEnabled
                                householdCustomer.mainIdentifier = oldEntity.mainIdentifier
                            }

                    // This Single is the last expression of the lambda, so map returns it without
                    // return@map.
                    Single.create<Boolean>{ emitter ->
                        localRepository.save(householdCustomer){
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    it.ignoreElement()
                }
    }

    /**
     * Reads only the local store; a null predicate is passed through unchanged.
     */
    override fun getHouseholdCustomers(predicate: Predicate?) = localRepository.getObservableList(HouseholdCustomer::class.java, predicate)

    /**
     * Matches the row on ID_FIELD and wraps the result in ClmOptional, so the stream has a form
     * for a customer that is not stored.
     */
    override fun getHouseholdCustomer(id: Long): Observable<ClmOptional<HouseholdCustomer>> {
        return localRepository.getObservable(HouseholdCustomer::class.java, HouseholdCustomer.ID_FIELD, id)
    }

    /**
     * No key is given; this reads the stored BalanceWrapper that fetchHouseholdBalance saves.
     */
    override fun getHouseholdBalance(): Observable<ClmOptional<BalanceWrapper>> {
        return localRepository.getObservable(BalanceWrapper::class.java)
    }

    /**
     * Reads the Account that fetchHouseholdAccount saves, with no key or filter.
     */
    override fun getHouseholdAccount(): Observable<ClmOptional<Account>> {
        return localRepository.getObservable(Account::class.java)
    }

    /**
     * The same query as getSentHousehold: received and sent invitations share one type, and only
     * the caller's predicate separates them, for example on FIELD_IS_SENT, which
     * fetchReceivedHousehold sets to false.
     */
    override fun getReceivedHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>> {
        return localRepository.getObservableList(HouseholdInvitationDetails::class.java, predicate)
    }

    /**
     * Only the predicate differs from getReceivedHousehold; the fetch methods set isSent to true
     * for sent invitations.
     */
    override fun getSentHousehold(predicate: Predicate): Observable<List<HouseholdInvitationDetails>> {
        return localRepository.getObservableList(HouseholdInvitationDetails::class.java, predicate)
    }

    override fun fetchReceivedHousehold(refreshToken: Boolean): Completable {
        return tokenRepository.getToken(refreshToken)
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getReceivedHousehold(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map { householdList ->
                    householdList.forEach { household ->
                        household.isSent = false
                        // Reading the property into a local val lets the null check smart-cast it.
                        // A non-null date is converted through Joda DateTime into epoch
                        // milliseconds in expirationDateLong, and a null date leaves that field
                        // unchanged.
                        val expirationDate = household.expirationDate
                        if (expirationDate != null){
                            household.expirationDateLong = DateTime(expirationDate).millis
                        }
                    }
                    // FIELD_IS_SENT and false are the field and value just written on every item;
                    // fetchSentHousehold passes true at this point, so the two saves differ only
                    // in this value.
                    return@map Single.create<Boolean> { emitter ->
                        localRepository.deleteNotExistingInAndSave(householdList,
                                HouseholdInvitationDetails::class.java,
                                "id",
                                Architecture.IdFieldType.LONG,
                                HouseholdInvitationDetails.FIELD_IS_SENT,
                                false) {
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    it.ignoreElement()
                }
    }

    /**
     * Server-only action taking a String id; the stored received invitations are not changed here.
     */
    override fun acceptInvitation(invitationId: String): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.acceptReceivedInvitation(tokenData.token, invitationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Same flow as acceptInvitation, but calls the reject endpoint for received invitations.
     */
    override fun rejectInvitation(invitationId: String): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.rejectReceivedInvitation(tokenData.token, invitationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Uses the sent-invitation endpoint, while accept and reject use the received-invitation ones;
     * nothing is removed locally.
     */
    override fun cancelInvitation(invitationId: String): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.cancelSentInvitation(tokenData.token, invitationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Forwards only the invitation id to the server; no invitation data is written locally.
     */
    override fun updateInvitation(invitationId: String): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.updateInvitation(tokenData.token, invitationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Always calls getToken without a refresh flag, unlike fetchReceivedHousehold.
     */
    override fun fetchSentHousehold(): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenData ->
                    remoteRepository.getSentHousehold(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .map { household ->
                    household.forEach {
                        // Marks each item as sent so that, stored as the same type as received
                        // invitations, it can be told apart by FIELD_IS_SENT.
                        it.isSent = true
                        // Inside apply, this is the invitation's expirationDate and it is the
                        // invitation; ?.apply skips null dates, the same rule as the explicit
                        // check in fetchReceivedHousehold.
                        it.expirationDate?.apply {
                            val dateTime = DateTime(this)
                            it.expirationDateLong = dateTime.millis
                        }
                    }
                    return@map Single.create<Boolean> { emitter ->
                        localRepository.deleteNotExistingInAndSave(household,
                                HouseholdInvitationDetails::class.java,
                                "id",
                                Architecture.IdFieldType.LONG,
                                HouseholdInvitationDetails.FIELD_IS_SENT,
                                true) {
                            emitter.onSuccess(true)
                        }
                    }
                }
                .flatMapCompletable {
                    it.ignoreElement()
                }
    }

    /**
     * Sends the invite request to the server; the local sent list reflects it only after
     * fetchSentHousehold runs.
     */
    override fun sentHousehold(customer: HouseholdDataContract.Request.SendInviteMember): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.sentHousehold(tokenData.token, customer)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Takes a Long id, while cancelInvitation and updateInvitation take a String; the local store
     * is not touched.
     */
    override fun removeInvitation(invitationId: Long): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.removeInvitation(tokenData.token, invitationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Server-only call for the member with this id; stored customers keep their old values until
     * the next customer fetch.
     */
    override fun makeAheadOfFamily(id: Long): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.makeAheadOfFamily(tokenData.token, id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Server-only call; the removed member's stored row is not deleted here.
     */
    override fun removeFromFamily(id: Long): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.removeFromFamily(tokenData.token, id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Needs no id, since the server request carries only the token; local household data is left
     * as it was.
     */
    override fun leaveFamily(): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenData ->
                    remoteRepository.leaveHousehold(tokenData.token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

}
