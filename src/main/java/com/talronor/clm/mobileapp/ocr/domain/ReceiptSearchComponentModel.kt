/*
 * Adapts OCR receipts to the generic search component. A query becomes a substring filter on the
 * formatted creation-date string. Suggestions and results both stream from getReceipts with that
 * predicate, mapped either to suggestion items or to renderable data. Because the predicate is
 * never null here, getReceipts adds no default sort.
 */
package com.talronor.clm.mobileapp.ocr.domain

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import io.reactivex.Observable

class ReceiptSearchComponentModel(val ocrUseCase: OcrContract.OcrUseCase, private val predicateFactory: PredicateFactory) : SearchContract.SearchComponentModel {


    companion object {
        val COMPONENT_TAG = "ReceiptSearchComponent"
    }

    override fun createFilterPredicate(query: String): Predicate {
        return predicateFactory.contains(Receipt.FIELD_CREATION_DATE_STRING, query)
    }

    /**
     * Suggestion labels come from the raw creationDate via String.valueOf, not from the formatted
     * string that the filter matched.
     */
    override fun observeSearchSuggestions(predicate: Predicate, query: String?): Observable<List<SearchContract.SearchItem.SearchSuggestionItem>> = ocrUseCase.getReceipts(predicate).map { it.map { item -> SearchContract.SearchItem.SearchSuggestionItem(item.id, java.lang.String.valueOf(item.creationDate)) } }


    override fun observeData(predicate: Predicate): Observable<SearchContract.SearchResultData> = ocrUseCase.getReceipts(predicate).map {
        OcrContract.ReceiptsRenderableData(it)
    }

    /**
     * Sorting by name uses the same formatted date string that queries match.
     */
    override fun getNameFieldSort(): String {
        return Receipt.FIELD_CREATION_DATE_STRING
    }
}
