package com.talronor.clm.mobile.enterprise.omv.stamps

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.offers.tapShowAll
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsScreen
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.tapRow
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stamp cards opened from home: those filled apart from those still collecting, and a card's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvStampsTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun stampCardsShowWhatIsCollectedAndOpenTheirDetails() {
        // Anna earned once in points (1 of 6 coffee stamps) and once in bonus points (the bonus card's only stamp)
        val activity = logInThroughScreens()
        activity.tapShowAll("Stamp")
        val stamps = activity.awaitScreen<OmvStampsScreen>()
        val collected = stamps.context.getString(R.string.stamps_collected_label)
        val shown = stamps.awaitTexts("Bonus stamp card", collected, "Coffee stamp card", "1", "of 6")
        // The filled card comes in the collected section, above the one still collecting
        assertTrue(shown.toString(), shown.indexOf("Bonus stamp card") < shown.indexOf("Coffee stamp card"))
        stamps.tapRow("Coffee stamp card")
        val details = activity.awaitScreen<OmvStampDetailsScreen>()
        val texts = details.awaitTexts("Coffee stamp card")
        assertTrue(texts.toString(), !texts.contains(collected))
    }
}
