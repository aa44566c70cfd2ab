/*
 * Declares the auction endpoints under the "me/" path for Retrofit, which builds the
 * implementation. Every call takes the full Authorization header value from the caller and returns
 * a Single that emits one parsed response or an error.
 */
package com.talronor.clm.mobile.auction.data

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.data.model.Auction
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RestAuctionRepository {

    @GET("me/available-auctions")
    fun getAuctions(@Header("Authorization") authorization: String): Single<List<Auction>>

    @GET("me/won-auctions")
    fun getWonAuctions(@Header("Authorization") authorization: String): Single<List<Auction>>

    /**
     * The id is put into the URL path, and the RequestBid object is serialized as the request
     * body.
     */
    @POST("me/auctions/{id}/bid")
    fun bid(
        @Header("Authorization") auth: String, @Path("id") id: String,
        @Body obj: AuctionContract.RequestBid
    ): Single<AuctionContract.AuctionUseCase.AuctionBidResponse>

    /**
     * Returns a list whose items have the same type as the single response from bid.
     */
    @GET("me/auctions/{auctionCode}/bids")
    fun getBids(
        @Header("Authorization") authorization: String, @Path("auctionCode") code: String
    ): Single<List<AuctionContract.AuctionUseCase.AuctionBidResponse>>

    @GET("me/auctions/{auctionCode}")
    fun getAuctionDetails(
        @Header("Authorization") authorization: String,
        @Path("auctionCode") code: String
    ): Single<Auction>
}
