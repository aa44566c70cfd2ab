/*
 * Base for routers: the navigator comes from Kodein once, at construction, while UserUseCase and
 * BackHandler are looked up on each call. uiDestroyed records whether the teardown was a
 * configuration change and sets the recreated flag. screenRecreated() then clears that flag and
 * routes home only when the teardown was not a configuration change.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

import java.io.Serializable

abstract class BaseRouter(private val injector: Kodein) : Architecture.Router {

    var wasConfigChange: Boolean = false
    var screenRecreated: Boolean = false
    /**
     * Resolved in the constructor, so the injector must already bind a navigator when the router
     * is built.
     */
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> =
        injector.instance()

    override fun getBottomMenu(): MenuContract.ClmMenu {
        return super.getBottomMenu()
    }

    protected fun logout() {
        val userUseCase =
            injector.instance<UserContract.UserUseCase>()
        userUseCase.logout()
    }

    /**
     * Clearing the flag makes screenRecreated() return false until the next uiDestroyed.
     */
    protected fun recreateScreen() {
        screenRecreated = false
        if (!wasConfigChange) {
            routeToHomeScreen()
        }
    }
    protected fun screenRecreated(): Boolean {
        if(wasScreenRecreated()) {
            recreateScreen()
            return true
        }
        return false
    }

    override fun wasScreenRecreated(): Boolean = screenRecreated


    override fun nextScreen(argument: Serializable?) {
        super.nextScreen(argument)
    }

    override fun previousScreen() {
        // Example: with one fragment entry, popping would leave the container empty, so the bound
        // BackHandler decides instead.
        if (1 == navigator.backstackEntries()) {
            injector.instance<BackHandler>().onBack()
        } else {
            navigator.popBackstack()
        }

    }

    override fun routeToLoginScreen() {
        super.routeToLoginScreen()
    }

    override fun routeToOtpScreen() {
        super.routeToOtpScreen()
    }


    override fun routeToHomeScreen() {
        super.routeToHomeScreen()
    }


    override fun uiDestroyed(isConfigChange: Boolean) {
        this.wasConfigChange = isConfigChange
        screenRecreated = true
    }

    // Pops popUpTime + 1 screens when there are more than popUpTime entries
    protected fun backToManyScreen(popUpTime: Int){

        // Example: popUpTime 1 with 3 entries runs the loop for 0 and 1, two pops; with 1 entry
        // nothing is popped.
        if(navigator.backstackEntries() > popUpTime){
            for (backToFragment in 0..popUpTime){
                navigator.popBackstack()
            }
        }


    }


    /**
     * Resolved from the injector when back is pressed with one fragment entry left.
     */
    interface BackHandler {
        fun onBack()
    }

    /**
     * Being Serializable, it fits the argument parameter of the navigator's navigate.
     */
    data class RouteAction(val action: String?, val args: Serializable? = null) : Serializable

}
