/*
 * Drives one dashboard component across view attach and detach. Model tasks run once until a guest
 * detach resets them. A renderer built from the pending builder is handed to the model. Its view
 * state is saved into the model on detach and restored on the next build.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.view.View
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

abstract class BaseDashboardComponentController<STATE>: DashboardComponentContract.DashboardComponentController {

    private var wasGuest = false
    protected var renderer: DashboardComponentContract.DashboardComponentRenderer<STATE>? = null
    protected var rendererBuilder: DashboardComponentContract.DashboardComponentRenderer.Builder<STATE>? = null
    protected var initialized = false
    abstract override fun getComponentModel(): BaseDashboardComponentModel<STATE>

    override fun attachView(view: View){
        if(!initialized) {
            getComponentModel().runTasks()
            initialized = true
        }
        if(rendererBuilder!=null) {
            renderer = rendererBuilder!!.build(view)
            renderer?.restoreViewState(getComponentModel().viewState)
            getComponentModel().setComponentRenderer(renderer)
        }
        // The builder is used only once, so a later attach without a new builder leaves the
        // renderer as it is, and getDependencyHandler then returns null.
        rendererBuilder = null
        wasGuest = !(view.context.injector() as KodeinAwareBase).instance<UserContract.UserUseCase>().isLoggedIn()
    }

    override fun detachView(){
        renderer?.let { getComponentModel().viewState = it.saveViewState() }
        rendererBuilder = null
        renderer = null
        getComponentModel().setComponentRenderer(null)
        // Components attached as a guest run their tasks again on the next attach
        if(wasGuest) initialized = false
    }

    /**
     * This is non-null only while a builder is pending, so dependencies must be set before
     * attachView uses the builder up.
     */
    override fun getDependencyHandler(): DashboardComponentContract.DashboardComponentDependencyHandler? = rendererBuilder
}
