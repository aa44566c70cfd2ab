package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object MenuPresenterProvider : (NoArgBindingKodein) -> MenuContract.Presenter {
    override fun invoke(binding: NoArgBindingKodein): MenuContract.Presenter {
        // Requires a BaseActivity binding. The result is the presenter of its R.id.menu view.
        val activity = binding.instance<BaseActivity>()
        val menuView = activity.findViewById<CLMMenuView>(R.id.menu)
        return menuView.presenter
    }
}
