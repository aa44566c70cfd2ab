/*
 * A Kodein TypeReference for Context, the factory argument type in TransactionRenderableProvider.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class TransactionContextRef : TypeReference<Context>()
