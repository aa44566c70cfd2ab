/*
 * Builds a Glide model loader factory that maps String models to InputStream data for a Kodein
 * no-arg binding. Each invoke resolves four dependencies from the container: a token repository, a
 * parameters use case, a RestConfiguration and an ImageRenderer.Config. Only the base URL from
 * returnBaseUrl() is kept from the RestConfiguration. All four go to Factory, and
 * GlideModelLoaderFactory pairs that Factory with the String and InputStream classes.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.Factory
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.io.InputStream

/**
 * Dependency injections providers for Kodein framework.
 */
internal object StringGlideModelLoaderFactoryProvider : Function1<NoArgBindingKodein, GlideModelLoaderFactory<Any, InputStream>> {
    override fun invoke(noarg: NoArgBindingKodein): GlideModelLoaderFactory<Any, InputStream> {
        val modelClass: Class<String> = String::class.java
        val dataClass: Class<InputStream> = InputStream::class.java
        // Each lookup builds a new TypeReference subclass as the key and passes null as the tag,
        // so it picks the untagged binding for that type. The arguments are resolved left to
        // right.
        return GlideModelLoaderFactory(
            modelClass,
            dataClass,
            Factory(
            noarg.kodein.Instance<Architecture.TokenRepository>(
                com.talronor.clm.mobile.enterprise.TokenRepositoryTypeRef1(),
                null
            ),
            noarg.kodein.Instance<ParametersContract.ParametersUseCase>(
                com.talronor.clm.mobile.enterprise.ParametersUseCaseTypeRef1(),
                null
            ),
            noarg.kodein.Instance<RestConfiguration>(
                com.talronor.clm.mobile.enterprise.RestConfigurationTypeRef1(),
                null
            ).returnBaseUrl(),
            noarg.kodein.Instance<ImageRenderer.Config>(
                com.talronor.clm.mobile.enterprise.ConfigTypeRef1(),
                null
            )
        )
        )
    }
}
