/*
 * Checks the message board reached through the more menu. The list must show two messages, with
 * titles in a fixed order. Opening one must show its body and make the stub server store its
 * status as A.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardScreen
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screen is made 2000dp high, so more of the list fits at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvMessageBoardTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun inboxFromTheMoreMenuShowsTheMessagesAndOpeningOneReadsIt() {
        val activity = logInThroughScreens()
        activity.tapMore("Message board")
        val board = activity.awaitScreen<OmvMessageBoardScreen>()
        idleUntil { "Your reward" in board.texts() }
        val texts = board.texts()
        assertTrue(texts.toString(), "Messages (2)" in texts)
        // Filtering keeps the shown order, so the three titles must appear as Double points,
        // Welcome, Your reward.
        assertEquals(listOf("Double points", "Welcome", "Your reward"), texts.filter { it in setOf("Double points", "Welcome", "Your reward") })
        board.tapText("Welcome")
        val details = activity.awaitScreen<MessageDetailsScreen>()
        // Texts are trimmed before comparing, so whitespace around the body does not matter.
        idleUntil { "Welcome to the programme." in details.texts().map { it.trim() } }
        assertTrue(details.texts().toString(), "Welcome to the programme." in details.texts().map { it.trim() })
        // The read status reaches the server after the details show, so the stored status is
        // awaited.
        idleUntil { api.server.store.find("messages", "id", "101").get("status").asString == "A" }
        assertEquals("A", api.server.store.find("messages", "id", "101").get("status").asString)
    }
}
