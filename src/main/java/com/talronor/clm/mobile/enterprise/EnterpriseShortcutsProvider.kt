/*
 * Builds the enterprise shortcut list from the activity bound in the Kodein container, wrapping it
 * in a fresh EnterpriseShortcutsData on each call.
 */
package com.talronor.clm.mobile.enterprise

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Provide shortcuts to bind with [ShortcutData]
 */
internal object EnterpriseShortcutsProvider : (NoArgBindingKodein) -> List<ShortcutData> {
    override fun invoke(provider: NoArgBindingKodein): List<ShortcutData> {
            // The bound AppCompatActivity must be a BaseActivity, or the cast throws.
            return EnterpriseShortcutsData(provider.kodein.instance<AppCompatActivity>() as BaseActivity).shortcuts
    }
}
