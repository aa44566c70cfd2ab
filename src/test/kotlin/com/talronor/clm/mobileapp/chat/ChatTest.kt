/*
 * Drives the chat use case against the stub API with only core's and chat's modules joined,
 * logging in first in each test. The first test opens a room, sends a text over the socket after
 * joining the room and posts a picture over REST. It then reads the room back to see both messages
 * in order, closes it and gets a new room. The second test expects closing an unknown room to fail
 * with HTTP status 404.
 */
package com.talronor.clm.mobileapp.chat

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.idleUntil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start with the chat module, in EnterpriseApplication's order. */
class ChatTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, chatDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ChatTestApplication::class)
class ChatTest {
    @get:Rule
    val api = StubApiRule()

    private val app: ChatTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun aRoomIsStartedAndItsMessagesAreKept() {
        app.logIn()
        val chat: ChatContract.ChatUseCase = app.kodein.instance()
        // awaitOnMain fails the test unless the Single completes with one value, and returns that
        // value.
        val room = chat.getNewRoom().awaitOnMain()
        assertEquals("CHATTING", room.status)
        assertEquals(listOf("Anna Novak", "Eva Horvat"), room.participants!!.map { it.name })

        // a text over the socket, after joining the room
        chat.connect()
        // connect works asynchronously, so the text is sent only once the socket reports that it
        // is connected.
        idleUntil { chat.isConnected() }
        val received = mutableListOf<ChatMessage>()
        // The listener is attached before joining and sending, so the message delivered back is
        // not missed.
        chat.messageEvent().subscribe { received.add(it) }
        chat.emitJoin(room.id)
        chat.emitTextMessage("Hello", room.participants!![0].userId!!)
        idleUntil { received.isNotEmpty() }
        assertEquals("Hello", received.single().content)

        // a picture over REST
        val part = MultipartBody.Part.createFormData("file", "photo.jpg", RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOf(1, 2, 3)))
        // The three-byte picture posted here comes back as a message whose content is the file
        // name and whose file size is "3".
        chat.sendPictureMessage(part, room.id).awaitOnMain()

        val again = chat.getNewRoom().awaitOnMain()
        assertEquals(room.id, again.id)
        assertEquals(listOf("Hello", "photo.jpg"), again.messages!!.map { it.content })
        assertEquals("3", again.messages!![1].file!!.size)

        chat.closeRoom(room.id).awaitOnMain()
        // A closed room is not handed out again: the next call opens a room with another id.
        assertNotEquals(room.id, chat.getNewRoom().awaitOnMain().id)
    }

    @Test
    fun closingAnUnknownRoomFails() {
        app.logIn()
        val chat: ChatContract.ChatUseCase = app.kodein.instance()
        val close = chat.closeRoom("no-such-room").test()
        idleUntil { close.isTerminated }
        assertEquals(404, (close.errors().single() as ApiError).status)
    }
}
