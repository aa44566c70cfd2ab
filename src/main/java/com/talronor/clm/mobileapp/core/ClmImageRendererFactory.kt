/*
 * Kodein factory that builds a ClmImageRenderer from the Context of the Fragment passed as its
 * argument.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ClmImageRendererFactory : (BindingKodein, Fragment) -> ClmImageRenderer {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): ClmImageRenderer =
        ClmImageRenderer(fragment.requireContext())
}
