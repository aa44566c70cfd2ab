/*
 * Serves auction data from two sources: reads come from the local store as streams, and network
 * calls go through the remote API. Each network call first gets a token, moves to the IO
 * scheduler, makes the remote request with that token, and then delivers the result on the Android
 * main thread. Fetched auctions are not stored by these methods, so callers must pass them to save
 * for getAuction and getAuctions to see them.
 */
package com.talronor.clm.mobile.auction.data

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Any LocalRepository member not overridden here is forwarded to localRepository by Kotlin
 * delegation.
 */
class AuctionRepository(
    val tokenRepository: Architecture.TokenRepository,
    val remoteRepository: RestAuctionRepository,
    val localRepository: Architecture.LocalRepository
) : AuctionContract.AuctionRepository, Architecture.LocalRepository by localRepository {

    /**
     * Matches on the stored "code" field, so id must be an auction code; the stream emits again
     * when the stored auction changes.
     */
    override fun getAuction(id: String): Observable<ClmOptional<Auction>> =
        localRepository.getObservable(Auction::class.java, "code", id)

    override fun getAuctions(): Observable<List<Auction>> =
        localRepository.getObservableList(Auction::class.java)

    override fun save(auctions: List<Auction>) = localRepository.save(auctions)

    /**
     * The token's token value is used as the Authorization header as is; price stays a string
     * inside RequestBid.
     */
    override fun makeBid(price: String, auctionId: String): Single<AuctionContract.AuctionUseCase.AuctionBidResponse> =
        tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.bid(token.token, auctionId, AuctionContract.RequestBid(price))
                    .observeOn(AndroidSchedulers.mainThread())
            }

    override fun fetchAuctions(): Single<List<Auction>> =
        tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getAuctions(token.token).observeOn(AndroidSchedulers.mainThread())
            }

    override fun fetchAuction(code: String): Single<Auction> =
        tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.getAuctionDetails(token.token, code)
                .observeOn(AndroidSchedulers.mainThread())
            }
}
