/*
 * Builds the filter sections for the transaction list and publishes them through a
 * BehaviorSubject. initFilters builds the sort section and the date-range section at once. It then
 * waits for the transaction-type dictionary before emitting all three sections together, so a
 * caller holding the returned subject first sees the empty default list. The dictionary
 * subscription is kept in disposables, which clearDisposable empties; the subject itself is never
 * completed here.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

class TransactionFilter(val app: Application, private val parametersUseCase: ParametersContract.ParametersUseCase, private val transactionUseCase: TransactionContract.TransactionUseCase, val predicateFactory: PredicateFactory) : FilterContract.CreateFilterView {

    /**
     * Starts as an empty list so subscribers get a value at once; each dictionary emission
     * replaces the whole list rather than adding to it.
     */
    override var filter: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = BehaviorSubject.createDefault(emptyList())
    /**
     * Holds the dictionary subscription; clear() disposes what it holds but leaves the container
     * usable, so initFilters can be called again afterwards.
     */
    override val disposables = CompositeDisposable()

    override fun clearDisposable() {
        disposables.clear()
    }

    /**
     * Returns the same subject on every call; each call adds another dictionary subscription to
     * disposables, and an emission from any of them pushes a fresh three-section list.
     */
    override fun initFilters(): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {

        // Sort section at position 0: the first option, transaction date in descending order, is
        // the one marked selected; the other two sort by type name ascending and descending.
        val sortDataView: CLMFilterPredicate.SortDataView = CLMFilterPredicate.SortDataView(
                "",
                Transaction.FIELD_TRANSACTION_DATE,
                listOf(CLMFilterPredicate.SortFilterDataViewSingleItem(true, app.getString(R.string.labels_cma_core_sort_date_ascending), Transaction.FIELD_TRANSACTION_DATE, order = Order.DESCENDING, labelResourceId = R.string.labels_cma_core_sort_date_ascending),
                        CLMFilterPredicate.SortFilterDataViewSingleItem(false, app.getString(R.string.labels_cma_core_sort_name_ascending), Transaction.TYPE_NAME, order = Order.ASCENDING, labelResourceId = R.string.labels_cma_core_sort_name_ascending),
                        CLMFilterPredicate.SortFilterDataViewSingleItem(false, app.getString(R.string.labels_cma_core_sort_name_descending), Transaction.TYPE_NAME, order = Order.DESCENDING, labelResourceId = R.string.labels_cma_core_sort_name_descending)),
                0,
                false,
                Order.DESCENDING)


        // Start of the day three months ago
        val calendar: Calendar = Calendar.getInstance()
        // Example: at 14:30:12.345 on 15 May this gives 15 February at the same time, and the
        // lines below truncate it to 00:00:00.000 in the default time zone of
        // Calendar.getInstance().
        calendar.time = DateTime().minusMonths(3).toDate()
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0


        // Range section at position 2, from that midnight to the moment initFilters runs; the
        // upper bound is fixed then and not refreshed later.
        val rangeDateDataView: CLMFilterPredicate.RangeDateFilterDataView =
                CLMFilterPredicate.RangeDateFilterDataView(
                        "",
                        Transaction.FIELD_TRANSACTION_DATE,
                        2, false,
                        minValue = calendar.time,
                        maxValue = Date(), labelResourceId = R.string.labels_cma_core_filter_dateHeader)


        // Errors are swallowed, so on failure the subject keeps its earlier value and no sections
        // appear. On each emission the types become unselected items with an equality predicate on
        // the type code, ordered by label text.
        parametersUseCase.getDictionary(Transaction.TRANSACTION_TYPES)
                .subscribeBy(onError = {}, onNext = {
                    val filterPredicateList = CLMFilterPredicate.MultiChoiceFilterDataView(app.getString(R.string.labels_cma_transaction_filter_type), "",
                            it.map { CLMFilterPredicate.FilterDataViewSingleItem(false, it.value, predicateFactory.equal(TransactionContract.TRANSACTION_TYPE, it.code)) }.sortedBy { it.labelText }, false, position = 1, labelResourceId = R.string.labels_cma_transaction_filter_type)

                    filter.onNext(listOf(
                            sortDataView,
                            filterPredicateList,
                            rangeDateDataView))
                }).addTo(disposables)


        return filter
    }

}
