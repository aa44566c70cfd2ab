/*
 * Drives a logged-in customer from the more menu into the chat, against the StubApiRule's stub
 * server, and checks a sent message both on screen and in the server's stored chat rooms. The test
 * waits for the start screen's button to become enabled, opens the chat screen, and waits for the
 * chat use case to report a connection and for the main looper to drain. Only then does it type
 * and send. The order matters because the message must go to a room the app has already joined.
 */
package com.talronor.clm.mobile.enterprise.omv.chat

import android.os.Looper
import android.view.View
import com.github.salomonbrys.kodein.instance
import com.stfalcon.chatkit.messages.MessageInput
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OmvChatTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aMessageSentFromTheChatShowsInItsListAndReachesTheRoom() {
        val activity = logInThroughScreens()
        activity.tapMore(activity.getString(R.string.menu_chat))
        // The start button of the screen shown, once it is enabled (the customer and the room have come)
        idleUntil(10000) { (activity.screen() as? OmvStartChatScreen)?.findViewById<View>(R.id.buttonStartChat)?.isEnabled == true }
        val start = activity.awaitScreen<OmvStartChatScreen>()
        // Asserts the enabled state the wait above looked for, so that if the wait ended without
        // it, the test fails here rather than at the tap.
        assertTrue(start.findViewById<View>(R.id.buttonStartChat).isEnabled)
        start.tap(R.id.buttonStartChat)
        val chat = activity.awaitScreen<OmvChatScreen>()
        // The customer types once the chat is connected and, as the app does on connecting, has joined its room
        val chatUseCase = activity.injector().instance<ChatContract.ChatUseCase>()
        idleUntil { chatUseCase.isConnected() }
        // Sleeps in real time between checks so that work from other threads can reach the main
        // looper, and stops only once the looper has nothing queued.
        idleUntil { Thread.sleep(300); shadowOf(Looper.getMainLooper()).isIdle }
        val input = chat.findViewById<MessageInput>(R.id.inputMessage)
        input.inputEditText.setText("Hello")
        // Sends by tapping the view inside the input whose text is ">".
        input.tapText(">")
        chat.findViewById<View>(R.id.messagesList).awaitTexts("Hello")
        // Flattens the content of every message in every stored room into one list, reading under
        // the store's monitor because the stub server may touch the store while handling requests.
        val kept = { synchronized(api.server.store) { api.server.store.list("chatRooms").flatMap { room -> room.asJsonObject["messages"].asJsonArray.map { it.asJsonObject["content"].asString } } } }
        idleUntil { "Hello" in kept() }
        // Requires exactly one "Hello" across all rooms, so a duplicate send or any leftover
        // message fails the test.
        assertEquals(listOf("Hello"), kept())
    }
}
