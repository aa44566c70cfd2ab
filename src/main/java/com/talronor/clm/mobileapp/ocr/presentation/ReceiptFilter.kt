/*
 * Builds the sort and filter choices for a receipt list and publishes them through a
 * BehaviorSubject that the filter screen reads. initFilters looks up the stored language
 * preference and passes it to behaviorSubject. That method assembles a sort section and a status
 * multi-choice section, pushes them with onNext, and initFilters then returns the same subject.
 * Each status choice carries a predicate from the injected PredicateFactory that matches
 * Receipt.FIELD_STATUS against one ReceiptStatus name. Because the subject replays its latest
 * value, a subscriber that arrives after initFilters still receives the built list, while one that
 * arrives earlier first sees the empty default.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortFilterDataViewSingleItem
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.R
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptStatus
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ReceiptFilter(val app: Application, val predicateFactory: PredicateFactory, val dateFormatter: ClmDateFormatter) :
    FilterContract.CreateFilterView {

    /**
     * Starts with an empty list so subscribers get a value before initFilters runs, and each call
     * to initFilters replaces it with a freshly built list.
     */
    override var filter: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> =
        BehaviorSubject.createDefault(listOf())

    /**
     * Required by FilterContract.CreateFilterView and emptied in clearDisposable.
     */
    override val disposables = CompositeDisposable()

    /**
     * Both use cases are resolved from the app's Kodein injector when the filter is constructed,
     * so the injector must be set up before this class is created.
     */
    val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    var ocrUseCase: OcrContract.OcrUseCase = injector(app).instance()

    /**
     * The preference value, possibly null, becomes langCode inside apply, and behaviorSubject
     * emits synchronously, so the returned subject already holds the new list.
     */
    override fun initFilters(): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
        parametersUseCase.getLocalPreference("LANGUAGE_CODE")
            .apply {
                behaviorSubject(this)
            }
        return filter
    }


    /**
     * Declared as a ReceiptFilter extension inside the class, so it reads app, predicateFactory
     * and filter directly, and initFilters calls it with the outer instance as receiver.
     */
    fun ReceiptFilter.behaviorSubject(langCode: String?) {

        val sortFilterList = mutableListOf<FilterDataViewInterface>()
        // Three sort options: creation date ascending, and status in both directions. Only the
        // first is passed true, making date ascending the preselected sort. Each label is looked
        // up with langCode while its resource id is kept as well, and the middle option leaves its
        // order to the constructor's default.
        val sortFilterDataViewSingleItemList = listOf(
            SortFilterDataViewSingleItem(
                true,
                getLocalString(
                    app.baseContext,
                    R.string.labels_cma_core_sort_date_ascending,
                    langCode
                ),
                Receipt.FIELD_CREATION_DATE,
                Order.ASCENDING,
                R.string.labels_cma_core_sort_date_ascending
            ),
            SortFilterDataViewSingleItem(
                false,
                getLocalString(
                    app.baseContext,
                    R.string.labels_cma_core_sort_name_ascending,
                    langCode
                ),
                Receipt.FIELD_STATUS,
                labelResourceId = R.string.labels_cma_core_sort_name_ascending
            ),
            SortFilterDataViewSingleItem(
                false,
                getLocalString(
                    app.baseContext,
                    R.string.labels_cma_core_sort_name_descending,
                    langCode
                ),
                Receipt.FIELD_STATUS,
                Order.DESCENDING,
                R.string.labels_cma_core_sort_name_descending
            )
        )


        // sortFilterList only ever holds this one view, which is read back as index 0 when the
        // final list is built.
        sortFilterList.add(
            SortDataView(
                "",
                Receipt.FIELD_STATUS,
                sortFilterDataViewSingleItemList,
                0
            )
        )

        // Eight status choices, all initially unselected, whose labels come from
        // ReceiptStatus.getString(app) rather than from a langCode lookup.
        val statusItems = mutableListOf<FilterDataViewSingleItem>()
        statusItems.addAll(
            listOf(
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.ERROR.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.ERROR.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.REJECTED.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.REJECTED.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.SENT.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.SENT.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.IN_PROGRESS.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.IN_PROGRESS.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.IN_REVIEW.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.IN_REVIEW.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.RECOGNIZED.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.RECOGNIZED.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.CANCELED.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.CANCELED.name
                    )
                ),
                FilterDataViewSingleItem(
                    false,
                    ReceiptStatus.COMPLETED.getString(app),
                    predicateFactory.equal(
                        Receipt.FIELD_STATUS,
                        ReceiptStatus.COMPLETED.name
                    )
                )
            )
        )

        // The emitted list puts the sort section first and the status section second, and the
        // status section title comes from app.getString without langCode.
        listOf(
            sortFilterList[0],
            MultiChoiceFilterDataView(
                app.getString(R.string.labels_cma_ocr_receipt_status),
                Receipt.FIELD_STATUS,
                statusItems,
                false,
                1,
                labelResourceId = R.string.labels_cma_ocr_receipt_status
            )
        ).let {
            // Re-running initFilters rebuilds every item, so earlier selections are not carried
            // into the new emission.
            filter.onNext(it)
        }
    }


    /**
     * Uses clear rather than dispose, so the container can still accept new subscriptions
     * afterwards.
     */
    override fun clearDisposable() {
        disposables.clear()
    }
}
