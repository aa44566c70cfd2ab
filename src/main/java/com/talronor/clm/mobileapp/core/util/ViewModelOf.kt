package com.talronor.clm.mobileapp.core.util

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talronor.clm.mobileapp.core.presentation.ParametrizedViewModelFactory

/**
 * View models are kept in the owner's store: a fragment's view model lives as long as the
 * fragment, an activity's is shared by all of its fragments. The parameter, when given, is
 * handed to the view model's (Application, parameter) constructor.
 */
private fun <T : ViewModel> ViewModelStoreOwner.provide(app: Application, modelClass: Class<T>, parameter: Any?): T {
    // A factory of this application: getInstance would keep the first application it was given.
    val factory: ViewModelProvider.Factory = if (parameter == null)
        ViewModelProvider.AndroidViewModelFactory(app)
    else
        ParametrizedViewModelFactory(app, parameter)
    // Keyed by the parameter too: the same owner keeps one view model for each parameter.
    return if (parameter == null) ViewModelProvider(this, factory).get(modelClass)
    else ViewModelProvider(this, factory).get("${modelClass.name}:$parameter", modelClass)
}

fun <T : ViewModel> Fragment.viewModelOf(modelClass: Class<T>, parameter: Any? = null): T =
    provide(requireActivity().application, modelClass, parameter)

fun <T : ViewModel> FragmentActivity.viewModelOf(modelClass: Class<T>, parameter: Any? = null): T =
    provide(application, modelClass, parameter)

@JvmName("viewModelOfFragment")
fun <T : ViewModel> viewModelOf(fragment: Fragment, modelClass: Class<T>, parameter: Any? = null): T =
    fragment.viewModelOf(modelClass, parameter)

@JvmName("viewModelOfActivity")
fun <T : ViewModel> viewModelOf(activity: FragmentActivity, modelClass: Class<T>, parameter: Any? = null): T =
    activity.viewModelOf(modelClass, parameter)
