/*
 * Declares, inside one interface, the contracts for a coupon feature built on the shared
 * Architecture types: screens, presenters, view models, a use case and a repository for the coupon
 * list, coupon details and special promotion flows. It also holds the state classes that views
 * receive through their render methods, and the serializable route and argument classes. The use
 * case and repository return RxJava types. Observable is used for reading coupons, Single<Boolean>
 * for refreshing them, and Completable for single actions such as sending a code.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract.OmvCoupon
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvPromotionDetector
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel.ApplicationViewState
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.otaliastudios.cameraview.CameraView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface OmvCouponContract {

    /**
     * Keys, status codes, sort orders and other string values shared by implementations. Nothing
     * in this interface reads them, so their meaning is set by the code that uses them.
     */
    companion object {

        const val CouponTypeCode = "couponTypeCode"
        const val CouponStatuses = "COUPON_STATUSES"
        const val CouponNumber = "couponNumber"
        const val ID = "id"
        const val STATUS = "status"
        const val CouponStatusActive = "I"
        const val CouponStatusExpired = "E"
        const val CouponStatusUsed = "U"
        /**
         * Each order string joins a field name and a direction with a colon: expiry date
         * ascending, usage date descending.
         */
        const val OrderFieldExpiryDate = "expiryDate:ASC"
        const val OrderFieldUsageDate = "usageDate:DESC"
        const val MOBILE_COUPON_AS_QR = "MOBILE_COUPON_AS_QR"
        const val COUPON_VISUAL_NO_PRINT = "COUPON_VISUAL_NO_PRINT"


    }

    /**
     * A tab pairs its title, held as a String, with the Fragment that shows its content.
     */
    data class OmvCouponTab(
        val titleRes: String,
        val view: Fragment
    )

    data class OmvCouponTabs(
        val fragmentsWithTitles: List<OmvCouponTab>
    )

    /**
     * Implements Serializable so it can be passed where a java.io.Serializable is required.
     */
    class OmvCouponModel(val couponId: Long, val history: Boolean) : Serializable


    /**
     * Keeps a separate list and a separate limited flag for each coupon status, so each tab can be
     * filled and paged on its own. The updated and updatingCoupons properties are var constructor
     * properties, so they take part in equals and copy. Changing them in place also changes how an
     * already emitted state compares.
     */
    data class OmvCouponViewState(
        val couponsActiveList: List<OmvCoupon> = emptyList(),
        val couponsUsedList: List<OmvCoupon> = emptyList(),
        val couponsExpiredList: List<OmvCoupon> = emptyList(),
        val showProgress: Boolean = false,
        val isLimitedActiveCoupons: Boolean = false,
        val isLimitedUsedCoupons: Boolean = false,
        val isLimitedExpiredCoupons: Boolean = false,
        var updated: Boolean = false,
        var updatingCoupons: Boolean = false,
        val couponsTotalCountFromApi: Int = 0,
        override val stateNetwork: String = "",
        override val stateSync: String = "",
    ) : ApplicationViewState


    /**
     * showProgress defaults to true, so a freshly built details state begins in its loading form
     * while coupon is still null.
     */
    data class OmvCouponDetailsViewState (
        val coupon : OmvCoupon? = null,
        val title : String = "",
        var couponStatusList : List<OmvDictionary> = emptyList(),
        val couponVisible : Boolean = false,
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress : Boolean = true,
        val showCouponQR: String? = null,
    ) : ApplicationViewState

    /**
     * couponId and isManualViewDisplayed are mutable, unlike the other fields, so they can change
     * without building a new state.
     */
    data class OmvSpecialPromoViewState(
        var couponId: String = "",
        val specialPromoTitle: String? = "",
        var isManualViewDisplayed: Boolean = false,
        val successRedemption: Boolean = false,
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : ApplicationViewState

    interface OmvCouponView : Architecture.Screen<OmvCouponPresenter>, BaseView
    interface OmvCouponListView : Architecture.Screen<OmvCouponListPresenter>, BaseView {
        fun render(state: OmvCouponViewState)
    }

    interface OmvCouponPresenter : Architecture.Presenter
    /**
     * The position passed to updateCoupons selects what to refresh. The three shouldUpdate checks
     * let the view ask, per status list, whether a refresh is due.
     */
    interface OmvCouponListPresenter : Architecture.Presenter {
        fun updateCoupons(position : Int)
        fun shouldUpdateUsedCoupons(): Boolean
        fun shouldUpdateActiveCoupons(): Boolean
        fun shouldUpdateExpiredCoupons(): Boolean
        fun toDetails(couponId : String)
        /**
         * Implementations must supply both a getter and a setter for this property.
         */
        var updatingFlag: Boolean
    }

    /**
     * One updateCoupons overload takes no arguments and the other takes a page number.
     * nextUpdateCoupons receives a position, as the presenter's updateCoupons does.
     */
    interface OmvCouponViewModel : Architecture.ViewModel<OmvCouponViewState> {
        fun updateCoupons()
        fun updateCoupons(pageNumber : Int)
        fun nextUpdateCoupons(position : Int)
    }

    /**
     * The use case's refresh methods take forceUpdate and interval, while the repository's
     * matching methods do not. Any decision to skip a refresh therefore belongs to use case
     * implementations.
     */
    interface OmvCouponUseCase : Architecture.UseCase {
        /**
         * returns List of [OmvCoupon]
         */
        fun getCoupons(active: Boolean? = null): Observable<List<OmvCoupon>>
        fun updateCoupons(
            forceUpdate: Boolean = false,
            interval: Long = 5000L,
            orderField: String? = null,
            status: String? = null
        ): Single<Boolean>

        fun getCoupon(couponId: String): Observable<ClmOptional<OmvCoupon>>

        fun updateCoupon(couponId: String): Completable

        fun sendCode(code: String): Completable

        /**
         * Adds firstResult to the refresh arguments, and it is passed on to the repository's
         * updateNextCoupons. Null, the default, leaves it unset.
         */
        fun updateNextCoupons(
            forceUpdate: Boolean = false,
            interval: Long = 5000L,
            orderField: String? = null,
            firstResult: Int? = null,
            status: String? = null
        ): Single<Boolean>

    }

    interface OmvCouponDetailsView : Architecture.Screen<OmvCouponDetailsPresenter>, BaseView {
        fun render(state: OmvCouponDetailsViewState)
    }
    interface OmvCouponDetailsPaymentView : Architecture.Screen<OmvCouponDetailsPaymentPresenter>, BaseView {
        fun render(state: OmvCouponDetailsViewState)
        fun setToolbarTitle(title: String)
    }

    interface OmvCouponDetailsPresenter : Architecture.Presenter
    interface OmvCouponDetailsPaymentPresenter : Architecture.Presenter

    interface OmvCouponDetailsViewModel : Architecture.ViewModel<OmvCouponDetailsViewState> {
        fun getCouponId() : String?
    }

    /**
     * Combines the remote and local repository roles. getCoupons filters by an optional Predicate,
     * and the default null passes no filter.
     */
    interface OmvCouponRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getCoupons(predicate: Predicate? = null): Observable<List<OmvCoupon>>
        fun updateCoupons(orderField: String? = null, status: String? = null): Single<Boolean>
        fun updateNextCoupons(
            orderField: String? = null,
            firstResult: Int? = null,
            status: String? = null
        ): Single<Boolean>
        fun getCouponDetails(couponId: String): Observable<ClmOptional<OmvCoupon>>
        fun updateCoupon(couponId: String): Completable
        fun sendCode(code: String): Completable
    }

    /**
     * Besides rendering, the view hands its CameraView and a stream of code input changes to the
     * presenter, which drives scanning and manual entry.
     */
    interface OmvSpecialPromoView : Architecture.Screen<OmvSpecialPromoPresenter>, BaseView {
        fun render(state: OmvSpecialPromoViewState)
        fun openScanner(detector: OmvPromotionDetector)
        fun getCameraViewFromView(): CameraView
        fun codeInputChange(): Observable<String>
        fun hideKeyboard()
    }

    interface OmvSpecialPromoPresenter : Architecture.Presenter {
        fun addManuallyClicked()
        fun openScanner()
        fun sendCode()
        fun setManualView(value: Boolean)
    }

    interface OmvSpecialPromoViewModel : Architecture.ViewModel<OmvSpecialPromoViewState> {
        fun sendCode()
        fun onCodeChange(code: String)
    }

    interface OmvSpecialPromoConfirmationView : Architecture.Screen<OmvSpecialPromoConfirmationPresenter>, BaseView {}
    interface OmvSpecialPromoConfirmationPresenter : Architecture.Presenter {
        fun onBackClicked()
    }

    /**
     * Routes form a sealed hierarchy, so a when over them can cover every case without an else
     * branch. Only the details route carries data, a coupon id; the rest are singleton objects.
     */
    sealed class OmvCouponRoutes : Serializable {
        object OmvCardViewRouteWithoutBackstack : OmvCouponRoutes()
        object OmvCardViewRoute : OmvCouponRoutes()

        class OmvCouponDetailsRoute(val couponId: String) : OmvCouponRoutes()
        object OmvSignUpRoute : OmvCouponRoutes()

        object OmvSpecialPromoSuccessRoute : OmvCouponRoutes()

    }

    /**
     * Serializable so it can be passed as an argument. An empty couponId is its default.
     */
    class OmvPromotionData(val couponId: String = "") : Serializable


}
