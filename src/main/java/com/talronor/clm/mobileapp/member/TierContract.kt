/*
 * Declares the contract for customer tiers. A use case exposes the current tier, the tier after a
 * given one and a refresh step. It sits over a repository that reads a tier by predicate and
 * fetches tier lists per schema code and the recognition schemas as one-shot Singles. Missing
 * tiers are delivered as ClmOptional values.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TierContract {

    interface TierUseCase {
        fun getCustomerTier(): Observable<ClmOptional<Tier>>
        fun getNextCustomerTier(customerTier: Tier): Observable<ClmOptional<Tier>>
        fun updateCustomerTiers(): Completable
    }

    interface TierRepository : Architecture.LocalRepository {
        fun getCustomerTier(predicate: Predicate): Observable<ClmOptional<Tier>>
        fun fetchCustomerTiers(schemaCode: String): Single<List<Tier>>
        fun fetchAllTiers(schemaCode: String): Single<List<Tier>>
        fun fetchRecognitionSchemas(): Single<List<RecognitionSchema>>
        fun getNextTier(tier: Tier): Observable<ClmOptional<Tier>>
    }

    interface UserTierView : Architecture.CustomView

    interface Tier {
        val code: String
        val name: String
        val priority: Int
        val sflId: String
    }

    interface RecognitionSchema {
        val code: String
    }
}
