/*
 * Declares the contracts for the offers feature: screen interfaces, the view-state data classes
 * they render, view models, presenters, a use case, a repository, navigation routes and result
 * types. Screens only receive immutable states through render, while view models and presenters
 * take user actions. The use case and the repository split work the same way: Completable calls
 * fetch or change offers, and Observable calls read them, with single offers wrapped in
 * ClmOptional. Routes and their argument holders are Java-serializable, so every value they carry
 * must be serializable too.
 */
package com.talronor.clm.mobile.enterprise.omv.offers

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract.OmvOffer
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.Serializable
import java.util.ArrayList

interface OmvOfferContract {

    /**
     * The list screen and the offer screen below share one presenter type and one state type, and
     * differ only by interface.
     */
    interface OmvOfferListView : Architecture.Screen<OmvOfferPresenter>, BaseView {
        fun render(state: OmvOfferViewState)
    }

    interface OmvOfferView : Architecture.Screen<OmvOfferPresenter>, BaseView {
        fun render(state: OmvOfferViewState)
    }

    /**
     * Every field has a default, so OmvOfferViewState() is a valid empty starting state, and copy
     * can change one list while keeping the rest.
     */
    data class OmvOfferViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val offers: List<OmvOffer> = emptyList(),
        val offerByAccept: List<OmvOffer> = emptyList(),
        val offerByNearby: List<OmvOffer> = emptyList(),
        val isProviderEnabled: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * locationTypeList is the only var among the states here, so it can be reassigned on an
     * existing instance, and that changes the instance's equals and hashCode.
     */
    data class OmvOfferDetailsViewState(
        val offer: OmvOffer? = null,
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        var locationTypeList: List<OmvDictionary> = emptyList()
    ) : BaseViewModel.ApplicationViewState

    /**
     * query and filteredOffers sit next to the full offers list, so filtering can narrow the shown
     * offers without losing the unfiltered ones.
     */
    data class OmvMarketingOfferViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val offers: List<OmvOffer> = emptyList(),
        val categories: List<String> = emptyList(),
        val firstOfferCode: String? = null,
        val categoriesRendered: Boolean = false,
        val showProgress: Boolean = false,
        val query: String = "",
        val filteredOffers: List<OmvOffer> = emptyList(),
    ) : BaseViewModel.ApplicationViewState

    data class OmvMarketingOfferDetailsViewState(
        val offer: OmvOffer? = null,
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
    ) : BaseViewModel.ApplicationViewState

    /**
     * Holds the Fragment itself rather than a type or a factory, so a tab list keeps those
     * fragment instances reachable for as long as it lives.
     */
    data class OmvOfferTab(
        val title: String,
        val view: Fragment,
    )

    data class OmvOfferTabs(val fragmentsWithTitles: List<OmvOfferTab>)

    interface OmvOfferViewModel : Architecture.ViewModel<OmvOfferViewState> {
        fun updateOffers()
        fun refreshNearby()
        /**
         * With no argument, forced is false.
         */
        fun updateCustomer(forced: Boolean = false)
    }

    interface OmvMarketingOfferViewModel : Architecture.ViewModel<OmvMarketingOfferViewState> {
        fun getOffers()
        fun updateOffers()
        fun filterOffers(query: String)
        fun onCleared()
        fun setCategoriesRendered(value: Boolean)
    }

    interface OmvMarketingOfferListView : Architecture.Screen<OmvMarketingOfferListPresenter>,
        BaseView {
        fun render(state: OmvMarketingOfferViewState)
    }

    interface OmvMarketingOfferDetailsView :
        Architecture.Screen<OmvMarketingOfferDetailsPresenter>,
        BaseView {
        fun render(state: OmvMarketingOfferDetailsViewState)
        /**
         * The element type is Any, so subscribers can react only to the fact of a press, not to a
         * typed value.
         */
        fun onActivatePressed(): Observable<Any>
    }

    interface OmvMarketingOfferView : Architecture.Screen<OmvMarketingOfferPresenter>, BaseView {
        fun setCategories(categories: List<String>)
        /**
         * Emits String, the same type that OmvMarketingOfferViewModel.filterOffers takes as its
         * query.
         */
        fun searchEditTextTextChanged(): Observable<String>
    }

    interface OmvMarketingOfferDetailsViewModel :
        Architecture.ViewModel<OmvMarketingOfferDetailsViewState> {
        fun getOffers()
        fun getOffer()
        fun getOfferCode(): String
        fun updateOffers()
        fun updateOffer()
        fun checkActivation()
        fun onActivatePressed()
    }

    interface OmvMarketingOfferDetailsPresenter : Architecture.Presenter {
        fun previousScreen()
    }

    interface OmvMarketingOfferListPresenter : Architecture.Presenter {
        fun toDetails(code: String)
        fun sendAnalytics(position: Int)
    }

    interface OmvMarketingOfferPresenter : Architecture.Presenter {
        fun setCategories()
    }

    interface OmvOfferPresenter : Architecture.Presenter {
        fun toDetails(id: String)
        fun refreshNearby()
        fun sendAnalytics(position: Int)
        fun isLocationPermissionGranted(): Boolean
        fun askForPermission(position: Int)
    }

    interface OmvOfferUseCase : Architecture.UseCase {
        fun getOffer(offerId: String): Observable<ClmOptional<OmvOffer>>
        /**
         * Overrides in Kotlin cannot redeclare defaults, so every implementation receives 5000L
         * and false when a caller leaves these arguments out.
         */
        fun updateOffers(interval: Long = 5000L, forced: Boolean = false): Completable
        /**
         * accepted is nullable and defaults to null, so a call with no argument passes a third
         * state besides true and false.
         */
        fun getOffers(accepted: Boolean? = null): Observable<List<OmvOffer>>
        /**
         * Leaving count out passes -1.
         */
        fun getLatestOffers(count: Int = -1): Observable<List<OmvOffer>>
        fun acceptOffer(code: String): Completable
        fun updateOffer(code: String): Completable
        fun changePushedLocallyFlag(code: String): Completable
        fun updateOffersForGeofencing(): Completable
    }

    interface OmvOfferRepository : Architecture.Repository, Architecture.LocalRepository {
        fun fetchOffers(): Completable
        fun fetchOffer(code: String): Completable
        /**
         * predicate defaults to null, so getOffers() passes no predicate.
         */
        fun getOffers(predicate: Predicate? = null): Observable<List<OmvOffer>>
        fun acceptOffer(code: String): Completable
        fun fetchOffersForGeofencing(): Completable
        fun changePushedLocallyFlag(code: String): Completable
        fun getOfferDetails(offerId: String): Observable<ClmOptional<OmvOffer>>
    }

    /**
     * Subclasses inherit Serializable, so each field type must be serializable too. These are
     * Long, String, OmvOfferDetailsArguments and OmvLocationList.
     */
    sealed class OmvOffersRoutes : Serializable {
        object OmvOfferMapRoute : OmvOffersRoutes()

        class OmvOfferCouponRoute(
            val id: Long
        ) : OmvOffersRoutes()

        class OmvOfferDetailsRoute(
            val id: String
        ) : OmvOffersRoutes()

        class OmvMarketingOfferDetailsRoute(
            val offerDetailsArguments: OmvOfferDetailsArguments
        ) : OmvOffersRoutes()

        class OmvMarketingOfferAcceptLoginRoute(
            val offerDetailsArguments: OmvOfferDetailsArguments
        ) : OmvOffersRoutes()

        class OmvOfferStationFinderRoute(
            val transfer: OmvLocationList
        ) : OmvOffersRoutes()
    }

    /**
     * The field is declared as the concrete java.util.ArrayList, which is Serializable, while
     * Kotlin's List interface is not.
     */
    data class OmvLocationList(val locations: ArrayList<Long>) : Serializable

    /**
     * Not a data class, so two instances with equal id and shouldBeAccepted are still unequal
     * under equals.
     */
    class OmvOfferDetailsArguments(
        val id: String,
        val shouldBeAccepted: Boolean
    ) : Serializable

    /**
     * Each constant's value is its own name.
     */
    companion object {
        const val MOBILE_FIRST_MARKETING_OFFER = "MOBILE_FIRST_MARKETING_OFFER"
        const val MARKETING_OFFER_CATEGORIES = "MARKETING_OFFER_CATEGORIES"
    }

    /**
     * These results carry no data, so callers can tell them apart only by their type.
     */
    class AcceptOfferSuccessResult : SuccessResult()
    class ShowCouponSuccessResult : SuccessResult()
    class AcceptedAndShowCouponsSuccessResult : SuccessResult()
    /**
     * The failure is passed on as the ErrorResult cause.
     */
    class ActivateErrorResult(cause: Throwable) : ErrorResult(cause)
}
