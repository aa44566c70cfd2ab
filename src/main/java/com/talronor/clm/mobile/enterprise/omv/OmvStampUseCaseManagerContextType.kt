/*
 * Kodein type token for Context, used by omvStampUseCaseFactory to scope the synchronization
 * manager lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OmvStampUseCaseManagerContextType : TypeReference<Context>()
