/*
 * Keeps local copies of OMV transactions and household-member transactions in step with a REST
 * API, and serves them as reactive streams read from the local store. Each update method gets a
 * token from tokenRepository and passes it to remoteRepository. It then sets each transaction's
 * dateLong from its date and writes the result through localRepository on the Android main thread.
 * Read methods never reach the network; they observe localRepository, so they reflect a write only
 * after an update has finished. The init block pairs the contract interfaces that the reads query
 * with the concrete classes that the updates write.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.data

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistoryImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.ProductImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalanceImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRuleImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.UsedCouponImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements LocalRepository by handing every member of that interface to localRepository, so this
 * object can also be used as the local store itself.
 */
class OmvTransactionRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvTransactionsRestRepository,
    val app: Application,
    private val tokenRepository: Architecture.TokenRepository
) : Architecture.LocalRepository by localRepository, OmvTransactionsContract.OmvTransactionsRepository {

    init {
        // The reads below query by contract interface, while the writes pass concrete classes;
        // these two calls pair each interface with its class.
        localRepository.registerType(
            OmvTransactionDataContract.OmvTransaction::class.java,
            OmvTransaction::class.java
        )

        localRepository.registerType(
            OmvTransactionDataContract.OmvHouseholdMemberTransaction::class.java,
            OmvHouseholdMemberTransaction::class.java
        )
    }


    /**
     * Fetches one transaction by id and saves it. toCompletable drops the saved value, so callers
     * see only completion or the first error from the token, the network or the save.
     */
    override fun updateTransactionDetails(transactionId: Long): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getTransactionDetails(token.token, transactionId)
            }.map {
                // A null date gives 0; otherwise the value is epoch milliseconds, so a date one
                // second after the epoch gives 1000.
                it.dateLong = it.date?.time ?: 0L
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Runs after the hop to the main thread above, so the write happens on the main
                // thread.
                localRepository.save(it)
            }
            .toCompletable()

    }

    /**
     * Reads the local store only and re-emits whenever the stored row with this transactionId
     * changes.
     */
    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvTransaction>> {
        return localRepository.getObservable(
            OmvTransactionDataContract.OmvTransaction::class.java,
            fieldName = "transactionId",
            fieldValue = transactionId
        )
    }

    /**
     * Replaces the stored transaction list with the server's list and returns the total count and
     * the limited flag taken from the response headers.
     */
    override fun updateTransactions(): Single<Pair<Int, Boolean>> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getTransactions(token.token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .map { response ->
                val body = response.body() ?: listOf()

                // A missing header gives 0 and "42" gives 42; a non-numeric value makes toInt
                // throw, which fails the Single.
                val totalCount = response.headers()["X-Total-Count"]?.toInt() ?: 0
                // toBoolean is true only for "true" in any letter case; a missing header or any
                // other value gives false.
                val totalCountLimited = response.headers()["X-Total-Count-Limited"]?.toBoolean() ?: false

                val answerResponse = Triple(body, totalCount, totalCountLimited)

                // Sets dateLong in place on each item, and the Triple holds that same list.
                answerResponse.let { response ->
                    response.first.forEach { transaction ->
                        transaction.dateLong = transaction.date?.time ?: 0L
                    }
                }

                answerResponse
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Every row of these seven types is cleared, whichever transaction it belonged to,
                // before the fresh list is written below.
                localRepository.deleteAll(UsedCouponImpl::class.java)
                localRepository.deleteAll(ProductImpl::class.java)
                localRepository.deleteAll(PaymentMethodImpl::class.java)
                localRepository.deleteAll(TransactionPointBalanceImpl::class.java)
                localRepository.deleteAll(TriggeredRuleImpl::class.java)
                localRepository.deleteAll(CounterHistoryImpl::class.java)
                localRepository.deleteAll(AttributeImpl::class.java)

                // The list is keyed by the Long field transactionId.
                localRepository.deleteNotExistingInAndSave(
                    list = it.first,
                    type = OmvTransaction::class.java,
                    idFieldName = "transactionId",
                    idFieldType = Architecture.IdFieldType.LONG
                )
                // The header values go to the caller; the body is only stored.
                Pair(it.second, it.third)
            }
    }

    /**
     * Fetches one page, for example firstResult 20 with maxResult 10, and saves it without
     * deleting any stored rows. It returns only the limited flag; the total count is parsed but
     * not used.
     */
    override fun updateTransactions(firstResult: Int, maxResult: Int): Single<Boolean> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getTransactions(token.token, firstResult = firstResult, maxResults = maxResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .map { response ->
                val body = response.body() ?: listOf()

                val totalCount = response.headers()["X-Total-Count"]?.toInt() ?: 0
                val totalCountLimited = response.headers()["X-Total-Count-Limited"]?.toBoolean() ?: false

                val answerResponse = Triple(body, totalCount, totalCountLimited)

                answerResponse.let { response ->
                    response.first.forEach { transaction ->
                        transaction.dateLong = transaction.date?.time ?: 0L
                    }
                }

                answerResponse
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Saves just this page, so rows stored from earlier pages remain.
                localRepository.save(it.first)

                it.third
            }
    }

    /**
     * The predicate, null included, is passed unchanged to localRepository.
     */
    override fun getTransactions(predicate: Predicate?): Observable<List<OmvTransactionDataContract.OmvTransaction>> {
        return localRepository.getObservableList(
            OmvTransactionDataContract.OmvTransaction::class.java,
            predicate = predicate
        )
    }

    /**
     * Fetches one household member's transactions and writes them as OmvHouseholdMemberTransaction
     * rows, keyed by the Long field transactionId.
     */
    override fun updateHouseholdMemberTransactions(customerId: Long): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getCustomerTransactions(token.token, customerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .map {
                it
            }
            .observeOn(Schedulers.io())
            .map {
                // Runs on an io thread after the hop above, then control returns to the main
                // thread for the write.
                it.forEach { transaction ->
                    transaction.dateLong = transaction.date?.time ?: 0L
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                localRepository.deleteNotExistingInAndSave(
                    list = it,
                    type = OmvHouseholdMemberTransaction::class.java,
                    idFieldName = "transactionId",
                    idFieldType = Architecture.IdFieldType.LONG
                )
            }
            .toCompletable()
    }

    /**
     * The predicate is applied in the store. Each emitted list is then filtered in memory to the
     * given customerId, so an id with no rows yields empty lists.
     */
    override fun getHouseholdMemberTransactions(
        customerId: Long,
        predicate: Predicate?
    ): Observable<List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>> {
        return localRepository.getObservableList(
            OmvTransactionDataContract.OmvHouseholdMemberTransaction::class.java,
            predicate = predicate
        ).map { transactions -> transactions.filter { it.customerId == customerId } }
    }

    /**
     * Matches on transactionId alone; customerId is not checked.
     */
    override fun getHouseholdMemberTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvHouseholdMemberTransaction>> {
        return localRepository.getObservable(
            type = OmvTransactionDataContract.OmvHouseholdMemberTransaction::class.java,
            fieldName = "transactionId",
            fieldValue = transactionId
        )

    }

}
