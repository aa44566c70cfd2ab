package com.talronor.clm.mobile.ar

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobile.ar.wireup.ArCallback
import com.talronor.clm.mobile.ar.wireup.ArUseCase
import com.talronor.clm.mobile.tracking.trackingDependency
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.locationDependency
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.Serializable

/**
 * The program's start with the location modules the AR screen reads; the enterprise layer's
 * partner locations (none) and its router (here one that records where it is sent).
 */
class ArTestApplication : CoreTestApplication() {
    val routes = mutableListOf<Serializable?>()

    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, locationDependency, trackingDependency, Kodein.Module {
            bind<Observable<List<LocationContract.PartnerLocation>>>() with provider { Observable.just(emptyList<LocationContract.PartnerLocation>()) }
        })

    override var kodein = Kodein {
        extend(super.kodein, allowOverride = true)
        bind<Architecture.Router>(overrides = true) with singleton {
            object : Architecture.Router {
                override fun nextScreen(args: Serializable?) { routes += args }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ArTestApplication::class)
class ArTest {
    @get:Rule
    val api = StubApiRule()

    private val app: ArTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun theArViewGetsTheStoredLocationsWithTheirCoordinates() {
        app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        app.kodein.instance<ParametersContract.ParametersRepository>()
        val repository: LocationContract.LocationRepository = app.kodein.instance()
        repository.fetchLocations().blockingGet().forEach { repository.save(it) }

        val observer = ArUseCase(app).getLocations().test()
        idleUntil { observer.valueCount() > 0 }
        val locations = observer.values().last().sortedBy { it.id }
        assertEquals(listOf("Central Station Shop", "Riverside Store"), locations.map { it.name })
        assertEquals(46.5547, locations[1].address!!.latitude, 1e-6)
        assertEquals(emptyList<Offer>(), ArUseCase(app).getOffers(null))
    }

    @Test
    fun aLocationChosenInArOpensItsDetailsOnceTheAppAllowsIt() {
        val callback = ArCallback(app)
        app.kodein.instance<Architecture.CLMCallbacksHandler>().addCallback(callback)
        callback.activityResult(ArCallback.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(ArCallback.REQUEST_TAG, 102L))
        assertEquals(emptyList<Serializable?>(), app.routes)

        callback.goToLocationDetailsIfNeeded()
        assertEquals(102L, (app.routes.single() as LocationContract.LocationRoute.LocationDetailsRoute).id)
    }
}
