package com.talronor.clm.mobile.enterprise

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonPrimitive
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.answerFacebookLogIn
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.settings.SettingsScreen
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enterprise program's settings (My account's gear): the agreements its rows open, the consents, the Facebook connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseSettingsTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Android has one application a process; each test here has its own, but the view models' factory
     * keeps the first one it met (a static): the settings' view model would read an earlier test's.
     */
    /** Opens the settings as Anna; [freshDevice]: on a device that holds nothing of an earlier session. */
    private fun openSettings(freshDevice: Boolean = false): SettingsScreen {
        if (freshDevice) {
            val kodein = ApplicationProvider.getApplicationContext<EnterpriseApplication>().kodein
            kodein.instance<ParametersContract.ParametersUseCase>() // registers the stored preferences' type, as at the start
            kodein.instance<Architecture.LocalRepository>().run { init(); removeAllDataExcept() }
        }
        logInToEnterprise()
        openFromMoreMenu("My account")
        val account = awaitScreen<MyAccountScreen>()
        idleUntil { "Anna Novak" in account.texts() }
        account.tap(R.id.settingsButton)
        return awaitScreen<SettingsScreen>()
    }

    @Test
    fun theProgramInformationRowOpensItsAgreement() {
        openSettings().tap(R.id.programInformation)
        val agreement = awaitScreen<AgreementScreen>()
        val text = agreement.context.getString(R.string.labels_cma_settings_regulations_program_text)
        assertTrue(agreement.texts().toString(), text in agreement.texts())
    }

    /** The switch of the settings row [row]. */
    private fun SettingsScreen.switchOf(row: Int, switch: Int = R.id.clmSwitch): CompoundButton =
        findViewById<View>(row).findViewById(switch)

    /** A finger's tap on [view]: down and up at its middle. */
    private fun press(view: View) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun annasPermissions() = api.server.store.find("customers", "id", "1").getAsJsonObject("permissions")

    @Test
    fun twoSwitchedConsentsReachTheServerAndStaySwitchedOn() {
        val settings = openSettings(freshDevice = true)
        // Anna's consents as the seed has them: push, program information and marketing on, SMS off
        idleUntil { settings.switchOf(R.id.push).isChecked }
        assertTrue(settings.switchOf(R.id.marketingInformation).isChecked && !settings.switchOf(R.id.sms).isChecked)
        press(settings.switchOf(R.id.sms))
        idleUntil { annasPermissions().get("sms").asBoolean } // a user's second tap comes a moment later
        press(settings.switchOf(R.id.marketingInformation))
        idleUntil { annasPermissions().get("adverts").asBoolean == false && annasPermissions().get("sms").asBoolean }
        assertEquals(annasPermissions().toString(), listOf(false, true, true, true),
            listOf("adverts", "sms", "push", "info").map { annasPermissions().get(it).asBoolean })

        enterpriseActivity().onBackPressed()
        awaitScreen<MyAccountScreen>().tap(R.id.settingsButton)
        val reopened = awaitScreen<SettingsScreen>()
        assertNotSame(settings, reopened)
        idleUntil { reopened.switchOf(R.id.sms).isChecked }
        assertEquals(listOf(false, true, true, true), listOf(R.id.marketingInformation, R.id.sms, R.id.push, R.id.programInformation)
            .map { reopened.switchOf(it).isChecked })
    }

    @Test
    fun facebookSwitchedOffDisconnectsTheCustomersAccount() {
        val channels = { api.server.store.data.getAsJsonObject("socialConnections").getAsJsonArray("1") }
        channels().add("F")
        val settings = openSettings(freshDevice = true)
        val facebook = settings.switchOf(R.id.connectWithFacebook, R.id.dataSwitch)
        idleUntil { facebook.isChecked }
        assertTrue("the connected Facebook account shows", facebook.isChecked)

        press(facebook)
        idleUntil { JsonPrimitive("F") !in channels() }
        assertEquals(listOf("A"), channels().map { it.asString })
        idleUntil(1500) { facebook.isChecked } // time for the answer to reach the screen
        assertFalse(facebook.isChecked)
    }

    /**
     * Facebook is off for a customer whose only connection is Google; switched on, the SDK's activity (started for its
     * result) asks the Facebook app, whose answer connects the account.
     */
    @Test
    fun aCustomerWhoseOnlyConnectionIsGoogleConnectsFacebook() {
        val settings = openSettings(freshDevice = true)
        val facebook = settings.switchOf(R.id.connectWithFacebook, R.id.dataSwitch)
        idleUntil { settings.switchOf(R.id.push).isChecked }
        idleUntil(1500) { facebook.isChecked }
        assertFalse(facebook.isChecked)

        press(facebook)
        answerFacebookLogIn(enterpriseActivity(), "social-anna")
        val channels = { api.server.store.data.getAsJsonObject("socialConnections").getAsJsonArray("1").map { it.asString } }
        idleUntil { "F" in channels() }
        assertEquals(listOf("A", "F"), channels())
    }
}
