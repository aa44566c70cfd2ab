/*
 * Creates an image renderer for a fragment, passing the fragment's context rather than the
 * fragment itself, with build config and user use case taken from the bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.util.image_renderer.OmvImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

object OmvFragmentImageRendererFactory : (BindingKodein, Fragment) -> OmvImageRenderer {
    override fun invoke(
        factory: BindingKodein,
        fragment: Fragment
    ): OmvImageRenderer = fragment.requireContext().let {
        // requireContext throws if the fragment has no context, so this factory must only be
        // invoked while the fragment is attached.
        OmvImageRenderer(
            fragment = it,
            omvBuildConfig = factory.instance(),
            userUseCase = factory.instance()
        )
    }
}
