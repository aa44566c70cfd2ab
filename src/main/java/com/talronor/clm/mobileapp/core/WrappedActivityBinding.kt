/*
 * Kodein provider that resolves the ActivityWrapper bound under ActivityWrapperToken and returns
 * its activity.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object WrappedActivityBinding : (NoArgBindingKodein) -> AppCompatActivity {
    override fun invoke(binding: NoArgBindingKodein): AppCompatActivity {
        // Throws NullPointerException when the wrapper holds no activity.
        return binding.kodein.Instance(ActivityWrapperToken.provide()).activity!!
    }
}
