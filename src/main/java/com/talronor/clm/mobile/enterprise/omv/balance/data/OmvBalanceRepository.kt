/*
 * Refreshes OMV point balances by getting a token, calling the REST endpoint with it and writing
 * the returned list into local storage. Reads come straight from local storage as an Observable.
 * Callers observe getBalances and trigger updateBalances, and new data reaches those observers
 * only through the local store.
 */
package com.talronor.clm.mobile.enterprise.omv.balance.data

import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements the local repository interface by forwarding every call to localRepository.
 */
class OmvBalanceRepository(private val localRepository: Architecture.LocalRepository,
                           private val tokenRepository: Architecture.TokenRepository,
                                private val remoteRepository: OmvBalanceRestRepository) :
        OmvBalanceContract.OmvBalanceRepository,
        Architecture.LocalRepository by localRepository {

    init {
        // Pairs the contract type with the Realm class, since getBalances asks local storage by
        // the contract type.
        localRepository.registerType(OmvBalanceDataContract.OmvBalance::class.java, OmvBalance::class.java)
    }

    override fun updateBalances(): Completable {
        // The token is used only for the Authorization header, and the save step runs on the
        // Android main thread. Any error from the token, the request or the save ends the
        // Completable with that error, and toCompletable drops the save result.
        return tokenRepository.getToken().observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository.getBalance(token.token)
                            .observeOn(Schedulers.io())
                            .map { response ->
                                val list = response.pointBalances
                                // balances have no own key, so their position in the response serves as id
                                list.forEachIndexed { i, v -> v.id = i.toLong() }
                                list
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { balance ->
                                localRepository.deleteNotExistingInAndSave(
                                        balance, OmvBalance::class.java, "id", Architecture.IdFieldType.LONG
                                )
                            }
                }.toCompletable()
    }

    override fun getBalances(): Observable<List<OmvBalanceDataContract.OmvBalance>> {
        return localRepository.getObservableList(OmvBalanceDataContract.OmvBalance::class.java)
    }
}
