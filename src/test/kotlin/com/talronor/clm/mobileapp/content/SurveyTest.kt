/*
 * Sends a survey through the survey use case with core's, communication's and content's modules
 * joined, logging in before each test. The request helper builds a SurveyRequest for survey "S1"
 * from pairs of question id and answer text. The single test answers only question 12. It expects
 * the send to fail once, with nothing stored among the server's filled surveys.
 */
package com.talronor.clm.mobileapp.content

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.communication.communicationDependency
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyAnswer
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.idleUntil
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start with the modules up to content, in EnterpriseApplication's order. */
class SurveyTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, communicationDependency, contentDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SurveyTestApplication::class)
class SurveyTest {
    @get:Rule
    val api = StubApiRule()

    private val app: SurveyTestApplication = ApplicationProvider.getApplicationContext()
    private val useCase: ContentContract.SurveyUseCase by lazy { app.kodein.instance<ContentContract.SurveyUseCase>() }

    @Before
    fun logIn() {
        app.logIn()
    }

    /**
     * Each pair becomes a SurveyAnswer, and all are spread into a RealmList. For example,
     * request(12L to "Fine") gives one answer for question 12.
     */
    private fun request(vararg answers: Pair<Long, String>) =
        SurveyRequest("S1", RealmList(*answers.map { SurveyAnswer(it.first, it.second) }.toTypedArray()))

    @Test
    fun aRequiredQuestionLeftOpenIsRefused() {
        val observer = useCase.sendSurvey(request(12L to "Fine")).test()
        idleUntil { observer.isTerminated }
        assertEquals(1, observer.errorCount())
        // An empty filledSurveys collection shows that the refused survey left nothing stored on
        // the server.
        assertEquals(0, api.server.store.list("filledSurveys").size())
    }
}
