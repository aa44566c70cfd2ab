/*
 * Tests the message board and contact use cases with core's and communication's modules joined,
 * logging the test customer in before each test. One test expects asking for message 201's details
 * to end in an error. The other sends a contact case and checks that the stub server stored it. It
 * then fetches a mobile content entry and reads it back from the local contents.
 */
package com.talronor.clm.mobileapp.communication

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.communication.data.model.ContactDataContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start with the communication module, in EnterpriseApplication's order. */
class MessagesTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, communicationDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MessagesTestApplication::class)
class MessagesTest {
    @get:Rule
    val api = StubApiRule()

    private val app: MessagesTestApplication = ApplicationProvider.getApplicationContext()
    private val useCase: MessageBoardContract.UseCase by lazy { app.kodein.instance<MessageBoardContract.UseCase>() }

    /** Anna logs in as the login screens do: the API's tokens are stored, the user marked logged in. */
    @Before
    fun logIn() {
        app.logIn()
    }

    /**
     * Subscribes, runs the main looper until the first list arrives, then disposes and returns
     * that first list, which may be empty.
     */
    private fun board(): List<Message> {
        var messages: List<Message>? = null
        val disposable = useCase.getMessages().subscribe { messages = it }
        idleUntil { messages != null }
        disposable.dispose()
        return messages!!
    }

    @Test
    fun anotherCustomersMessageIsNotFound() {
        val observer = useCase.getMessageDetails(201).test()
        idleUntil { observer.isTerminated }
        // A terminated observer that never completed, with one error counted, means the stream
        // ended in exactly one error.
        observer.assertNotComplete()
        assertEquals(1, observer.errorCount())
    }

    @Test
    fun contactCaseIsSentAndContentsFetched() {
        val contact: ContactContract.ContactUseCase = app.kodein.instance()
        contact.sendCase(ContactDataContract.Request.SendCaseRequest("My card is lost", "anna.novak@example.com")).awaitOnMain()
        // The case is the first entry in the stub's cases collection, and it holds the description
        // as sent.
        assertEquals("My card is lost", api.server.store.list("cases")[0].asJsonObject.get("description").asString)
        contact.fetchMobileContent("contactEmailAddress").awaitOnMain()
        var values: List<String>? = null
        // The contents stream is read once and then disposed. Only the values are kept, and the
        // fetched email address must be among them.
        val disposable = contact.getMobileContents().subscribe { values = it.map { content -> content.value } }
        idleUntil { values != null }
        disposable.dispose()
        assertTrue("support@example.com" in values!!)
    }
}
