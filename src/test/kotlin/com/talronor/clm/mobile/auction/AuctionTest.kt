/*
 * Checks that the auction use case passes an API refusal through as an HttpException. A customer
 * is logged in before each test; one bid is placed, and a second bid off the step then fails with
 * status 400 and a named error code in its body.
 */
package com.talronor.clm.mobile.auction

import com.talronor.clm.mobileapp.core.idleUntil
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.StubApiRule
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = RewardsTestApplication::class)
class AuctionTest {
    @get:Rule
    val api = StubApiRule()

    private val app: RewardsTestApplication = ApplicationProvider.getApplicationContext()
    private lateinit var useCase: AuctionContract.AuctionUseCase

    @Before
    fun logIn() {
        app.logIn("anna.novak@example.com", "Secret123!")
        useCase = app.kodein.instance()
    }

    /**
     * Retries a 10 ms await inside idleUntil until the observer has terminated, then returns the
     * same observer so calls can be chained.
     */
    private fun <T> TestObserver<T>.finished() = apply { idleUntil { await(10, TimeUnit.MILLISECONDS) } }

    @Test
    fun aBidOffTheStepIsRefusedWithTheApisError() {
        // The first bid is placed and waited for; its outcome is not checked, and it only serves
        // as the bid that the second one follows.
        useCase.makeBid("110", "AUC-BIKE").test().finished()
        val error = useCase.makeBid("115", "AUC-BIKE").test().finished().errors().single() as HttpException
        assertEquals(400, error.code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("AUCTION_BID_TOO_LOW"))
    }
}
