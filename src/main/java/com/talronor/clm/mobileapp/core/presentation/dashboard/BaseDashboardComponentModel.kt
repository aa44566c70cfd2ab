package com.talronor.clm.mobileapp.core.presentation.dashboard

import io.reactivex.disposables.CompositeDisposable

abstract class BaseDashboardComponentModel<T>: DashboardComponentContract.DashboardComponentModel {
    protected val disposables = CompositeDisposable()
    protected var dataState: T? = null
        private set
    private var dashboardComponentRenderer: DashboardComponentContract.DashboardComponentRenderer<T>? = null
    var viewState: DashboardComponentContract.DashboardViewState? = null

    /**
     * clear disposes current subscriptions but keeps the container usable for later runTasks.
     */
    override fun clearTasks() {
        disposables.clear()
    }

    override fun saveViewState(viewState: DashboardComponentContract.DashboardViewState?) {
        this.viewState = viewState
    }


    fun setComponentRenderer(componentRenderer: DashboardComponentContract.DashboardComponentRenderer<T>?){
        dashboardComponentRenderer = componentRenderer
        // Renders the stored state at once, once an onStateChanged has given one (renderers take no null).
        dataState?.let { dashboardComponentRenderer?.render(it) }
    }

    /**
     * Kept so that a renderer attached later still gets the latest state.
     */
    fun onStateChanged(state: T){
        dataState = state
        dashboardComponentRenderer?.render(state)
    }

    fun onTaskError(e: Throwable){

    }
}
