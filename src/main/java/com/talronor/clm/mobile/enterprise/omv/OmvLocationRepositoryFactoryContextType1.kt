/*
 * Context argument type for the local repository lookup in OmvLocationRepositoryFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryFactoryContextType1 : TypeReference<Context>()
