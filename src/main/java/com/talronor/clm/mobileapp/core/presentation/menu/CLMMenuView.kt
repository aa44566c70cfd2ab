/*
 * Shows a bottom navigation bar built from a MenuContract.ClmMenu and forwards each tap to the
 * matching position's onItemClicked. During construction it gets its presenter from the injector,
 * passing itself as the view, and colours itself from styled attributes resolved through
 * CLMResourcesResolver. supplyMenu must run before any tap is handled, because the selection
 * callback reads the lateinit clmMenu. setActive changes the selection without running that
 * callback.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CLMMenuView @JvmOverloads constructor(
        context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BottomNavigationView(context, attrs, defStyleAttr), MenuContract.View, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only by supplyMenu. If the listener is attached by setActive before any supplyMenu, a
     * tap would read this before it is set and throw.
     */
    private lateinit var clmMenu: MenuContract.ClmMenu

    /**
     * Resolved during construction, with this view bound as the argument, before the init block
     * runs.
     */
    val presenter: MenuContract.Presenter = context.injector().with<MenuContract.View>(this).instance()

    /**
     * Declared above the init block, so it is already set when setColors runs from init.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().kodein.instance()

    init {
        setColors()
    }

    private fun setStyle(colorStateList: ColorStateList) {
        this.itemIconTintList = colorStateList
        this.itemTextColor = colorStateList
    }

    fun setColors() {
        // In the layout editor preview nothing is styled, so the bar keeps BottomNavigationView's
        // default colours.
        if (!isInEditMode) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMMenuView, 0, 0)
            // Each attribute falls back to a string resource id, and all three ids go through
            // resolveColor rather than being read as colours directly.
            val selectedColor = typedArray.getResourceId(R.styleable.CLMMenuView_clmColorStyleSelected, R.string.styles_color_secondary)
            val unselectedColor = typedArray.getResourceId(R.styleable.CLMMenuView_clmColorStyleUnselected, R.string.styles_color_onSurface_variant)
            val backgroundColor = typedArray.getResourceId(R.styleable.CLMMenuView_clmColorStyleBackground, R.string.styles_color_surface)
            // Recycled only after all three ids are read, because the array must not be used after
            // recycle.
            typedArray.recycle()
            // Icons and labels share one ColorStateList, so both change colour together when an
            // item becomes checked.
            setStyle(createColorStateList(selectedColor, unselectedColor))
            setBackgroundColor(resourcesResolver.resolveColor(backgroundColor))
        }
    }

    private fun themeBottomBarBackgroundWithReflection(bottomBar: BottomNavigationView, @ColorInt color: Int) {
        try {
            val menuView = BottomNavigationView::class.java.getDeclaredField("mMenuView")
            menuView.isAccessible = true
            val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
            bottomNavigationMenuView.setBackgroundColor(color)
            val shiftingMode = BottomNavigationMenuView::class.java.getDeclaredField("mButtons")
            shiftingMode.isAccessible = true
            (shiftingMode.get(bottomNavigationMenuView) as Array<BottomNavigationItemView>).forEach {
                ViewCompat.setBackground(it, ColorDrawable(color))
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun refreshMenu() {
    }

    override fun setActive(id: Int) {
        // Detaching the listener first keeps a programmatic selection from running the position's
        // onItemClicked. It is reattached afterwards even if supplyMenu returned early for an
        // empty menu.
        setOnNavigationItemSelectedListener(null)
        selectedItemId = id
        setOnNavigationItemSelectedListener(this)
    }

    override fun supplyMenu(clmMenu: MenuContract.ClmMenu) {
        this.clmMenu = clmMenu
        // Clearing first makes a repeated supply replace the items instead of appending to them.
        menu.clear()
        // Each item's id is its index in menuPositions, which is how onNavigationItemSelected maps
        // a tap back to its position. For example, the third position gets id 2.
        clmMenu.menuPositions.forEachIndexed { index, pos ->
            if (!pos.tabName.isNullOrEmpty()) {
                // A non-empty tabName takes precedence over the string resource in text.
                menu.add(Menu.NONE, index, Menu.NONE, clmMenu.menuPositions[index].tabName).setIcon(pos.image)
            } else {
                menu.add(Menu.NONE, index, Menu.NONE, context.resources.getString(pos.text)).setIcon(pos.image)
            }
        }
        // With no positions the listener is not attached here, but a listener attached earlier
        // stays in place.
        if (clmMenu.menuPositions.isEmpty()) return
        setOnNavigationItemSelectedListener(this)
    }

    /**
     * Returning true always lets the tapped item show as selected, even when no click handler
     * runs.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val position = item.itemId
        // Ignores ids outside the current positions. For example, id 5 with four positions does
        // nothing.
        if (position < clmMenu.menuPositions.size)
            clmMenu.menuPositions[item.itemId].onItemClicked()
        return true
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE also frees the bar's layout space. isShow reports false for both GONE and
        // INVISIBLE.
        visibility = View.GONE
    }

    override fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    private fun createColorStateList(selectedColor: Int, unselectedColor: Int): ColorStateList {
        // The checked state comes first because ColorStateList uses the first matching entry. The
        // negated state_checked matches every unchecked item, so a checked item gets selectedColor
        // and every other item gets unselectedColor.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(resourcesResolver.resolveColor(selectedColor), resourcesResolver.resolveColor(unselectedColor))
        return ColorStateList(states, colors)
    }
}
