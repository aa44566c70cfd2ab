/*
 * Builds view models by reflection, passing the application and one extra parameter to a public
 * two-argument constructor of the requested class.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

class ParametrizedViewModelFactory<P : Any>(
    private val app: Application, private val viewModelParameter: P
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A Kotlin primitive such as Int yields its primitive class here, so an Int parameter
        // looks up a constructor taking (Application, int) rather than Integer.
        val paramClass = viewModelParameter::class.javaPrimitiveType ?: viewModelParameter.javaClass
        return try {
            // The parameter types must match exactly, so a constructor declared with a supertype
            // of the parameter is not found. Every reflective failure is rethrown wrapped with the
            // class name.
            modelClass.getConstructor(Application::class.java, paramClass)
                .newInstance(app, viewModelParameter)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
