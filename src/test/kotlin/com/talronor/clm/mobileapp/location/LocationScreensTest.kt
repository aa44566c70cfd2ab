/*
 * Walks the enterprise application's location screens in Robolectric against the stub API.
 * Location permissions are granted before logging in. Then the bottom menu opens the locations
 * screen, the list tab is chosen, and a location is tapped to open its details. One test checks
 * the details' texts; the other goes on to the route screen and checks the navigation intent
 * handed to the maps app.
 */
package com.talronor.clm.mobileapp.location

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.location.details.LocationDetailsScreen
import com.talronor.clm.mobileapp.location.main.LocationScreen
import com.talronor.clm.mobileapp.location.navigate.NavigateScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The customer allows the app the device's location (as in the system's dialog); the list then waits for no dialog. */
fun allowLocation() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

/** The stub's locations as the list tab of the locations screen shows them. */
fun LocationScreen.listTab(): LocationScreen {
    // The tab is found by its localized title, read from the resources.
    tapText(context.getString(R.string.labels_cma_location_list_title))
    // Waits until these texts appear in the list, so a following tap finds its entry.
    awaitTexts("Central Station Shop", "Riverside Store", "Maribor, Lent 2000")
    // Returns the same screen so further calls can be chained.
    return this
}

/** The enterprise program's locations from the bottom menu: the list, a location's details and the route to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class LocationScreensTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Permissions must be granted before the screen opens; login, the menu, the list tab and the
     * named entry then follow in that order.
     */
    private fun openLocation(name: String): LocationDetailsScreen {
        allowLocation()
        logInToEnterprise()
        tapMenu("Locations")
        awaitScreen<LocationScreen>().listTab().tapText(name)
        // The screen type is inferred from the return type, LocationDetailsScreen.
        return awaitScreen()
    }

    @Test
    fun theLocationsAreListedAndOneOpensWithItsDetails() {
        openLocation("Riverside Store").awaitTexts("Riverside Store", "Maribor, Lent2000", "Store by the river.")
    }

    @Test
    fun theRouteScreenShowsTheLocationAndHandsTheTripToTheMapsApp() {
        val details = openLocation("Central Station Shop")
        details.awaitTexts("Shop in the main hall of the central station.")
        // Opens the route screen for the location being shown.
        details.tap(R.id.locationDetailsButtonNavigate)
        val route = awaitScreen<NavigateScreen>()
        route.awaitTexts("Central Station Shop", "Ljubljana, Trg OF")
        route.tap(R.id.navigate)
        val app = ApplicationProvider.getApplicationContext<Application>()
        var trip: Intent? = null
        // Drains the started-activity queue on each poll and keeps the first intent whose scheme
        // is google.navigation.
        idleUntil { trip = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.scheme == "google.navigation" }; trip != null }
        // The destination is given as latitude and longitude, each with four decimals.
        assertEquals("google.navigation:q=46.0580,14.5104", trip!!.dataString)
        // The intent names the maps app's package explicitly rather than leaving the choice open.
        assertEquals("com.google.android.apps.maps", trip!!.`package`)
    }
}
