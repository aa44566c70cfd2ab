/*
 * Covers reward reviews, the points display of a basket order and lottery coupons against the
 * StubApiRule's server, in RedemptionTestApplication's Kodein. Before each test the customer is
 * logged in and a token update is started. Use-case calls are awaited on the main thread, and
 * reads take each stream's first value. Calls expected to fail go through failsOnMain, which waits
 * for the Completable to end and returns its only error.
 */
package com.talronor.clm.mobileapp.redemption

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionDataImpl
import com.talronor.clm.mobileapp.redemption.basket.domain.BasketUseCase
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.CommentRequest
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.Vote
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
@Config(application = RedemptionTestApplication::class)
class RedemptionTest {
    @get:Rule
    val api = StubApiRule()

    private val app: RedemptionTestApplication = ApplicationProvider.getApplicationContext()
    private val rewards: RewardContract.RewardUseCase by lazy { app.kodein.instance<RewardContract.RewardUseCase>() }

    /** Logs in and, as the program's root view model does at start, lets forced token refreshes run. */
    @Before
    fun logIn() {
        app.logIn()
        app.kodein.instance<Architecture.TokenRepository>().updateToken().subscribe()
    }

    /**
     * firstOrError turns a stream that ends empty into an error instead of a missing value.
     */
    private fun <T> Observable<T>.firstOnMain(): T = firstOrError().awaitOnMain()

    /**
     * Returns the one error the Completable ended with; errors().single() fails the test if it
     * completed instead.
     */
    private fun Completable.failsOnMain(): Throwable {
        val observer = test()
        idleUntil { observer.isTerminated }
        return observer.errors().single()
    }

    /**
     * Fetches the reward's details before reading them, so the read reflects the server's current
     * copy, including its ranking after a review.
     */
    private fun reward(code: String): Reward {
        rewards.updateRewardDetails(code).awaitOnMain()
        return rewards.getRewardDetails(code).firstOnMain()
    }

    /** A screen's fragment, with its arguments, attached to an activity. */
    private fun fragment(args: Serializable? = null): Fragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return Fragment().also { fragment ->
            args?.let { fragment.arguments = Bundle().apply { putSerializable(BaseFragment.OBJECT_ID, it) } }
            activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        }
    }

    /**
     * Refreshes the balances and returns the points of the balance whose type is PT; single()
     * fails if there is none or more than one.
     */
    private fun pointsBalance(): Long {
        val balances: BalanceContract.UseCase = app.kodein.instance()
        balances.updateBalances().awaitOnMain()
        return balances.getBalances().firstOnMain().single { it.pointType == "PT" }.points
    }

    @Test
    fun aReviewIsKeptAndAnUnknownRewardRefused() {
        // The review carries the comment Sturdy and a vote of 4. Afterwards the comments must list
        // the existing comment first and Sturdy second, and the ranking must be 4.
        rewards.sendReview("RW-MUG", RewardReview(CommentRequest(text = "Sturdy"), Vote("4"))).awaitOnMain()
        assertEquals(listOf("Keeps coffee warm", "Sturdy"), rewards.getRewardComments("RW-MUG").firstOnMain().map { it.text })
        assertEquals(4f, reward("RW-MUG").rankingValue)
        // A review of an unknown reward code, sent without a vote, must end in an error.
        rewards.sendReview("RW-NONE", RewardReview(CommentRequest(text = "?"))).failsOnMain()
    }

    @Test
    fun anOrdersPointsWithTheirBonusShowTheSameOnEveryRender() {
        // The cast to the BasketUseCase class is what gives access to mapBasketTransactionData
        // here.
        val basket = app.kodein.instance<BasketContract.BasketUseCase>() as BasketUseCase
        // A simulated order's answer: 20 points, written as a debit, that earn 5 bonus points
        val transaction = basket.mapBasketTransactionData(BasketTransactionDataImpl(points = -20, bonusPoints = 5))
        // A screen's renderer, under the activity the program holds
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        app.kodein.instance<ActivityWrapper>().activity = activity
        // The renderer uses the same activity that ActivityWrapper now holds.
        val renderer = PriceRenderer(activity)
        // Renders the same price and bonus twice. The two strings must match, so rendering does
        // not change the transaction's balances between calls.
        val shown = (1..2).map { renderer.renderPoints(transaction.pointBalancesPrice, transaction.pointBalancesBonus).toString() }
        assertEquals(shown[0], shown[1])
        // The debit of -20 is expected to come out as a price of 20 points.
        assertEquals(20L, transaction.pointBalancesPrice.single().points)
    }

    @Test
    fun aLotteryCodeCountsOnceAndOnlyForAnActiveLottery() {
        val details: LotteryContract.LotteryDetailsUseCase = app.kodein.instance()
        // The first registration of SUMMER-1111 must succeed. The same code again, a wrong code
        // and a code for LOT-SPRING must each fail.
        details.registerCoupon("LOT-SUMMER", LotteryCouponImpl("SUMMER-1111")).awaitOnMain()
        details.registerCoupon("LOT-SUMMER", LotteryCouponImpl("SUMMER-1111")).failsOnMain()
        details.registerCoupon("LOT-SUMMER", LotteryCouponImpl("WRONG-0000")).failsOnMain()
        details.registerCoupon("LOT-SPRING", LotteryCouponImpl("SPRING-1111")).failsOnMain()
    }
}
