/*
 * Checks the stations a customer reaches from the bottom menu on a device without Play services,
 * where they open on Huawei's map screens. `stations()` logs in and opens that menu item, and the
 * tests go from there to the search, the filter and a station's details. `map()` and `huaweiMap()`
 * read a map fragment's map at once by running the main looper, which lets the tests check the
 * markers the screens place.
 */
package com.talronor.clm.mobile.enterprise.omv.location

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stations as a customer on a device without Play services (a Huawei device) finds them: the
 * bottom menu's stations on Huawei's map, the search, the filter and a station's details.
 */
@RunWith(RobolectricTestRunner::class)
class OmvLocationTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Menu item 1 is the stations item; `awaitScreen()` takes its type from the declared return
     * type.
     */
    private fun stations(): Pair<OmvSiActivity, OmvHuaweiLocationScreen> {
        val activity = logInThroughScreens()
        activity.tapMenu(1)
        return activity to activity.awaitScreen()
    }

    /** The map this fragment hands over (Huawei's SDK posts it to the main thread), or null before its view exists. */
    private fun SupportMapFragment.map(): HuaweiMap? {
        // Stays null unless the callback ran during the idle below.
        var map: HuaweiMap? = null
        getMapAsync { map = it }
        // Running the posted tasks lets the callback deliver the map before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return map
    }

    /**
     * Depth-first through the fragments and their child fragments, returning the first map found;
     * a map fragment without a map yet is passed over, and its own children are not searched.
     */
    private fun FragmentManager.huaweiMap(): HuaweiMap? = fragments.firstNotNullOfOrNull { fragment: Fragment ->
        if (fragment is SupportMapFragment) fragment.map() else fragment.childFragmentManager.huaweiMap()
    }

    @Test
    fun theStationsAreMarkedOnHuaweisMapAndTheSearchFindsThemByName() {
        val (activity, stations) = stations()
        // The markers carry the station ids 101 and 102 as tags.
        idleUntil { activity.supportFragmentManager.huaweiMap()?.markers?.size == 2 }
        assertEquals(setOf(101L, 102L), activity.supportFragmentManager.huaweiMap()!!.markers.map { it.tag }.toSet())

        stations.tap(R.id.screen_location_search_view)
        val search = activity.awaitScreen<OmvLocationSearchScreen>()
        search.awaitTexts("Central Station Shop", "Riverside Store")
        // The lowercase query drops Central Station Shop and keeps Riverside Store, shown with its
        // street "Lent 9".
        search.type(R.id.location_search_search_edit_text, "maribor")
        idleUntil { "Central Station Shop" !in search.texts() }
        search.awaitTexts("Riverside Store", "Lent 9")
        search.type(R.id.location_search_search_edit_text, "Vienna")
        // A query that matches no station shows the empty-list text.
        search.awaitTexts("No stations found")
    }

    @Test
    fun aFilterKeepsOnlyTheStationsOpenAllDay() {
        val (activity, stations) = stations()
        stations.tap(R.id.screen_location_filter_icon)
        val filter = activity.awaitScreen<OmvLocationFilterScreen>()
        // The always-open filter, picked by its label in the phone's language.
        filter.tapText(filter.context.getString(R.string.filter_always_open))
        filter.tap(R.id.filer_apply)
        val filtered = activity.awaitScreen<OmvHuaweiLocationScreen>()
        // The map screen shows "1" once only the always-open station is left.
        filtered.awaitTexts("1")
        filtered.tap(R.id.screen_location_search_view)
        val search = activity.awaitScreen<OmvLocationSearchScreen>()
        search.awaitTexts("Central Station Shop")
        assertFalse("Riverside Store" in search.texts())

        // The search screen opens the same filter, which still holds the choice made above.
        search.tap(R.id.location_search_filter)
        val again = activity.awaitScreen<OmvLocationFilterScreen>()
        // Clearing and applying again brings both stations back into the search.
        again.tap(R.id.filer_clear_filter)
        again.tap(R.id.filer_apply)
        activity.awaitScreen<OmvLocationSearchScreen>().awaitTexts("Central Station Shop", "Riverside Store")
    }

    @Test
    fun aStationsDetailsShowItsMarkerPricesAndServicesAndCallIt() {
        val (activity, stations) = stations()
        stations.tap(R.id.screen_location_search_view)
        activity.awaitScreen<OmvLocationSearchScreen>().tapText("Riverside Store")
        val details = activity.awaitScreen<OmvHuaweiLocationDetailsScreen>()
        // Shows the brand, address, fuel price with its currency, opening hours and services.
        details.awaitTexts("OMV", "Lent", "2000 Maribor", "Diesel", "1.51", " /EUR", "06:00 - 22:00", "LPG station", "Car wash")
        // The details screen's own map fragment, found by its container id.
        val map = activity.supportFragmentManager.findFragmentById(R.id.item_location_details_location_map) as SupportMapFragment
        idleUntil { map.map()?.markers?.size == 1 }
        val marker = map.map()!!.markers.single().position
        // The station's single marker stands at 46.5547, 15.6459.
        assertEquals(46.5547 to 15.6459, marker.latitude to marker.longitude)

        // With the permission granted, the number's tap starts the call itself.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Scrolls the details list to position 4 so the phone row is laid out and can be tapped.
        details.findViewById<CLMListView>(R.id.screen_location_details_list_view).getRecyclerView().scrollToPosition(4)
        details.tapText("+38622500200")
        // Robolectric records the started intent in place of opening the dialer.
        val call = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+38622500200", call.dataString)
    }
}
