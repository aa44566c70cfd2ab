/*
 * Coupon use case with three jobs: it reads stored coupons through a composed predicate, refreshes
 * them from the remote source, and looks up a single coupon by id. The read and lookup methods
 * delegate to the repository. updateCoupons waits for the fetched coupons and two dictionaries,
 * fills in each coupon's type image id and type name, and saves the list through the repository
 * cast to a local repository. The save then passes through the synchronization check and the error
 * and network-state transformers.
 */
package com.talronor.clm.mobileapp.offer.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.util.Date

internal open class CouponUseCase(private val errorHandler: Architecture.ErrorHandler,
                                  private val repository: OfferContract.CouponRepository,
                                  private val dictionaryUseCase: ParametersContract.ParametersUseCase,
                                  private val synchronizationManager: DataSynchronizationContract.DataSynchronizationManager,
                                  private val internetNetworkState: ApplicationContract.ApplicationState,
                                  schedulerApplier: Architecture.SchedulerApplier,
                                  private val predicateFactory: PredicateFactory): OfferContract.CouponUseCase, UseCase(schedulerApplier, internetNetworkState) {

    override fun getCoupons(filterPredicate: Predicate?, isLimitAndSortPredicate: Boolean): Observable<List<Coupon>> {
        // Base filter: status equals issued, and the expiry date is either null or on or after the
        // current time, taken when this method is called.
        var predicate: Predicate? = predicateFactory.and(
                predicateFactory.equal(Coupon.FIELD_STATUS_NAME, Coupon.COUPON_STATUS_ISSUED),
                predicateFactory.or(
                        predicateFactory.equal(Coupon.EXPIRY_DATE, null as Date?),
                        predicateFactory.greaterThanOrEqual(Coupon.EXPIRY_DATE, Date())
                )
        )
        filterPredicate?.let {
            // The caller's filter is ANDed with the base filter, so it can narrow the results but
            // never widen them. The non-null assertion holds because predicate was just assigned.
            predicate = predicateFactory.and(it, predicate!!)
        }
        if(isLimitAndSortPredicate) {
            // The sort is wrapped by the limit, so the list is sorted by expiry date descending,
            // then type name ascending, before the first 10 are kept.
            predicate = predicateFactory.limit(
                    predicateFactory.sort(
                            predicate,
                            arrayOf(Coupon.EXPIRY_DATE, Coupon.FIELD_TYPE_NAME),
                            arrayOf(Order.DESCENDING, Order.ASCENDING)
                    ),
                    10
            )
        }

        return repository.getCoupons(predicate)
    }

    /**
     * The transformers run in the order synchronization check with forced, error handler, then
     * network-state handler.
     */
    override fun updateCoupons(forced: Boolean): Completable {
        // zip emits only after all three Singles succeed, and an error from any one of them fails
        // the whole update.
        return Single.zip(repository.fetchCoupons(),
                dictionaryUseCase.getPublicDictionary("PUBLIC_COUPON_TYPES_IMAGES"),
                dictionaryUseCase.updateAndGetDictionary(Coupon.COUPON_TYPES),
                Function3<List<Coupon>, List<Dictionary>, List<Dictionary>, List<Coupon>> { coupons, imagesDict, typesDict ->
                    coupons.forEach { coupon ->
                        coupon.typeImageId = imagesDict.firstOrNull { it.value == coupon.type }?.imageId

                        // A visualUrl with more than two segments overrides the dictionary image
                        // id. For example, "a/b/c/d.png" splits into 4 parts, so the id becomes
                        // "c".
                        coupon.visualUrl.split("/").let {
                            if(it.size > 2) coupon.typeImageId = it[it.size - 2]
                        }

                        // The type name is matched on the dictionary code, unlike the image id,
                        // which is matched on the value. It is null when no entry matches.
                        coupon.typeName = typesDict.firstOrNull { it.code == coupon.type }?.value
                    }

                    // Returns the same list it received, with each coupon modified in place.
                    coupons
                })
                .doOnSuccess { (repository as Architecture.LocalRepository).deleteNotExistingInAndSave(it, Coupon::class.java, Coupon.FIELD_ID_NAME, Architecture.IdFieldType.LONG) }
                .toCompletable()
                .compose(synchronizationManager.checkIfNeeded(Coupon::class.java, forced))
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getCoupon(couponId: Long): Single<Coupon?> = repository.getCoupon(couponId)
}
