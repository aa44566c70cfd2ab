/*
 * Robolectric tests drive the enterprise program's survey screens against the stub server that the
 * rule starts for each test. tapInDialog waits for a button in the newest dialog and clicks it.
 * startStationVisit logs in, opens the survey list, starts "Station visit" and returns its details
 * screen on the first question. Each test then either reads the answers the server stored under
 * "filledSurveys", checks where the pager settles, or follows a survey link. The number test
 * changes the server's survey before logging in, so the program loads the changed question.
 */
package com.talronor.clm.mobile.enterprise.content

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.closeEnterprise
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.startEnterprise
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsScreen
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Surveys in the enterprise program: the more menu's list, a survey started from its dialog, answered and sent, held at a
 * required question left open; a decimal number answered; a survey link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseSurveyTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own stub API whose
     * server.store it can read and change.
     */
    @get:Rule
    val api = StubApiRule()

    /** Taps the button [id] of the dialog shown last, once it shows. */
    private fun tapInDialog(id: Int) {
        // Both safe calls are needed because no dialog, or no view with this id, may exist yet
        // while the program is still working.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
        // check fails the test when performClick returns false, meaning no click listener handled
        // the tap.
        check(ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())
    }

    /** Logs in and starts the survey "Station visit" from the more menu's list and its dialog. */
    private fun startStationVisit(): SurveyDetailsScreen {
        logInToEnterprise()
        openFromMoreMenu("Surveys")
        // Waiting for both titles makes sure the list has loaded before a row is tapped.
        awaitScreen<SurveyListScreen>().apply { awaitTexts("Station visit", "Coffee") }.tapText("Station visit")
        tapInDialog(R.id.dialogSurveyStartButton)
        // "Question 1 of 2" confirms that the two-question survey opened on its first page.
        return awaitScreen<SurveyDetailsScreen>().apply { awaitTexts("Question 1 of 2") }
    }

    @Test
    fun aSurveyIsAnsweredAndSent() {
        val survey = startStationVisit()
        val next = survey.findViewById<View>(R.id.nextButton)
        // The first question is required, so Next stays disabled until it has an answer.
        assertFalse("a required question left open holds the survey", next.isEnabled)
        (survey.find { it is RadioButton && it.text == "Yes" } as RadioButton).performClick()
        idleUntil { next.isEnabled }
        next.performClick()
        // The second page counts as shown once a text field exists and the screen shows "Send".
        idleUntil { survey.find { it is CLMEditText } != null && survey.texts().contains("Send") }
        (survey.find { it is CLMEditText } as CLMEditText).editInputText.setText("Clean and quick")
        // On the last page the same Next button sends, and the confirmation dialog reuses the
        // start button's id.
        next.performClick()
        tapInDialog(R.id.dialogSurveyStartButton)
        // Sending runs asynchronously, so the test waits until the server has stored a filled
        // survey.
        idleUntil { api.server.store.list("filledSurveys").size() > 0 }
        // The answers keep question order, so index 1 is the typed text of the second question.
        val answers = api.server.store.list("filledSurveys")[0].asJsonObject.getAsJsonArray("answers").map { it.asJsonObject["answerValue"].asString }
        assertEquals(2, answers.size)
        assertEquals("Clean and quick", answers[1])
        awaitScreen<SurveyListScreen>()
    }

    @Test
    fun aSwipePastTheRequiredQuestionLeftOpenComesBackEachTime() {
        val pager = startStationVisit().findViewById<ViewPager>(R.id.viewPager)
        // A swipe ends in the pager moving on a page; the first question, required, sends it back.
        repeat(2) {
            // setCurrentItem(1, true) stands in for a swipe; the fixed wait lets the pager move
            // back before its page is read.
            pager.setCurrentItem(1, true)
            idleUntil(500) { false }
            // Repeating the swipe twice shows the pager returns every time, not just once; the
            // message names the swipe that failed.
            assertEquals("swipe ${it + 1}", 0, pager.currentItem)
        }
    }

    @Test
    fun aNumberQuestionTakesADecimalNumber() {
        // The question is changed before login so the program loads type "R" with an empty choice
        // list, the form this test names a number question.
        api.server.store.find("surveys", "code", "S2").getAsJsonArray("questions")[0].asJsonObject
            .apply { addProperty("type", "R"); add("answerChoices", JsonArray()) }
        logInToEnterprise()
        openFromMoreMenu("Surveys")
        awaitScreen<SurveyListScreen>().apply { awaitTexts("Station visit", "Coffee") }.tapText("Coffee")
        tapInDialog(R.id.dialogSurveyStartButton)
        // "Question 1 of 1" confirms the survey opened has only this question.
        val survey = awaitScreen<SurveyDetailsScreen>().apply { awaitTexts("Question 1 of 1") }
        val field = (survey.find { it is CLMEditText } as CLMEditText).editInputText
        // Key events go through the field's key listener, as real typing would, which setText
        // bypasses; this matters for characters such as the decimal point.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("2.5".toCharArray()).forEach { field.dispatchKeyEvent(it) }
        survey.findViewById<View>(R.id.nextButton).performClick()
        tapInDialog(R.id.dialogSurveyStartButton)
        idleUntil { api.server.store.list("filledSurveys").size() > 0 }
        // The stored answer must be exactly "2.5", with its decimal part kept as typed.
        assertEquals("2.5", api.server.store.list("filledSurveys")[0].asJsonObject.getAsJsonArray("answers")[0].asJsonObject["answerValue"].asString)
    }

    @Test
    fun aSurveyLinkOpensTheSurveys() {
        logInToEnterprise()
        // Logging in and then closing means the link opens a program that already has a logged-in
        // customer.
        closeEnterprise()
        // A VIEW intent carrying a survey URL is the survey link; the survey list must open from
        // it.
        startEnterprise(Intent(Intent.ACTION_VIEW, Uri.parse("https://cms.loyalty.example/survey/1")))
        awaitScreen<SurveyListScreen>().awaitTexts("Station visit", "Coffee")
    }
}
