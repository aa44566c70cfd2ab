/*
 * Builds, when Kodein calls it, a Glide model loader factory that loads AvatarLink models as
 * InputStream data. It resolves the token repository, the parameters use case and the REST
 * configuration from the container, then hands them to an AvatarLinkFactory.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLinkFactory
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.io.InputStream

/**
 * Dependency injections providers for Kodein framework.
 */
internal object AvatarLinkGlideModelLoaderFactoryProvider : Function1<NoArgBindingKodein, GlideModelLoaderFactory<Any, InputStream>> {
    /**
     * Each call resolves every dependency again from noarg.kodein, so it returns a new factory
     * built from whatever is bound at that moment.
     */
    override fun invoke(noarg: NoArgBindingKodein): GlideModelLoaderFactory<Any, InputStream> {
        val tokenRepository = noarg.kodein.Instance<Architecture.TokenRepository>(
            com.talronor.clm.mobile.enterprise.TokenRepositoryTypeRef4(),
            null
        )
        val parametersUseCase = noarg.kodein.Instance<ParametersContract.ParametersUseCase>(
            com.talronor.clm.mobile.enterprise.ParametersUseCaseTypeRef4(),
            null
        )
        // Only the url field of the resolved RestConfiguration is kept, and it goes to
        // AvatarLinkFactory as its third argument.
        val url = (noarg.kodein.Instance<RestConfiguration>(
            RestConfigurationTypeRef3(),
            null
        )).url
        // The configured renderer is resolved, but avatars are always loaded with auth headers.
        noarg.kodein.Instance<ImageRenderer.Config>(
            ConfigTypeRef4(),
            null
        )
        // AvatarLink is the model class and InputStream the data class, although the declared
        // model type is the wider Any.
        return GlideModelLoaderFactory(
            AvatarLink::class.java,
            InputStream::class.java,
            AvatarLinkFactory(
                tokenRepository,
                parametersUseCase,
                url,
                ImageRenderer.Config.WITH_AUTH_HEADERS
            )
        )
    }
}
