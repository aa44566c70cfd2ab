package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * For views that have a context but no fragment; each call yields a new renderer.
 */
val ContextImageRendererFactory: BindingKodein.(Context) -> ClmImageRenderer = { context ->
    ClmImageRenderer(context)
}
