/*
 * Joins a local store, which this class also exposes through delegation, with the REST service.
 * Fetch methods obtain a token, call the server and emit the result on the Android main thread.
 * Get methods return observables read from the local store. Fetched data are not written here;
 * callers pass them to save, which first lets the model handler rewrite detail attributes using
 * any stored copy. Order and OrderItem are mapped to their implementation classes during
 * construction, before any read or write.
 */
package com.talronor.clm.mobileapp.transaction.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderItemImpl
import com.talronor.clm.mobileapp.transaction.data.model.OrderItem

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

class TransactionRepository(private val localRepository: Architecture.LocalRepository,
                            private val remoteRepository: RestTransactionRepository,
                            private val tokenRepository: Architecture.TokenRepository,
                            private val transactionModelHandler: ModelHandler<Transaction>)
    : TransactionContract.TransactionRepository, Architecture.LocalRepository by localRepository {

    /**
     * This runs in the constructor, so the type mapping exists before any method queries Order or
     * OrderItem through the local repository.
     */
    init {
        this.registerType(Order::class.java, OrderImpl::class.java)
        this.registerType(OrderItem::class.java, OrderItemImpl::class.java)
    }

    override fun fetchTransactionDetails(transactionId: Long): Single<Transaction> {
        // The token is requested first. observeOn(io) moves the flatMap, and so the creation of
        // the Retrofit call, onto the io scheduler, and the inner observeOn delivers the server
        // result on the main thread. A token failure ends the Single before any request is made.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { remoteRepository.getTransactionDetails(it.token, transactionId).observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<Transaction>> {
        // The result is wrapped in ClmOptional, so a missing transaction is emitted as a value
        // rather than a null.
        return localRepository.getObservable(Transaction::class.java, Transaction.TRANSACTION_ID, transactionId)
    }

    override fun getTransactions(filterPredicate: Predicate?): Observable<List<Transaction>> {
        return localRepository.getObservableList(Transaction::class.java, filterPredicate)
    }

    override fun fetchTransactions(fromDate: Date?): Single<List<Transaction>> {
        // This uses the same token, io and main-thread chain as fetchTransactionDetails, with an
        // optional fromDate passed through to the query.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { remoteRepository.getTransactions(it.token, fromDate).observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun save(transactions: List<Transaction>) {
        transactions.forEach { transaction ->
            localRepository.getByFieldCopy(Transaction::class.java, transaction.transactionId, Transaction.TRANSACTION_ID)?.let {
                transactionModelHandler.rewriteDetailsAttributes(it, transaction)
            }
        }
        // Every incoming transaction is saved, matched or not. An empty list skips the loop and
        // goes straight here.
        localRepository.save(transactions)
    }

    override fun fetchOrders(): Single<List<Order>> {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { remoteRepository.getOrders(it.token).observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun fetchOrderDetails(orderId: Long): Single<Order> {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { remoteRepository.getOrderDetails(it.token, orderId).observeOn(AndroidSchedulers.mainThread()) }
    }

    override fun getOrderDetails(orderId: Long): Observable<ClmOptional<Order>> {
        return localRepository.getObservable(Order::class.java, Order.ORDER_ID, orderId)
    }

    override fun getOrders(filterPredicate: Predicate?): Observable<List<Order>> {
        return localRepository.getObservableList(Order::class.java)
    }
}
