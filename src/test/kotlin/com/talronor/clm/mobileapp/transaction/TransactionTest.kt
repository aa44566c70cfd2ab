/*
 * Checks that updating an unknown transaction fails and stores nothing. After logging in, the
 * update for id 9999 runs in a test observer until it ends, and the stored transaction for that id
 * must hold no value.
 */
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

    /**
     * Resolved from Kodein on each call rather than kept in a field.
     */
    private fun useCase(): TransactionContract.TransactionUseCase = app.kodein.instance()

    @Test
    fun anUnknownTransactionFailsAndStoresNothing() {
        app.logIn()
        val run = useCase().updateTransaction(9999).test()
        idleUntil { run.isTerminated }
        // Any Throwable passes; only the fact that the update failed is checked.
        run.assertError(Throwable::class.java)
        // getTransaction emits a wrapper; blockingFirst waits for its first emission, whose value
        // must be null.
        assertNull(useCase().getTransaction(9999).blockingFirst().value)
    }
}
