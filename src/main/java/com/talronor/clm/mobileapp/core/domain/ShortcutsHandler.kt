/*
 * Turns an incoming Intent that carries a shortcut extra into a navigation step. init must run
 * before onNewIntent because it fills the lateinit router from the Kodein injector for the given
 * context.
 */
package com.talronor.clm.mobileapp.core.domain

import android.content.Context
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

@Suppress("MemberVisibilityCanBePrivate")
open class ShortcutsHandler : Architecture.CLMCallback {

    protected lateinit var router : Architecture.Router

    fun init(context : Context){
        router = (injector(context) as KodeinAwareBase).instance()
    }

    /**
     * Returns true only when the ShortcutKey extra is present and has been routed; without it the
     * intent is left unhandled and false is returned.
     */
    override fun onNewIntent(intent: Intent): Boolean {
        intent.getStringExtra(SHORTCUT_KEY)?.let {
            router.nextScreen(BaseRouter.RouteAction(it))
            return true
        }
        return false
    }




    companion object {
        const val SHORTCUT_KEY = "ShortcutKey"
    }
}
