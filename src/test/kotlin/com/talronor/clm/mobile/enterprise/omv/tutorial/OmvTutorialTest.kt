/*
 * Logs in, opens the tutorials from the more menu, and checks the pager together with its tab
 * strip. The first page shows at the start. There are five tabs, and none of them has text.
 * Tapping the last tab moves the pager to that page.
 */
package com.talronor.clm.mobile.enterprise.omv.tutorial

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tutorials the more menu opens: the program's pages, one after another. */
@RunWith(RobolectricTestRunner::class)
class OmvTutorialTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    @Config(qualifiers = "h2000dp")
    fun theMoreMenuOpensTheTutorialPages() {
        val activity = logInThroughScreens()
        activity.tapMore("Tutorials")
        val tutorials = activity.awaitScreen<OmvTutorialScreen>()
        val pager = tutorials.findViewById<ViewPager>(R.id.screen_tutorials_view_pager)
        assertTrue(tutorials.texts().toString(), tutorials.texts().containsAll(listOf("Tutorials", "Welcome 1")))
        val tabs = tutorials.findViewById<TabLayout>(R.id.screen_tutorials_TabIndicator)
        assertEquals(5, tabs.tabCount)
        assertEquals("the tabs are dots, without text", emptyList<String>(), tabs.texts())
        // Index 4 is the fifth and last of the five tabs.
        tabs.getTabAt(4)!!.view.performClick()
        // The condition never holds, so this idles for the whole span while the pager scrolls to
        // the tapped page.
        idleUntil(1000) { false }
        assertEquals(4, pager.currentItem)
        // The last page is found by its tag, and it must show some text.
        assertTrue(pager.findViewWithTag<android.view.View>("view4").texts().isNotEmpty())
    }
}
