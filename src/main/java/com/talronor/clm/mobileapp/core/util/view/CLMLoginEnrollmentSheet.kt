/*
 * Wraps a bottom panel with login, enroll and cancel buttons in a coordinator layout and switches
 * the panel's BottomSheetBehavior between expanded and hidden. The login and enroll buttons pass a
 * route to the injected router, and cancel hides the sheet. When the view is built, the sheet is
 * expanded only if the token repository reports no logged-in user. setTitle writes into the
 * panel's title label.
 */
package com.talronor.clm.mobileapp.core.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Common Login/Enrollment Bottom Sheet
 */
class CLMLoginEnrollmentSheet @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr) {
    /**
     * Set once in init from the inflated panel; BottomSheetBehavior.from throws if that panel has
     * no BottomSheetBehavior in a CoordinatorLayout.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>?

    private val router: Architecture.Router = injector(context).instance()
    /**
     * Both injected properties are declared before the init block, so they are set before init
     * calls isLoggedIn or the click listeners use the router.
     */
    private val tokenRepository: Architecture.TokenRepository = injector(context).instance()

    init {
        // Must run before any findViewById below, which look up views that only exist after this
        // inflation.
        inflate(context, R.layout.view_bottom_panel, this)
        val loginEnrollmentSheet = findViewById<View>(R.id.loginEnrollPanel)
        bottomSheetBehavior = BottomSheetBehavior.from(loginEnrollmentSheet)

        val loginSheetBtn = findViewById<CLMButton>(R.id.walkthroughEmailButton)
        loginSheetBtn.setOnClickListener { router.nextScreen(DashboardContract.Companion.LOGIN_ROUTE) }

        val enrollSheetBtn = findViewById<CLMButton>(R.id.walkthroughEnrollButton)
        enrollSheetBtn.setOnClickListener { router.nextScreen(DashboardContract.Companion.REGISTER_ROUTE()) }

        val cancelSheetBtn = findViewById<CLMButton>(R.id.walkthroughCancelButton)
        cancelSheetBtn.setOnClickListener { showBottomLayout(false) }

        // Logged-in users see no sheet when the view is built; showBottomLayout(true) can still
        // expand it later.
        if (!tokenRepository.isLoggedIn()) {
            showBottomLayout(true)
        }
    }

    fun setTitle(title: String) {
        findViewById<CLMLabel>(R.id.walkthroughBottomLayoutTitle).text = title
    }

    /**
     * The safe call makes this do nothing if no behavior was found.
     */
    fun showBottomLayout(isShow: Boolean) {
        if (isShow)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        else
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
