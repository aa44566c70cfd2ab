/*
 * Exposes coupon reads and writes to callers by delegating each call to the repository. Writes
 * (marking a coupon, refreshing or paging the lists, sending a code) pass through three
 * transformers in a fixed order: the scheduler applier's foreground switch, then the error
 * handler, then the network state's sync handling. Reads return the repository streams as they
 * are. getCoupons chooses which sort predicate to hand the repository from the active argument.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.domain

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OmvCouponUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OmvCouponContract.OmvCouponRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    override val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    protected val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, internetNetworkState), OmvCouponContract.OmvCouponUseCase {


    override fun updateCoupon(couponId: String): Completable {
        // The order matters: errors are handled after the thread switch, and sync handling wraps
        // the already error-handled Completable.
        return repository.updateCoupon(couponId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getCoupon(couponId: String): Observable<ClmOptional<OmvCouponDataContract.OmvCoupon>> {
        // No transformers are applied, so the stream arrives on the repository's own scheduler and
        // its errors reach the subscriber unhandled.
        return repository.getCouponDetails(couponId)
    }

    /**
     * Only an explicit true adds the status filter, so null and false both give every coupon,
     * sorted ascending by expiryDateLong.
     */
    override fun getCoupons(active: Boolean?): Observable<List<OmvCouponDataContract.OmvCoupon>> {
        // active coupons are those with status "I"; both lists are sorted by expiry date
        return if (active == true) repository.getCoupons(
            predicateFactory.sort(predicateFactory.equal("status", "I"), "expiryDateLong", Order.ASCENDING)
        ) else repository.getCoupons(
            predicateFactory.sort(null, "expiryDateLong", Order.ASCENDING)
        )
    }

    override fun updateCoupons(forceUpdate: Boolean, interval: Long, orderField: String?, status: String?): Single<Boolean> {
        // orderField and status go to the repository as given, nulls included, and the result uses
        // the Single versions of the same three transformers.
        return repository.updateCoupons(orderField, status)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleSingleError())
            .compose(internetNetworkState.handleOnSyncSingle())
    }

    override fun updateNextCoupons(
        forceUpdate: Boolean,
        interval: Long,
        orderField: String?,
        firstResult: Int?,
        status: String?
    ): Single<Boolean> {
        // firstResult is the paging offset; it goes to the repository unchanged, with the same
        // transformer chain as updateCoupons.
        return repository.updateNextCoupons(orderField, firstResult, status)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleSingleError())
            .compose(internetNetworkState.handleOnSyncSingle())
    }

    override fun sendCode(code: String): Completable {
        // The code is sent through the same foreground, error and sync chain as updateCoupon.
        return repository.sendCode(code)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

}
