/*
 * Kodein module for the assignment part, from the Retrofit API to the list presenter. The
 * repositories and the use case are providers, so each request builds a new object. The
 * ModelAdapter is one singleton added to the shared ModelAdapter set. The view model and presenter
 * are factories, taking a fragment or a view-and-fragment pair.
 */
package com.talronor.clm.mobileapp.assignment

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.assignment.data.AssignmentHandler
import com.talronor.clm.mobileapp.assignment.data.AssignmentRepository
import com.talronor.clm.mobileapp.assignment.data.RestAssignmentRepository
import com.talronor.clm.mobileapp.assignment.domain.SubscriptionUseCase
import com.talronor.clm.mobileapp.assignment.presentation.AssignmentListPresenter
import com.talronor.clm.mobileapp.assignment.presentation.AssignmentViewModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

/**
 * The subscriptions (assignments) part's bindings. No application's module list imports it and no
 * screen constant opens AssignmentListScreen.
 */
val assignmentDependency = Kodein.Module {
    // Retrofit builds the REST interface from the bound Retrofit instance.
    bind<RestAssignmentRepository>() with provider { instance<Retrofit>().create(RestAssignmentRepository::class.java) }
    bind<AssignmentContract.AssignmentRepository>() with provider { AssignmentRepository(instance(), instance(), instance(), instance()) }
    bind<AssignmentContract.AssignmentUseCase>() with provider { SubscriptionUseCase(instance(), instance(), instance(), instance(), instance()) }
    bind<ModelAdapter>().inSet() with singleton { AssignmentHandler() }
    bind<AssignmentContract.AssignmentViewModel>() with factory { fragment: Fragment -> fragment.viewModelOf(AssignmentViewModel::class.java) }
    // The presenter gets the view model for the fragment and a dependency resolved for the view as
    // a CustomView; the two plain instance() arguments come from other bindings.
    bind<AssignmentContract.AssignmentListPresenter>() with factory { (view, fragment): Pair<AssignmentContract.AssignmentListView, Fragment> ->
        AssignmentListPresenter(view, instance(), instance(), with(fragment).instance(), with<Architecture.CustomView>(view).instance())
    }
}
