/*
 * Builds an OmvStampRepository for a Kodein binding that receives an Android Context at lookup
 * time. The context is handed on to the local and token repository lookups, while the REST
 * repository is resolved without it. The three results go to the constructor in that order.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvStampRepositoryFactory : (BindingKodein, Context) -> OmvStampRepository {

    override fun invoke(kodein: BindingKodein, context: Context): OmvStampRepository {
        // Passing the context with the lookup gives the local repository binding this caller's
        // context rather than one it would have to find for itself.
        val localRepository = kodein.with<Context>(context).instance<Architecture.LocalRepository>()
        val restRepository = kodein.instance<OmvStampRestRepository>()
        val tokenRepository = kodein.with<Context>(context).instance<Architecture.TokenRepository>()

        return OmvStampRepository(
            localRepository,
            restRepository,
            tokenRepository
        )
    }
}
