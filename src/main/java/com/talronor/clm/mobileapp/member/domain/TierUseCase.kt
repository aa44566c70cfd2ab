/*
 * Loads the customer's current and next tier and refreshes the stored tiers from the network.
 * updateCustomerTiers fetches recognition schemas and hands them to saveTiers. saveTiers takes the
 * code of the first schema, fetches the customer's tiers and all tiers for it in parallel, merges
 * the two lists and saves the result. The outer chain then passes errors through the error handler
 * and sync state through the application state. The resulting Completable carries no tier data.
 */
package com.talronor.clm.mobileapp.member.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.TierContract.RecognitionSchema
import com.talronor.clm.mobileapp.member.TierContract.Tier
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

internal class TierUseCase(
    private val repository: TierContract.TierRepository,
    private val applicationState: ApplicationContract.ApplicationState,
    private val errorHandler: Architecture.ErrorHandler,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val predicateFactory: PredicateFactory
) : TierContract.TierUseCase {

    /**
     * Matches tiers with belongsToCustomer true and sorts them by priority, highest first, so the
     * customer's top-priority tier leads; the repository decides which row is emitted.
     */
    override fun getCustomerTier(): Observable<ClmOptional<Tier>> =
        predicateFactory.sort(
            predicate = predicateFactory.equal(field = "belongsToCustomer", value = true),
            propertyName = "priority",
            order = Order.DESCENDING
        ).let { repository.getCustomerTier(it) }

    override fun getNextCustomerTier(customerTier: Tier): Observable<ClmOptional<Tier>> =
        repository.getNextTier(customerTier)

    /**
     * The schema list is switched to the foreground scheduler before saveTiers runs; toCompletable
     * then drops the saved list, so callers only see completion or error.
     */
    override fun updateCustomerTiers(): Completable =
        repository.fetchRecognitionSchemas()
            .compose(schedulerApplier.changeToForegroundSingle())
            .flatMap { schemas -> saveTiers(schemas) }
            .toCompletable()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())

    /**
     * Only the first schema is used; an empty list or a null code on that schema skips both
     * fetches and saving and yields an empty list.
     */
    fun saveTiers(it: List<RecognitionSchema>): Single<List<Tier>> {
        if (it.isNotEmpty()) {
            it[0].code?.let { code ->
                return Single.zip(
                    repository.fetchCustomerTiers(code),
                    repository.fetchAllTiers(code),
                    // customer tiers first, then the remaining tiers the customer does not have
                    BiFunction<List<Tier>, List<Tier>, List<Tier>> { customerTiers, allTiers ->
                        val tiers = mutableListOf<Tier>()
                        // Customer tiers keep their order at the front; for example, customer [A,
                        // B] and all [A, B, C] give [A, B, C].
                        tiers.addAll(customerTiers)
                        allTiers.forEach { tier ->
                            if (customerTiers.none {
                                    // Tiers are matched by code only, so a tier with a null code
                                    // is treated as owned whenever any customer tier also has a
                                    // null code.
                                    it.code == tier.code
                                }) {
                                tiers.add(tier)
                            }

                        }
                        tiers
                    })
                    .compose(schedulerApplier.changeToForegroundSingle())
                    .doOnSuccess { repository.save(it) }
            }
        }
        // Reached when the list is empty or the first schema's code is null.
        ClmLogger.log("no recognition schema found")
        return Single.just(listOf())
    }
}
