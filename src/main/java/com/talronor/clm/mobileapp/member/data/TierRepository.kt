/*
 * Serves loyalty tier data from two sources: Tier records read from the local store, and
 * recognition schemas and tiers fetched over HTTP through TierRestRepository. Each remote fetch
 * first obtains a token from the token repository, then passes its program id or token string into
 * the request. Local reads map each emitted list to a ClmOptional holding one tier, or an empty
 * optional when nothing qualifies.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.BaseRepository
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.TierContract.Tier
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TierRepository(
    val remoteRepository: TierRestRepository,
    val tokenRepository: Architecture.TokenRepository,
    val schedulerApplier: Architecture.SchedulerApplier,
    localRepository: Architecture.LocalRepository,
    val predicateFactory: PredicateFactory
) : BaseRepository(localRepository), TierContract.TierRepository {

    /**
     * Sorts stored tiers by priority ascending, keeps only those strictly above the given tier's
     * priority, and emits the lowest of them; with priorities 1, 2, 3 an input of 2 yields the
     * tier of priority 3, while an input of 3 yields an empty optional.
     */
    override fun getNextTier(tier: Tier): Observable<ClmOptional<Tier>> {
        val predicate = predicateFactory.sort(null, "priority", Order.ASCENDING)
        return localRepository.getObservableList(Tier::class.java, predicate)
            .map { tiers -> tiers.filter { it.priority > tier.priority } }
            .map { if (it.isNotEmpty()) ClmOptional.of(it.first()) else ClmOptional.of(null) }
    }

    /**
     * Which tier counts as first depends on any sort inside the caller's predicate.
     */
    override fun getCustomerTier(predicate: Predicate): Observable<ClmOptional<Tier>> {
        return localRepository.getObservableList(Tier::class.java, predicate)
            .map { if (it.isNotEmpty()) ClmOptional.of(it.first()) else ClmOptional.of(null) }
    }

    override fun fetchRecognitionSchemas(): Single<List<TierContract.RecognitionSchema>> {
        return tokenRepository.getTokenOrGuest()
            .compose(schedulerApplier.changeToBackgroundSingle())
            .flatMap { t ->
                remoteRepository.getRecognitionSchemas(t.programId).map { it }
            }
    }

    /**
     * Defer delays the token lookup until subscription, and only the recognitionTiers list of the
     * schema detail is returned.
     */
    override fun fetchAllTiers(schemaCode: String): Single<List<Tier>> {
        return Single.defer { tokenRepository.getTokenOrGuest() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .compose(schedulerApplier.changeToBackgroundSingle())
            .flatMap { t ->
                remoteRepository.getRecognitionSchemaDetail(schemaCode, t.programId)
                    .map { it.recognitionTiers }
            }
    }

    /**
     * Sends the token string as the Authorization header, whereas the other fetches send only the
     * program id from getTokenOrGuest.
     */
    override fun fetchCustomerTiers(schemaCode: String): Single<List<Tier>> =
        tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getCustomerTiers(it.token, schemaCode).map {
                    it.map {
                        // apply sets the flag on the tier inside each wrapper and returns that
                        // same instance, so the list holds unwrapped tiers marked as the
                        // customer's.
                        it.tier.apply { belongsToCustomer = true }
                    }
                }
            }
}
