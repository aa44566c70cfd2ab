/*
 * Captures Context as a full type so that Kodein can look it up at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OmvContextTypeReference : TypeReference<Context>()
