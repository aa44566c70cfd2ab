/*
 * Serves wallet cards from local storage, handing all generic persistence calls to the injected
 * local repository through delegation. Construction registers the card contract type against its
 * realm class, before any method can be called. Reads come back as observables, while edits and
 * deletes act by card id. Refreshing cards completes at once with no work, and new ids are the
 * highest stored id plus one.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.data

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract.OmvCard as OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class OmvWalletRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvRestWalletRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val predicateFactory: PredicateFactory,
) : OmvWalletContract.OmvWalletRepository, Architecture.LocalRepository by localRepository {

    init {
        localRepository.registerType(OmvCardContract::class.java, OmvCard::class.java)
    }

    override fun getCards(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<OmvCardContract>> {
        // The sort, filter and count arguments are not applied; the list query is given no
        // predicate.
        return getObservableList(OmvCardContract::class.java, null)
    }

    override fun updateCards(): Completable =
        Completable.complete()

    override fun getCardDetails(cardId: Long): Observable<ClmOptional<OmvCardContract>> {
        // Matches on the "id" field, and wraps the result in an optional so that a missing card
        // can still be emitted.
        return getObservable(OmvCardContract::class.java, "id", cardId)
    }

    override fun getCardDetailsToEdit(cardId: Long): Single<OmvCardContract> {
        // The lookup runs when this method is called rather than on subscription, because
        // Single.just takes an already computed value.
        return Single.just(getCopyById(OmvCardContract::class.java, cardId))
    }

    override fun saveCard(card: OmvCardContract): Completable {
        // Both the save and its completion signal run on the Android main thread.
        return Completable.fromCallable {
            save(card)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getNextId(): Single<Long> {
        return Single.fromCallable {
            // Sorting by id in descending order puts the largest id first.
            val predicate = predicateFactory.sort(null, "id", Order.DESCENDING)
            getList(OmvCardContract::class.java, predicate)
        }.map { cards ->
            if (cards.firstOrNull() != null) cards.first().id + 1 else 0L
        }
    }

    override fun deleteCard(cardId: Long): Completable {
        return Completable.fromCallable {
            // Fetches the card by id and deletes it only once the Completable is subscribed.
            delete(getById(OmvCardContract::class.java, cardId))
        }
    }
}
