package com.talronor.clm.mobileapp.balance

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = OffersTestApplication::class)
class BalanceTest {
    @get:Rule
    val api = StubApiRule()

    private val app: OffersTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun updatedBalancesAreTheCustomersPointsByType() {
        app.logIn("anna.novak@example.com", "Secret123!")
        val useCase: BalanceContract.UseCase = app.kodein.instance()
        val update = useCase.updateBalances().test()
        idleUntil { update.await(10, java.util.concurrent.TimeUnit.MILLISECONDS) }
        update.assertComplete()
        val balances = useCase.getBalances().blockingFirst()
        assertEquals(mapOf("PT" to 100L, "BONUS" to 15L), balances.associate { it.pointType to it.points })
    }
}

/** Runs the main looper until the condition holds (Rx work hops between io and main threads). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
}
