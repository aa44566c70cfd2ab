/*
 * Supplies Glide with a loader for VisualUrlCouponWithParams models. Unlike the other factories,
 * it needs no parameters use case or render config. The build method passes the registry's
 * GlideUrl-to-InputStream loader, the token repository, the coupon base URL and a program code
 * into LoaderCouponsWithParams.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import java.io.InputStream

/**
 * Factory for creating Images with CouponsImages URLs using request parameters.
 *
 * Creates submodule for [LoaderCouponsWithParams] and injects objects to [LoaderCouponsWithParams].
 */
class FactoryCouponsWithParams(val tokenRepository: Architecture.TokenRepository,
                               val couponUrl: String,
                               val programCode: String?): ModelLoaderFactory<VisualUrlCouponWithParams, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<VisualUrlCouponWithParams, InputStream> {
        val submoduleLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        // The programCode argument may be null and is passed through unchecked. GlideModule reads
        // it from ProgramConfiguration.
        return LoaderCouponsWithParams(submoduleLoader, tokenRepository, couponUrl,
                programCode)
    }

    override fun teardown() {}
}
