/*
 * Exposes lottery-detail operations by delegating each one to the lotteries repository. The read
 * passes the repository stream through unchanged. The two writes, refreshing a lottery and
 * registering a coupon, return Completables decorated with the shared error handler and the
 * application-state sync handling. Coupon registration also composes the scheduler applier's
 * foreground and background transformers.
 */
package com.talronor.clm.mobileapp.redemption.lottery.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl

import io.reactivex.Completable
import io.reactivex.Observable

class LotteryDetailsUseCase(private val errorHandler: Architecture.ErrorHandler,
                            private val repository: LotteryContract.LotteriesRepository,
                            private val internetNetworkState: ApplicationContract.ApplicationState,
                            schedulerApplier: Architecture.SchedulerApplier) :
    UseCase(schedulerApplier, internetNetworkState), LotteryContract.LotteryDetailsUseCase {

    /**
     * get lottery detail
     */
    override fun getLotteryDetails(lotteryCode: String): Observable<ClmOptional<Lottery>> {
        // Returned without the error or sync transformers that the write methods apply.
        return repository.getLotteryDetails(lotteryCode)
    }

    override fun updateLotteryDetails(lotteryCode: String): Completable {
        return repository.updateLotteryDetails(lotteryCode)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun registerCoupon(lotteryCode: String, lotteryCoupon: LotteryCouponImpl): Completable {
        // Transformers are composed in this order: error handling first, then the foreground and
        // background scheduler steps, and sync handling last, so the sync step wraps all earlier
        // ones.
        return repository.registerCoupon(lotteryCode, lotteryCoupon)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
