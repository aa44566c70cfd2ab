/*
 * Supplies the menu presenter by reading the current activity from Kodein and returning the
 * presenter already held by its OmvBottomMenu view, so that view and its users share one
 * presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BottomMenuPresenterFactory : (NoArgBindingKodein) -> MenuContract.Presenter {
    override fun invoke(bind: NoArgBindingKodein): MenuContract.Presenter {
        // The bound activity must be an OmvEnterpriseActivity, or this cast throws
        // ClassCastException.
        val activity = bind.kodein.instance<AppCompatActivity>() as OmvEnterpriseActivity
        return activity.findViewById<OmvBottomMenu>(R.id.omv_menu).presenter
    }
}
