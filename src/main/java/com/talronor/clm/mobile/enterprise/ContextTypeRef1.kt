package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

/**
 * Context token. ContextTypeRef2 captures the same Context type.
 */
class ContextTypeRef1 : TypeReference<Context>() {
}
