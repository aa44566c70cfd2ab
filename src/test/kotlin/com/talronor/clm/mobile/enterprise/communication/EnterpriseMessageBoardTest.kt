/*
 * Follows one message through the board. The test logs in, opens Messages from the more menu,
 * opens the Welcome message, then deletes it from its toolbar. After each step it polls the stub
 * server's store through message until the change arrives, and then checks the board again.
 */
package com.talronor.clm.mobile.enterprise.communication

import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardScreen
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The message board of the enterprise program: the more menu's "Messages", a message opened, read and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class EnterpriseMessageBoardTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Looks up a seeded message by id in the stub server's store; the deletion check below expects
     * null once the message is gone.
     */
    private fun message(id: String) = api.server.store.find("messages", "id", id)

    @Test
    fun anOpenedMessageIsMarkedReadAndItsDeletionLeavesTheBoard() {
        logInToEnterprise()
        openFromMoreMenu("Messages")
        val board = awaitScreen<MessageBoardScreen>()
        // Waits for the three seeded messages and the board's title with its count before any tap.
        board.awaitTexts("Double points", "Welcome", "Your reward", "Messages (2)")
        board.tapText("Welcome")
        val details = awaitScreen<MessageDetailsScreen>()
        idleUntil { details.texts().any { it.trim() == "Welcome to the programme." } }
        assertTrue(details.texts().toString(), details.texts().any { it.trim() == "Welcome to the programme." })
        // Opening the message is expected to change its status on the server to "A"; the test
        // polls until it does.
        idleUntil { message("101")["status"].asString == "A" }
        assertEquals("A", message("101")["status"].asString)

        // The toolbar's second right icon deletes the message; it must exist, or the non-null
        // assertion throws.
        details.findViewById<CLMToolbar>(R.id.messageDetailsToolbar).iconRightSecond!!.performClick()
        idleUntil { message("101") == null }
        assertNull(message("101"))
        val after = awaitScreen<MessageBoardScreen>().awaitTexts("Double points", "Your reward")
        assertFalse(after.toString(), after.contains("Welcome"))
    }
}
