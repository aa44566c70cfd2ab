/*
 * Splash view model that prepares app-wide settings and then signals when to leave the splash. Its
 * init block runs in a fixed order: it publishes the default state, registers a persistent
 * per-install User-Agent header, reads terms acceptance for the omvAt flavor, stores any
 * activation token, records whether Play services are missing, and starts a timer. When the timer
 * completes, changeScreen is set to true. Preferences go through the parameters use case as
 * strings, so flags are written and compared as "true" and "false".
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import android.app.Application
import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.maps.MapsInitializer
import io.reactivex.Completable
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.Pair

class OmvSplashViewModel(app: Application, activationToken: String?) : BaseViewModel<OmvSplashContract.OmvSplashScreenViewState>(app),
    OmvSplashContract.OmvSplashViewModel {

    private val synchronizationUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val headerInterceptor: Architecture.HeaderInterceptor = injector(app).instance()
    private val repository: Architecture.LocalRepository = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()


    init {
        // Pushes the default state through setState so observers get an initial value before any
        // changes.
        setState(getState())
        setUserAgentInHeader()
        if(injector(app).instance<OmvBuildConfig>().flavor == "omvAt"){
            // Anything other than the exact string "true", including null, counts as not accepted.
            if (synchronizationUseCase.getLocalPreference("TERMS_PRIVACY_ACCEPTANCE") == "true"){
                setState(getState().copy(termsAndPrivacyAccepted = true))
            } else {
                setState(getState().copy(termsAndPrivacyAccepted = false))
            }

        }

        // A null or empty token leaves the default activationToken in place.
        if(!activationToken.isNullOrEmpty()) setState(getState().copy(activationToken = activationToken))

        isGooglePlayServicesAvailable(app.applicationContext)

        // The delay constant comes from the presenter, in milliseconds.
        Completable.timer(
            OmvSplashPresenter.DELAY,
            TimeUnit.MILLISECONDS
        )
            .subscribeOnMainScheduler {
                setState(getState().copy(changeScreen = true))
            }

    }

    private fun setUserAgentInHeader() {
        // The id is generated once and saved, so later launches send the same User-Agent value.
        var uuid = synchronizationUseCase.getLocalPreference("UUID_LOCAL_PREFERENCE")
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            synchronizationUseCase.setLocalPreference("UUID_LOCAL_PREFERENCE", uuid)
        }

        headerInterceptor.addHeader(Pair("User-Agent", uuid))
    }

    override fun getDefaultViewState(): OmvSplashContract.OmvSplashScreenViewState {
        return OmvSplashContract.OmvSplashScreenViewState()
    }

    /**
     * Returns the raw stored string, which may be null if the preference was never set.
     */
    override fun getWalkthrough() =synchronizationUseCase.getLocalPreference("WALKTHROUGH_SEEN")

    override fun cleanActivationToken(){
        // Changes the field on the current state object in place; no new state is passed to
        // setState.
        getState().activationToken = ""
    }

    // Devices without Google Play services are treated as Huawei devices and get the Huawei maps initialized
    private fun isGooglePlayServicesAvailable(context: Context) {
        val availability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as missing, outdated or disabled, takes the Huawei
        // branch.
        if (availability.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            parametersUseCase.setLocalPreference("HUAWEI_DEVICE", true.toString())
            MapsInitializer.initialize(context)
        } else {
            parametersUseCase.setLocalPreference("HUAWEI_DEVICE", false.toString())
        }
    }
}
