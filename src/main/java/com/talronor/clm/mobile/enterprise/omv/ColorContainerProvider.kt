/*
 * Builds the app's colour container by taking the shared default palette and adding or overriding
 * entries with this app's own colour resources. Each call creates a new container and a new
 * palette map, using the Application resolved from Kodein as the context for both string keys and
 * colour values. Palette keys are the text of string resources, not resource ids, so an entry
 * overrides a default only when its resolved key text matches a default key exactly.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object ColorContainerProvider : (NoArgBindingKodein) -> CLMColorContainer {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): CLMColorContainer {
        val colorContainer = CLMColorContainer()

        // The Application is the only dependency pulled from the container; it supplies every
        // string key and colour value read below.
        val context = noArgBindingKodein.instance<Application>()

        // toMutableMap works on a separate mutable copy, so these puts do not change the map
        // returned by getDefaultColorPalette. Default entries whose keys are not listed here keep
        // their default colours.
        colorContainer.colorPalette = CLMColorPalette.getDefaultColorPalette(context).toMutableMap().apply {
            // ContextCompat.getColor returns a packed ARGB int, which is the value type the
            // palette stores for every key.
            put(context.getString(R.string.styles_color_body_onSurface_light),                  ContextCompat.getColor(context, R.color.on_surface_light_color))
            put(context.getString(R.string.styles_color_body_onSurface_dark),                   ContextCompat.getColor(context, R.color.on_surface_dark_color))
            put(context.getString(R.string.styles_color_body_onSurface_black),                  ContextCompat.getColor(context, R.color.on_surface_black_color))
            put(context.getString(R.string.styles_color_body_onSurface_red),                    ContextCompat.getColor(context, R.color.on_surface_red_color))
            put(context.getString(R.string.styles_color_progress_tracker_blue),                 ContextCompat.getColor(context, R.color.omvProgressTrackerHighlight))
            put(context.getString(R.string.styles_color_initials_background),                   ContextCompat.getColor(context, R.color.omvInitialsBackground))
            put(context.getString(R.string.styles_color_body_error),                            ContextCompat.getColor(context, R.color.error))
            put(context.getString(R.string.styles_color_body_onSurface_orange),                 ContextCompat.getColor(context, R.color.on_surface_orange_color))
            put(context.getString(R.string.styles_color_light_blue),                            ContextCompat.getColor(context, R.color.primary_light_color))
            put(context.getString(R.string.styles_color_secondary_light),                       ContextCompat.getColor(context, R.color.omvAccentLightGreen))
            put(context.getString(R.string.styles_color_button_text_grey),                      ContextCompat.getColor(context, R.color.omvButtonTextGrey))
            // The puts run in order, so if two string resources resolve to the same text, the
            // later entry's colour wins.
            put(context.getString(R.string.styles_color_body_onSurface_green),                  ContextCompat.getColor(context, R.color.omvGreen))
        }

        // Only colorPalette is set here; any other field of the container keeps the value
        // CLMColorContainer's constructor gives it.
        return colorContainer
    }

}
