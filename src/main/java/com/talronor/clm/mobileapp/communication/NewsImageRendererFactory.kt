/*
 * Creates a NewsImageRenderer for the Context passed to a Kodein factory binding.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.news.util.NewsImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Each call wraps the given context in a new renderer; no other dependencies are resolved.
 */
internal val NewsImageRendererFactory: BindingKodein.(Context) -> NewsImageRenderer
    get() = { context ->
        NewsImageRenderer(context)
    }
