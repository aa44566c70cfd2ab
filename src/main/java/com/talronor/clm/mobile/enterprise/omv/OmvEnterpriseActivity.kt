/*
 * On each creation, applies the app theme, refreshes the bottom menu and hands the current
 * locale's language to BaseActivity's changeLanguage.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.os.Bundle
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.talronor.clm.mobileapp.core.presentation.BaseActivity

open class OmvEnterpriseActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place when the base class builds its views.
        setTheme(R.style.CLMMobileTheme)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, because the omv_menu view only exists once the layout is set.
        findViewById<OmvBottomMenu>(R.id.omv_menu).refreshMenu()
        val currentLanguage = resources.configuration.locale.language

        changeLanguage(currentLanguage)
    }
}
