/*
 * Kodein provider that builds the location tab set: a map tab followed by a list tab. Each tab is
 * a BaseFragment created from a layout resource and paired with its title string resource.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LocationTabsProvider : (NoArgBindingKodein) -> LocationContract.LocationTabs {
    override fun invoke(p: NoArgBindingKodein): LocationContract.LocationTabs {
        fun mapFragment(): Fragment {
            val fragment = BaseFragment.newInstance(R.layout.screen_location_map)
            // The !! throws if newInstance left arguments null. The map fragment additionally
            // stores its layout under ARG_KEY and true under OBJECT_ID, which the list fragment
            // does not get.
            fragment.arguments!!.apply {
                putSerializable(BaseFragment.ARG_KEY, R.layout.screen_location_map)
                putBoolean(BaseFragment.OBJECT_ID, true)
            }
            return fragment
        }

        fun listFragment() = BaseFragment.newInstance(R.layout.screen_location_list)

        val mapTitle = R.string.labels_cma_location_map_title
        val listTitle = R.string.labels_cma_location_list_title

        return LocationContract.LocationTabs(listOf(mapFragment() to mapTitle, listFragment() to listTitle))
    }
}
