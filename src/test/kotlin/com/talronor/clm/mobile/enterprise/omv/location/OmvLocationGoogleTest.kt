package com.talronor.clm.mobile.enterprise.omv.location

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.GoogleApiAvailability
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search.OmvJourneySearchScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchScreen
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.common.api.internal.GoogleApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stations as a customer on a device with Google Play services finds them: the splash finds the
 * services, so the stations, a station's details and the journey planner open on Google's screens; a journey
 * planned there finds the stations near its route.
 */
@RunWith(RobolectricTestRunner::class)
class OmvLocationGoogleTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Makes this a device with Google Play services, as Play services' own check sees one: their
     * package and the Play Store's, current and signed with Google's certificate (the one the library
     * checks against).
     */
    private fun installPlayServices() {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        val packageManager = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        // The services and the Play Store beside them, as the check asks for both
        for (name in listOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, "com.android.vending")) {
            shadowOf(packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(certificate))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /**
     * Play services' API manager is one per process: it keeps, with this test's context, that this
     * device has the services, and the next tests' devices (without them) would wait on it for a
     * connection to the services that never comes (Google's sign-out before a sign-in among them).
     */
    @After
    fun forgetThePlayServicesDevice() {
        GoogleApiManager::class.java.declaredFields
            .single { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == GoogleApiManager::class.java }
            .apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun onADeviceWithPlayServicesTheStationsAndTheirDetailsOpenOnGooglesScreens() {
        installPlayServices()
        val activity = logInThroughScreens()
        activity.tapMenu(1)
        activity.awaitScreen<OmvLocationScreen>().tap(R.id.screen_location_search_view)
        val search = activity.awaitScreen<OmvLocationSearchScreen>()
        search.awaitTexts("Central Station Shop", "Riverside Store")
        search.tapText("Riverside Store")
        activity.awaitScreen<OmvLocationDetailsScreen>().awaitTexts("Lent", "2000 Maribor", "Diesel", "Car wash")
    }

    @Test
    fun aJourneyFromLjubljanaToKoperFindsTheStationsNearItsRoute() {
        installPlayServices()
        val activity = logInThroughScreens()
        // Places searched for earlier, as the planner keeps them (Google's place search can't be reached here)
        val locations = activity.injector().instance<OmvLocationContract.OmvLocationUseCase>()
        locations.saveRecentlySearch(OmvRecentlySearchLocation(1, "Ljubljana", "Ljubljana, Slovenia", 46.0569, 14.5058)).awaitOnMain()
        locations.saveRecentlySearch(OmvRecentlySearchLocation(2, "Koper", "Koper, Slovenia", 45.5481, 13.7302)).awaitOnMain()
        activity.tapMenu(1)
        activity.awaitScreen<OmvLocationScreen>().tap(R.id.screen_location_q8_journey_button)
        activity.awaitScreen<OmvJourneyPlannerScreen>().tap(R.id.screen_journey_planner_search_view_from)
        activity.awaitScreen<OmvJourneySearchScreen>().tapText("Ljubljana")
        activity.awaitScreen<OmvJourneyPlannerScreen>().tap(R.id.screen_journey_planner_search_view_to)
        activity.awaitScreen<OmvJourneySearchScreen>().tapText("Koper")
        val planner = (activity.awaitScreen<OmvJourneyPlannerScreen>().presenter as OmvJourneyPlannerPresenter).viewModel
        idleUntil(10000) { planner.state.nearbyLocationIds.isNotEmpty() }
        assertEquals(listOf(101L), planner.state.nearbyLocationIds)
    }
}
