/*
 * Supplies the shortcut list for a Kodein no-arg binding. It resolves the BaseActivity from the
 * container, wraps it in EnterpriseShortcutsData and returns that object's shortcuts.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.jvm.functions.Function1

internal object ShortcutsProvider : Function1<NoArgBindingKodein, List<ShortcutData>> {
    override fun invoke(it: NoArgBindingKodein): List<ShortcutData> {
        return EnterpriseShortcutsData(it.instance<BaseActivity>()).shortcuts
    }
}
