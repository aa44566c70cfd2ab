/*
 * Robolectric tests of the AR feature. The first test runs against ArTestApplication, whose
 * container has the core, location and tracking modules, an empty partner-location stream and a
 * router that records its arguments; it checks the locations the AR use case returns. The second
 * test runs the full enterprise application, from login through the more menu into the AR
 * activity, and then checks the screen the returned result opens. StubApiRule is active in both
 * tests.
 */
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
import org.junit.Assert.assertFalse
import android.view.View
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.startEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen
import com.talronor.clm.mobileapp.location.details.LocationDetailsScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import org.robolectric.Shadows.shadowOf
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
    /**
     * Every argument the overriding router receives is appended here in call order, null included.
     */
    val routes = mutableListOf<Serializable?>()

    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, locationDependency, trackingDependency, Kodein.Module {
            // A provider binding, so every lookup builds a new Observable that emits one empty
            // list and then completes.
            bind<Observable<List<LocationContract.PartnerLocation>>>() with provider { Observable.just(emptyList<LocationContract.PartnerLocation>()) }
        })

    /**
     * The container extends the one the base class builds. allowOverride must be set, or Kodein
     * rejects the Router binding below as a second binding for a type that is already bound.
     */
    override var kodein = Kodein {
        extend(super.kodein, allowOverride = true)
        // singleton means every Router lookup returns the same recording object, so routes gathers
        // the calls of all callers.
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

    private val app: ArTestApplication by lazy { ApplicationProvider.getApplicationContext<ArTestApplication>() }

    @Test
    fun theArViewGetsTheStoredLocationsWithTheirCoordinates() {
        // An activity is placed in the shared ActivityWrapper before the repositories are resolved
        // and used.
        app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The result is discarded; the line only forces this binding to be resolved before the
        // locations are fetched.
        app.kodein.instance<ParametersContract.ParametersRepository>()
        val repository: LocationContract.LocationRepository = app.kodein.instance()
        // The fetched locations are saved one by one, so the AR use case finds them already
        // stored.
        repository.fetchLocations().blockingGet().forEach { repository.save(it) }

        // test() subscribes at once, and idleUntil keeps waiting until at least one list has
        // arrived.
        val observer = ArUseCase(app).getLocations().test()
        idleUntil { observer.valueCount() > 0 }
        // Only the last emitted list is checked, sorted by id so the assertions do not depend on
        // emission order.
        val locations = observer.values().last().sortedBy { it.id }
        assertEquals(listOf("Central Station Shop", "Riverside Store"), locations.map { it.name })
        // The second location by id must have this latitude to within 1e-6; a null address makes
        // the test fail with NullPointerException.
        assertEquals(46.5547, locations[1].address!!.latitude, 1e-6)
        // getOffers with a null argument is expected to return an empty list.
        assertEquals(emptyList<Offer>(), ArUseCase(app).getOffers(null))
    }

    /**
     * The more menu's AR row starts the AR view (a device engine; its stand-in is in stubs/ar) over
     * the app; the location the customer picks there comes back as the activity's result, and the
     * app shows its details once it is in front again.
     */
    @Test
    @Config(application = EnterpriseApplication::class)
    fun aLocationPickedInTheArViewOpensItsDetailsWhichOfferNoRouteWithoutTheLocationPermission() {
        // The application starts for a guest and is driven from the walkthrough, through an e-mail
        // login, to the dashboard.
        val controller = startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        walkthrough.tap(R.id.walkthroughLoginButton)
        walkthrough.tap(R.id.walkthroughEmailButton)
        val login = awaitScreen<LoginScreen>()
        login.type(R.id.mail, "anna.novak@example.com")
        login.type(R.id.password, "Secret123!")
        login.tap(R.id.login)
        awaitScreen<DashboardScreen>()
        val activity = enterpriseActivity()
        // Started intents and results are read from this activity's shadow below, so it has to be
        // the activity the controller holds.
        check(controller.get() === activity) { "the walkthrough's recreation left another activity in front" }

        openFromMoreMenu("Locations in AR")
        // This also takes the intent off the shadow's queue; receiveResult below uses the same
        // intent to find the request code.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AugmentedRealityActivity::class.java.name, started.intent.component?.className)
        // Pausing and stopping first delivers the result as it arrives while another activity is
        // in front, and restart and resume then bring the app back.
        controller.pause().stop()
        // The picked location's id, 102, is sent as a Long extra under ArCallback.REQUEST_TAG.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(ArCallback.REQUEST_TAG, 102L))
        controller.restart().resume()

        val details = awaitScreen<LocationDetailsScreen>()
        details.awaitTexts("Riverside Store", "Store by the river.")
        // The location permission was never granted in this run, so the navigate button on the
        // details screen must stay disabled.
        assertFalse(details.findViewById<View>(R.id.locationDetailsButtonNavigate).isEnabled)
    }
}
