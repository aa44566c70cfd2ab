package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.settings.SettingsScreen
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enterprise program's settings (My account's gear): the agreements its rows open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseSettingsTest {
    @get:Rule
    val api = StubApiRule()

    private fun openSettings(): SettingsScreen {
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
}
