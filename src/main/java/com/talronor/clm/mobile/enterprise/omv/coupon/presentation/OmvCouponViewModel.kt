/*
 * Keeps the coupon screen state. It subscribes to the use case's coupon stream and splits each
 * emission by status into active, used and expired lists, with used coupons sorted by newest usage
 * date. It also turns the progress flag on when a request starts and off when it finishes. Refresh
 * calls ask the use case to reload one status with a fixed sort order, and each Boolean result is
 * stored as a "limited" flag for that list. Paging requests use the current list size as the
 * offset and run only when that list's flag is true.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OmvCouponViewModel(app: Application) : BaseViewModel<OmvCouponContract.OmvCouponViewState>(app),
    OmvCouponContract.OmvCouponViewModel {
    /**
     * The same use case supplies the coupon stream, the per-status refresh calls and the paging
     * calls.
     */
    private val useCase = injector(app).instance<OmvCouponContract.OmvCouponUseCase>()
    /**
     * The build flavor decides whether updateCoupons refreshes only the active list or all three
     * lists.
     */
    private val flavor = injector(app).instance<OmvBuildConfig>().flavor

    /**
     * The stream subscription is set up before the first refresh is started. Each emission
     * replaces all three lists at once and clears the progress flag, so a coupon whose status is
     * not "I", "U" or "E" appears in none of the lists.
     */
    init {
        // Status codes: "I" - active, "U" - used, "E" - expired
        useCase.getCoupons().doOnSubscribe { setOmvState(blocked = true) }
            .doOnError { setOmvState(blocked = false) }.subscribeWith(
                ViewModelObserver(this, onNext = {
                    state = state.copy(
                        couponsActiveList = it.filter { coupon -> coupon.status == "I" },
                        couponsUsedList = it.filter { coupon -> coupon.status == "U" }
                            .sortedByDescending { used -> used.usageDate },
                        couponsExpiredList = it.filter { coupon -> coupon.status == "E" },
                        showProgress = false
                    )
                })
            ).addTo(disposables)
        // Starts the first refresh as soon as the view model is created.
        updateCoupons()
    }

    override fun getDefaultViewState(): OmvCouponContract.OmvCouponViewState {
        return OmvCouponContract.OmvCouponViewState()
    }

    /**
     * The blocked value is passed straight into showProgress: true shows progress and false hides
     * it.
     */
    private fun setOmvState(blocked: Boolean) {
        state = state.copy(showProgress = blocked)
    }

    override fun updateCoupons() {
        // On the "omvAt" flavor only active coupons are refreshed. On every other flavor the
        // active, used and expired lists are refreshed one after another.
        if (flavor == "omvAt") updateActiveCoupons()
        else {
            updateActiveCoupons()
            updateUsedCoupons()
            updateExpiredCoupons()
        }
    }

    /**
     * Position 0 selects the active tab and 1 the used tab. Any other value, including a negative
     * one, falls through to the expired tab.
     */
    override fun updateCoupons(position: Int) {
        when (position) {
            0 -> updateActiveCoupons()
            1 -> updateUsedCoupons()
            else -> updateExpiredCoupons()
        }
    }

    private fun updateActiveCoupons() {
        // Once state.updated is true, this refresh is skipped and no request is sent.
        if (state.updated) return
        // The progress flag is cleared on failure by both doOnError and onError. On success the
        // Boolean result is stored as isLimitedActiveCoupons, which nextUpdateCoupons checks
        // before it asks for another page.
        useCase.updateCoupons(
            orderField = "expiryDate:ASC",
            status = "I"
        ).doOnSubscribe { setOmvState(blocked = true) }.doOnError { setOmvState(blocked = false) }
            .subscribeBy(onError = {
                state = state.copy(showProgress = false)
                ClmLogger.log(it.message ?: "on error getting coupons")
            },
                onSuccess = {
                    state = state.copy(showProgress = false, isLimitedActiveCoupons = it)
                    ClmLogger.log("on complete")
                }).addTo(disposables)
    }

    private fun updateUsedCoupons() {
        if (state.updated) return
        useCase.updateCoupons(
            orderField = "usageDate:DESC",
            status = "U"
        ).doOnSubscribe { setOmvState(blocked = true) }.doOnError { setOmvState(blocked = false) }
            .subscribeBy(onError = {
                state = state.copy(showProgress = false)
                ClmLogger.log(it.message ?: "on error getting coupons")
            },
                onSuccess = {
                    state = state.copy(showProgress = false, isLimitedUsedCoupons = it)
                    ClmLogger.log("on complete")
                }).addTo(disposables)
    }

    private fun updateExpiredCoupons() {
        if (state.updated) return
        useCase.updateCoupons(
            orderField = "expiryDate:ASC",
            status = "E"
        ).doOnSubscribe { setOmvState(blocked = true) }.doOnError { setOmvState(blocked = false) }
            .subscribeBy(onError = {
                state = state.copy(showProgress = false)
                ClmLogger.log(it.message ?: "on error getting coupons")
            },
                onSuccess = {
                    state = state.copy(showProgress = false, isLimitedExpiredCoupons = it)
                    ClmLogger.log("on complete")
                }).addTo(disposables)
    }

    /**
     * For example, position 1 with 20 used coupons and isLimitedUsedCoupons true requests status
     * "U" at offset 20, ordered by "usageDate:DESC". If that flag is false, nothing is requested.
     */
    override fun nextUpdateCoupons(position: Int) {
        // This is safe as lateinit because every branch of the following when assigns it before it
        // is read.
        lateinit var status : String
        val offset = when (position) {
            0 -> {
                status = "I"
                state.couponsActiveList.size
            }
            1 -> {
                status = "U"
                state.couponsUsedList.size
            }
            else -> {
                status = "E"
                state.couponsExpiredList.size
            }
        }

        when (position) {
            0 -> if (state.isLimitedActiveCoupons) updateNextCoupons(
                status = status,
                offset = offset,
                order = "expiryDate:ASC"
            )
            1 -> if (state.isLimitedUsedCoupons) updateNextCoupons(
                status = status,
                offset = offset,
                order = "usageDate:DESC"
            )
            else -> if (state.isLimitedExpiredCoupons) updateNextCoupons(
                status = status,
                offset = offset,
                order = "expiryDate:ASC"
            )
        }
    }

    private fun updateNextCoupons(
        status: String,
        order: String,
        offset: Int
    ) {
        // Unlike the refresh calls, there is no doOnError here, so onError alone clears progress.
        // On success, updatingCoupons is reset on the current state object in place before the
        // copy. Any status other than "I" or "U" updates the expired flag.
        useCase.updateNextCoupons(orderField = order, firstResult = offset, status = status)
            .doOnSubscribe { setOmvState(blocked = true) }
            .subscribeBy(
                onError = {
                    state = state.copy(showProgress = false)
                    ClmLogger.log(it.message ?: "on error getting coupons")
                },
                onSuccess = {
                    ClmLogger.log("on complete")
                    state.updatingCoupons = false
                    when(status){
                        "I" -> state = state.copy(showProgress = false, isLimitedActiveCoupons = it)
                        "U" -> state = state.copy(showProgress = false, isLimitedUsedCoupons = it)
                        else -> state = state.copy(showProgress = false, isLimitedExpiredCoupons = it)
                    }
                }).addTo(disposables)
    }

}
