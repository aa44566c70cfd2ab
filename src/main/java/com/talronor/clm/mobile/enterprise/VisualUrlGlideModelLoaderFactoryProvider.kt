/*
 * Builds a Glide model loader factory that maps VisualUrl models to InputStream data for a Kodein
 * no-arg binding. Each invoke resolves a token repository, a parameters use case, a
 * CouponConfiguration and an ImageRenderer.Config by untagged lookups, evaluated left to right. It
 * hands them to VisualUrlFactory and pairs that with the VisualUrl and InputStream classes. Glide
 * picks a loader by model class, so this one serves only VisualUrl requests, while String models
 * go to StringGlideModelLoaderFactoryProvider.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlFactory
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.io.InputStream

/**
 * Dependency injections providers for Kodein framework.
 */
internal object VisualUrlGlideModelLoaderFactoryProvider : Function1<NoArgBindingKodein, GlideModelLoaderFactory<Any, InputStream>> {
    override fun invoke(noarg: NoArgBindingKodein): GlideModelLoaderFactory<Any, InputStream> {
        // The model class must match what callers pass to Glide. Requests whose model is a
        // VisualUrl subtype or another type are not routed here by this pairing.
        val modelClass: Class<VisualUrl> = VisualUrl::class.java
        val dataClass: Class<InputStream> = InputStream::class.java
        // VisualUrlFactory gets its address from CouponConfiguration.url, not from RestConfiguration like
        // the other loaders.
        return GlideModelLoaderFactory(
            modelClass,
            dataClass,
            VisualUrlFactory(
            noarg.kodein.Instance<Architecture.TokenRepository>(
                com.talronor.clm.mobile.enterprise.TokenRepositoryTypeRef2(),
                null
            ),
            noarg.kodein.Instance<ParametersContract.ParametersUseCase>(
                com.talronor.clm.mobile.enterprise.ParametersUseCaseTypeRef2(),
                null
            ),
            noarg.kodein.Instance<CouponConfiguration>(
                com.talronor.clm.mobile.enterprise.CouponConfigurationTypeRef(),
                null
            ).url,
            noarg.kodein.Instance<ImageRenderer.Config>(
                com.talronor.clm.mobile.enterprise.ConfigTypeRef2(),
                null
            )
        )
        )
    }
}
