/*
 * Kodein type token for Context, used by omvStampUseCaseFactory to scope the application state
 * lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OmvStampUseCaseStateContextType : TypeReference<Context>()
