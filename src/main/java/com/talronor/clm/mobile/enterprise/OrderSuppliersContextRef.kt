/*
 * A Kodein TypeReference for Context, used as the factory argument type in
 * OrderSuppliersRenderableProvider.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OrderSuppliersContextRef : TypeReference<Context>()
