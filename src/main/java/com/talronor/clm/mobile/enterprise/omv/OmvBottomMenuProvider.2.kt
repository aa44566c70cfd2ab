package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Works only while the bound activity is an OmvEnterpriseActivity whose layout holds omv_menu;
 * otherwise the cast throws.
 */
internal object OmvBottomMenuProvider : (NoArgBindingKodein) -> OmvBottomMenu {
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvBottomMenu =
        (bindingKodein.kodein.instance<AppCompatActivity>() as OmvEnterpriseActivity).findViewById(R.id.omv_menu)
}
