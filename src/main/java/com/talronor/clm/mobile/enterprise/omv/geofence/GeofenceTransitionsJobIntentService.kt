/*
 * Handles geofence transition intents on a background worker. onHandleWork loads the geofence
 * preferences into prefs, and handleEvent turns the intent into a GeofenceEvent through
 * getGeofencingEvent. An exit transition restarts geofencing through GeofenceManager. An enter or
 * dwell transition sends the geofence code to the server in sendGeofencePushLocation, which builds
 * a Retrofit client, reads the stored access token from Realm and blocks until the request ends.
 * If location is unavailable, the running flag is cleared and GeofenceJobServiceManager is
 * started.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.app.JobIntentService

import com.talronor.clm.mobile.enterprise.omv.geofence.data.GeofenceRestRepository
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.GeofenceException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.NoLocationEnabledException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.UnexpectedGeofenceTransitionStateException
import com.talronor.clm.mobile.enterprise.omv.geofence.model.GeofenceEvent
import com.talronor.clm.mobile.enterprise.omv.geofence.model.GeofencePoint
import com.talronor.clm.mobile.enterprise.omv.geofence.model.GeofencePushDataContract
import com.talronor.clm.mobile.enterprise.omv.geofence.model.GeofenceState
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.squareup.moshi.Moshi

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort

import java.util.concurrent.CountDownLatch

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class GeofenceTransitionsJobIntentService : JobIntentService() {

    /**
     * Null until onHandleWork assigns it, so handleEvent reaches it only through null-checked
     * calls.
     */
    private var prefs: SharedPreferences? = null

    private var notificationLimit: Int = 0
    private var offerLimit: Int = 0

    private var title: String = ""
    private var subtitle: String = ""
    private var body: String = ""

    companion object {
        private const val LOCATION_CODES_STRING_VALUE_FIELD_NAME = "locationCodes.stringValue"
        private const val PUSH_FLAG_FIELD_NAME = "pushFlag"
        private const val PUSHED_LOCALLY_NAME = "pushedLocally"
        private const val PRIORITY_FIELD_NAME = "priority"

        private const val OFFER_MAX_IN_NOTIFICATION_KEY: String = "OFFER_MAX_IN_NOTIFICATION"
        private const val MOBILE_LOCAL_NOTIFICATIONS_LIMIT_KEY: String = "MOBILE_LOCAL_NOTIFICATIONS_LIMIT"

        private const val TITLE_KEY: String = "title"
        private const val SUBTITLE_KEY: String = "subtitle"

        const val NOTIFICATION_ATTRIBUTE_GEOFENCE_OFFER_LIST_NAME: String = "offerList"

        /**
         * Schedules the intent for onHandleWork under job id 537; JobIntentService expects every
         * enqueue for one service class to use the same id.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(
                context,
                GeofenceTransitionsJobIntentService::class.java,
                537,
                intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Reloaded for each work item before handleEvent, because handleEvent's
        // location-unavailable branch writes through prefs.
        prefs = getSharedPreferences(GeofenceManager.SHARED_PREFERENCES_NAME, GeofenceManager.SHARED_PREFERENCES_MODE)
        handleEvent(intent)
    }

    private fun handleEvent(intent: Intent) {
        // A GeofenceException from getGeofencingEvent is logged and becomes a null event, so no
        // transition handling follows.
        val event: GeofenceEvent? = try {
            getGeofencingEvent(intent)
        } catch (e: GeofenceException) {
            if (e is NoLocationEnabledException) {
                LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "handleEvent()", e)
                // Clears the "geofence_running" flag before GeofenceJobServiceManager is started
                // for this context.
                prefs?.edit()?.putBoolean("geofence_running", false)?.apply()
                GeofenceJobServiceManager.startService(this)
                null
            } else {
                LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "handleEvent()", e)
                null
            }
        }

        event?.let {
            // EXITED re-registers geofences through startGeofence, while ENTERED and DWELL both
            // report the point to the server.
            if (GeofenceState.EXITED == it.geofenceState) { startGeofence() } else { sendGeofencePushLocation(event) }
        }

    }

    private fun getGeofencingEvent(intent: Intent): GeofenceEvent {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Error codes are mapped by GeofenceUtils.getError; for example, GEOFENCE_NOT_AVAILABLE
        // becomes NoLocationEnabledException, which handleEvent handles separately.
        if (isGeofenceEventError(geofencingEvent)) {
            throw GeofenceUtils.getError(geofencingEvent.errorCode)
        }
        val geofenceTransition = geofencingEvent.geofenceTransition
        // Only the first triggering geofence's request id becomes the point code, and any other
        // geofences in the same event are not reported.
        val placeId = geofencingEvent.triggeringGeofences[0].requestId
        val longitude = geofencingEvent.triggeringLocation.longitude
        val latitude = geofencingEvent.triggeringLocation.latitude
        // The mock-provider flag is kept as the text "true" or "false", not as a Boolean.
        val isFromMockProvider = geofencingEvent.triggeringLocation.isFromMockProvider.toString()
        val point = GeofencePoint(placeId, isFromMockProvider, latitude, longitude)
        // Each accepted transition carries the triggering location's fix time, and any other
        // transition value throws UnexpectedGeofenceTransitionStateException.
        return when (geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                GeofenceEvent(
                    point,
                    GeofenceState.ENTERED,
                    geofencingEvent.triggeringLocation.time
                )
            }
            Geofence.GEOFENCE_TRANSITION_DWELL -> {
                GeofenceEvent(
                    point,
                    GeofenceState.DWELL,
                    geofencingEvent.triggeringLocation.time
                )
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                GeofenceEvent(
                    point,
                    GeofenceState.EXITED,
                    geofencingEvent.triggeringLocation.time
                )
            }
            else -> {
                throw UnexpectedGeofenceTransitionStateException()
            }
        }
    }

    /**
     * A null event counts as having no error.
     */
    private fun isGeofenceEventError(geofencingEvent: GeofencingEvent?): Boolean =
        geofencingEvent?.hasError() ?: false

    private fun sendGeofencePushLocation(event: GeofenceEvent) {
        // The base URL comes from the injected RestConfiguration, and the HTTP client is the
        // injected OkHttpClient instance.
        val kodein = (applicationContext.injector() as KodeinAwareBase).kodein
        val apiUrl = kodein.instance<RestConfiguration>().returnBaseUrl()
        val client = (applicationContext.injector() as KodeinAwareBase).kodein.instance<OkHttpClient>()
        val retrofit = Retrofit.Builder()
            .baseUrl(apiUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(RealmListJsonAdapterFactory()).build()))
            .client(client)
            .build()

        // Realm is opened with the injected configuration only to read the singleton
        // authentication record.
        val realm = Realm.getInstance((applicationContext.injector() as KodeinAwareBase).with(applicationContext).instance<RealmConfiguration>())

        val authData = realm.where(AuthenticationDataImpl::class.java)
            ?.equalTo("id", SINGLETON_ID)
            ?.findFirst()

        // The token is read into a plain String before close, because managed Realm objects cannot
        // be read once their Realm is closed.
        val accessToken: String? = authData?.tokenModel?.token

        realm.close()

        // Without a stored token, no request is made and the work item ends.
        accessToken?.let {
            val restClient = retrofit.create(GeofenceRestRepository::class.java)
            // onComplete runs on success and onError on failure. The subscription runs on the io
            // scheduler and onHandleWork waits until it ends.
            val latch = CountDownLatch(1)
            // The request body carries only the geofence code, and the access token is passed as a
            // separate argument.
            restClient.sendGeolocationPush(accessToken, GeofencePushDataContract.Request.GeofencePushBody(event.geofencePoint.code))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally { latch.countDown() }
                .subscribeBy(
                    onError = { e -> LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "sendGeofencePushLocation(ERROR)", e.message ?: "Error") },
                    onComplete = { LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "sendGeofencePushLocation()", "Sukces") })
            // Blocks the worker thread until the request ends; JobIntentService treats the work as
            // done once onHandleWork returns.
            latch.await()
        }
    }

    private fun showNotification(event: GeofenceEvent) {
        LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "showNotification()", "START")

        // Uses the default Realm configuration, not the injected one.
        val realm = Realm.getDefaultInstance()
        // Selects offers linked to this geofence code that have pushFlag set and pushedLocally
        // unset, highest priority first.
        val realmList = realm.where(OmvOffer::class.java)
            .equalTo(LOCATION_CODES_STRING_VALUE_FIELD_NAME, event.geofencePoint.code)
            .and()
            .equalTo(PUSH_FLAG_FIELD_NAME, true)
            .and()
            .equalTo(PUSHED_LOCALLY_NAME, false)
            .sort(PRIORITY_FIELD_NAME, Sort.DESCENDING)
            .findAll()

        // Keeps the first offerLimit results; with five matches and offerLimit 3, the three
        // highest-priority offers remain, and an offerLimit of 0 keeps none.
        val limitRealm = realmList.take(offerLimit)

        realm.close()

        val offerCodes = mutableListOf<String>()

        limitRealm.forEach {
            offerCodes.add(it.code)
        }

        // Increments "geofence_counter" and stores the current time as "geofence_timestamp" in the
        // "kwiatek" preferences, where mode 0 means private.
        val sp = getSharedPreferences("kwiatek",0)
        var num: Int = sp.getInt("geofence_counter",0)
        num++
        sp.edit().putInt("geofence_counter",num).apply()
        val timestamp = System.currentTimeMillis()
        sp.edit().putLong("geofence_timestamp", timestamp).apply()

        LogUtils.log(GeofenceTransitionsJobIntentService::class.java.simpleName, "showNotification()", "SHOW")
    }

    /**
     * Resolves GeofenceManager from the injector and starts it with the application context.
     */
    private fun startGeofence() {
        (applicationContext.injector() as KodeinAwareBase).with(applicationContext).instance<GeofenceManager>().run {
            start(applicationContext)
        }
    }
}
