/*
 * Kodein provider that returns the AppCompatActivity bound under AppCompatActivityToken, so other
 * bindings can resolve the current activity.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ActivityBinding : (NoArgBindingKodein) -> AppCompatActivity {
    override fun invoke(binding: NoArgBindingKodein): AppCompatActivity {
        return binding.kodein.Instance(AppCompatActivityToken.provide())
    }

}
