/*
 * Declares the parts of a dashboard component: a controller that attaches and detaches views, a
 * model that runs tasks and keeps view state, a renderer that draws a state and saves its view
 * state, and a builder that makes the renderer from a view. Most methods have no-op defaults, so
 * implementers override only what they use.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import java.io.Serializable

interface DashboardComponentContract  {

    interface DashboardComponentController {

        fun getLayoutRes(): Int {
            return 0
        }

        fun initBuilder() {}

        fun attachView(view: View) {}

        fun detachView() {}

        fun getComponentModel(): DashboardComponentModel

        fun getDependencyHandler(): DashboardComponentDependencyHandler? {
            return null
        }
    }

    interface DashboardComponentModel {

        fun runTasks() {}

        fun clearTasks() {}

        fun saveViewState(viewState: DashboardViewState?) {}

    }

    interface DashboardViewState

    interface DashboardComponentRenderer<T> {

        fun render(state: T)

        fun saveViewState(): DashboardViewState? {
            return null
        }

        fun restoreViewState(viewState: DashboardViewState?) {}

        /**
         * A builder is also a dependency handler, so a controller can hand it out for the Uses*
         * interfaces to fill before build is called.
         */
        interface Builder<T>: DashboardComponentDependencyHandler {
            fun build(view: View): DashboardComponentRenderer<T>
        }
    }

    interface DashboardComponentDependencyHandler

    interface HeaderDashboardComponent


    interface UsesComponentModel: DashboardComponentDependencyHandler {
        var componentModel: DashboardComponentModel
    }

    interface UsesGlobalView: DashboardComponentDependencyHandler {
        var globalView: View
    }

    interface UsesRouter: DashboardComponentDependencyHandler {
        var router: Architecture.Router
    }

    interface DashboardRoute: Serializable

    object DashboardRendererInitializationException: Exception("Could not initialize renderer due to missing attributes")
}
