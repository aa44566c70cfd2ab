/*
 * Syncs recognition tiers from the remote API into local storage and reads them back as observable
 * streams. updateCustomerTiers uses only the first schema returned. It fetches the customer's
 * tiers and that schema's full tier list in parallel, merges them with the customer's tiers first
 * and no repeated codes, and replaces the stored tiers with the result. getNextTier and
 * getCustomerTier query that stored list, so what they return depends on what the last update
 * wrote. Other local-storage operations go straight to the injected local repository.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.data

import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract.OmvRecognitionTier as OmvRecognitionTierContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract.Response.OmvRecognitionSchema as OmvRecognitionSchemaContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

internal class OmvTierRepository(private val remoteRepository: OmvRestTierRepository,
                                private val tokenRepository: Architecture.TokenRepository,
                                private val localRepository: Architecture.LocalRepository,
                                private val predicateFactory: PredicateFactory) : Architecture.LocalRepository by localRepository, OmvTiersContract.OmvTierRepository {
    /**
     * Registers the storage class for the contract type when the repository is built, before any
     * read or write through it.
     */
    init {
        localRepository.registerType(OmvRecognitionTierContract::class.java, OmvRecognitionTier::class.java)
    }

    /**
     * Finds the stored tier with the same code and returns the tier after it. For example, with
     * stored codes A, B, C, tier B yields C, while C or an unknown code yields an empty optional.
     */
    override fun getNextTier(tier: OmvRecognitionTierContract): Observable<ClmOptional<OmvRecognitionTierContract>> {
        return localRepository.getObservableList(OmvRecognitionTierContract::class.java)
                .map { it }
                .map { list ->
                    val index = list.indexOfFirst { it.code == tier.code }
                    if (index >= 0 && index + 1 < list.size) ClmOptional.of(list[index + 1]) else ClmOptional.of(null)
                }
    }

    /**
     * Finishes without touching storage when the schema list is empty or the first schema has no
     * code.
     */
    override fun updateCustomerTiers(): Completable {
        return fetchRecognitionSchemas()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    val schema = it.firstOrNull()
                    val schemaCode = schema?.code
                    if (schemaCode != null) {
                        // Customer tiers first, then every remaining tier the customer does not hold
                        Single.zip(fetchCustomerTiers(schemaCode), fetchAllTiers(schemaCode), BiFunction<List<OmvRecognitionTierContract>, List<OmvRecognitionTierContract>, List<OmvRecognitionTierContract>> { customerTiers, allTiers ->
                            mutableListOf<OmvRecognitionTierContract>().apply {
                                addAll(customerTiers)
                                // Keeps customer tiers first and appends only the codes the
                                // customer lacks. For example, if the customer holds B and the
                                // schema lists A, B, C, the result is B, A, C.
                                allTiers.forEach { tier ->
                                    if (!customerTiers.any { it.code == tier.code }) {
                                        add(tier)
                                    }
                                }
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { localRepository.deleteNotExistingInAndSave(it, OmvRecognitionTierContract::class.java) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .toCompletable()
                    } else {
                        Completable.complete()
                    }

                }
    }

    /**
     * Emits the first stored tier that matches the predicate, or an empty optional when nothing
     * matches. A null predicate is passed to the local query unchanged.
     */
    override fun getCustomerTier(predicate: Predicate?): Observable<ClmOptional<OmvRecognitionTierContract>> {
        return localRepository.getObservableList(OmvRecognitionTierContract::class.java, predicate)
                .map {
                    if (it.isNotEmpty()) ClmOptional.of(it[0]) else ClmOptional.of(null)
                }
    }

    private fun fetchRecognitionSchemas(): Single<List<OmvRecognitionSchemaContract>> {
        return remoteRepository.getRecognitionSchemas().map { it }
    }

    private fun fetchAllTiers(schemaCode: String): Single<List<OmvRecognitionTierContract>> {
        // Defers the token-or-guest lookup until subscription. Its result is not passed on and
        // only orders the detail request after the lookup.
        return Single.defer { tokenRepository.getTokenOrGuest()}.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap {
                        remoteRepository.getRecognitionSchemaDetail(schemaCode).map { it.recognitionTiers }

                }
    }

    /**
     * Needs a real customer token, unlike fetchAllTiers. If the lookup fails, the zip in
     * updateCustomerTiers fails and nothing is saved.
     */
    private fun fetchCustomerTiers(schemaCode: String): Single<List<OmvRecognitionTierContract>> {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    // Unwraps each response wrapper to its tier and keeps the server's order.
                    remoteRepository.getCustomerTiers(it.token, schemaCode).map { it.map { it.tier } }
                }
    }
}
