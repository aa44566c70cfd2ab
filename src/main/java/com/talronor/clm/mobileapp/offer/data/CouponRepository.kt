/*
 * Serves coupons from two sources: local storage, as an observable list or a lookup by id, and the
 * remote service, which is called with a fetched token. Every other local repository operation is
 * delegated to the injected local repository.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CouponRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: RestRedemptionRepository,
    private val tokenRepository: Architecture.TokenRepository
) : OfferContract.CouponRepository, Architecture.LocalRepository by localRepository {

    override fun getCoupons(filterPredicate: Predicate?): Observable<List<Coupon>> {
        return localRepository.getObservableList(Coupon::class.java, filterPredicate)
    }

    override fun fetchCoupons(): Single<List<Coupon>> {
        // The token result moves to the io scheduler and the coupon request also subscribes on io.
        // The list is delivered on the main thread and returned to the caller; nothing here stores
        // it.
        return tokenRepository
            .getToken()
            .observeOn(Schedulers.io())
            .flatMap { response ->
                remoteRepository
                    .getCoupons(response.token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    override fun getCoupon(couponId: Long): Single<Coupon?> {
        // getById runs on subscription. A null result is delivered as an error to the subscriber.
        return Single.fromCallable<Coupon?> { localRepository.getById(Coupon::class.java, couponId) }
    }
}
