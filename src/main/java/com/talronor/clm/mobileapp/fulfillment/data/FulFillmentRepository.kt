/*
 * Serves fulfillment data by combining a token source, a REST client and a local store. Each
 * remote call first gets a token and then sends the request with it on the IO scheduler. Results
 * are delivered on the Android main thread. Identifiers read locally come straight from
 * localRepository, and all Architecture.LocalRepository members are delegated to it through
 * Kotlin's by clause.
 */
package com.talronor.clm.mobileapp.fulfillment.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.data.model.CardInWallet
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier
import com.talronor.clm.mobileapp.fulfillment.data.model.JWTResponse
import com.talronor.clm.mobileapp.fulfillment.data.model.WalletRequest

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FulFillmentRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: FulfillmentRestRepository,
    private val tokenRepository: Architecture.TokenRepository
) : FulfillmentContract.FulFillmentRepository,
    Architecture.LocalRepository by localRepository {

    /**
     * The Single chain is turned into an Observable only at the end, so the return type matches
     * the contract. A failure in getToken or in the request ends the stream with that error.
     */
    override fun isCardInWallet(identifierNo: Long): Observable<CardInWallet> {
        return tokenRepository
            .getToken()
            .flatMap { token: TokenModel ->
                remoteRepository
                    .isCardInWallet("application/json", token.token, identifierNo)
                    .subscribeOn(Schedulers.io())
            }.toObservable().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Because subscribeOn sits inside flatMap, it moves only the wallet request onto IO. The token
     * lookup keeps whatever scheduler getToken uses.
     */
    override fun addCardToWallet(identifierNo: String): Single<JWTResponse> {
        return tokenRepository
            .getToken()
            .flatMap { token: TokenModel ->
                remoteRepository
                    .linkCardWithGooglePay(token.token, WalletRequest(identifierNo))
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
    }

    /**
     * Reads from the local store only and makes no network call.
     */
    override fun getIdentifiers(): Observable<List<Identifier>> {
        return localRepository.getObservableList(Identifier::class.java)
    }

    /**
     * This is the server counterpart of getIdentifiers. The fetched list is only returned and is
     * not written to localRepository here.
     */
    override fun fetchIdentifiers(): Single<List<Identifier>> {
        return tokenRepository
            .getToken()
            .flatMap { token: TokenModel ->
                remoteRepository
                    .getIdentifiers(token.token)
                    .subscribeOn(Schedulers.io())
            }.observeOn(AndroidSchedulers.mainThread())
    }
}
