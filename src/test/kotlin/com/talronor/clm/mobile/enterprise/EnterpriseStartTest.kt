/*
 * Checks the program's start under Robolectric with a stub server: the walkthrough as the first
 * screen, a full login that ends on the dashboard, and the more menu's rows leading to My account.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enterprise program's start: the first screen it picks, and a customer reaching the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class EnterpriseStartTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aFirstStartShowsTheWalkthrough() {
        startEnterprise()
        awaitScreen<WalkthroughScreen>()
    }

    @Test
    fun aCustomerLogsInThroughTheScreensAndReachesTheDashboard() {
        // logInToEnterprise has already waited for the dashboard, so the shown screen is not null
        // here.
        val dashboard = logInToEnterprise().let { shownScreen()!! }
        assertTrue(dashboard.texts().isNotEmpty())
    }

    @Test
    fun theMoreMenuListsTheCustomersRowsAndOpensMyAccount() {
        logInToEnterprise()
        tapMenu("More")
        val more = awaitScreen<MoreMenuScreen>()
        // Checks only a few of the customer's rows; the failure message lists every text shown.
        assertTrue(more.texts().toString(), more.texts().containsAll(listOf("My account", "Messages", "Transactions")))
        openFromMoreMenu("My account")
        awaitScreen<MyAccountScreen>()
    }
}
