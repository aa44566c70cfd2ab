/*
 * Backs the details screen for one station location, keeping its view state up to date from
 * several reactive use cases. The constructor runs the startup steps: it reads the device
 * preference into state, loads the temporary-closure text, starts watching the location, asks for
 * a refreshed copy, and fetches the user's last known position. Each subscription updates the
 * state by copying the current state with new fields, and is added to the shared disposables.
 * getRealDistance is called from outside once both the user's position and the station position
 * are known.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvDrivingDistanceUseCase
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationDetails
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationUseCase
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobile.enterprise.omv.util.getCoordsString
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.domain.user.UserContract.UserUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxkotlin.addTo

class OmvLocationDetailsViewModel constructor(
    val app: Application,
    override val location: OmvLocationDetails
) : BaseViewModel<OmvLocationDetailsViewState>(app),
    OmvLocationContract.OmvLocationDetailsViewModel {

    /**
     * Dependencies are resolved from the application injector when the view model is built, so
     * every binding must exist before construction.
     */
    private val parametersUseCase: ParametersUseCase = app.injector.instance()
    private val locationUseCase: OmvLocationUseCase = app.injector.instance()
    private val drivingDistanceUseCase: OmvDrivingDistanceUseCase = app.injector.instance()
    private val userUseCase: UserUseCase = app.injector.instance()
    private val flavor: String = app.injector.instance<OmvBuildConfig>().flavor

    /**
     * Read once from resources and sent with every driving-distance request.
     */
    private val mapApiKey = app.resources.getString(R.string.google_maps_key)

    init {
        var defaultState = getState()
        // The preference counts as set only when its stored string equals "true"; a missing value
        // or any other value gives false.
        defaultState =
            defaultState.copy(huaweiDevice = parametersUseCase.getLocalPreference("HUAWEI_DEVICE") == "true")

        // The flag is stored before getLastKnownLocation runs, because that method chooses its
        // location source by reading huaweiDevice from the state.
        setState(defaultState)
        getParameters()
        refreshLocation()
        updateLocation()
        getLastKnownLocation()
    }

    private fun getParameters() {
        // The parameter key follows the language setting, so only one of the two texts is ever
        // loaded.
        val paramName =
            if (SystemUtils.isLocalLanguageSet()) "MOBILE_TEMP_CLOSED_DISPLAY_TEXT_LOCAL_LANG" else "MOBILE_TEMP_CLOSED_DISPLAY_TEXT_EN"

        parametersUseCase.getParameter(paramName)
            .subscribeWith(ViewModelObserver(viewModel = this, showLoadingProcess = false,
                successBlock = {
                    setState(getState().copy(temporaryClosedText = it.value?.value))
                }))
            .addTo(disposables)
    }


    /**
     * Sends a single origin and a single destination as coordinate strings. On success it stores
     * the distance and clears shouldGetRealDistance so the request is not repeated. Errors show
     * neither a loader nor a popup.
     */
    override fun getRealDistance(lastKnownLocation: LatLng, location: LatLng) {
        drivingDistanceUseCase.getDrivingDistance(
            orginLocations = listOf(lastKnownLocation.getCoordsString()),
            destinationLocations = listOf(location.getCoordsString()),
            apiKey = mapApiKey,
            context = app.applicationContext
        )
            .subscribeWith(
                ViewModelSingleObserver(viewModel = this,
                    showLoadingProcess = false,
                    showErrorPopup = false,
                    successBlock = {
                        setState(getState().copy(shouldGetRealDistance = false, drivingDistance = it))
                    })
            )
            .addTo(disposables)
    }

    /**
     * When the update completes, the location stream is subscribed again through refreshLocation
     * so the screen picks up the stored data.
     */
    override fun updateLocation() {
        locationUseCase.updateLocation(location.locationId)
            .subscribeWith(
                ViewModelCompletableObserver(viewModel = this,
                    showLoadingProcess = false,
                    completeBlock = {
                        refreshLocation()
                    })
            )
            .addTo(disposables)
    }

    /**
     * Uses the default observer settings and changes no state on completion.
     */
    override fun setFavouriteFlag(value: Boolean) {
        locationUseCase.setFavouriteFlag(location.locationId, value)
            .subscribeWith(
                ViewModelCompletableObserver(this)
            )
            .addTo(disposables)
    }

    private fun refreshLocation() {
        // An id of 0 is treated as having no stored location, so nothing is observed and the state
        // keeps its defaults.
        if (location.locationId != 0L) {
            locationUseCase.observeLocationById(location.locationId)
                .doOnSubscribe {
                    // Progress is shown when the subscription starts and is hidden either here on
                    // error or in the success block.
                    setState(getState().copy(showProgress = true))
                }.doOnError {
                    // Without this, a failed stream would leave the progress indicator showing.
                    setState(getState().copy(showProgress = false))
                }.subscribeWith(
                    // fetch location data without showing progress - new data comes from observable
                    ViewModelObserver(viewModel = this,
                        showLoadingProcess = false,
                        successBlock = {
                            val fuels = arrayListOf<String>()
                            it.value?.let { location ->
                                if (location.shop) fuels.add("shop")
                                if (location.selfServiceWash) fuels.add("selfServiceWash")
                                if (location.lpg) fuels.add("lpg")
                                if (location.cng) fuels.add("cng")
                                if (location.viva) fuels.add("viva")
                                // Either washing option adds the single tag "washAutomats", so it
                                // never appears twice.
                                if (location.washAutomats || location.washHall) fuels.add(
                                    "washAutomats"
                                )
                                if (location.adblue) fuels.add("adblue")
                                // The restaurant tag depends on the build flavor and is left out
                                // whenever viva is set.
                                if (flavor == "omvBg" && location.restaurant && !location.viva) fuels.add(
                                    "restaurant"
                                )
                                if (location.electricCharger) fuels.add("electricCharger")
                                // The "siteType" tag is added only when siteType equals "highway";
                                // other values add nothing.
                                if (location.siteType == "highway") fuels.add("siteType")
                                if (location.serviceParcel) fuels.add("serviceParcel")
                                if (location.serviceCorner) fuels.add("serviceCorner")
                                if (location.atm) fuels.add("atm")
                                if (location.truckLane) fuels.add("truckLane")
                                if (location.vacuumCleaners) fuels.add("vacuumCleaners")
                            }
                            setState(
                                getState().copy(
                                    location = it.value,
                                    showProgress = false,
                                    services = fuels
                                )
                            )
                        })
                )
                .addTo(disposables)
        }
    }

    private fun getLastKnownLocation() {
        // Uses the Huawei-specific lookup when the stored flag is set, and otherwise the default
        // lookup. Both paths store the same LatLng form and hide errors.
        if (getState().huaweiDevice) {
            locationUseCase.getLastLocationHuawei(app)
                .subscribeWith(
                    ViewModelSingleObserver(viewModel = this,
                        showLoadingProcess = false,
                        showErrorPopup = false,
                        successBlock = { location ->
                            setState(
                                getState().copy(lastKnownLocation = LatLng(location.latitude, location.longitude))
                            )
                        })
                )
                .addTo(disposables)
        } else {
            locationUseCase.getLastLocation()
                .subscribeWith(
                    ViewModelSingleObserver(viewModel = this,
                        showLoadingProcess = false,
                        showErrorPopup = false,
                        successBlock = { location ->
                            setState(
                                getState().copy(lastKnownLocation = LatLng(location.latitude, location.longitude))
                            )
                        })
                )
                .addTo(disposables)
        }
    }

    /**
     * The starting state carries only the login status taken from the user use case at the time of
     * the call.
     */
    override fun getDefaultViewState() =
        OmvLocationDetailsViewState(isLogged = userUseCase.isLoggedIn())
}
