package com.talronor.clm.mobile.enterprise.omv

import android.content.Context

import com.talronor.clm.mobile.enterprise.omv.util.image_renderer.OmvImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvContextImageRendererFactory : (BindingKodein, Context) -> OmvImageRenderer {
    /**
     * Here uuc is resolved through a binding scoped to this context, unlike the fragment factory.
     */
    override fun invoke(
        factory: BindingKodein,
        context: Context
    ): OmvImageRenderer = OmvImageRenderer(
        fragment = context,
        omvBuildConfig = factory.instance(),
        userUseCase = factory.with(context).instance()
    )
}
