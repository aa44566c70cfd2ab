/*
 * Drives the loyalty app's home screen by gathering customer, location, offer, coupon, balance,
 * stamp, reward, basket, tier, household and CMS navigation data into one immutable view state.
 * Each result replaces the whole view state through state.copy, and every subscription is added to
 * the inherited disposables container. The init block loads the customer, decides whether the
 * background-location dialog is due, saves the push token and, for some flavors, may request a
 * virtual card. updateAll then starts refresh calls and the matching reads. The refresh calls
 * subscribe to completables, and the reads subscribe to streams whose values are copied into
 * state.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobile.enterprise.omv.util.extension.getCustomerInitials
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.talronor.clm.mobileapp.cms.CmsContract
import com.talronor.clm.mobileapp.cms_navigation.CmsNavigationContract
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Locale

/**
 * isFirstLogin is kept only to be returned by isFirstLogin(). Because each update rebuilds the
 * state with copy, only the fields named in that call change. Concurrent callbacks each start from
 * whatever state holds at the moment they run.
 */
class OmvHomeViewModel(app: Application, private val isFirstLogin: Boolean) : BaseViewModel<OmvHomeContract.OmvHomeViewState>(app),
    OmvHomeContract.OmvHomeViewModel {

    // use cases
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()
    private val stampsUseCase: OmvStampsContract.OmvStampUseCase = injector(app).instance()
    private val offerUseCase: OmvOfferContract.OmvOfferUseCase = injector(app).instance()
    private val balanceUseCase: OmvBalanceContract.OmvBalanceUseCase = injector(app).instance()
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val synchronizationInterval: OmvSynchronizationInterval.OmvOfferSynchronizationInterval = injector(app).instance()
    private val couponUseCase: OmvCouponContract.OmvCouponUseCase = injector(app).instance()
    private val basketUseCase: BasketContract.BasketUseCase = injector(app).instance()
    private val rewardUseCase: RewardContract.RewardUseCase = injector(app).instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).instance()
    private val predicateFactory: PredicateFactory = injector(app).instance()
    private val familyUseCase: OmvHouseholdContract.OmvHouseholdUseCase = injector(app).instance()
    private val tiersUseCase: OmvTiersContract.OmvTierUseCase = injector(app).instance()
    private val cardUseCase: OmvCardContract.OmvCardUseCase = injector(app).instance()
    private val cmsUseCase: CmsContract.UseCase = injector(app).instance()
    private val cmsNavigationUseCase: CmsNavigationContract.UseCase = injector(app).instance()
    private val notificationRepository: NotificationContract.NotificationRepository = injector(app).instance()
    /**
     * Keys passed to getDictionary when updateAll requests the location type and status
     * dictionaries.
     */
    private val locationTypes = "LOCATION_TYPES"
    private val locationStatuses = "LOCATION_STATUSES"
    /**
     * The preference under this key holds the text of a Boolean, written by
     * setBackgroundLocationDialogAsShown and read back in init with toBoolean.
     */
    private val BACKGROUND_LOCATION_PERMISSION_KEY = "BACKGROUND_LOCATION_PERMISSION_KEY"

    /**
     * Starts at DEFAULT_LOCATION_RADIUS. It is passed to observeClosestLocation and copied into
     * state next to each closest-location result, so the view sees the radius that produced the
     * result.
     */
    private var nearbyRadius = DEFAULT_LOCATION_RADIUS

    // disposables
    private var updateUserDisposable: Disposable? = null
    private var locationTrackDisposable: Disposable? = null
    private var disposable: Disposable? = null

    // flavor
    private val flavor = injector(app).instance<OmvBuildConfig>().flavor

    /**
     * combineLatest in updateCustomerCardAndRequestIdentifierIfNeeded can emit many times. This
     * flag limits the virtual-card request to one per view model instance, even if that request
     * fails.
     */
    private var requestForNewCardSend = false

    init {
        getCustomerData()

        // A missing preference or any text other than "true" gives false, so the dialog is shown.
        // After setBackgroundLocationDialogAsShown(true) has stored "true", the dialog stays
        // hidden here on later launches.
        val isGpsBackgroundPermissionNeeded = parametersUseCase.getLocalPreference(BACKGROUND_LOCATION_PERMISSION_KEY)?.toBoolean() ?: false
        // logouted is reset so a new home screen does not start in the logged-out state left by an
        // earlier session.
        state = state.copy(showBackgroundLocationDialog = !isGpsBackgroundPermissionNeeded, logouted = false)

        // The token arrives asynchronously and only the success listener is registered, so a
        // failed lookup just skips saving. The save's subscription joins the same container as the
        // rest.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            val deviceToken = it.token
            notificationRepository.saveFirebaseTokenInRunningApp(deviceToken)
                .subscribeWith(
                    ViewModelCompletableObserver(
                        this,
                        false,
                        onComplete = { ClmLogger.log("DEVICE_TOKEN saved") }
                    )
                )
                .addTo(disposables)
        }

        // This runs last in init and returns at once for guests.
        updateCustomerCardAndRequestIdentifierIfNeeded()
    }

    override fun isFirstLogin(): Boolean {
        return isFirstLogin
    }

    override fun getDefaultViewState(): OmvHomeContract.OmvHomeViewState {
        return OmvHomeContract.OmvHomeViewState()
    }

    /**
     * Each call adds a new set of subscriptions to disposables. Only refreshClosestStationData
     * disposes its earlier one first. Parameters and dictionaries come first, and the terms-route
     * flag is cleared on every refresh.
     */
    override fun updateAll() {
        getParametersOrDictionaries()
        // omv location
        updateLocations()

        getHouseholdAccount()
        getUserLocation()
        getCoupons()
        updateOffers()
        observeOffers()
        refreshClosestStationData()
        updateBalance()
        getBalance()
        updateStamps()
        getStamps()
        setTermsRouteOpened(false)
        updateRewards()
        getRewards()
        observeBasket()
        getNavigations()
        updateNavigations()
        updateTiers()
        getTiers()
    }

    private fun getParametersOrDictionaries() {
        parametersUseCase.getDictionary(locationTypes).subscribeWith(ViewModelObserver(this, showError = false) {
            // The dictionary result is cast without a check to a list of OmvDictionary.
            state = state.copy(locationTypeList = it as List<OmvDictionary>)
        }).addTo(disposables)

        // The location status dictionary is requested here, but its values are not copied into
        // state.
        parametersUseCase.getDictionary(locationStatuses).subscribeWith(ViewModelObserver(this, showError = false)).addTo(disposables)

        // A parameter that is absent (null value) leaves the matching state field unchanged. This
        // holds for every parameter read in this method. These first three reads pass showError =
        // false, and the later ones use the observer's default.
        parametersUseCase.getParameter("MOBILE_TIER_PROGRESS_TRACKER").subscribeWith(ViewModelObserver(this, showError = false) {
            it.value?.let { param -> state = state.copy(tierCode = param.value) }
        }).addTo(disposables)

        parametersUseCase.getParameter("MOBILE_SHOW_REWARDS").subscribeWith(ViewModelObserver(this, showError = false) {
            // Any value other than "0" shows rewards and the basket. For example, "1" gives true
            // and "0" gives false.
            it.value?.let { param -> state = state.copy(rewardsAndBasketVisible = param.value != "0") }
        }).addTo(disposables)
        parametersUseCase.getParameter("MOBILE_REWARDS_VIEW_CHANNELS").subscribeWith(ViewModelObserver(this) {
            it.value?.let { params ->
                state = state.copy(visiblePricePlanChannels = params.value.split(","))
            }
        }).addTo(disposables)
        parametersUseCase.getParameter("MOBILE_REWARDS_CHANNELS_EXPOSURE").subscribeWith(ViewModelObserver(this) {
            it.value?.let { params ->
                state = state.copy(pricePlanVisibilityNumber = params.value)
            }
        }).addTo(disposables)
        parametersUseCase.getParameter("DONATION_REWARD_CATEGORY").subscribeWith(ViewModelObserver(this) {
            it.value?.let { params ->
                state = state.copy(donationsCategoryCode = params.value)
            }
        }).addTo(disposables)
        currencyUseCase.getDefaultCurrencySymbol().subscribeWith(ViewModelObserver<String>(this) {
            state = state.copy(currencySign = it)
        }).addTo(disposables)
        parametersUseCase.getParameter("MOBILE_FIRST_MARKETING_OFFER").subscribeWith(ViewModelObserver(this) { clmOpt ->
            clmOpt.value?.let { state = state.copy(firstMarketingOfferCode = it.value) }
        }).addTo(disposables)
    }

    private fun observeBasket() {
        // Each emitted count replaces basketItemsCount, so the badge follows the basket for as
        // long as the subscription lives.
        basketUseCase.observeBasketItemsCount().subscribeWith(
            ViewModelObserver(this) {
                state = state.copy(basketItemsCount = it)
            }
        ).addTo(disposables)
    }

    private fun updateNavigations() {
        // doOnError starts the alias update before the error reaches the observer, and onComplete
        // starts it on success. Either way the navigations are refreshed exactly once after the
        // language configuration attempt.
        cmsUseCase.updateCmsLanguageConfiguration().doOnError { updateNavigationsAlias() }
            .subscribeWith(
                ViewModelCompletableObserver(this, onComplete = {
                    updateNavigationsAlias()
                })
            )
            .addTo(disposables)
    }

    private fun updateNavigationsAlias() {
        // The member and guest aliases refresh independently. If one fails, only that alias's
        // stored navigation is deleted, and the other is left as it is.
        cmsNavigationUseCase.updateNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { deleteNavigation(CmsNavigationContract.HOME_NAVIGATION_ALIAS) }
            .subscribeWith(
                ViewModelCompletableObserver(
                    this
                )
            )
            .addTo(disposables)

        cmsNavigationUseCase.updateNavigation(CmsNavigationContract.HOME_GUEST_NAVIGATION_ALIAS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { deleteNavigation(CmsNavigationContract.HOME_GUEST_NAVIGATION_ALIAS) }
            .subscribeWith(
                ViewModelCompletableObserver(
                    this
                )
            )
            .addTo(disposables)
    }

    private fun deleteNavigation(alias: String) {
        cmsNavigationUseCase.deleteNavigation(alias)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    private fun getNavigations() {
        // The alias is chosen once, when this method runs. A later login or logout only takes
        // effect when getNavigations is called again.
        val alias: String = if (userUseCase.isLoggedIn())
            CmsNavigationContract.HOME_NAVIGATION_ALIAS
        else
            CmsNavigationContract.HOME_GUEST_NAVIGATION_ALIAS
        cmsNavigationUseCase.getNavigation(alias)
            .subscribeWith(ViewModelObserver(this, onNext = { clmOptionalNavigation ->
                val navigation = clmOptionalNavigation?.value
                val homeComponents = mutableListOf<OmvHomeContract.OmvHomeComponentsData>()
                if (navigation != null) {
                    // Items are ordered ascending by order before mapping, with a null url or name
                    // replaced by "". For example, items with order 2 and 1 produce components [1,
                    // 2]. A missing navigation produces an empty list, which clears the earlier
                    // components.
                    navigation.navigationItems
                        ?.sortedWith(Comparator<CmsNavigationItem> { first, second -> compareValues(first.order, second.order) })
                        ?.forEach { navigationItem ->
                            homeComponents.add(OmvHomeContract.OmvHomeComponentsData(navigationItem.order, navigationItem.url ?: "", navigationItem.name ?: ""))
                        }
                }
                state = state.copy(navigationData = homeComponents)
            }))
            .addTo(disposables)
    }

    private fun updateRewards() {
        rewardUseCase.updateRewards()
            .subscribeWith(
                ViewModelCompletableObserver(this)
            )
            .addTo(disposables)
    }

    private fun getRewards() {
        // The predicates nest from the inside out: status equals "A", then sort ascending by
        // advertProbability, then cap at 60 rewards.
        val filter = predicateFactory.limit(
            predicateFactory.sort(
                predicateFactory.equal(Reward.FIELD_STATUS, "A"),
                "advertProbability",
                Order.ASCENDING
            ),
            60
        )
        rewardUseCase.getActiveRewards(filter, "")
            .subscribeWith(
                ViewModelObserver(this, onNext = { rewards ->
                    state = state.copy(rewardsOnHome = rewards)
                })
            )
            .addTo(disposables)
    }

    private fun updateOffers() {
        // The interval from the injected synchronization setting is handed to the use case, which
        // decides whether a refresh is due.
        offerUseCase.updateOffers(synchronizationInterval.getInterval())
            .subscribeWith(
                ViewModelCompletableObserver(
                    this,
                    false
                )
            )
            .addTo(disposables)
    }

    private fun updateStamps() {
        stampsUseCase.updateProgressTrackers()
            .subscribeWith(
                ViewModelCompletableObserver(
                    this,
                    false
                )
            )
            .addTo(disposables)
    }

    override fun refreshClosestStationData() {
        // The earlier closest-location stream is disposed first, so only one is live at a time.
        // Errors are ignored, which leaves the last result in state.
        locationTrackDisposable?.dispose()
        locationUseCase.observeClosestLocation(nearbyRadius).subscribeBy(
            onError = { },
            onNext = {
                state = state.copy(
                    locationTrackResult = it,
                    nearbyRadius = nearbyRadius
                )
            }).apply {
            // addTo returns the subscription it added, and that is kept so the next refresh or
            // stopLocationTracking can dispose it.
            locationTrackDisposable = this.addTo(disposables)
        }
    }

    override fun stopLocationTracking() {
        // After this call no new location results arrive until refreshClosestStationData
        // subscribes again.
        locationTrackDisposable?.dispose()
    }

    private fun observeOffers() {

        offerUseCase.getLatestOffers()
            .doOnError { ClmLogger.log("Offers retrieving error: $it") }
            .subscribeWith(
                ViewModelObserver(
                    this,
                    onNext = {
                        val currentTime = Calendar.getInstance(Locale.getDefault())
                        // keeps offers that have already started and have not ended yet; a date of 0 means unbounded
                        val validOffers = it.filter { offer ->
                            (offer.startDateLong == 0L || (offer.startDateLong ?: 0L) < currentTime.timeInMillis) &&
                                (offer.endDateLong == 0L || (offer.endDateLong ?: 0L) > currentTime.timeInMillis)
                        }

                        val sortedOffers =
                            validOffers.sortedWith(
                                compareBy<OmvOfferDataContract.OmvOffer> { offer -> offer.redeemAvailable }
                                    .thenByDescending { offer -> offer.unlocked }
                                    .thenBy { offer -> offer.offerStoryStatus }
                                    .thenBy { offer -> offer.startDateLong }
                            )

                        state = state.copy(offers = sortedOffers)
                    }
                )
            )
            .addTo(disposables)
    }

    private fun getCustomerData() {
        memberUseCase.getCustomer()
            .subscribeWith(
                ViewModelObserver(this,
                    showError = false,
                    onNext = { optional ->

                        if (optional.value == null) {
                            // With no customer, only customer is cleared, and the name, id and
                            // initials from an earlier emission stay in state.
                            state = state.copy(
                                customer = null
                            )
                        } else {
                            optional.value?.let {
                              // customer, termAndConditionAcceptedDate and salutName go through
                              // safe casts, so they become null for other customer types.
                              // firstName, id, accountId and lastName come from the base type. The
                              // initials use a plain cast to OmvCustomerDetails.
                              state = state.copy(
                                  customer = it as? OmvMemberDataContract.OmvCustomerDetails,
                                  termAndConditionAcceptedDate = (it as? OmvMemberDataContract.OmvCustomerDetails)?.termAndConditionAcceptedDate,
                                  salutName = (it as? OmvMemberDataContract.OmvCustomerDetails)?.salutName,
                                  firstName = (it).firstName,
                                  customerId = it.id,
                                  accountId = it.accountId,
                                  lastName = it.lastName,
                                  initials = getCustomerInitials(it as OmvMemberDataContract.OmvCustomerDetails)
                              )
                            }
                        }
                    }
                )
            )
            .addTo(disposables)
    }

    private fun getHouseholdAccount() {
        // The local household read is subscribed inside the callback given to the fetch observer,
        // so it starts only after the fetch signals back. Both subscriptions join the container.
        familyUseCase.fetchHouseholdAccount().subscribeWith(ViewModelCompletableObserver(this) {
            familyUseCase.getHouseholdAccount().subscribeWith(ViewModelObserver(this, onNext = { householdAccount ->
                state = state.copy(householdAccount = householdAccount.value)
                // The family's points are the ones home shows
                HouseholdAccountStateUpdater(this)(householdAccount)
            })).addTo(disposables)
        }).addTo(disposables)
    }

    override fun updateCustomer(forced: Boolean) {
        // Guests are skipped. Otherwise any update still in flight is disposed so that only the
        // latest call runs. Errors are ignored, and forced is passed straight to the use case.
        if (!userUseCase.isLoggedIn()) return
        updateUserDisposable?.dispose()

        memberUseCase.updateCustomer(forced).subscribeBy(
            onError = { }
        ).apply {
            updateUserDisposable = addTo(disposables)
        }
    }

    private fun updateLocations() {
        // Each emission from the location update starts a fresh single read of the stored list
        // through refreshLocations.
        locationUseCase.updateLocations().subscribeWith(ViewModelObserver(this, showError = false, onNext = {
            refreshLocations()
        })).addTo(disposables)
    }

    private fun refreshLocations() {
        // Unlike getLocations, this read leaves isLocationUpdated as it is.
        locationUseCase.getLocationList()
            .subscribeWith(
                ViewModelSingleObserver(this,
                    false,
                    onSuccess = {
                        state = state.copy(locationList = it)
                    }
                )
            )
            .addTo(disposables)
    }

    override fun getUserLocation() {
        // The last known location is read once and copied into userLocation. No location stream is
        // kept open here.
        locationUseCase.getLastLocation()
            .subscribeWith(
                ViewModelSingleObserver(this,
                    false,
                    false,
                    onSuccess = {
                        state = state.copy(userLocation = it)
                    }
                )
            )
            .addTo(disposables)
    }

    override fun getLocations() {
        // Replaces the list and also clears isLocationUpdated.
        locationUseCase.getLocationList()
            .subscribeWith(
                ViewModelSingleObserver(
                    this,
                    false,
                    onSuccess = {
                        state = state.copy(isLocationUpdated = false, locationList = it)
                    }
                )
            )
            .addTo(disposables)
    }

    override fun setBackgroundLocationDialogAsShown(value: Boolean) {
        // Stores the flag and inverts it into state. For example, true stores "true" and hides the
        // dialog now and on the next init.
        parametersUseCase.setLocalPreference(BACKGROUND_LOCATION_PERMISSION_KEY, value.toString())
        state = state.copy(showBackgroundLocationDialog = !value)
    }

    override fun locationPermissionGranted(locationPermissionGranted: Boolean) {
        state = state.copy(locationPermissionGranted = locationPermissionGranted)
    }

    override fun setGeoPermission() {
        // Only ACCESS_FINE_LOCATION is checked, so a grant limited to coarse location sets the
        // flag to false.
        if (ContextCompat.checkSelfPermission(getApplication<Application>(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state = state.copy(locationPermissionGranted = true)
        } else {
            state = state.copy(locationPermissionGranted = false)
        }
    }

    override fun getBalance() {
        // Reads stored balances. The server refresh is the separate updateBalance, which updateAll
        // calls first.
        balanceUseCase.getBalances().subscribeWith(ViewModelObserver(this, showError = false) {
            state = state.copy(balances = it)
        }).addTo(disposables)
    }

    override fun updateBalance() {
        balanceUseCase.updateBalances().subscribeWith(ViewModelCompletableObserver(this, false)).addTo(disposables)
    }

    private fun getCoupons() {
        // The refresh asks for coupons with status "I", ordered by expiryDate ascending. Its
        // result is not copied into state; the stream below carries the stored list.
        couponUseCase.updateCoupons(orderField = "expiryDate:ASC", status = "I").subscribeWith(
            ViewModelSingleObserver(this, false)
        ).addTo(disposables)
        couponUseCase.getCoupons(true)
            .subscribeWith(
                ViewModelObserver(this,
                    showError = false,
                    onNext = {
                        state = state.copy(couponsList = it.take(1))
                    }
                )
            )
            .addTo(disposables)
    }

    private fun getStamps() {
        // Each emission replaces trackers with the stored progress trackers. updateStamps
        // refreshes them from the server.
        stampsUseCase.getProgressTrackers()
            .subscribeWith(
                ViewModelObserver(this,
                    showError = false,
                    onNext = {
                        state = state.copy(trackers = it)
                    }
                )
            )
            .addTo(disposables)
    }

    override fun logout() {
        // CompositeDisposable.remove also disposes the removed item, so a logout already in flight
        // is cancelled before a new one starts.
        disposable?.let { disposables.remove(it) }
        // An UNAUTHORIZED ApiError is treated like a completed logout, since the session is
        // already gone on the server side. Any other error is posted to the view as an
        // ErrorResult.
        disposable = userUseCase.logout("O").subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                state = state.copy(logouted = true)
            }

            override fun onError(throwable: Throwable) {
                when (throwable) {
                    is ApiError -> {
                         if (throwable.error == "UNAUTHORIZED")
                             state = state.copy(logouted = true)
                        else postEvent(ErrorResult(throwable))
                    } else -> postEvent(ErrorResult(throwable))
                }
            }
        })
        // The cast holds because subscribeWith returns the observer object created above.
        disposables.add(disposable as DisposableCompletableObserver)
    }

    override fun setTermsAccepted() {
        // Once the server has accepted the terms, the customer is force-updated so its stored
        // acceptance date refreshes, and the local flag is set.
        memberUseCase.setTermsAccepted()
            .subscribeWith(
                ViewModelCompletableObserver(this, showError = false, onComplete = {
                    updateCustomer(true)
                    state = state.copy(termsAccepted = true)
                })
            ).addTo(disposables)
    }

    override fun setTermsRouteOpened(value: Boolean) {
        state = state.copy(isTermsRouteOpened = value)
    }

    private fun getTiers() {
        // A tier emission with no value is skipped, so the last known tier stays in state.
        tiersUseCase.getCustomerTier()
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = { tier ->
                val currentTier = tier.value
                if (currentTier != null) {
                    state = state.copy(tiers = currentTier)
                }
            }))
            .addTo(disposables)
    }

    private fun updateTiers() {
        // Refreshes the customer's tiers on the server side, and getTiers supplies the stored
        // result.
        tiersUseCase.updateCustomerTiers()
            .subscribeWith(
                ViewModelCompletableObserver(this, false)
            )
            .addTo(disposables)
    }

    private fun updateCustomerCardAndRequestIdentifierIfNeeded() {
        if (!userUseCase.isLoggedIn())
            return

        // Only these three flavor values take part; every other flavor skips the card check.
        if (flavor == "omvSk" || flavor == "omvSi" || flavor == "omvBg") {
            val cards = cardUseCase.updateCustomerCards()
            val virtualTypeCode = parametersUseCase.getParameter("MOBILE_VIRTUAL_CARD_TYPE_CODE")
            // combineLatest emits once both sources have emitted and again whenever either emits.
            // The request sits inside the combiner, so the flag must guard it.
            Observables.combineLatest(cards, virtualTypeCode) { customerCards, virtualTypeCodeParameter ->
                if (virtualTypeCodeParameter.value?.value != null) {
                    val virtualTypeCodeValue = virtualTypeCodeParameter.value?.value
                    val containVirtualCard =
                        customerCards.first.orEmpty().any { card -> card?.identifierTypeCode == virtualTypeCodeValue }

                    if (!containVirtualCard && !requestForNewCardSend) {
                        // The flag is set before the request is subscribed, so a second emission
                        // arriving while the request is in flight does not send another.
                        requestForNewCardSend = true
                        memberUseCase.requestIdentifier(virtualTypeCodeValue)
                            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
                            .addTo(disposables)
                    }
                }
            }.subscribeWith(ViewModelObserver(this))
                .addTo(disposables)
        }
    }

    override fun clear() {

    }

    companion object {
        const val HUAWEI_DEVICE = "HUAWEI_DEVICE"
        const val HOME_ITEMS_COUNT = 1
        /**
         * Starting value of nearbyRadius. It is passed unchanged to observeClosestLocation, in
         * whatever unit that use case expects.
         */
        const val DEFAULT_LOCATION_RADIUS = 30
    }
}
