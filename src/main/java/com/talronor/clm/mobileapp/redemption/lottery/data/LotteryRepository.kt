/*
 * Serves lottery data to the lottery screens by reading cached lotteries from the local store, and
 * by fetching or registering them through the REST interface. Each remote call first resolves a
 * token from the token repository, then picks the signed-in or guest endpoint. Detail updates
 * write the response into the local store, so observers of getLotteryDetails receive it, while
 * fetchLotteries only returns the list without saving it.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implementing LocalRepository by delegation forwards all its calls to localRepository, so callers
 * can use this class as the local store as well.
 */
class LotteryRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestLotteryRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val predicateFactory: PredicateFactory)
    : Architecture.LocalRepository by localRepository, LotteryContract.LotteriesRepository {

    override fun getLotteries(filterPredicate: Predicate?): Observable<List<Lottery>> {
        return localRepository.getObservableList(Lottery::class.java, filterPredicate)
    }

    override fun getLotteryDetails(lotteryCode: String): Observable<ClmOptional<Lottery>> {
        return localRepository.getObservable(Lottery::class.java, "code", lotteryCode)
    }

    /**
     * Completes once the fetched lottery is saved, because toCompletable drops the saved value. A
     * token, network or save error fails the Completable.
     */
    override fun updateLotteryDetails(lotteryCode: String): Completable {
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMap {
                    token ->
                    if (token.token != null)
                        remoteRepository.getLotteryDetailsMe(token.token, lotteryCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { localRepository.save(it) }
                    else
                        remoteRepository.getLotteryDetails(lotteryCode, token.programId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { localRepository.save(it) }
                }.toCompletable()
    }

    override fun fetchLotteries(): Single<List<Lottery>> {
        // Login state is read when fetchLotteries is called, not on subscription, so a login
        // between the two still takes the guest branch.
        val isLoggedIn = tokenRepository.isLoggedIn()
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMap {
                    token ->
                    if (isLoggedIn) remoteRepository.getLotteries(token.token)
                    else remoteRepository.getLotteriesGuest(token.programId).observeOn(AndroidSchedulers.mainThread())
                }
    }

    override fun registerCoupon(lotteryCode: String, lotteryCoupon: LotteryCouponImpl): Completable {
        // Uses getToken, not getTokenOrGuest, so there is no guest fallback here; an error from it
        // fails the Completable before any request is sent.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    remoteRepository.registerLotteryForCoupon(it.token, lotteryCode, lotteryCoupon)
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }
}
