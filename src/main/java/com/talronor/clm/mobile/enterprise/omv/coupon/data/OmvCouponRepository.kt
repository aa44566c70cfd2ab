/*
 * Keeps a local store of coupons in step with a remote coupon service. Reads return observable
 * streams straight from the local store. Each update first obtains a token, calls the remote
 * service on the io scheduler, turns every CouponResponse into an OmvCoupon with epoch-millisecond
 * dates, then writes to the local store on the Android main thread. A full refresh replaces the
 * stored coupons, while paging and single-coupon updates only save on top of them.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.data

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Response

/**
 * All LocalRepository members not overridden here are delegated to localRepository.
 */
class OmvCouponRepository(private val localRepository: Architecture.LocalRepository, private val remoteRepository: OmvRestCouponRepository, private val tokenRepository: Architecture.TokenRepository)
    : OmvCouponContract.OmvCouponRepository, Architecture.LocalRepository by localRepository {

    init {
        // Runs before any query below, so queries that pass the contract type are answered from
        // OmvCoupon records.
        localRepository.registerType(OmvCouponDataContract.OmvCoupon::class.java, OmvCoupon::class.java)
    }

    override fun getCoupons(predicate: Predicate?): Observable<List<OmvCouponDataContract.OmvCoupon>> {
        // A null predicate is passed through unchanged.
        return localRepository.getObservableList(OmvCouponDataContract.OmvCoupon::class.java, predicate)
    }

    override fun getCouponDetails(couponId: String): Observable<ClmOptional<OmvCouponDataContract.OmvCoupon>> {
        // Matches on the "id" field, which holds the numeric remote id as a string, as built in
        // updateCoupon.
        return localRepository.getObservable(OmvCouponDataContract.OmvCoupon::class.java, "id", couponId)
    }

    override fun updateCoupon(couponId: String): Completable {
        // couponId.toLong() runs inside flatMap, so a non-numeric id ends the Completable with an
        // error rather than throwing to the caller.
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
            remoteRepository.getCouponDetails(it.token, couponId.toLong()).map {
                val couponObj = OmvCoupon(
                        it.id.toString(),
                        it.couponNumber,
                        it.identifierNo,
                        it.expiryDate,
                        it.expiryDateLong,
                        it.hasExpiryDate,
                        it.type,
                        it.status,
                        it.visualUrl,
                        it.valueType,
                        it.value,
                        it.usageScope,
                        it.fileImageId,
                        it.title,
                        it.marketingText,
                        it.name,
                        it.description,
                        it.usageDate,
                        it.usageStartDate,
                        it.usageDateLong,
                        qrCode = it.qrCode
                )
                // Non-empty dates are parsed by Joda DateTime, so an unparseable string fails the
                // whole update; an empty expiry date keeps the response's expiryDateLong but
                // clears hasExpiryDate.
                if(it.expiryDate != "") {
                    couponObj.expiryDateLong = DateTime(it.expiryDate).millis
                    couponObj.hasExpiryDate = true
                } else {
                    couponObj.hasExpiryDate = false
                }

                // An empty usage date leaves usageDateLong as the response supplied it.
                if(it.usageDate != "") {
                    couponObj.usageDateLong = DateTime(it.usageDate).millis
                }
                couponObj
            }.observeOn(AndroidSchedulers.mainThread()).map {
                // The save runs on the main thread, and its result is discarded by toCompletable.
                localRepository.save(it)
            }
        }.toCompletable()
    }

    /**
     * Emits the server's X-Total-Count-Limited flag after replacing the stored coupons for this
     * status with every page fetched.
     */
    override fun updateCoupons(orderField: String?, status: String?): Single<Boolean> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.getCoupons(it.token, orderField, status = status).subscribeOn(Schedulers.io()).flatMap {
            val body = it.body() ?: listOf()
            // A missing header counts as 0, which skips extra paging; a non-numeric value fails
            // the Single.
            val allCount = it.headers()["X-Total-Count"]?.toInt() ?: 0
            // toBoolean yields true only for "true" in any letter case, so a missing or other
            // value means not limited.
            val isLimited = it.headers()["X-Total-Count-Limited"]?.toBoolean() ?: false
            Single.just(Triple(body, allCount, isLimited))
        }.flatMap {
            val body = it.first
            val allCount = it.second
            val isLimited = it.third

            val bodyCount = body.size
            // Further pages are requested only when the server reports an unlimited total larger
            // than the first page. For example, allCount 45 and bodyCount 20 request offsets 20
            // and 40.
            if(!isLimited && allCount > bodyCount) {
                // fetch the pages in steps of the first page size and merge them behind the first page
                Observable.combineLatest(
                        (bodyCount..allCount step bodyCount).map { firstResult ->
                            fetchCoupons(orderField, firstResult, status).toObservable()
                        }.toList(),
                        {
                            // Each page Single emits once, so combineLatest calls this combiner a
                            // single time with the responses in offset order; pages with a null
                            // body add nothing.
                            val list = it.toList().map { it as Response<List<OmvCouponDataContract.CouponResponse>> }
                            val result = mutableListOf<OmvCouponDataContract.CouponResponse>()
                            for(item in list) {
                                item.body()?.let {
                                    result.addAll(it)
                                }
                            }
                            // The first page goes in front, so the merged list keeps server order:
                            // offset 0, then 20, then 40.
                            result.addAll(0, body)
                            // Both branches produce a Single of the pair so the next flatMap can
                            // flatten them the same way.
                            Single.just(Pair(result.toList(), isLimited))
                        }
                ).singleOrError()
            } else {
                // With a limited total or a first page that already holds everything, only the
                // first page is used.
                Observable.just(Single.just(Pair(body, isLimited))).singleOrError()
            }
        }.flatMap {
            // Flattens the inner Single built by either branch above.
            it
        }.map {
            val body = it.first
            // Same conversion as in updateCoupon, applied to every merged coupon.
            Pair(body.map {
                val couponObj = OmvCoupon(
                        it.id.toString(),
                        it.couponNumber,
                        it.identifierNo,
                        it.expiryDate,
                        it.expiryDateLong,
                        it.hasExpiryDate,
                        it.type,
                        it.status,
                        it.visualUrl,
                        it.valueType,
                        it.value,
                        it.usageScope,
                        it.fileImageId,
                        it.title,
                        it.marketingText,
                        it.name,
                        it.description,
                        it.usageDate,
                        it.usageStartDate,
                        it.usageDateLong,
                        qrCode = it.qrCode
                )
                if(it.expiryDate != "") {
                    couponObj.expiryDateLong = DateTime(it.expiryDate).millis
                    couponObj.hasExpiryDate = true
                } else {
                    couponObj.hasExpiryDate = false
                }

                if(it.usageDate != "") {
                    couponObj.usageDateLong = DateTime(it.usageDate).millis
                }
                couponObj
            }, it.second)
        }.observeOn(AndroidSchedulers.mainThread()).map {
            val couponsList = it.first
            val isLimited = it.second
            // The full fetched list is handed over with "id" as a string key, and the status field
            // and value are passed along too; the Boolean returned is the limited flag, not a
            // success flag.
            localRepository.deleteNotExistingInAndSave(couponsList, OmvCouponDataContract.OmvCoupon::class.java, "id", Architecture.IdFieldType.STRING, "status", status)
            isLimited
        }
    }

    /**
     * Each page request gets its own token and delivers its response on the main thread.
     */
    private fun fetchCoupons(orderField: String?, firstResult: Int?, status: String?): Single<Response<List<OmvCouponDataContract.CouponResponse>>> {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
            remoteRepository.getCoupons(it.token, orderField, firstResult = firstResult, status = status).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Loads one page from firstResult and adds it to the stored coupons without removing any;
     * X-Total-Count is not read here.
     */
    override fun updateNextCoupons(orderField: String?, firstResult: Int?, status: String?): Single<Boolean> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.getCoupons(it.token, orderField, firstResult = firstResult, status = status).subscribeOn(Schedulers.io()).map {
            // A null body is treated as an empty page, so nothing is saved but the flag is still
            // returned.
            val body = it.body() ?: listOf()
            val isLimited = it.headers()["X-Total-Count-Limited"]?.toBoolean() ?: false
            Pair(body.map {
                val couponObj = OmvCoupon(
                        it.id.toString(),
                        it.couponNumber,
                        it.identifierNo,
                        it.expiryDate,
                        it.expiryDateLong,
                        it.hasExpiryDate,
                        it.type,
                        it.status,
                        it.visualUrl,
                        it.valueType,
                        it.value,
                        it.usageScope,
                        it.fileImageId,
                        it.title,
                        it.marketingText,
                        it.name,
                        it.description,
                        it.usageDate,
                        it.usageStartDate,
                        it.usageDateLong,
                        qrCode = it.qrCode
                )
                if(it.expiryDate != "") {
                    couponObj.expiryDateLong = DateTime(it.expiryDate).millis
                    couponObj.hasExpiryDate = true
                } else {
                    couponObj.hasExpiryDate = false
                }

                if(it.usageDate != "") {
                    couponObj.usageDateLong = DateTime(it.usageDate).millis
                }
                couponObj
            }, isLimited)
        }.observeOn(AndroidSchedulers.mainThread()).map {
            val couponsList = it.first
            val isLimited = it.second
            // Unlike updateCoupons, nothing already stored is deleted.
            localRepository.save(couponsList)
            isLimited
        }
    }

    override fun sendCode(code: String): Completable {
        // The single code is wrapped in a one-element list for the request body.
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable {
            remoteRepository.sendSpecialPromotionCode(it.token, OmvCouponDataContract.SendCode(listOf(code)))
        }
    }
}
