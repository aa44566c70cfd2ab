/*
 * Stores and serves CMS navigation by alias: updates fetch it remotely in the current CMS language
 * and save it locally, while reads and deletes touch only the local store. The class also exposes
 * LocalRepository by delegating to the injected one.
 */
package com.talronor.clm.mobileapp.cms_navigation.data

import com.talronor.clm.mobileapp.cms.CmsContract
import com.talronor.clm.mobileapp.cms_navigation.CmsNavigationContract
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CmsNavigationRepository(
    protected val localRepository: Architecture.LocalRepository,
    protected val cmsRepository: CmsContract.CmsRepository,
    protected val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: CmsNavigationRestRepository,
    private val predicateFactory: PredicateFactory
) : CmsNavigationContract.Repository, Architecture.LocalRepository by localRepository {

    /**
     * The language code is read first, then the remote call runs on io and the save on the main
     * thread; an error at any step fails the Completable.
     */
    override fun updateNavigation(alias: String): Completable =
        cmsRepository.getIsoLanguageCode()
            .observeOn(Schedulers.io())
            .flatMap { isoLanguageCode ->
                remoteRepository.getNavigation(alias, isoLanguageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // Bridges the callback-based save into a Single, so completion waits until
                        // the save callback fires.
                        Single.create<Boolean> { emitter ->
                            localRepository.save(it) {
                                emitter.onSuccess(true)
                            }
                        }
                    }
            }.flatMapCompletable {
                // The saved flag is discarded; only the ordering of the steps matters.
                Completable.complete()
            }

    override fun deleteNavigation(alias: String): Completable {
        // fromCallable defers the lookup and delete until subscription; with no matching record it
        // completes without deleting.
        return Completable.fromCallable {
            val selectedNavigation = localRepository.getByField(CmsNavigation::class.java, alias, "alias")

            if (selectedNavigation != null) {
                localRepository.delete(selectedNavigation)
            }
        }
    }

    /**
     * The field name comes before the value here, the reverse of getByField's argument order
     * above.
     */
    override fun getNavigation(alias: String): Observable<ClmOptional<CmsNavigation>> =
        localRepository.getObservable(CmsNavigation::class.java, "alias", alias)
}
