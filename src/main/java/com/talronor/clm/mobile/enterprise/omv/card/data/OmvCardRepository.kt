/*
 * Keeps customer cards in local storage and talks to the remote service for cards, ordering and
 * linking. Reads come only from local storage, while updates first get a token, call the remote
 * repository on the IO scheduler, then store the fetched list. The local repository must have the
 * card type registered, which the constructor does before any other call. Barcode images are
 * fetched with a plain OkHttp call and removed from a private app directory.
 */
package com.talronor.clm.mobile.enterprise.omv.card.data

import android.content.Context
import android.content.ContextWrapper

import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract as DataContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class OmvCardRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvCardRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository
) : OmvCardContract.OmvCardRepository, Architecture.LocalRepository by localRepository {

    /**
     * Maps the contract interface to its storage class so later list and save calls for the
     * contract type can find it.
     */
    init {
        localRepository.registerType(
                DataContract.OmvCustomerCard::class.java,
                OmvCustomerCard::class.java
        )
    }

    override fun getCustomerCards(): Observable<List<DataContract.OmvCustomerCard?>> =
            localRepository.getObservableList(DataContract.OmvCustomerCard::class.java).map { it }

    /**
     * The fetched list is returned paired with the token used, so callers get both from one call.
     */
    override fun updateCustomerCards(): Observable<Pair<List<DataContract.OmvCustomerCard?>?, String>> =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapObservable { token ->
                        remoteRepository.updateCustomerCards(token.token)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map {
                                    // Runs on the main thread because of the preceding observeOn.
                                    // The fetched list is passed with "id" as a LONG key field.
                                    localRepository.deleteNotExistingInAndSave(it, DataContract.OmvCustomerCard::class.java, "id", Architecture.IdFieldType.LONG)
                                    Pair(it, token.token)
                                }.toObservable()
                    }

    /**
     * Returns the call without running it, so the caller must execute or enqueue it. The token is
     * sent as the Authorization header exactly as given.
     */
    override fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String) : Call {

        val okHttpClient = context.injector().instance<OkHttpClient>()
        val restConfiguration = context.injector().instance<RestConfiguration>()

        val request = Request.Builder()
                .addHeader("Authorization", token)
                .url("${restConfiguration.url}/b2c/me/identifiers/$identifierNo/visual?maxWidth=480&maxHeight=180")
                .build()

        return okHttpClient.newCall(request)
    }

    override fun deleteVirtualCardBarcode(context: Context) {
        val cw = ContextWrapper(context)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        // The boolean result is ignored, so a missing file passes silently.
        File(directory, "virtualBarcodeVisible.jpg").delete()
    }

    /**
     * Same token pattern as the card update, and it completes when the remote call completes.
     */
    override fun orderCard(orderCard: DataContract.Request.OmvOrderCard): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { token ->
                        remoteRepository.orderIdentifier(token.token, orderCard)
                    }

    override fun linkCard(linkCard: DataContract.Request.OmvLinkCard): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { token ->
                        remoteRepository.linkCard(token.token, linkCard)
                    }
}
