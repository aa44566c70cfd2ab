/*
 * Context argument type for the token repository lookup in OmvLocationRepositoryFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryFactoryContextType2 : TypeReference<Context>()
