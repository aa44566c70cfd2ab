/*
 * Logs in as a seeded customer, runs updatePartners to completion and then polls getPartners until
 * the stored list is not empty. It finally checks each partner's code and logo code.
 */
package com.talronor.clm.mobileapp.partner

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.balance.OffersTestApplication
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = OffersTestApplication::class)
class PartnerTest {
    @get:Rule
    val api = StubApiRule()

    private val app: OffersTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun updatedPartnersAreStoredWithTheirLogo() {
        app.logIn("anna.novak@example.com", "Secret123!")
        val useCase: PartnerContract.PartnerUseCase = app.kodein.instance()
        val update = useCase.updatePartners().test()
        // TestObserver.await with a 10 ms timeout returns true once the update has ended, so
        // idleUntil keeps idling in short steps until then.
        idleUntil { update.await(10, TimeUnit.MILLISECONDS) }
        update.assertComplete()
        var partners = useCase.getPartners().blockingFirst()
        // The stored list can still be empty right after the update, so each poll reads it again
        // and the last read is kept for the assertion.
        idleUntil { partners = useCase.getPartners().blockingFirst(); partners.isNotEmpty() }
        // Sorted by code so the check does not depend on stored order. VIVA is expected to have no
        // image code.
        assertEquals(listOf("OMV" to "101", "VIVA" to null), partners.sortedBy { it.code }.map { it.code to it.imageCode() })
    }
}
