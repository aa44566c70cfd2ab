/*
 * Sets up app-wide root state on construction: it opens the local repository, starts token refresh
 * and loads the color palette, and keeps each RxJava subscription in disposables. If repository
 * init throws a RealmFileException, it deletes the stored Realm file and the cache directory, then
 * tries once more. clear() calls the base clear before deInit, which pairs with the init done
 * here.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.RootContract
import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.realm.exceptions.RealmFileException

open class RootViewModel(
        app: Application
) : BaseViewModel<RootState>(app), Architecture.RootViewModel {

    /**
     * Each dependency is resolved by its declared type from the application's injector when the
     * view model is built.
     */
    private val rootUseCase: RootContract.RootUseCase = injector(app).instance()
    private val themingUseCase: ThemingContract.ThemingUseCase = injector(app).instance()
    private val repository: Architecture.LocalRepository = injector(app).instance()

    override fun getDefaultViewState(): RootState {
        // Network and sync states start as null until something reports them.
        return RootState(
                stateNetwork = null,
                stateSync = null
        )
    }

    init {
        try {
            repository.init()
        } catch (e: RealmFileException) {
            //delete default.realm file and try to init again
            app.baseContext.deleteFile("default.realm")
            // deleteAppData swallows its own exceptions, so the retry below always runs.
            deleteAppData(app.baseContext)
            // This retry is not guarded, so a second failure propagates out of the constructor.
            repository.init()
        }

        // After each emission, refreshTokenExpired ends up as !it, and setState runs only when
        // that changes it. For example, a false emission while the flag is false sets it to true.
        rootUseCase.updateToken()
                .subscribeBy(onError = {
                    ClmLogger.log("err = $it")
                },
                        onComplete = { },
                        onNext = {
                            ClmLogger.log("next = $it")
                            // A success after a failure clears the flag, so RootPresenter routes
                            // to login again on the next failure.
                            if (getState().refreshTokenExpired == it)
                                setState(getState().copy(refreshTokenExpired = !it))
                        }).addTo(disposables)

        // The palette is initialized from what is stored, then initialized again once
        // synchronization completes. colorStateChanged turns true only after that second
        // pass, so it stays false if sync fails.
        themingUseCase.initializeColorPalette()
            .subscribeBy(onError = { ClmLogger.log("Color palette initialization error : $it") }).addTo(disposables)
        // The nested initializeColorPalette starts only on completion, and its disposable is added
        // at that point.
        themingUseCase.synchronizeColorPalette()
            .subscribeBy(
                onError = {
                    ClmLogger.log("Error initalizing color palette: $it")
                },
                onComplete = {
                    ClmLogger.log("Color palette synchronized")
                    themingUseCase.initializeColorPalette()
                        .subscribeBy(
                            onError = {
                                ClmLogger.log("Color palette initialization error : $it")
                            },
                            onComplete = {
                                ClmLogger.log("Color palette initialized")
                                setState(getState().copy(colorStateChanged = true))
                            }
                        ).addTo(disposables)
                }
            ).addTo(disposables)
    }

    override fun clear() {
        // The base clear runs first, and the repository is released after it.
        super.clear()
        repository.deInit()
    }
}
