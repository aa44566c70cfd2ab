package com.talronor.clm.mobile.auction

import com.talronor.clm.mobileapp.core.idleUntil
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobile.auction.presentation.AuctionBidViewModel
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

    private fun <T> TestObserver<T>.finished() = apply { idleUntil { await(10, TimeUnit.MILLISECONDS) } }

    /** The first value of a stream that is observed on the main thread, which this test runs on. */
    private fun <T> firstOf(stream: io.reactivex.Observable<T>): T {
        val values = stream.take(1).test()
        idleUntil { values.valueCount() > 0 }
        return values.values().first()
    }

    private fun storedAuctions(): List<Auction> {
        useCase.updateAuctions().test().finished().assertComplete()
        return firstOf(useCase.getAuctions())
    }

    @Test
    fun theOpenAuctionsAreListedAndTheEndedOnesAreNot() {
        assertEquals(listOf("AUC-BIKE"), storedAuctions().map { it.code })
    }

    @Test
    fun aBidRaisesTheHighestBidAndCountsTheBidder() {
        val bid = useCase.makeBid("110", "AUC-BIKE").test().finished()
        assertTrue(bid.values().single().transactionId != null)
        useCase.updateAuction("AUC-BIKE").test().finished().assertComplete()
        val auction = firstOf(useCase.getAuction("AUC-BIKE")).value!!
        assertEquals(110.0, auction.currentMaxBid, 0.0)
        assertEquals(1, auction.numberOfBidders)
    }

    @Test
    fun aBidOffTheStepIsRefusedWithTheApisError() {
        useCase.makeBid("110", "AUC-BIKE").test().finished()
        val error = useCase.makeBid("115", "AUC-BIKE").test().finished().errors().single() as HttpException
        assertEquals(400, error.code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("AUCTION_BID_TOO_LOW"))
    }

    @Test
    fun theBidScreenStartsAtTheNextValidBid() {
        useCase.updateAuction("AUC-BIKE").test().finished().assertComplete()
        val model = AuctionBidViewModel(app, "AUC-BIKE")
        idleUntil { model.state.title.isNotEmpty() }
        val state = model.state
        assertEquals("City bike", state.title)
        assertEquals(100.0, state.actualPriceText.toDouble(), 0.0)
        assertEquals(10.0, state.bidStep!!, 0.0)
        assertTrue(state.isStartingPrice)
        assertEquals("AUC-BIKE", state.id)
    }
}
