/*
 * Declares the home screen's contract: a closed set of navigation routes, shared constants, and
 * the view model, presenter and view interfaces around one immutable view state. The view model is
 * typed on OmvHomeViewState and the view's render takes that same type, so the state data class is
 * the single shape passed from the model side to the screen. The presenter exposes one handler per
 * user action on the screen.
 */
package com.talronor.clm.mobile.enterprise.omv.home

import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import java.io.Serializable
import java.util.Date

interface OmvHomeContract {

    /**
     * The private constructor means only the classes and objects nested here can extend it, so the
     * set of routes is fixed like a sealed hierarchy. Because it is Serializable, every property a
     * route carries must be serializable too. A deserialized object route is a new instance, so
     * match routes with is rather than ===.
     */
    abstract class OmvHomeScreenRoute private constructor() : Serializable {
        class OmvHomeMarketingOfferAcceptLoginRoute(val offerDetailsArguments: OmvOfferContract.OmvOfferDetailsArguments) : OmvHomeScreenRoute()
        class OmvHomeCouponDetailsRoute(val id: String) : OmvHomeScreenRoute()
        class OmvHomeLocationRoute(val location: OmvLocationContract.OmvLocationDetails) :
            OmvHomeScreenRoute()

        /**
         * Despite the name, code holds the whole reward details argument object, not just a code
         * string.
         */
        class OmvRewardDetailsRoute(val code : RewardContract.RewardDetailsArgs) : OmvHomeScreenRoute()

        /**
         * Carries only a Boolean flag; the route itself has no other data.
         */
        class OmvDonationsRoute(val donations: Boolean) : OmvHomeScreenRoute()

        /**
         * Only the tracker code travels in the route, while the presenter's onStampClicked
         * receives the full tracker object.
         */
        class OmvStampDetailsRoute(val trackerCode: String) : OmvHomeScreenRoute()

        /**
         * Routes that need no arguments are singletons.
         */
        object OmvHomeLoginRoute : OmvHomeScreenRoute()
        object OmvHomeRegisterRoute : OmvHomeScreenRoute()
        object OmvHomeShowCardRoute : OmvHomeScreenRoute()
        object OmvHomeLogoutRoute : OmvHomeScreenRoute()
        object OmvHomeMoreCouponsRoute : OmvHomeScreenRoute()
        object OmvHomeMoreMarketingOffersRoute : OmvHomeScreenRoute()
        object OmvHomeMoreStampsRoute : OmvHomeScreenRoute()
        object OmvHomeTermsRoute : OmvHomeScreenRoute()
        object OmvBasketRoute :  OmvHomeScreenRoute()
        object OmvRewardsRoute : OmvHomeScreenRoute()
        object OmvHomeTiersRoute : OmvHomeScreenRoute()
    }

    companion object {
        const val APP_BAR_VERTICAL_OFFSET = 110.0f
        /**
         * These string keys pair with the integer item types below, one integer per string name,
         * plus a location item type that has no string counterpart.
         */
        const val VIEW_TYPE_BASKET = "basket"
        const val VIEW_TYPE_STAMPS = "stamps"
        const val VIEW_TYPE_COUPONS = "coupons"
        const val VIEW_TYPE_OFFERS = "offers"
        const val VIEW_TYPE_REWARDS = "rewards"
        const val VIEW_TYPE_DONATIONS = "donations"
        /**
         * The item types take the distinct values 0 to 6, so each one can be told apart by its
         * number alone.
         */
        const val VIEW_TYPE_ITEMS_STAMPS = 0
        const val VIEW_TYPE_ITEMS_COUPONS = 1
        const val VIEW_TYPE_ITEMS_OFFERS = 2
        const val VIEW_TYPE_ITEMS_BASKET = 3
        const val VIEW_TYPE_ITEMS_REWARDS = 4
        const val VIEW_TYPE_ITEMS_DONATIONS = 5
        const val VIEW_TYPE_ITEMS_LOCATION = 6
        /**
         * Four distinct location states, 0 to 3.
         */
        const val STATE_CLOSEST_STATION = 0
        const val STATE_NO_LOCATION = 1
        const val STATE_PERMISSION_NOT_GRANTED = 2
        const val STATE_GPS_OFF = 3
        const val REWARDS_ON_HOME_COUNT = 30
        /**
         * Tier codes are upper-case literals, so any comparison against them is case-sensitive
         * unless the caller normalizes the text.
         */
        const val BASIC = "BASIC"
        const val GOLD = "GOLD"
        const val PLATINUM = "PLATINUM"
        const val MOBILE_TIER_PROGRESS_TRACKER = "MOBILE_TIER_PROGRESS_TRACKER"
        const val MOBILE_FIRST_MARKETING_OFFER = "MOBILE_FIRST_MARKETING_OFFER"
    }

    interface OmvHomeViewModel : Architecture.ViewModel<OmvHomeViewState> {
        fun setTermsAccepted()
        fun setTermsRouteOpened(value: Boolean)
        fun isFirstLogin(): Boolean
        fun logout()
        /**
         * A default value in an interface carries over to every override, which cannot declare its
         * own default, so callers through this interface get false unless they pass forced.
         */
        fun updateCustomer(forced: Boolean = false)
        fun getLocations()
        fun getUserLocation()
        fun updateBalance()
        fun getBalance()
        fun updateAll()
        fun stopLocationTracking()
        fun locationPermissionGranted(locationPermissionGranted: Boolean)
        fun setGeoPermission()
        fun setBackgroundLocationDialogAsShown(value: Boolean)
        fun refreshClosestStationData()
    }

    interface OmvHomePresenter : Architecture.Presenter {
        fun showTermsAndConditions()
        fun setTermsAccepted()
        fun goToLoginScreen()
        fun goToRegisterScreen()
        fun goToMyCardScreen()
        fun logout()
        fun onOfferClicked(id: String)
        fun onLocationClicked(id: Long)
        fun onMoreOffersClicked()
        fun onShowAllRewardsClicked()
        fun onShowAllDonationsClicked()
        fun onBasketClicked()
        fun onCouponClicked(id: String)
        fun onMoreCouponsClicked()
        fun onStampClicked(tracker: OmvStampDataContract.OmvProgressTracker)
        fun onMoreStampsClicked()
        fun onLocationNavigateClicked()
        fun onGeolocationPermissionClicked()
        fun onGpsOffClicked()
        fun isGpsEnabled(): Boolean
        /**
         * As with updateCustomer, isDonation defaults to false for every implementation, and
         * overrides cannot change that default.
         */
        fun onRewardClicked(code: String, isDonation : Boolean = false)
        fun onTierCardClicked()
    }

    /**
     * Combines the architecture screen bound to OmvHomePresenter with the shared base view
     * behaviour. render receives the complete state each time rather than separate changes.
     */
    interface OmvHomeView : Architecture.Screen<OmvHomePresenter>, BaseView {
        fun render(state: OmvHomeViewState)
        fun showTermsDialog()
        fun hideTermsDialog()
        fun isTermsDialogShown() : Boolean
    }

    /**
     * Describes one home component by its sort order, a type string and a display title.
     */
    data class OmvHomeComponentsData(
        val order: Long,
        val componentType: String,
        val componentTitle: String
    )

    /**
     * Every property has a default, so OmvHomeViewState() is a valid empty state and updates can
     * be made with copy. locations defaults to null while locationList and the other lists default
     * to empty, so readers of locations must treat null apart from an empty list. The var
     * properties, such as geofencingStarted, still take part in equals, hashCode and copy;
     * assigning one changes the instance in place instead of producing a new state. stateSync and
     * stateNetwork fulfil the ApplicationViewState members.
     */
    data class OmvHomeViewState(
        val customer: OmvMemberDataContract.OmvCustomerDetails? = null,
        val offers: List<OmvOfferDataContract.OmvOffer> = emptyList(),
        val trackers: List<OmvStampDataContract.OmvProgressTracker> = emptyList(),
        val customerCardsUpdated: Boolean = false,
        val locationTrackResult: OmvLocationContract.OmvLocationTrackResult? = null,
        val nearbyRadius: Int = 0,
        val balances: List<OmvBalanceDataContract.OmvBalance> = emptyList(),
        val locations: List<OmvLocationContract.OmvLocationTrackResult>? = null,
        val isLocationUpdated: Boolean = false,
        var locationTypeList: List<OmvDictionary> = emptyList(),
        var couponTypesList: List<OmvDictionary> = emptyList(),
        val rewardsAndBasketVisible: Boolean = false,
        val visiblePricePlanChannels: List<String> = emptyList(),
        val pricePlanVisibilityNumber: String? = null,
        val userLocation: Location? = null,
        val locationList: List<OmvLocationDataContract.OmvLocation> = emptyList(),
        val showBackgroundLocationDialog: Boolean = false,
        val couponsList: List<OmvCouponDataContract.OmvCoupon> = emptyList(),
        val locationPermissionGranted: Boolean = false,
        val navigationData: List<OmvHomeComponentsData> = emptyList(),
        val tierCode: String? = null,
        val rewardsOnHome: List<Reward> = emptyList(),
        val donationsCategoryCode: String = "",
        val firstMarketingOfferCode: String = "",
        val currencySign: String = "",
        val logouted: Boolean = false,
        val basketItemsCount: Int = 0,
        val isTermsRouteOpened: Boolean = false,
        val termsAccepted: Boolean = false,
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val termAndConditionAcceptedDate: Date? = null,
        val customerId: Long = 0,
        val salutName: String? = "",
        val firstName: String? = "",
        val lastName: String? = "",
        val mainPointsBalance: Long? = 0,
        val accountId: Long = 0,
        val initials: String = "",
        val tiers: OmvTierDataContract.OmvRecognitionTier? = null,
        var geofencingStarted: Boolean = false,
        val householdAccount: HouseholdDataContract.Account? = null
    ) : BaseViewModel.ApplicationViewState
}
