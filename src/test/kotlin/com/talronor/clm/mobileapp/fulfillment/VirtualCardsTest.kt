/*
 * Drives the full enterprise application through Robolectric against the stub API and reaches the
 * virtual cards screen in two ways. A logged-in customer opens it from the dashboard's card icon,
 * sees the cards in a pager and saves the shown one to the wallet. That save is observed as a
 * started VIEW intent whose link carries the card's data. A guest opens it from the more menu,
 * sees a sample card and follows the header's login link to the login screen.
 */
package com.talronor.clm.mobileapp.fulfillment

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.startEnterprise
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/** The customer's virtual cards from the dashboard's card icon, one saved to Google Pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class VirtualCardsTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun theDashboardsCardIconShowsTheActiveCardsAndTheShownOneIsSavedToGooglePay() {
        logInToEnterprise()
        val dashboard = awaitScreen<DashboardScreen>()
        // A tap on the icon before it has a click listener would do nothing, so the test waits for
        // the listener first.
        idleUntil { dashboard.findViewById<View>(R.id.headerDashboardCardIcon)?.hasOnClickListeners() == true }
        dashboard.tap(R.id.headerDashboardCardIcon)

        val cards = awaitScreen<VirtualCardsScreen>()
        val pager = cards.findViewById<ViewPager>(R.id.virtualCardsViewPager)
        // The blocked card is not shown
        idleUntil { pager.adapter?.count == 2 }
        cards.awaitTexts("7001000000001", "Anna Novak")
        cards.tap(R.id.addToWalletButton)

        val app = ApplicationProvider.getApplicationContext<Application>()
        var save: Intent? = null
        // Each poll drains Robolectric's queue of started activities. nextStartedActivity removes
        // and returns one intent, and a null ends the sequence. The first VIEW intent is kept;
        // other intents taken along the way are dropped.
        idleUntil { save = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; save != null }
        assertTrue(save!!.dataString!!.startsWith("https://pay.google.com/gp/v/save/"))
        // The link's last path segment is split at dots, and its second part is decoded with the
        // URL-safe Base64 alphabet into text that carries the saved card's data.
        val claims = String(Base64.getUrlDecoder().decode(save!!.data!!.lastPathSegment!!.split(".")[1]))
        // The decoded text is the failure message, so a mismatch shows what the link held.
        assertTrue(claims, claims.contains("\"accountId\":\"7001000000001\"") && claims.contains("Anna Novak"))
        // Saving must leave the pager unchanged, still at two pages.
        assertEquals(2, pager.adapter!!.count)
    }

    @Test
    fun aGuestFromTheMoreMenuSeesTheSampleCardWhoseLogInLinkOpensTheLogin() {
        startEnterprise()
        awaitScreen<WalkthroughScreen>().tap(R.id.visitAsGuest)
        awaitScreen<DashboardScreen>()
        openFromMoreMenu("Virtual card")
        val card = awaitScreen<VirtualCardsScreen>()
        card.awaitTexts("My virtual card", "1234567890")
        // The login link sits inside the header view, so the tap goes to that view rather than to
        // the whole screen.
        card.findViewById<View>(R.id.header).tap(R.id.login)
        awaitScreen<LoginScreen>()
    }
}
