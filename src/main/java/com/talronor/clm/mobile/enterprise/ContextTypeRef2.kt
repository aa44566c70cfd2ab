package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same Context type as ContextTypeRef1, in its own token class.
 */
class ContextTypeRef2 : TypeReference<Context>() {
}
