package com.talronor.clm.mobile.enterprise.omv.survey

import android.app.AlertDialog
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
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListScreen
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Surveys from the more menu: the list, one answered page by page and sent. */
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
        survey.tapText("Yes")
        survey.tap(R.id.nextButton)
        idleUntil { survey.findViewById<ViewPager>(R.id.viewPager).currentItem == 1 }
        (survey.find { it.id == R.id.contentShortText }!!.parent as View).type(R.id.contentShortText, "Very clean")
        idleUntil { survey.findViewById<View>(R.id.nextButton).hasOnClickListeners() }
        survey.tap(R.id.nextButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { api.server.store.list("filledSurveys").size() > 0 }
        val filled = api.server.store.list("filledSurveys")[0].asJsonObject
        assertEquals("S1", filled.get("code").asString)
    }
}
