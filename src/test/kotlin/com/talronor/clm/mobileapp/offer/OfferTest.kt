package com.talronor.clm.mobileapp.offer

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.balance.OffersTestApplication
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.StubApiRule
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = OffersTestApplication::class)
class OfferTest {
    @get:Rule
    val api = StubApiRule()

    private val app: OffersTestApplication = ApplicationProvider.getApplicationContext()

    private fun await(completable: Completable) = completable.test().also { run ->
        idleUntil { run.await(10, TimeUnit.MILLISECONDS) }
    }

    @Test
    fun activatingAnUnknownOfferFailsAndMarksNothing() {
        app.logIn("anna.novak@example.com", "Secret123!")
        val offers: OfferContract.OfferUseCase = app.kodein.instance()
        await(offers.updateOffers(true)).assertComplete()
        val details: OfferContract.OfferDetailsUseCase = app.kodein.instance()
        await(details.acceptOffer("OF-NONE")).assertError(Throwable::class.java)
        assertTrue(offers.getOffers().blockingFirst().none { it.acceptedByUser })
    }
}
