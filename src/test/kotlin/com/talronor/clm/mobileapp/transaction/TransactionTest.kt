package com.talronor.clm.mobileapp.transaction

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TransactionTestApplication::class)
class TransactionTest {
    @get:Rule
    val api = StubApiRule()

    private val app: TransactionTestApplication = ApplicationProvider.getApplicationContext()

    private fun useCase(): TransactionContract.TransactionUseCase = app.kodein.instance()

    @Test
    fun transactionsAndOrdersAreFetchedAndListedTransactionsFirst() {
        app.logIn()
        val useCase = useCase()
        useCase.updateTransactions().awaitOnMain()
        useCase.updateOrders().awaitOnMain()
        val list = useCase.getTransactionsAndOrders().blockingFirst()
        assertEquals(listOf(7001L, 7002L, null), list.map { it.first?.transactionId })
        assertEquals(9001L, list.last().second?.orderId)
        // The list carries no details, and the newest transaction comes first when the last ones are read.
        assertNull(list.first().first?.products)
        assertEquals(listOf(7002L), useCase.getLastTransactions(1).blockingFirst().map { it.transactionId })
    }

    @Test
    fun transactionDetailsAreFetchedAndKeepTheListedLabel() {
        app.logIn()
        val useCase = useCase()
        useCase.updateTransactions().awaitOnMain()
        useCase.updateTransaction(7001).awaitOnMain()
        assertTrue(useCase.getTransaction(7001).blockingFirst().value!!.typeNameAndDate!!.startsWith("Purchase "))

        // The details screen's model lists the rows: the price with the points of each type first.
        val model = TransactionDetailsViewModel(app, 7001)
        idleUntil { model.getState().transactionDetailsList.isNotEmpty() }
        val rows = model.getState().transactionDetailsList.map { it.list.first() }
        assertEquals("Price", rows.first().first)
        assertTrue(rows.first().second.contains("(100 Points +20 Bonus points)"))
        assertTrue(rows.contains("Coupon received" to "C-100"))
    }

    @Test
    fun orderDetailsHoldTheOrderedRewards() {
        app.logIn()
        val useCase = useCase()
        useCase.updateOrder(9001).awaitOnMain()
        val order = useCase.getOrderDetails(9001).blockingFirst().value!!
        assertEquals(listOf("MUG-PP"), order.rewards.map { it.pricePlanCode })
        assertEquals("Ljubljana", order.deliveryAddress.city)
    }

    @Test
    fun anUnknownTransactionFailsAndStoresNothing() {
        app.logIn()
        val run = useCase().updateTransaction(9999).test()
        idleUntil { run.isTerminated }
        run.assertError(Throwable::class.java)
        assertNull(useCase().getTransaction(9999).blockingFirst().value)
    }
}
