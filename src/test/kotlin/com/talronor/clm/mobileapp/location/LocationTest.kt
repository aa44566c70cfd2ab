/*
 * Tests the location module's directions and location use cases in a Robolectric application. It
 * is built from the core, location and tracking modules, plus one module that binds an empty
 * stream of partner locations. Before each test, an uncreated activity is registered with the
 * ActivityWrapper and the parameters repository is resolved. One test decodes the polyline the
 * directions use case returns. The other fetches a single location and finds it through an
 * attribute filter made by the PredicateFactory.
 */
package com.talronor.clm.mobileapp.location

import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.talronor.clm.mobile.tracking.trackingDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.location.data.model.Location
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start with the location modules, in EnterpriseApplication's order. */
class LocationTestApplication : CoreTestApplication() {
    /**
     * The extra module lets the location module resolve partner locations as an observable that
     * emits one empty list.
     */
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, locationDependency, trackingDependency, Kodein.Module {
            // Bound by the enterprise layer from the partner part (neither in the build yet): no partners
            bind<Observable<List<LocationContract.PartnerLocation>>>() with provider { Observable.just(emptyList<LocationContract.PartnerLocation>()) }
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = LocationTestApplication::class)
class LocationTest {
    @get:Rule
    val api = StubApiRule()

    private val app: LocationTestApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun activity() {
        // The activity is only instantiated, not created, which is enough to hand the wrapper an
        // instance.
        app.kodein.instance<ActivityWrapper>().activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The parameters repository, built at the program's start, registers the stored preference types
        app.kodein.instance<ParametersContract.ParametersRepository>()
    }

    @Test
    fun routeRunsFromTheOriginToTheDestination() {
        val directions: LocationContract.DirectionsUseCase = app.kodein.instance()
        // The encoded polyline from the directions use case is decoded into points; the key is
        // passed as given.
        val points = PolyUtil.decode(directions.getDirectionsPolyline(LatLng(46.0580, 14.5104), LatLng(46.5547, 15.6459), "key").blockingGet())
        // Two points, the route's start and end. The end must match the destination within 1e-5
        // degrees, the precision of Google's encoded polylines, so 46.5547 must come back as
        // 46.55470.
        assertEquals(2, points.size)
        assertEquals(46.5547, points[1].latitude, 1e-5)
        assertEquals(15.6459, points[1].longitude, 1e-5)
    }

    @Test
    fun aLocationFetchedAloneIsFoundByItsAttributeFilter() {
        val useCase: LocationContract.LocationUseCase = app.kodein.instance()
        // Fetches location 101 on its own, not as part of a list.
        useCase.updateLocation(101).awaitOnMain()
        val predicates: PredicateFactory = app.kodein.instance()
        // The predicate matches locations whose filter attribute equals PARKING1; the only match
        // must have the code LOC-101.
        assertEquals(listOf("LOC-101"), useCase.getLocationList(predicates.equal(Location.ATTRIBUTE_FILTER, "PARKING1")).map { it.code })
    }
}
