/*
 * Sends a driving-distance request through a Retrofit interface, joining the origin and
 * destination lists into single pipe-separated strings. Each request also carries the application
 * id from the build config and the app signature read from the given context. The caller gets a
 * Single that runs the request on the IO scheduler and delivers on the Android main thread. The
 * Retrofit interface is created once at construction and reused for every call.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvGoogleMatrixRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class OmvDrivingDistanceUseCase(private val errorHandler: Architecture.ErrorHandler,
                                schedulerApplier: Architecture.SchedulerApplier,
                                applicationState: ApplicationContract.ApplicationState,
                                retrofitInstance: Retrofit,
                                private val omvBuildConfig: OmvBuildConfig) : UseCase(schedulerApplier, applicationState),
    OmvLocationContract.OmvDrivingDistanceUseCase {

    /**
     * Built once from the injected Retrofit instance, so every getDrivingDistance call on this use
     * case goes through the same generated client.
     */
    private val googleMatrixAPI: OmvGoogleMatrixRepository = retrofitInstance.create(OmvGoogleMatrixRepository::class.java)

    override fun getDrivingDistance(orginLocations: List<String>, destinationLocations: List<String>, apiKey: String, context: Context): Single<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance> {
        // The last argument is always the fixed string "metrics". subscribeOn moves the request
        // off the caller's thread, and observeOn hands the result or error back on the main thread
        // so subscribers can update UI directly.
        return googleMatrixAPI.getDrivingDistance(omvBuildConfig.applicationId,
                                                  SystemUtils.getApplicationSignature(context),
                                                  prepareLocationsString(orginLocations),
                                                  prepareLocationsString(destinationLocations),
                                                  apiKey,
                                                  "metrics").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Joins the locations with '|' separators
    private fun prepareLocationsString(locations: List<String>): String {
        // The prefix is empty for the first item and becomes "|" after each append, so no
        // separator leads or trails: ["a","b","c"] gives "a|b|c", and an empty list gives "".
        var prefix = ""
        return StringBuilder().apply { locations.forEach { append("$prefix$it").apply { prefix = "|" } } }.toString()
    }
}
