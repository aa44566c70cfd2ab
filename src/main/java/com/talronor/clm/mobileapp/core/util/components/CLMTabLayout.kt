/*
 * Styles a Material TabLayout from XML attributes. When clmColorStyle is set, the constructor
 * resolves a selected and an unselected color through the injected resolver, colors the indicator
 * and background, and registers a listener that recolors label tabs on selection. Each tab added
 * afterwards gets either a centered label custom view (DEFAULT) or a state-dependent dot
 * background (DOT_INDICATOR), and both use the colors resolved at construction.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.instance
import com.google.android.material.tabs.TabLayout

open class CLMTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private val clmResourcesResolver: CLMResourcesResolver = context.injector().instance()
    /**
     * These three fields are assigned only when clmColorStyle is present. Otherwise type stays
     * DEFAULT and both colors stay 0.
     */
    protected var type: Type = Type.DEFAULT
    protected var selectedColor: Int = 0
    protected var unselectedColor: Int = 0
    /**
     * Read whether or not clmColorStyle is set, defaulting to true. Only DOT_INDICATOR tabs
     * consult it.
     */
    protected val clicksEnabled: Boolean

    init {
        // Style arguments of 0 mean only the XML attributes and the theme supply values. The array
        // is recycled once all values are read, so every read must stay above recycle().
        context.theme.obtainStyledAttributes(attrs, R.styleable.CLMTabLayout, 0, 0).apply {
            if (hasValue(R.styleable.CLMTabLayout_clmColorStyle)) {
                val styledAttribute = getResourceId(R.styleable.CLMTabLayout_clmColorStyle, 0)
                // The layout type is read only inside this branch. A clmLayoutType value other
                // than 1 or 2 makes fromKey throw.
                type = Type.fromKey(getInt(R.styleable.CLMTabLayout_clmLayoutType, Type.DEFAULT.key))
                selectedColor = clmResourcesResolver.resolveColor(styledAttribute)
                unselectedColor = clmResourcesResolver.resolveColor(R.string.styles_color_onSurface_variant)
                setBackgroundColor(clmResourcesResolver.resolveColor(R.string.styles_color_surface))
                // Runs after the colors are set because the indicator color is taken from
                // selectedColor at this call.
                setViewStyling()
            }
            clicksEnabled = getBoolean(R.styleable.CLMTabLayout_clicksEnabled, true)
            recycle()
        }
    }

    private fun setViewStyling() {
        setSelectedTabIndicatorColor(selectedColor)
        addOnTabSelectedListener(createTabSelectionListener())
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        if (type == Type.DEFAULT) {
            // The label's first color follows setSelected. Later color changes come from the
            // selection listener, which is registered only when clmColorStyle was set.
            tab.customView = createTabView(tab.text.toString(), setSelected)
        } else if (type == Type.DOT_INDICATOR) {
            // The TabLayout's first child holds the tab views in tab order, so position picks the
            // view that super.addTab just inserted.
            val tabToChange = (getChildAt(0) as ViewGroup).getChildAt(position)
            tabToChange.background = getTintedStateListDrawable()
            if (!clicksEnabled) {
                // Consume every touch so the dot cannot be clicked
                tabToChange.setOnTouchListener { _, _ -> true }
            }
        }
    }

    open fun createTabView(text: String, selected: Boolean): View {
        return CLMLabel(context).apply {
            setStyle(CLMLabelStyles.HEADER_2_ON_SURFACE_PRIMARY)
            this.text = text
            gravity = Gravity.CENTER
            if (selected) {
                setTextColor(selectedColor)
            } else {
                setTextColor(unselectedColor)
            }
        }
    }

    open fun createTabSelectionListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) { }

            /**
             * Only tabs whose custom view is a CLMLabel are recolored. DOT_INDICATOR tabs have no
             * custom view and change through their state drawable instead.
             */
            override fun onTabUnselected(tab: Tab?) {
                (tab?.customView as? CLMLabel)?.setTextColor(unselectedColor)
            }

            override fun onTabSelected(tab: Tab?) {
                (tab?.customView as? CLMLabel)?.setTextColor(selectedColor)
            }
        }
    }

    enum class Type(internal val key: Int) {
        DEFAULT(1),
        DOT_INDICATOR(2);


        companion object {
            fun fromKey(key: Int): Type {
                // first throws NoSuchElementException when no constant has this key, e.g.
                // fromKey(3).
                return values().first {
                    it.key == key
                }
            }
        }
    }

    /**
     * StateListDrawable uses the first entry whose states match. A selected tab therefore shows
     * the dot tinted with selectedColor, and a pressed or any other tab shows the untinted
     * unselected dot. The empty state set must stay last because it matches every state and would
     * hide the entries after it.
     */
    private fun getTintedStateListDrawable(): StateListDrawable {
        val activeIndicator = ContextCompat.getDrawable(
            context,
            R.drawable.background_pager_indicator_selected
        )?.apply {
            setTintList(ColorStateList.valueOf(selectedColor))
        }
        val inactiveIndicator = ContextCompat.getDrawable(
            context,
            R.drawable.background_pager_indicator_unselected
        )
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), activeIndicator)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), inactiveIndicator)
        stateListDrawable.addState(intArrayOf(), inactiveIndicator)
        return stateListDrawable
    }
}
