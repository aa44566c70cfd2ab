package com.talronor.clm.mobile.enterprise.omv

import android.content.Context

import com.talronor.clm.mobile.enterprise.omv.util.image_renderer.OmvImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvContextImageRendererFactory : (BindingKodein, Context) -> OmvImageRenderer {
    /**
     * The user use case is the application's, as in the fragment factory: one scoped to a view's
     * context would read a local repository that the program never opens.
     */
    override fun invoke(
        factory: BindingKodein,
        context: Context
    ): OmvImageRenderer = OmvImageRenderer(
        fragment = context,
        omvBuildConfig = factory.instance(),
        userUseCase = factory.instance()
    )
}
