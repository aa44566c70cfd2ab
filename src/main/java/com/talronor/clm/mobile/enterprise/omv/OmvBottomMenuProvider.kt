package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Works only while the bound activity is a BaseActivity (OmvEnterpriseActivity) whose layout
 * holds omv_menu; otherwise the cast throws.
 */
object OmvBottomMenuProvider : (NoArgBindingKodein) -> OmvBottomMenu {

    override fun invoke(binding: NoArgBindingKodein): OmvBottomMenu {
        // Throws ClassCastException unless the bound activity is a BaseActivity. Its current
        // layout must contain omv_menu.
        return (binding.instance<AppCompatActivity>() as BaseActivity)
            .findViewById(R.id.omv_menu)
    }

}
