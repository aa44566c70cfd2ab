/*
 * Builds, when Kodein calls it, a Glide model loader factory that loads DirectLink models as
 * InputStream data. It resolves the token repository, the parameters use case, the REST
 * configuration's url and the image renderer config, and passes all four to a DirectLinkFactory.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLinkFactory
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.io.InputStream

/**
 * Dependency injections providers for Kodein framework.
 */
internal object DirectLinkGlideModelLoaderFactoryProvider : Function1<NoArgBindingKodein, GlideModelLoaderFactory<Any, InputStream>> {
    override fun invoke(noarg: NoArgBindingKodein): GlideModelLoaderFactory<Any, InputStream> {
        // The explicit Class types fix the model and data classes the factory registers;
        // DirectLink is narrower than the declared Any model type.
        val modelClass: Class<DirectLink> = DirectLink::class.java
        val dataClass: Class<InputStream> = InputStream::class.java
        // Unlike the avatar provider, this passes the resolved ImageRenderer.Config through, so
        // DirectLinkFactory gets whichever config is bound rather than a fixed WITH_AUTH_HEADERS.
        return GlideModelLoaderFactory(
            modelClass,
            dataClass,
            DirectLinkFactory(
            noarg.kodein.Instance<Architecture.TokenRepository>(
                com.talronor.clm.mobile.enterprise.TokenRepositoryTypeRef3(),
                null
            ),
            noarg.kodein.Instance<ParametersContract.ParametersUseCase>(
                com.talronor.clm.mobile.enterprise.ParametersUseCaseTypeRef3(),
                null
            ),
            noarg.kodein.Instance<RestConfiguration>(
                com.talronor.clm.mobile.enterprise.RestConfigurationTypeRef2(),
                null
            ).url,
            noarg.kodein.Instance<ImageRenderer.Config>(
                com.talronor.clm.mobile.enterprise.ConfigTypeRef3(),
                null
            )
        )
        )
    }
}
