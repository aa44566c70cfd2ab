/*
 * Declares the contract for the offer and coupon screens: repository, use case, view, presenter
 * and view model interfaces, each built on a role from Architecture, plus the immutable-by-default
 * view states those view models publish and views render. Queries come back mostly as RxJava
 * streams: Observable for live lists, Single for one-shot fetches and Completable for actions, and
 * a few offer lookups return plain lists synchronously. Offers and coupons are often carried side
 * by side as a pair with one side null, and OfferCouponId and OfferDetailsRoute hold that same
 * pairing when a selection travels to a details screen.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.TimeOffer
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface OfferContract {

    /**
     * getOffersByPartner and getOfferTypesForFilter return plain lists instead of streams, so they
     * run and finish on the calling thread; the predicate-taking queries default to a null
     * predicate.
     */
    interface OfferRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getOffers(filterPredicate: Predicate? = null): Observable<List<Offer>>
        fun getPersonalOffer(predicate: Predicate? = null): Observable<List<PersonalOffer>>
        fun getOffersByPartner(partnerCode: String): List<Offer>
        fun acceptOffer(code: String): Completable
        fun getOfferTypesForFilter(): List<Offer>
        fun getOfferDetails(offerId: String): Single<Offer>
        fun fetchPersonalOffersForOffer(offerId: String): Single<List<PersonalOffer>>
        fun fetchOffers(): Single<List<Offer>>
        fun fetchOfferProducts(codeProducts: String): Single<List<OfferProduct>>
    }

    interface OfferUseCase : Architecture.UseCase {
        fun updateOffers(forcedUpdate: Boolean = false): Completable
        fun getActiveOffers(): Observable<List<Offer>>
        fun getMostPopularOffers(predicate: Predicate? = null): Observable<List<Offer>>
        fun getPredicateForSpecial(): Predicate
        fun getPredicateActive(): Predicate
        /**
         * All three parameters default to null, so getOffers() with no arguments hands nulls for
         * the predicate, the count and the offer id to the implementation.
         */
        fun getOffers(filterPredicate: Predicate? = null, maxCount: Int?=null, offerId: String? = null): Observable<List<Offer>>
        fun getAdvertOffer(): Observable<ClmOptional<Offer>>
        /**
         * Takes filter entries from the view side, a mapper that turns them into database
         * predicates and the OfferFilter, and emits a single Int per change rather than the offers
         * themselves.
         */
        fun getOffersAmount(filter: List<CLMFilterPredicate.FilterDataViewInterface>, mapper: CLMMapperPredicateViewToDataBase, offerFilter: OfferFilter): Observable<Int>
        fun getPartnerOffer(partnerCode: String): List<Offer>
    }

    interface OfferDetailsUseCase : Architecture.UseCase {
        fun getOffer(offerId: String): Single<Offer>
        fun updatePersonalOffers(offerId: String): Completable
        fun getPersonalOffer(offerId: String): Observable<List<PersonalOffer>>
        fun acceptOffer(offerCode: String): Completable
        /**
         * The default body returns Observable.never(), so an implementer that does not override
         * getCoupon yields a stream that never emits, completes or errors, and a subscriber simply
         * waits.
         */
        fun getCoupon(couponId: Long): Observable<ClmOptional<Coupon>> = Observable.never()
    }

    interface MainOfferView : Architecture.Screen<MainOfferPresenter>, BaseView {
        /**
         * Both presses arrive as Observable<Any>, so a subscriber gets the event without a
         * payload.
         */
        fun filterPressed(): Observable<Any>
        fun searchPressed(): Observable<Any>
        fun render(state: OfferViewState)
    }

    interface OfferPresenter : Architecture.Presenter {
        fun onSearchPressed()
        fun onPressedActivateOffer(code: String)
        /**
         * The pair carries an offer code and a coupon id, either of which may be null, matching
         * the shape of OfferDetailsRoute.offerCouponId.
         */
        fun toDetails(offerCouponCode: Pair<String?, Long?>)
    }

    interface OfferView : Architecture.Screen<OfferPresenter>, BaseView {
        fun render(state: OfferViewState)
    }

    interface OfferDetailsView : Architecture.Screen<OfferDetailsPresenter>, BaseView {
        fun leftActionImageClicks(): Observable<Any>
        fun rightActionImageClicks(): Observable<Any>
        fun activeButtonClicks(): Observable<Any>
        fun setCollapsedToolbar()
        fun render(state: OfferDetailsViewState)
        fun showProgress()
        fun hideProgress()
        fun failedHideProgress()

    }

    interface MainOfferPresenter : Architecture.Presenter
    interface OfferDetailsPresenter : Architecture.Presenter {
        fun activateMostOffer(code: String)
    }

    interface OfferViewModel : Architecture.ViewModel<OfferViewState> {
        fun activateOffer(code: String)
    }

    interface OfferDetailsViewModel : Architecture.ViewModel<OfferDetailsViewState> {
        fun getOfferId(): String
        fun acceptOffer()
        fun acceptMostOffer(code: String)
    }

    /**
     * Each entry in offers pairs an Offer with a Coupon; isGuest is the only var, so it can be set
     * on an existing instance, and as a constructor property it still counts in equals, hashCode
     * and copy.
     */
    data class OfferViewState(
            val offers: List<Pair<Offer?, Coupon?>> = listOf(),
            override val stateSync: String = "",
            override val stateNetwork: String = "",
            val offerByLastChange: List<Offer> = listOf(),
            val offerByNew: List<Offer> = listOf(),
            val offerByAccept: List<Offer> = listOf(),
            val activeFilter: Int = 0,
            var isGuest: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * isErrorAccept is var like isGuest above, and timeOffer starts at TimeOffer.None rather than
     * null.
     */
    data class OfferDetailsViewState(
            val offer: Offer? = null,
            override val stateSync: String = "",
            override val stateNetwork: String = "",
            val coupon: Coupon? = null,
            var isErrorAccept: Boolean = false,
            val languageCode: String? = null,
            val mostOffers: List<Offer> = listOf(),
            val personalOffers: List<PersonalOffer> = listOf(),
            val timeOffer: TimeOffer = TimeOffer.None
    ) : BaseViewModel.ApplicationViewState

    interface CouponRepository : Architecture.Repository, Architecture.LocalRepository {

        fun fetchCoupons(): Single<List<Coupon>>
        fun getCoupons(filterPredicate: Predicate? = null): Observable<List<Coupon>>
        /**
         * The Single's element type is nullable, so a successful result may still carry no coupon.
         */
        fun getCoupon(couponId: Long): Single<Coupon?>

    }

    interface CouponUseCase : Architecture.UseCase {
        fun updateCoupons(forced: Boolean = false): Completable
        /**
         * isLimitAndSortPredicate defaults to false, so callers get no extra limiting or sorting
         * unless they pass true.
         */
        fun getCoupons(filterPredicate: Predicate? = null, isLimitAndSortPredicate: Boolean = false): Observable<List<Coupon>>
        fun getCoupon(couponId: Long): Single<Coupon?>
    }

    interface CouponView : Architecture.Screen<CouponPresenter>, BaseView {
        fun render(state: CouponViewState)
        fun toggleListMode()
    }

    interface CouponPresenter : Architecture.Presenter {
        fun toDetails(id: Long)
    }

    interface CouponViewModel : Architecture.ViewModel<CouponViewState> {
        fun addIntervalToList()
    }

    data class CouponViewState(
            val coupons: List<Coupon> = listOf(),
            override val stateSync: String = "",
            override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * A plain class, not a data class, so two instances with equal fields are still unequal and
     * have no generated copy or toString.
     */
    class PartnerOffer(val imageCode: String, val partnerCode: String, val partnerName: String)

    class ActivateSuccessResult() : SuccessResult()
    class ActivateErrorResult(cause: Throwable) : ErrorResult(cause)

    /**
     * Each pair holds an offer or a coupon, the other one null, as OfferViewState.offers does.
     */
    data class OfferRenderableData(val offersCoupons: List<Pair<Offer?, Coupon?>>) : SearchContract.SearchResultData(offersCoupons)

    /**
     * Both ids default to null, so an instance can name only an offer, only a coupon, or neither.
     */
    data class OfferCouponId(
            val offerId: String? = null,
            val couponId: Long? = null
    ) {
        companion object {
            /**
             * A new Moshi instance is built on each call; Moshi skips null fields by default, so
             * OfferCouponId(offerId = "A1") becomes {"offerId":"A1"} with no couponId key.
             */
            fun serializeOfferCouponId(offerCouponId: OfferCouponId): String {
                return Moshi.Builder().build().adapter(OfferCouponId::class.java).toJson(offerCouponId)
            }

            fun deserializeOfferCouponId(offerCouponIdString: String): OfferCouponId {
                // The !! throws NullPointerException when the text is the JSON literal null, since
                // fromJson then returns null; malformed text throws from Moshi before that point.
                return Moshi.Builder().build().adapter(OfferCouponId::class.java).fromJson(offerCouponIdString)!!
            }
        }
    }

    /**
     * Kotlin's Pair is Serializable, and so are String and Long, so the whole route can pass
     * through Java serialization.
     */
    data class OfferDetailsRoute(
            val offerCouponId: Pair<String?, Long?>
    ) : Serializable


    companion object {
        const val NEW_FILTER_OFFER = "NEW_FILTER_OFFER"
        const val OFFER_MODELS = "OFFER_MODELS"
        /**
         * The stored key text is PUBLIC_COUPON_TYPES_IMAGES, not the constant's name, so anything
         * reading the same entry by literal must use that text.
         */
        const val COUPON_TYPES_IMAGES_DICTIONARY = "PUBLIC_COUPON_TYPES_IMAGES"
    }

}
