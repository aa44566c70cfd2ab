/*
 * Syncs balances between the server and local storage. Readers observe the stored Balance list,
 * and a refresh gets a token, calls the balances endpoint and rewrites storage. All
 * local-repository methods are delegated to the injected local repository.
 */
package com.talronor.clm.mobileapp.balance.data

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.balance.data.model.Balance
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BalanceRepository(protected val localRepository: Architecture.LocalRepository,
                             protected val tokenRepository: Architecture.TokenRepository,
                             private val remoteRepository: BalanceRestRepository
) : BalanceContract.BalanceRepository, Architecture.LocalRepository by localRepository {

    override fun getBalances(): Observable<List<Balance>> =
        localRepository.getObservableList(Balance::class.java)

    /**
     * The writes run on the main thread after observeOn. toCompletable drops the mapped value, so
     * callers see only completion or an error.
     */
    override fun updateBalances(): Completable {
        return tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMap {
                            remoteRepository.getBalance(it.token)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map { it.pointBalances }
                                    .map { balances ->
                                        if(balances.isNotEmpty()) {
                                            // An empty response leaves stored balances untouched.
                                            // Otherwise the old rows are deleted first, so storage
                                            // holds only the fetched balances.
                                            localRepository.deleteAll(Balance::class.java)
                                            localRepository.save(balances)
                                        }
                                    }
                    }.toCompletable()
    }

}
