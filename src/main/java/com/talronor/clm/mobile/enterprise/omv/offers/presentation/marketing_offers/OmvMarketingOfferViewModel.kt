/*
 * Holds the screen state for marketing offers, which is built from three streams: offers from the
 * offer use case, and a category dictionary and a first-offer parameter from the parameters use
 * case. Construction starts a refresh, a load of the offers and the parameter requests. Each
 * result is merged into the state through copy. The search reads the offers already stored in
 * state, so it only gives results after getOffers has delivered. Every subscription is added to
 * disposables, which are cleared when the view model is cleared.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.text.Normalizer
import java.util.Calendar
import java.util.Locale

class OmvMarketingOfferViewModel(val app: Application) :
        BaseViewModel<OmvOfferContract.OmvMarketingOfferViewState>(app),
        OmvOfferContract.OmvMarketingOfferViewModel {

    private val offerUseCase: OmvOfferContract.OmvOfferUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    /**
     * The flavor picks the priority ordering in both getOffers and filter, and only the exact
     * value "omvAt" changes it.
     */
    private val flavor: String = injector(app).instance<OmvBuildConfig>().flavor

    init {
        updateOffers()
        getOffers()
        getParametersAndDictionaries()
    }

    override fun getDefaultViewState() = OmvOfferContract.OmvMarketingOfferViewState()

    override fun updateOffers() {
        offerUseCase.updateOffers()
                .subscribeWith(ViewModelCompletableObserver(this, false))
                .addTo(disposables)
    }

    override fun getOffers() {
        getParametersAndDictionaries()

        offerUseCase.getOffers()
                .doOnSubscribe {
                    // Progress is turned on when the subscription starts and turned off on error
                    // or on each delivered list, so the indicator does not stay on after a
                    // failure.
                    setState {
                        copy(showProgress = true)
                    }
                }
                .doOnError {
                    setState {
                        copy(showProgress = false)
                    }
                }
                .subscribeWith(ViewModelObserver(this, onNext = { offers ->
                        val currentDate = Calendar.getInstance(Locale.getDefault()).timeInMillis

                        // Only offers that have started and not yet ended are shown; a zero date means no limit.
                        val offersSorted: List<OmvOfferDataContract.OmvOffer>
                            = when(flavor) {
                                "omvAt" ->
                                    offers.filter { offer ->
                                        (offer.startDateLong == 0.toLong() || offer.startDateLong ?: 0 < currentDate) &&
                                        (offer.endDateLong == 0.toLong() || offer.endDateLong ?: Long.MAX_VALUE > currentDate)
                                    }.sortedWith(
                                            compareBy<OmvOfferDataContract.OmvOffer> {
                                                // Long.MAX_VALUE is moved to Long.MIN_VALUE, so
                                                // those offers come first. For example, priorities
                                                // 5, MAX and 1 sort as MAX, 1, 5; the other flavor
                                                // gives 1, 5, MAX.
                                                if(it.priority == Long.MAX_VALUE) Long.MIN_VALUE else it.priority
                                            }.thenByDescending {
                                                // Descending puts offers where this is true before
                                                // those where it is false when their priority is the
                                                // same.
                                                it.hasEndDate
                                            }.thenBy {
                                                // Among offers with equal priority and end-date
                                                // flag, the earliest end date comes first, and the
                                                // name then breaks any remaining tie.
                                                it.endDateLong
                                            }.thenBy {
                                                it.name.toLowerCase(Locale.getDefault())
                                            }
                                    )
                                else ->
                                    offers.filter { offer ->
                                        (offer.startDateLong == 0.toLong() || offer.startDateLong ?: 0 < currentDate) &&
                                        (offer.endDateLong == 0.toLong() || offer.endDateLong ?: Long.MAX_VALUE > currentDate)
                                    }.sortedWith(
                                            compareBy<OmvOfferDataContract.OmvOffer> {
                                                it.priority
                                            }.thenByDescending {
                                                it.hasEndDate
                                            }.thenBy {
                                                it.endDateLong
                                            }.thenBy {
                                                it.name.toLowerCase(Locale.getDefault())
                                            }
                                    )
                            }

                        setState {
                            // Both lists get the same sorted result, so any earlier search is
                            // replaced by the full list until filterOffers runs again.
                            copy(showProgress = false, filteredOffers = offersSorted, offers = offersSorted)
                        }
                    }))
                .addTo(disposables)
    }

    private fun getParametersAndDictionaries() {
        parametersUseCase.getDictionary("MARKETING_OFFER_CATEGORIES")
                .subscribeWith(ViewModelObserver(this, onNext = { dictionaries ->
                    val dictionariesValues: MutableList<String> = dictionaries.map { it.value }.toMutableList()
                    val all : String = app.applicationContext.getString(R.string.offer_category_all_label)
                    dictionariesValues.add(all)

                    setState {
                        // The "all" label is added last, so it is kept only when the dictionary
                        // has ten or fewer entries; with more entries, the cut at 11 drops it.
                        copy(categories = dictionariesValues.take(11))
                    }
                }))
                .addTo(disposables)

        parametersUseCase.getParameter("MOBILE_FIRST_MARKETING_OFFER")
                .subscribeWith(ViewModelObserver(this, onNext = { dictionary ->
                    setState {
                        // Both levels are nullable, and a missing value stores null.
                        copy(firstOfferCode = dictionary.value?.value)
                    }
                }))
                .addTo(disposables)
    }

    override fun filterOffers(query: String) {
        this.filter(query.removeAccents())
                .subscribeBy(
                        onError = { exception ->
                            postEvent(ErrorResult(exception))
                            exception.message?.let { ClmLogger.log(it) }
                        },
                        onComplete = {},
                        onNext = { filteredOffers ->
                            setState {
                                // The query saved here is the one as typed, while the search
                                // itself uses the version with accents removed.
                                copy(filteredOffers = filteredOffers, query = query)
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * fromCallable works on state when the stream is subscribed, on the subscribing thread,
     * because no scheduler is set.
     */
    private fun filter(query: String) =
        Observable.fromCallable {
            val filteredOffers =
                state
                    .offers
                    .filter {
                        // Every space-separated word must match. An empty query, or empty words
                        // from repeated spaces, match everything, because any string contains "".
                        query
                            .split(" ")
                            .all { subQuery ->
                                val name =
                                    Normalizer.normalize(it.name, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                                // The name, the description and the word are all reduced to NFD
                                // with combining marks removed, so "é" matches "e" both ways, and
                                // contains ignores case.
                                val description = Normalizer.normalize(it.description, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                                val normalizedSubQuery = Normalizer.normalize(subQuery, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                                // This is the non-short-circuit or, so both sides are computed for
                                // each word.
                                name.contains(normalizedSubQuery, true) or
                                        description.contains(normalizedSubQuery, true)
                            }
                    }
                        // This when is the value the callable returns. sortedBy is stable, so
                        // offers with the same priority keep the order they had from getOffers.
                        when(flavor){
                            "omvAt" -> filteredOffers.sortedBy {
                                    if(it.priority == Long.MAX_VALUE) Long.MIN_VALUE else it.priority
                                }
                            else -> filteredOffers.sortedBy { it.priority }
                        }


        }

    /**
     * This only records the flag in state and does not start any loading.
     */
    override fun setCategoriesRendered(value: Boolean){
        setState {
            copy(categoriesRendered = value)
        }
    }

    override fun onCleared() {
        // This disposes every pending request, so later results from the use cases are not applied
        // to the state.
        disposables.clear()
    }
}
