/*
 * Builds the filter definitions for the offer list and publishes them through a BehaviorSubject
 * that starts as an empty list. initFilters reads the stored language code, subscribes to the
 * offer stream and returns the subject at once. Each emitted offer list replaces the subject's
 * value with a partner multi-choice filter at position 0 and an end-date range filter at position
 * 1. The subscription goes into disposables, which clearDisposable leaves untouched.
 * addOfferAndCouponFilter and createFilterCoupon are separate helpers that a caller invokes with
 * its own lists.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.app.Application
import android.util.Log
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeDateFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SingleChoiceFilterDataView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

open class OfferFilter(
    val app: Application,
    val predicateFactory: PredicateFactory,
    val dateFormatter: ClmDateFormatter
) : FilterContract.CreateFilterView {

    override fun clearDisposable() {}

    /**
     * Starts as an empty list so subscribers get a value before any offers arrive; each later
     * onNext replaces the whole list rather than appending to it.
     */
    override var filter: BehaviorSubject<List<FilterDataViewInterface>> =
        BehaviorSubject.createDefault(emptyList<FilterDataViewInterface>())

    override val disposables = CompositeDisposable()

    val parametersUseCase =
        injector(app).instance<ParametersContract.ParametersUseCase>()

    val offerUseCase = injector(app).instance<OfferContract.OfferUseCase>()

    /**
     * The returned subject is filled asynchronously whenever getOffers emits; each call adds
     * another subscription to disposables.
     */
    override fun initFilters(): BehaviorSubject<List<FilterDataViewInterface>> {
        behaviorSubject(parametersUseCase.getLocalPreference("LANGUAGE_CODE"))
        return filter
    }

    /**
     * Declared as an extension on OfferFilter, so inside the class it runs with this instance as
     * receiver; every offer list emitted rebuilds the full set of filters.
     */
    open fun OfferFilter.behaviorSubject(langCode: String?) {
        offerUseCase.getOffers().subscribeBy(
            onError = {
                Log.e("OfferFilter", "Offers stream failed, offer filters not built", it)
            },
            onComplete = {

            },
            onNext = { offerList ->
                val partnerList = offerList.map { Pair(it.partner, it.partnerName) }.filter {
                    // Keeps only offers that have both a partner code and a partner name; distinct
                    // then drops repeated pairs, so two offers from partner A named Alpha give one
                    // item, but A under two different names gives two.
                    it.first.isNullOrEmpty().not() && it.second.isNullOrEmpty().not()
                }.distinct().map {
                    // Each item matches offers whose partner field equals that partner code; the
                    // ?: "" fallback cannot apply because the filter above already excluded null
                    // names.
                    FilterDataViewSingleItem(
                        labelText = it.second ?: "",
                        predicate = predicateFactory.equal(Offer.FIELD_PARTNER, it.first)
                    )
                }

                filter.onNext(mutableListOf<FilterDataViewInterface>().apply {
                    // The partner filter label is read with getString from the app context, not
                    // through getLocalString with a language code.
                    add(
                        addFilterPartner(
                            arrayListOf(*partnerList.toTypedArray()),
                            Offer.FIELD_PARTNER,
                            0,
                            app.baseContext.getString(R.string.labels_cma_offers_partners)
                        )
                    )
                    // The date filter on the offer end-date field starts inactive, with no minimum
                    // or maximum and an empty label text.
                    add(
                        RangeDateFilterDataView(
                            labelText = "",
                            nameField = Offer.FIELD_END_DATE,
                            position = 1,
                            labelResourceId = R.string.labels_cma_offers_validity_date,
                            isActive = false,
                            maxValue = null,
                            minValue = null,
                        )
                    )

                })
            }
        ).addTo(disposables)
    }

    /**
     * Appends a single-choice offer-type filter at position 2 to the caller's list, with labels
     * resolved in the requested language; its two items carry no predicate, only the field values
     * O and C, and start unchecked.
     */
    open fun addOfferAndCouponFilter(
        list: ArrayList<FilterDataViewInterface>,
        langCode: String?
    ) {

        val labelText = getLocalString(
            app.baseContext,
            localizedId = R.string.labels_cma_offer_type,
            requestedLanguage = langCode
        )

        val labelO = getLocalString(
            app.baseContext,
            localizedId = R.string.labels_cma_offer_title,
            requestedLanguage = langCode
        )
        val labelC = getLocalString(
            app.baseContext,
            localizedId = R.string.labels_cma_offer_coupons_title,
            requestedLanguage = langCode
        )

        list.add(
            SingleChoiceFilterDataView(
                labelText = labelText,
                nameField = "",
                itemList = listOf(
                    FilterDataViewSingleItem(
                        labelText = labelO,
                        predicate = null,
                        fieldValue = "O",
                        labelResourceId = R.string.labels_cma_offer_title,
                        isChecked = false,
                    ),
                    FilterDataViewSingleItem(
                        labelText = labelC,
                        predicate = null,
                        fieldValue = "C",
                        labelResourceId = R.string.labels_cma_offer_coupons_title,
                        isChecked = false,
                    )
                ),
                position = 2,
                packagePredicate = "OFFER_MODELS",
                labelResourceId = R.string.labels_cma_offer_type
            )
        )
    }

    /**
     * Returns a one-item coupon filter when a single-choice view in offerFilter has a checked item
     * whose label equals the localized last-chance string, and an empty list otherwise. The match
     * is by label text, so it holds only if those labels were built in the same language as the
     * stored language code.
     */
    fun createFilterCoupon(
        offerFilter: List<FilterDataViewInterface>, predicateFactory: PredicateFactory
    ): List<FilterDataViewInterface> {
        val langCode = parametersUseCase.getLocalPreference("LANGUAGE_CODE")
        // find returns the first matching view; the result is gathered in bool because the forEach
        // lambda cannot return a value to find.
        val offerList = offerFilter.find {
            var bool = false
            if (it is SingleChoiceFilterDataView) {
                it.itemList.forEach {
                    if (it.labelText == getLocalString(
                            app.baseContext,
                            localizedId = R.string.labels_cma_offer_offerTab_lastChance,
                            requestedLanguage = langCode
                        ) && it.isChecked
                    ) {
                        bool = true
                    }
                }
            }
            bool
        }

        // The new view keeps the found view's label and name field but replaces its items with one
        // unchecked last-chance item at position 0, whose predicate keeps coupons whose expiry
        // date is greater than dateFormatter.getEarlierDate(5).
        return offerList?.let {
            listOf(
                SingleChoiceFilterDataView(
                    labelText = it.labelText,
                    nameField = it.nameField,
                    itemList = listOf(
                        FilterDataViewSingleItem(
                            labelText = getLocalString(
                                app.baseContext,
                                localizedId = R.string.labels_cma_offer_offerTab_lastChance,
                                requestedLanguage = langCode
                            ),
                            predicate = predicateFactory.greaterThan(
                                Coupon.EXPIRY_DATE,
                                dateFormatter.getEarlierDate(5)
                            ),
                            isChecked = false
                        )
                    ),
                    position = 0
                )
            )
        } ?: emptyList()
    }

    /**
     * Wraps the partner items in a multi-choice view; order becomes the view's position.
     */
    private fun addFilterPartner(
        partnerFilterList: ArrayList<FilterDataViewSingleItem>,
        nameField: String,
        order: Int,
        filterName: String
    ): FilterDataViewInterface = MultiChoiceFilterDataView(
        nameField = nameField,
        position = order,
        itemList = partnerFilterList,
        labelText = filterName,
    )
}
