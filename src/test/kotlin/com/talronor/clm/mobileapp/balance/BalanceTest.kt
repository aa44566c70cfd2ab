package com.talronor.clm.mobileapp.balance

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

