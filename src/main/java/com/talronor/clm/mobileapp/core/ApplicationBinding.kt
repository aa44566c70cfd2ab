/*
 * Kodein factory binding that maps any Context to its application context, cast to Application.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import com.github.salomonbrys.kodein.bindings.BindingKodein

val ApplicationBinding: BindingKodein.(Context) -> Application = { context ->
    context.applicationContext as Application
}
