/*
 * Coordinates transaction and order data between remote fetches and local storage. The update
 * methods fetch through the repository and save the results locally. Transactions are first given
 * a type image id and a display label, built as the type name followed by the formatted date. The
 * get methods return the repository's local observables. getTransactionsAndOrders merges the two
 * local streams into one list of pairs for the search results.
 */
package com.talronor.clm.mobileapp.transaction.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Order as SortOrder
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date

open class TransactionUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val parametersUseCase: ParametersContract.ParametersUseCase,
    protected val repository: TransactionContract.TransactionRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val synchronizeInterval: TransactionContract.TransactionSynchronizationInterval,
    protected val predicateFactory: PredicateFactory,
    protected val dateFormatter: ClmDateFormatter
): UseCase(schedulerApplier, applicationState),
    TransactionContract.TransactionUseCase {

    /**
     * The fetched detail lacks the locally computed fields, so they are copied from the stored
     * transaction with the same TRANSACTION_ID. If none is stored yet, the detail is saved exactly
     * as fetched. The save runs inside doOnSuccess, so a save failure surfaces as an error of this
     * Completable.
     */
    override fun updateTransaction(transactionId: Long): Completable {
        return repository
            .fetchTransactionDetails(transactionId)
            .doOnSuccess { transactionDetail ->

                val transaction = repository.getByField(
                    type = Transaction::class.java,
                    code = transactionDetail.transactionId,
                    field = Transaction.TRANSACTION_ID
                )
                if (transaction != null) {
                    transactionDetail.typeImageId = transaction.typeImageId
                    // Example: type name "Purchase" with a date gives "Purchase " plus the
                    // formatter's date-time text. Without a date the label is just the type name,
                    // which may be null.
                    if (transaction.date != null){
                        transactionDetail.typeNameAndDate = "${transaction.typeName} ${dateFormatter.formatDateTime(transaction.date)}"
                    }else{
                        transactionDetail.typeNameAndDate = transaction.typeName
                    }
                }
                repository.save(transactionDetail)
            }
            .compose(applicationState.handleOnSyncSingle())
            .compose(errorHandler.handleSingleError())
            .toCompletable()
    }

    override fun updateTransactions(fromDate: Date?): Completable {

        // zip emits only after both sources succeed. A failed dictionary fetch falls back to an
        // empty list, so transactions are still saved, just without image ids. A failed
        // transaction fetch fails the whole update.
        return Single.zip(
            repository.fetchTransactions(fromDate),
            parametersUseCase
                .getPublicDictionary(TransactionContract.TRANSACTION_TYPES_IMAGES_DICTIONARY)
                .onErrorResumeNext { t ->
                    Single.just(emptyList<Dictionary>())
                }
        ) { trans, imagesDict ->

            trans.forEach {transaction ->
                val dict = imagesDict.firstOrNull { it.value == transaction.type }
                transaction.typeImageId = dict?.imageId

                if (transaction.date != null){
                    transaction.typeNameAndDate = "${transaction.typeName} ${dateFormatter.formatDateTime(transaction.date)}"
                }else{
                    transaction.typeNameAndDate = transaction.typeName
                }
            }
            trans
        }.map {
            // As its name says, stored transactions whose TRANSACTION_ID (compared as a LONG) is
            // absent from the fetched list are removed, and the fetched ones are saved. The map
            // result is discarded by toCompletable.
            repository.deleteNotExistingInAndSave(
                list = it,
                type = Transaction::class.java,
                idFieldName = Transaction.TRANSACTION_ID,
                idFieldType = Architecture.IdFieldType.LONG
            )
        }.toCompletable()
            .compose(synchronizationUseCase.checkIfNeeded(
                Transaction::class.java
            ))
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getTransactions(filterPredicate: Predicate?): Observable<List<Transaction>> {
        return repository.getTransactions(filterPredicate)
    }

    override fun getLastTransactions(
        count: Int
    ): Observable<List<Transaction>> {
        // Sorts by transaction date descending, then limits, so count 5 yields the five most
        // recent stored transactions. The observable re-emits as storage changes.
        val filterPredicate = predicateFactory.limit(
            predicate = predicateFactory.sort(null, Transaction.FIELD_TRANSACTION_DATE, SortOrder.DESCENDING),
            limit = count.toLong()
        )
        return repository.getTransactions(filterPredicate)
    }

    /**
     * Saves every fetched order. Unlike updateTransactions, stored orders missing from the fetch
     * are kept, and no error handler is composed here.
     */
    override fun updateOrders(): Completable {
        return repository
            .fetchOrders()
            .doOnSuccess { orders ->
                ClmLogger.log("orders save ${orders.size}")
                repository.save(orders)
            }
            .toCompletable()
    }

    /**
     * The transaction id is what is passed to fetchOrderDetails. The fetched order is saved as
     * received, with none of the enrichment done for transactions.
     */
    override fun updateOrder(transactionId: Long): Completable {
        return repository
            .fetchOrderDetails(transactionId)
            .doOnSuccess { repository.save(it) }
            .compose(errorHandler.handleSingleError())
            .toCompletable()
    }

    override fun getTransaction(transactionId: Long): Observable<ClmOptional<Transaction>> {
        return repository.getTransactionDetails(transactionId)
    }

    override fun getOrderDetails(orderId: Long): Observable<ClmOptional<Order>> {
        return repository.getOrderDetails(orderId)
    }

    override fun getOrders(filterPredicate: Predicate?): Observable<List<Order>> {
        return repository.getOrders(filterPredicate)
    }

    override fun getTransactionsAndOrders(
        filterPredicate: Predicate?
    ):Observable<List<Pair<Transaction?, Order?>>>{
        // Each emission first lists every transaction as (transaction, null), then every order as
        // (null, order). No attempt is made to match orders to transactions. For example, two
        // transactions and one order give three pairs. The same predicate is applied to both
        // streams, and a new list is built whenever either source emits.
        return Observable.combineLatest(
            getTransactions(filterPredicate),
            getOrders(filterPredicate),
            BiFunction<List<Transaction>, List<Order>, List<Pair<Transaction?, Order?>>> { transactions, orders ->
                val mixedData = mutableListOf<Pair<Transaction?, Order?>>()
                transactions.forEach { mixedData.add(it to null) }
                ClmLogger.log("use case  orders ${orders.size}")
                orders.forEach { mixedData.add(null to it) }
                mixedData
            }
        )
    }

}
