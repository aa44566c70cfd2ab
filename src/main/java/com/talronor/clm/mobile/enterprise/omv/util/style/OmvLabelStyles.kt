/*
 * Registers the label styles for this app module: constructing an OmvLabelStyles runs its init
 * block, which hands the inherited addStyle one CLMLabel.Style per key declared in the companion
 * object. Each Style binds three Int string resource IDs: the key that names the style, a color
 * resource and a font resource. A style is therefore fully defined by which pair of resources its
 * key points at. The keys are shared by all instances and can be read without one, but the Style
 * objects are built again for every instance. A new style needs both a key in the companion and an
 * addStyle call in init.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles

/**
 * Extends CLMLabelStyles, so Kotlin runs the superclass constructor to completion before this
 * class's init block runs. Every addStyle call below therefore acts on a base class that is
 * already initialised. In the shown code the class adds no fields and no overrides of its own,
 * only keys and the registrations that use them.
 */
class OmvLabelStyles : CLMLabelStyles(){

    /**
     * Keys sit in the companion object so callers can write
     * OmvLabelStyles.HEADER_2_ON_SURFACE_DARK without holding an instance, and so init uses
     * exactly the same value. Each key is the Int ID that the Android build generates in R.string,
     * not the text of that string resource. Renaming a resource in XML changes the generated field
     * name, and both the key here and its addStyle entry below must follow.
     */
    companion object {
        /**
         * The OMV_ keys use fonts outside the numbered header and body scale. Toolbar, large
         * points, fuel price and the bold custom header each get a font resource of their own in
         * init, while OMV_CUSTOM_HEADER and OMV_CUSTOM_HEADER_BLACK share one.
         */
        val OMV_TOOLBAR = R.string.styles_label_toolbar
        /**
         * Registered with the surface color, the same color resource as OMV_TOOLBAR, so the two
         * differ only in font.
         */
        val OMV_CUSTOM_LARGE_POINTS = R.string.styles_label_large_points
        /**
         * Unlike the toolbar and large points keys, this one is registered with the primary color
         * rather than surface.
         */
        val OMV_CUSTOM_FUEL_PRICE = R.string.styles_label_fuel_price
        /**
         * Pairs the surface color with the header_custom font. Changing that font resource also
         * changes OMV_CUSTOM_HEADER_BLACK, which passes the same one.
         */
        val OMV_CUSTOM_HEADER = R.string.styles_label_header_custom
        /**
         * Uses the same font as the plain custom header and differs only in color, taking
         * body_onSurface_black instead of surface.
         */
        val OMV_CUSTOM_HEADER_BLACK = R.string.styles_label_header_custom_black
        /**
         * Differs from the plain custom header in both parts: it takes the dark body color and a
         * separate header_custom_bold font, so its weight comes from that font resource.
         */
        val OMV_CUSTOM_HEADER_BOLD = R.string.styles_label_header_custom_bold


        /**
         * Keys named by a plain hue add colors to single size and weight combinations on top of
         * the regular grid. The color each one gets is fixed by its addStyle call, not by its
         * name. The two body regular BLUE keys use the progress tracker blue, while
         * BODY_3_MEDIUM_ON_SURFACE_BLUE is registered with the primary color.
         */
        val BODY_4_REGULAR_ON_SURFACE_BLUE = R.string.styles_label_body4_regular_onSurface_blue
        /**
         * Shares the tracker blue color with the body 4 blue key above; the two differ only in the
         * size of the body font.
         */
        val BODY_2_REGULAR_ON_SURFACE_BLUE = R.string.styles_label_body2_regular_onSurface_blue
        /**
         * The GREEN and RED keys in this block map to body_onSurface_green and body_onSurface_red.
         * Each is offered at body 1 medium and body 3 medium, and red also appears again at body 4
         * regular further down.
         */
        val BODY_1_MEDIUM_ON_SURFACE_GREEN = R.string.styles_label_body1_medium_onSurface_green
        val BODY_1_MEDIUM_ON_SURFACE_RED = R.string.styles_label_body1_medium_onSurface_red
        val BODY_3_MEDIUM_ON_SURFACE_GREEN = R.string.styles_label_body3_medium_onSurface_green
        /**
         * Resolves to the same color and font pair as BODY_3_MEDIUM_ON_SURFACE_PRIMARY, but as a
         * separate key with its own entry.
         */
        val BODY_3_MEDIUM_ON_SURFACE_BLUE = R.string.styles_label_body3_medium_onSurface_blue
        val BODY_3_MEDIUM_ON_SURFACE_RED = R.string.styles_label_body3_medium_onSurface_red

        /**
         * Header keys follow a fixed suffix scheme for each size from 1 to 5. ON_PRIMARY takes the
         * surface color, and ON_SURFACE_PRIMARY and ON_SURFACE_SECONDARY take the primary and
         * secondary colors. BLACK, DARK and LIGHT take the matching body_onSurface colors. For
         * example, HEADER_1_ON_SURFACE_LIGHT resolves to body_onSurface_light with the header_1
         * font.
         */
        val HEADER_1_ON_PRIMARY = R.string.styles_label_header1_onPrimary
        val HEADER_1_ON_SURFACE_PRIMARY = R.string.styles_label_header1_onSurface_primary
        val HEADER_1_ON_SURFACE_SECONDARY = R.string.styles_label_header1_onSurface_secondary
        val HEADER_1_ON_SURFACE_BLACK = R.string.styles_label_header1_onSurface_black
        val HEADER_1_ON_SURFACE_DARK = R.string.styles_label_header1_onSurface_dark
        val HEADER_1_ON_SURFACE_LIGHT = R.string.styles_label_header1_onSurface_light

        /**
         * Header 2 keys repeat the six suffixes of header 1 and change only the font, to header_2.
         */
        val HEADER_2_ON_PRIMARY = R.string.styles_label_header2_onPrimary
        val HEADER_2_ON_SURFACE_PRIMARY = R.string.styles_label_header2_onSurface_primary
        val HEADER_2_ON_SURFACE_SECONDARY = R.string.styles_label_header2_onSurface_secondary
        val HEADER_2_ON_SURFACE_BLACK = R.string.styles_label_header2_onSurface_black
        val HEADER_2_ON_SURFACE_DARK = R.string.styles_label_header2_onSurface_dark
        val HEADER_2_ON_SURFACE_LIGHT = R.string.styles_label_header2_onSurface_light

        /**
         * Header 3 uses the same six color mappings with the header_3 font.
         */
        val HEADER_3_ON_PRIMARY = R.string.styles_label_header3_onPrimary
        val HEADER_3_ON_SURFACE_PRIMARY = R.string.styles_label_header3_onSurface_primary
        val HEADER_3_ON_SURFACE_SECONDARY = R.string.styles_label_header3_onSurface_secondary
        val HEADER_3_ON_SURFACE_BLACK = R.string.styles_label_header3_onSurface_black
        val HEADER_3_ON_SURFACE_DARK = R.string.styles_label_header3_onSurface_dark
        val HEADER_3_ON_SURFACE_LIGHT = R.string.styles_label_header3_onSurface_light

        /**
         * Header 4 uses the same six color mappings with the header_4 font.
         */
        val HEADER_4_ON_PRIMARY = R.string.styles_label_header4_onPrimary
        val HEADER_4_ON_SURFACE_PRIMARY = R.string.styles_label_header4_onSurface_primary
        val HEADER_4_ON_SURFACE_SECONDARY = R.string.styles_label_header4_onSurface_secondary
        val HEADER_4_ON_SURFACE_BLACK = R.string.styles_label_header4_onSurface_black
        val HEADER_4_ON_SURFACE_DARK = R.string.styles_label_header4_onSurface_dark
        val HEADER_4_ON_SURFACE_LIGHT = R.string.styles_label_header4_onSurface_light

        /**
         * Header 5 is the last header size declared; its six keys use the header_5 font.
         */
        val HEADER_5_ON_PRIMARY = R.string.styles_label_header5_onPrimary
        val HEADER_5_ON_SURFACE_PRIMARY = R.string.styles_label_header5_onSurface_primary
        val HEADER_5_ON_SURFACE_SECONDARY = R.string.styles_label_header5_onSurface_secondary
        val HEADER_5_ON_SURFACE_BLACK = R.string.styles_label_header5_onSurface_black
        val HEADER_5_ON_SURFACE_DARK = R.string.styles_label_header5_onSurface_dark
        val HEADER_5_ON_SURFACE_LIGHT = R.string.styles_label_header5_onSurface_light

        /**
         * Body keys are named BODY_<size>_<weight>_<color>, and the size and weight together pick
         * the font resource, here body_1_medium. Unlike the header scheme, the base body rows have
         * no ON_SURFACE_SECONDARY key, so each base row has five keys.
         */
        val BODY_1_MEDIUM_ON_PRIMARY = R.string.styles_label_body1_medium_onPrimary
        val BODY_1_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body1_medium_onSurface_primary
        val BODY_1_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body1_medium_onSurface_black
        val BODY_1_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body1_medium_onSurface_dark
        val BODY_1_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body1_medium_onSurface_light

        /**
         * Body 2 medium has only the five base colors, all on the body_2_medium font.
         */
        val BODY_2_MEDIUM_ON_PRIMARY = R.string.styles_label_body2_medium_onPrimary
        val BODY_2_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body2_medium_onSurface_primary
        val BODY_2_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body2_medium_onSurface_black
        val BODY_2_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body2_medium_onSurface_dark
        val BODY_2_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body2_medium_onSurface_light

        /**
         * Body 3 medium; the GREEN, BLUE and RED body 3 medium keys declared above are registered
         * with this same font.
         */
        val BODY_3_MEDIUM_ON_PRIMARY = R.string.styles_label_body3_medium_onPrimary
        val BODY_3_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body3_medium_onSurface_primary
        val BODY_3_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body3_medium_onSurface_black
        val BODY_3_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body3_medium_onSurface_dark
        val BODY_3_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body3_medium_onSurface_light

        /**
         * Body 4 medium has no extra hue variants; extras at body 4 exist only for the regular
         * weight.
         */
        val BODY_4_MEDIUM_ON_PRIMARY = R.string.styles_label_body4_medium_onPrimary
        val BODY_4_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body4_medium_onSurface_primary
        val BODY_4_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body4_medium_onSurface_black
        val BODY_4_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body4_medium_onSurface_dark
        val BODY_4_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body4_medium_onSurface_light

        /**
         * Body 5 medium ends the medium weight; its keys use the body_5_medium font.
         */
        val BODY_5_MEDIUM_ON_PRIMARY = R.string.styles_label_body5_medium_onPrimary
        val BODY_5_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body5_medium_onSurface_primary
        val BODY_5_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body5_medium_onSurface_black
        val BODY_5_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body5_medium_onSurface_dark
        val BODY_5_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body5_medium_onSurface_light

        /**
         * Regular weight rows start here. They map to body_<n>_regular fonts with the same five
         * color suffixes as the medium rows.
         */
        val BODY_1_REGULAR_ON_PRIMARY = R.string.styles_label_body1_regular_onPrimary
        val BODY_1_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body1_regular_onSurface_primary
        val BODY_1_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body1_regular_onSurface_black
        val BODY_1_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body1_regular_onSurface_dark
        val BODY_1_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body1_regular_onSurface_light

        /**
         * Body 2 regular; BODY_2_REGULAR_ON_SURFACE_BLUE declared above is registered with this
         * row's font as well.
         */
        val BODY_2_REGULAR_ON_PRIMARY = R.string.styles_label_body2_regular_onPrimary
        val BODY_2_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body2_regular_onSurface_primary
        val BODY_2_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body2_regular_onSurface_black
        val BODY_2_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body2_regular_onSurface_dark
        val BODY_2_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body2_regular_onSurface_light

        /**
         * Body 3 regular has only the five base colors.
         */
        val BODY_3_REGULAR_ON_PRIMARY = R.string.styles_label_body3_regular_onPrimary
        val BODY_3_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body3_regular_onSurface_primary
        val BODY_3_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body3_regular_onSurface_black
        val BODY_3_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body3_regular_onSurface_dark
        val BODY_3_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body3_regular_onSurface_light

        /**
         * Body 4 regular carries the most variants of any row, all on the body_4_regular font. It
         * has these five base keys, the five that follow, and BODY_4_REGULAR_ON_SURFACE_BLUE
         * declared above.
         */
        val BODY_4_REGULAR_ON_PRIMARY = R.string.styles_label_body4_regular_onPrimary
        val BODY_4_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body4_regular_onSurface_primary
        val BODY_4_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body4_regular_onSurface_black
        val BODY_4_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body4_regular_onSurface_dark
        val BODY_4_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body4_regular_onSurface_light
        /**
         * The only body key registered with the secondary color.
         */
        val BODY_4_REGULAR_ON_SURFACE_SECONDARY = R.string.styles_label_body4_regular_onSurface_secondary
        /**
         * Uses the same red color resource as the body 1 and body 3 medium red keys, here at body
         * 4 regular.
         */
        val BODY_4_REGULAR_ON_SURFACE_RED = R.string.styles_label_body4_regular_onSurface_red
        /**
         * The only key registered with body_onSurface_orange.
         */
        val BODY_4_REGULAR_ON_SURFACE_ORANGE = R.string.styles_label_body4_regular_onSurface_orange
        /**
         * Although GREEN is in its name, this key is registered with secondary_light, not the
         * body_onSurface_green color of the other GREEN keys.
         */
        val BODY_4_REGULAR_ON_SURFACE_GREEN_LIGHT = R.string.styles_label_body4_regular_onSurface_green_light
        /**
         * Has no ON_ part in its name, and it is the only key registered with the body_error
         * color.
         */
        val BODY_4_REGULAR_ERROR = R.string.styles_label_body4_regular_error

        /**
         * Body 5 regular has only the five base colors.
         */
        val BODY_5_REGULAR_ON_PRIMARY = R.string.styles_label_body5_regular_onPrimary
        val BODY_5_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body5_regular_onSurface_primary
        val BODY_5_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body5_regular_onSurface_black
        val BODY_5_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body5_regular_onSurface_dark
        val BODY_5_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body5_regular_onSurface_light

        /**
         * Light weight rows map to body_<n>_light fonts. As in the other body weights, ON_PRIMARY
         * here takes the surface color.
         */
        val BODY_1_LIGHT_ON_PRIMARY = R.string.styles_label_body1_light_onPrimary
        val BODY_1_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body1_light_onSurface_primary
        val BODY_1_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body1_light_onSurface_black
        val BODY_1_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body1_light_onSurface_dark
        val BODY_1_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body1_light_onSurface_light

        /**
         * Body 2 light uses the body_2_light font with the five base colors.
         */
        val BODY_2_LIGHT_ON_PRIMARY = R.string.styles_label_body2_light_onPrimary
        val BODY_2_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body2_light_onSurface_primary
        val BODY_2_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body2_light_onSurface_black
        val BODY_2_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body2_light_onSurface_dark
        val BODY_2_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body2_light_onSurface_light

        /**
         * Body 3 light uses the body_3_light font with the five base colors.
         */
        val BODY_3_LIGHT_ON_PRIMARY = R.string.styles_label_body3_light_onPrimary
        val BODY_3_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body3_light_onSurface_primary
        val BODY_3_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body3_light_onSurface_black
        val BODY_3_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body3_light_onSurface_dark
        val BODY_3_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body3_light_onSurface_light

        /**
         * Body 4 light uses the body_4_light font; unlike body 4 regular, it has no extra color
         * variants.
         */
        val BODY_4_LIGHT_ON_PRIMARY = R.string.styles_label_body4_light_onPrimary
        val BODY_4_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body4_light_onSurface_primary
        val BODY_4_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body4_light_onSurface_black
        val BODY_4_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body4_light_onSurface_dark
        val BODY_4_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body4_light_onSurface_light

        /**
         * Body 5 light ends the light weight and the body grid.
         */
        val BODY_5_LIGHT_ON_PRIMARY = R.string.styles_label_body5_light_onPrimary
        val BODY_5_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body5_light_onSurface_primary
        val BODY_5_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body5_light_onSurface_black
        val BODY_5_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body5_light_onSurface_dark
        val BODY_5_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body5_light_onSurface_light

        /**
         * The only ON_PRIMARY key whose color is the onPrimary resource; every other ON_PRIMARY
         * key is registered with surface.
         */
        val TEXT_FIELD_LABEL_SMALL_ON_PRIMARY = R.string.styles_label_textFieldLabel_small_onPrimary
    }

    /**
     * Runs once for each constructed instance, after the superclass constructor, so every new
     * OmvLabelStyles builds and adds a fresh set of Style objects. The block only calls addStyle;
     * how entries are stored, and what happens when a key is added twice, depends on
     * CLMLabelStyles.
     */
    init {
        // All three arguments to CLMLabel.Style are Int resource IDs, so a swapped positional
        // order would still compile. The named arguments tie each ID to its role. The trailing
        // commas let an entry gain or lose a line without editing its neighbour.
        addStyle(
            CLMLabel.Style(
                styleString = OMV_TOOLBAR,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_toolbar,
            )
        )

        // Same color as the toolbar entry above; only fontResource changes between the two.
        addStyle(
            CLMLabel.Style(
                styleString = OMV_CUSTOM_LARGE_POINTS,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_large_points,
            )
        )

        // The only custom entry passing styles_color_primary.
        addStyle(
            CLMLabel.Style(
                styleString = OMV_CUSTOM_FUEL_PRICE,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_fuel_price,
            )
        )

        // The blue entries pass the progress tracker color rather than a body_onSurface color, so
        // they change whenever that tracker color resource changes.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_BLUE,
                colorResource = R.string.styles_color_progress_tracker_blue,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_SURFACE_BLUE,
                colorResource = R.string.styles_color_progress_tracker_blue,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        // Maps BODY_1_MEDIUM_ON_SURFACE_GREEN to color body_onSurface_green and font
        // body_1_medium. The red entry right after it differs only in color.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_GREEN,
                colorResource = R.string.styles_color_body_onSurface_green,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_RED,
                colorResource = R.string.styles_color_body_onSurface_red,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        // Body 3 counterpart of the green entry above: same color resource, body_3_medium font.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_GREEN,
                colorResource = R.string.styles_color_body_onSurface_green,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        // Passes styles_color_primary and styles_font_body_3_medium, the same pair as the
        // BODY_3_MEDIUM_ON_SURFACE_PRIMARY entry further down. The keys stay distinct, so editing
        // one entry leaves the other unchanged.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_BLUE,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_RED,
                colorResource = R.string.styles_color_body_onSurface_red,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        // The three custom header entries start here. Of the three, only the plain one passes the
        // surface color.
        addStyle(
            CLMLabel.Style(
                styleString = OMV_CUSTOM_HEADER,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_custom,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = OMV_CUSTOM_HEADER_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_custom,
            )
        )

        // The only entry that passes styles_font_header_custom_bold.
        addStyle(
            CLMLabel.Style(
                styleString = OMV_CUSTOM_HEADER_BOLD,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_custom_bold,
            )
        )


        // The header grid starts here. Within each size the entries run ON_PRIMARY, PRIMARY,
        // SECONDARY, BLACK, DARK, LIGHT, so a missing color shows by position against the
        // companion order.
        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_1,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_header_1,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_header_1,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_1,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_1,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_1_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_header_1,
            )
        )

        // Every header 2 entry passes styles_font_header_2, so changing that one font resource
        // restyles all six at once.
        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_2,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_header_2,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_header_2,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_2,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_2,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_2_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_header_2,
            )
        )

        // Header 3 block: six entries, each keeping the color mapping of header 1 and passing
        // styles_font_header_3.
        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_3,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_header_3,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_header_3,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_3,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_3,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_3_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_header_3,
            )
        )

        // Header 4 block: six entries on styles_font_header_4.
        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_4,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_header_4,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_header_4,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_4,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_4,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_4_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_header_4,
            )
        )

        // Header 5 block: six entries on styles_font_header_5, the last header size registered.
        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_header_5,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_header_5,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_header_5,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_header_5,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_header_5,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = HEADER_5_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_header_5,
            )
        )

        // The body grid starts here. The ON_PRIMARY body entries pass styles_color_surface, the
        // same color resource as the header ON_PRIMARY entries, so a change to surface affects
        // both.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_MEDIUM_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_1_medium,
            )
        )

        // Body 2 medium block: five entries, each on styles_font_body_2_medium.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_MEDIUM_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_2_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_MEDIUM_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_2_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_MEDIUM_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_2_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_MEDIUM_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_2_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_MEDIUM_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_2_medium,
            )
        )

        // Body 3 medium block. Its PRIMARY entry is the pair duplicated by the
        // BODY_3_MEDIUM_ON_SURFACE_BLUE entry above.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_MEDIUM_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_3_medium,
            )
        )

        // Body 4 medium block: five entries on styles_font_body_4_medium.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_MEDIUM_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_4_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_MEDIUM_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_4_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_MEDIUM_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_4_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_MEDIUM_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_4_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_MEDIUM_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_4_medium,
            )
        )

        // Body 5 medium block: five entries on styles_font_body_5_medium.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_MEDIUM_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_5_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_MEDIUM_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_5_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_MEDIUM_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_5_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_MEDIUM_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_5_medium,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_MEDIUM_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_5_medium,
            )
        )

        // Regular weight registrations start here, in the same five-color order as the medium
        // block.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_REGULAR_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_1_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_REGULAR_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_1_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_REGULAR_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_1_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_REGULAR_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_1_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_REGULAR_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_1_regular,
            )
        )

        // Body 2 regular block; its font resource is shared with the blue entry registered near
        // the top.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_REGULAR_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_2_regular,
            )
        )

        // Body 3 regular block: five entries on styles_font_body_3_medium's regular counterpart,
        // styles_font_body_3_regular.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_REGULAR_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_3_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_REGULAR_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_3_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_REGULAR_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_3_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_REGULAR_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_3_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_REGULAR_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_3_regular,
            )
        )

        // Body 4 regular base block; the five extra color entries that follow reuse this block's
        // font.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        // Extra body 4 regular entries: each keeps styles_font_body_4_regular and changes only the
        // color resource, so they match the base entries above in size.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_SECONDARY,
                colorResource = R.string.styles_color_secondary,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_RED,
                colorResource = R.string.styles_color_body_onSurface_red,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        // Example: key BODY_4_REGULAR_ON_SURFACE_ORANGE resolves to color body_onSurface_orange
        // with font body_4_regular.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_ORANGE,
                colorResource = R.string.styles_color_body_onSurface_orange,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ON_SURFACE_GREEN_LIGHT,
                colorResource = R.string.styles_color_secondary_light,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        // The color resource here, styles_color_body_error, is passed by no other entry.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_REGULAR_ERROR,
                colorResource = R.string.styles_color_body_error,
                fontResource = R.string.styles_font_body_4_regular,
            )
        )

        // Body 5 regular block: five entries on styles_font_body_5_regular.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_REGULAR_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_5_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_REGULAR_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_5_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_REGULAR_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_5_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_REGULAR_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_5_regular,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_REGULAR_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_5_regular,
            )
        )

        // Light weight registrations start here, again in ON_PRIMARY, PRIMARY, BLACK, DARK, LIGHT
        // order.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_LIGHT_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_1_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_LIGHT_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_1_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_LIGHT_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_1_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_LIGHT_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_1_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_1_LIGHT_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_1_light,
            )
        )

        // Body 2 light block: five entries on styles_font_body_2_light.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_LIGHT_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_2_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_LIGHT_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_2_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_LIGHT_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_2_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_LIGHT_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_2_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_2_LIGHT_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_2_light,
            )
        )

        // Body 3 light block: five entries on styles_font_body_3_light.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_LIGHT_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_3_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_LIGHT_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_3_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_LIGHT_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_3_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_LIGHT_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_3_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_3_LIGHT_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_3_light,
            )
        )

        // Body 4 light block: five entries on styles_font_body_4_light.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_LIGHT_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_4_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_LIGHT_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_4_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_LIGHT_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_4_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_LIGHT_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_4_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_4_LIGHT_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_4_light,
            )
        )

        // Body 5 light block: the last five entries of the body grid.
        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_LIGHT_ON_PRIMARY,
                colorResource = R.string.styles_color_surface,
                fontResource = R.string.styles_font_body_5_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_LIGHT_ON_SURFACE_PRIMARY,
                colorResource = R.string.styles_color_primary,
                fontResource = R.string.styles_font_body_5_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_LIGHT_ON_SURFACE_BLACK,
                colorResource = R.string.styles_color_body_onSurface_black,
                fontResource = R.string.styles_font_body_5_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_LIGHT_ON_SURFACE_DARK,
                colorResource = R.string.styles_color_body_onSurface_dark,
                fontResource = R.string.styles_font_body_5_light,
            )
        )

        addStyle(
            CLMLabel.Style(
                styleString = BODY_5_LIGHT_ON_SURFACE_LIGHT,
                colorResource = R.string.styles_color_body_onSurface_light,
                fontResource = R.string.styles_font_body_5_light,
            )
        )

        // Registered last. Its font, styles_font_text_field_small_label, is passed by no other
        // entry, so changing it affects only this style.
        addStyle(
            CLMLabel.Style(
                styleString = TEXT_FIELD_LABEL_SMALL_ON_PRIMARY,
                colorResource = R.string.styles_color_onPrimary,
                fontResource = R.string.styles_font_text_field_small_label,
            )
        )

    }
}
