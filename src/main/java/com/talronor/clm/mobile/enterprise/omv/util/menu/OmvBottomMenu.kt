/*
 * A bottom navigation bar that acts as the menu view: it gets its presenter by injection, colours
 * icons and labels from styled attributes, and rebuilds its items on refreshMenu from the guest or
 * logged-in list of the supplied menu. Item ids are list indices, so a tapped item maps straight
 * back to that position's onItemClicked. supplyMenu must run before refreshMenu or any selection,
 * since clmMenu is lateinit and unset until then.
 */
package com.talronor.clm.mobile.enterprise.omv.util.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.bottomnavigation.BottomNavigationView

class OmvBottomMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BottomNavigationView(context, attrs, defStyle), MenuContract.View,
    BottomNavigationView.OnNavigationItemSelectedListener {

    lateinit var presenter: MenuContract.Presenter
    private lateinit var clmMenu: MenuContract.ClmMenu
    private var isLogged: Boolean = false
    private val resourcesResolver: CLMResourcesResolver = context.injector.kodein.instance()
    private val userUseCase: UserContract.UserUseCase = context.injector.kodein.instance()

    init {
        try {
            // If injection throws, the exception is swallowed and presenter stays uninitialised,
            // so reading it later throws.
            presenter = context.injector.with(this as MenuContract.View).instance()
        } catch (e: Exception) {
            // ignore
        }
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.OmvBottomMenu, 0, 0
        ).run {
            // The attributes hold resource ids that go to the resolver; the string resources shown
            // are the defaults when an attribute is not set.
            val colorList = createColorStateList(
                getResourceId(R.styleable.OmvBottomMenu_clmColorStyleSelected, R.string.styles_color_secondary),
                getResourceId(R.styleable.OmvBottomMenu_clmColorStyleUnselected, R.string.styles_color_onSurface_variant))
            itemIconTintList = colorList
            itemTextColor = colorList
        }
    }

    override fun setActive(id: Int) {
        // The listener is detached while selecting, so choosing an item from code does not fire
        // onItemClicked; it is then reattached.
        setOnNavigationItemSelectedListener(null)
        selectedItemId = id
        setOnNavigationItemSelectedListener(this)
    }

    override fun supplyMenu(clmMenu: MenuContract.ClmMenu) {
        this.clmMenu = clmMenu
    }

    private fun updateMenu() {
        // Login state is cached here so that onNavigationItemSelected reads the same list the
        // items were built from.
        isLogged = userUseCase.isLoggedIn()
        menu.clear()
        val menuPositions = if (!isLogged) clmMenu.menuPositionsGuest else clmMenu.menuPositions
        menuPositions.indices.forEach {
            // Each item's id is its index, so the third position gets id 2.
            menu.add(0, it, 0, this.context.resources.getString(menuPositions[it].text))
                .setIcon(menuPositions[it].image)
        }
        // With no positions the listener is not attached by this method.
        if (menuPositions.isEmpty()) {
            return
        }
        setOnNavigationItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menuPositions = if (!isLogged) clmMenu.menuPositionsGuest else clmMenu.menuPositions
        // Ids beyond the current list, such as a stale id passed to setActive, are ignored.
        if (item.itemId < menuPositions.size) {
            menuPositions[item.itemId].onItemClicked()
        }
        // Returning true lets the view mark the tapped item as selected.
        return true
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun refreshMenu() {
        updateMenu()
    }

    private fun createColorStateList(selectedColor: Int, unselectedColor: Int): ColorStateList {
        // The checked state comes first because a ColorStateList uses the first state that
        // matches; unchecked covers every other item.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            resourcesResolver.resolveColor(selectedColor),
            resourcesResolver.resolveColor(unselectedColor)
        )
        return ColorStateList(states, colors)
    }

}
