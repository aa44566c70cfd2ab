/*
 * Registers the app's image loaders with Glide when Glide starts. The registerComponents method
 * pulls configuration and collaborators from the injector and appends every injected
 * GlideModelLoaderFactory from a bound set. It then appends the coupon and guest-link factories
 * built from those values, while applyOptions keeps Glide's default builder settings.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import java.io.InputStream

/**
 * This annotation lets Glide's annotation processor find the module, so its hooks run when Glide
 * initialises.
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule: AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Of the loaders registered here, only the guest-link factory below receives this REST
        // base URL.
        val url: String = injector(context).instance<RestConfiguration>().url

        val tokenRepository: Architecture.TokenRepository = injector(context).instance()
        val couponUrl: String = injector(context).instance<CouponConfiguration>().url
        // The program code may be null, and both the coupon factory and the guest factory receive
        // it as it is.
        val programCode: String? = injector(context).instance<ProgramConfiguration>().programCode
        val puc: ParametersContract.ParametersUseCase = injector(context).instance()
        val config: ImageRenderer.Config = injector(context).instance()

        super.registerComponents(context, glide, registry)

        // Injected factories are appended before the coupon and guest loaders, so for a shared
        // model class they are tried first. Append places each one after loaders already
        // registered. The set is read under the element type the parts bind it with.
        @Suppress("UNCHECKED_CAST")
        injector(context).instance<Set<GlideModelLoaderFactory<Any, InputStream>>>().forEach { registry.append(it.modelClass as Class<Any>, it.dataClass as Class<Any>, it.factor as ModelLoaderFactory<Any, Any>) }

        // Coupon images are requested against the coupon service URL, not the REST URL given to
        // the guest-link factory.
        registry.append(VisualUrlCouponWithParams::class.java, InputStream::class.java,
                FactoryCouponsWithParams(tokenRepository, couponUrl, programCode))

        registry.append(GuestLink::class.java, InputStream::class.java, GuestLinkFactory(tokenRepository, puc,
                url, config, programCode))
    }

    /**
     * The method is left empty, so the GlideBuilder keeps Glide's default caches and options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

}
