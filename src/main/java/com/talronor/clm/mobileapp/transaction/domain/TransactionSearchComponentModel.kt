/*
 * Backs the transaction search screen. createFilterPredicate turns a query into a "contains"
 * filter on each transaction's combined type-name-and-date label. observeSearchSuggestions expects
 * that kind of predicate and maps the matching transactions to suggestion items. observeData feeds
 * the results view by pairing the filtered transactions and orders with the default currency
 * symbol. Both observers read through the injected TransactionUseCase, so they re-emit whenever
 * its repository streams change.
 */
package com.talronor.clm.mobileapp.transaction.domain

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateConstains
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class TransactionSearchComponentModel(
    val transactionUseCase: TransactionContract.TransactionUseCase,
    val currencyUseCase: CurrencyContract.CurrencyUseCase,
    private val predicateFactory: PredicateFactory
) : SearchContract.SearchComponentModel {
    companion object {
        val COMPONENT_TAG = "TransactionSearchComponent"
    }

    /**
     * Overridden only to delegate to the interface default, so the sort field stays whatever
     * SearchContract defines.
     */
    override fun getNameFieldSort() = super.getNameFieldSort()

    override fun createFilterPredicate(query: String): Predicate {
        return predicateFactory
            .contains(
                Transaction.TYPE_NAME_AND_DATE,
                query
            )
    }

    override fun observeSearchSuggestions(
        predicate: Predicate,
        query: String?
    ): Observable<List<SearchContract.SearchItem.SearchSuggestionItem>> {
        // A PredicateConstains, as built by createFilterPredicate, is used unchanged. Any other
        // predicate is discarded along with its filter and replaced by a sort over all
        // transactions: type name first, then date, both ascending.
        val sortedResultsPredicate = if (predicate is PredicateConstains) {
            predicate
        } else {
            predicateFactory.sort(
                null,
                arrayOf(Transaction.TYPE_NAME, Transaction.FIELD_TRANSACTION_DATE),
                arrayOf(Order.ASCENDING, Order.ASCENDING)
            )
        }
        return transactionUseCase
            .getTransactions(sortedResultsPredicate)
            .map {
                // Each transaction yields one suggestion. Its id is the transaction id as text,
                // and its label is typeNameAndDate, or an empty string when that label was never
                // set.
                it.map { transaction ->
                    val item: SearchContract.SearchItem.SearchSuggestionItem =
                        SearchContract.SearchItem.SearchSuggestionItem(
                            transaction.transactionId.toString(),
                            transaction.typeNameAndDate.orEmpty()
                        )
                    item
                }
            }
    }

    override fun observeData(predicate: Predicate): Observable<SearchContract.SearchResultData> {
        // combineLatest emits only after both the currency symbol and the transaction/order list
        // have emitted, and again whenever either changes. The same predicate filters both
        // transactions and orders.
        return Observable.combineLatest(
            currencyUseCase.getDefaultCurrencySymbol(),
            transactionUseCase.getTransactionsAndOrders(predicate),
            BiFunction<String, List<Pair<Transaction?, com.talronor.clm.mobileapp.transaction.data.model.Order?>>, SearchContract.SearchResultData> { currency, transactions ->
                TransactionContract.TransactionRenderableData(transactions, currency)
            }
        )
    }

}
