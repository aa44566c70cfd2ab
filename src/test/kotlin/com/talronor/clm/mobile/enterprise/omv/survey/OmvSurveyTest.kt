/*
 * Drives the surveys reached from the more menu against the stubbed API's store. A test opens a
 * survey, forces the list's second fetch so that it renders the survey anew, answers it, and reads
 * back what the server kept under "filledSurveys". openCoffee and send wrap that path for the
 * tests of single question kinds. openCoffee can rewrite the stored question's type before login,
 * so the app receives the changed survey.
 */
package com.talronor.clm.mobile.enterprise.omv.survey

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.KeyCharacterMap
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListScreen
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone

/** Surveys from the more menu: the list, one answered page by page and sent, also once a refresh rendered it anew; the
 * answer each kind of question sends. */
@RunWith(RobolectricTestRunner::class)
class OmvSurveyTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aSurveyIsAnsweredAndSent() {
        val activity = logInThroughScreens()
        activity.tapMore("Surveys")
        activity.awaitScreen<OmvSurveyListScreen>().apply { awaitTexts("Station visit", "Coffee") }.tapText("Station visit")
        val survey = activity.awaitScreen<OmvSurveyDetailsScreen>()
        survey.awaitTexts("Was the station clean? *")
        // The list asks for the surveys twice; the second answer can land after the survey opened and
        // render it anew, its pages going on as before. One lands now, before the answers.
        val pager = survey.findViewById<ViewPager>(R.id.viewPager)
        // The adapter is kept so that the re-render can be seen as a new adapter instance.
        val rendered = pager.adapter
        // Running the fetch now and waiting on the main thread puts the re-render before any
        // answer is given. The answers are then made on the new pages.
        activity.injector().instance<OmvContentContract.OmvSurveyUseCase>().updateSurveys().awaitOnMain()
        idleUntil { pager.adapter !== rendered }
        survey.tapText("Yes")
        survey.tap(R.id.nextButton)
        // Page 1 is the second question, and it shows once the pager has moved there.
        idleUntil { pager.currentItem == 1 }
        (survey.find { it.id == R.id.contentShortText }!!.parent as View).type(R.id.contentShortText, "Very clean")
        survey.tap(R.id.nextButton)
        // Sending asks for confirmation, and its positive button sends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { api.server.store.list("filledSurveys").size() > 0 }
        val filled = api.server.store.list("filledSurveys")[0].asJsonObject
        assertEquals("S1", filled.get("code").asString)
    }

    /** Logs in and opens the survey "Coffee", its one question made of [type] when given, once the list's second answer rendered it. */
    private fun openCoffee(type: String? = null): OmvSurveyDetailsScreen {
        // The question gets the new type and no answer choices. This is done before logging in, so
        // the app loads the survey already changed.
        if (type != null) api.server.store.find("surveys", "code", "S2").getAsJsonArray("questions")[0].asJsonObject
            .apply { addProperty("type", type); add("answerChoices", JsonArray()) }
        val activity = logInThroughScreens()
        activity.tapMore("Surveys")
        activity.awaitScreen<OmvSurveyListScreen>().apply { awaitTexts("Station visit", "Coffee") }.tapText("Coffee")
        val survey = activity.awaitScreen<OmvSurveyDetailsScreen>().apply { awaitTexts("Your favourite? *") }
        val pager = survey.findViewById<ViewPager>(R.id.viewPager)
        val rendered = pager.adapter
        activity.injector().instance<OmvContentContract.OmvSurveyUseCase>().updateSurveys().awaitOnMain()
        idleUntil { pager.adapter !== rendered }
        return survey
    }

    /** Sends the survey shown and returns the answer values the server kept. */
    private fun send(survey: View): List<String> {
        survey.tap(R.id.nextButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { api.server.store.list("filledSurveys").size() > 0 }
        // The answer values come in the order the server stored them, so a one-question survey
        // gives a one-item list.
        return api.server.store.list("filledSurveys")[0].asJsonObject.getAsJsonArray("answers").map { it.asJsonObject["answerValue"].asString }
    }

    @Test
    fun aListAnswerIsSentAsItsChoiceCode() {
        val survey = openCoffee()
        survey.tapText("Latte")
        // The choice is sent by its code, L, not by its shown label.
        assertEquals(listOf("L"), send(survey))
    }

    @Test
    fun aDateAndTimePickedInTheAfternoonIsSentAsPicked() {
        // The device's clock shows an afternoon hour (17), whatever the time of the run.
        val zone = TimeZone.getDefault()
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Example: at 09 UTC, (17 - 9 + 36) % 24 - 12 = 8, and GMT+8 shows 17. At 20 UTC the same
        // sum gives -3, and 20 - 3 is 17. The + 36 keeps the remainder from going negative, and
        // the offset always falls within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format((17 - utcHour + 36) % 24 - 12)))
        // The default zone is process-wide, so finally puts it back for the tests that follow.
        try {
            val survey = openCoffee("C")
            (survey.find { it is CLMEditText } as CLMEditText).editInputText.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 2, 10) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            // The time picker opens only after the date has been confirmed.
            idleUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(14, 30) }.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
            // Waiting until the time picker has closed lets the field take the picked value before
            // the survey is sent.
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(listOf("2025-03-10 14:30:00"), send(survey))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aNumberQuestionTakesADecimalNumber() {
        val survey = openCoffee("R")
        val field = (survey.find { it is CLMEditText } as CLMEditText).editInputText
        // Key events from the virtual keyboard map go through the field's own key handling, as
        // typing would. So the field itself must accept the decimal point.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("2.5".toCharArray()).forEach { field.dispatchKeyEvent(it) }
        assertEquals(listOf("2.5"), send(survey))
    }
}
