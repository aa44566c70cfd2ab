/*
 * Shows the dashboard as a FrameLayout that implements DashboardView. It turns a
 * DashBoardViewState into an optional header view plus a list of component views, and hosts a
 * bottom-sheet login panel over a dimming shadow. inject must run first, because it resolves the
 * presenter that the panel buttons call; init then wires those buttons and the shadow. Header
 * login and register taps push true into two BehaviorSubjects. showBottomLayout records whether
 * the panel serves login or register, and each sign-in button passes that state to the presenter.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.DashboardContract.DashBoardViewState
import com.talronor.clm.mobileapp.core.DashboardContract.DashboardView
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.HeaderDashboardComponent
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.UsesGlobalView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.subjects.BehaviorSubject

class DashboardScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), DashboardContract.DashboardView {
    /**
     * Both subjects start at false, and a header tap pushes true; a BehaviorSubject replays its
     * latest value to each new subscriber.
     */
    private val registerPressed: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val loginPressed: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Resolved in inject; the panel listeners set in init read it only when tapped, so inject must
     * have run by then.
     */
    override lateinit var presenter: DashboardContract.DashboardPresenter
    /**
     * Set by showBottomLayout and passed on by the email, Facebook and Google buttons, so the
     * panel must be shown before one of them is tapped.
     */
    private lateinit var loginRegisterState: DashboardView.BottomLayoutState
    /**
     * Null until init runs; hideLoginLayout and showBottomLayout use safe calls, so before init
     * they leave the sheet alone.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    override fun init() {
        super.init()
        // Wraps the panel in the bottom-sheet behavior that showBottomLayout expands and
        // hideLoginLayout hides.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.viewLoginBottomPanel))
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughEmailButton).setOnClickListener { presenter.loginByMailClicked(loginRegisterState) }
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughFacebookButton).setOnClickListener { presenter.loginByFacebookClicked(loginRegisterState) }
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughGoogleButton).setOnClickListener { presenter.loginByGoogleClicked(loginRegisterState) }
        // Cancel is reported to the presenter rather than closing the panel here.
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughCancelButton).setOnClickListener { presenter.cancelOnLoginLayoutPressed() }
        initShadow()
    }

    /**
     * Also runs when the shadow is tapped; a layout without shadowBg only has its sheet hidden.
     */
    override fun hideLoginLayout() {
        findViewById<View>(R.id.shadowBg)?.visibility = View.GONE
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Tapping the dimmed background closes the panel directly, without going through the
     * presenter.
     */
    private fun initShadow() {
        findViewById<View>(R.id.shadowBg)?.let { it.setOnClickListener { hideLoginLayout() } }
    }

    override fun registerPressed(): BehaviorSubject<Boolean> = registerPressed

    override fun loginPressed(): BehaviorSubject<Boolean> = loginPressed

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Marks menu entry 0 as active each time the dashboard is injected.
        context.injector().instance<MenuContract.View>().setActive(0)
        // The injector builds the presenter from this view and its fragment, passed as one pair
        // argument.
        presenter = context.injector().with(Pair<DashboardView, Fragment>(this, fragment)).instance()
    }

    override fun showBottomLayout(state: DashboardView.BottomLayoutState) {
        // The panel view is made visible before its sheet is expanded. The title is set only for
        // LOGIN or REGISTER; any other state keeps the last title.
        setVisibleBottomLayout(View.VISIBLE)
        loginRegisterState = state
        if (state == DashboardView.BottomLayoutState.LOGIN) {
            findViewById<View>(R.id.viewLoginBottomPanel).findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(R.string.labels_cma_core_quest_login)
        } else if (state == DashboardView.BottomLayoutState.REGISTER) {
            findViewById<View>(R.id.viewLoginBottomPanel).findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(R.string.labels_cma_core_quest_register)
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<View>(R.id.shadowBg)?.visibility = View.VISIBLE
    }

    override fun setVisibleBottomLayout(visible: Int) {
        findViewById<View>(R.id.viewLoginBottomPanel).visibility = visible
    }

    /**
     * Example: components [Header, A, B] put Header into the main layout and list [A, B] with view
     * types 0 and 1. [A, B] with no header are all listed. An empty list has no header and a list
     * of size 0.
     */
    override fun render(viewState: DashBoardViewState) {
        val shouldRenderHeader = viewState.dashboardComponents.getOrNull(0) is HeaderDashboardComponent
        if (shouldRenderHeader) renderHeaderItem(viewState.dashboardComponents[0])
        val listedComponents = if (shouldRenderHeader) viewState.dashboardComponents.drop(1) else viewState.dashboardComponents
        val viewTypes = listedComponents.mapIndexed { index, dashboardComponentController ->
            Architecture.CLMListView.ViewType(index, dashboardComponentController.getLayoutRes())
        }

        // Each type pairs a list index with that component's layout, so every listed component
        // gets its own layout slot.
        findViewById<CLMListView>(R.id.dashboardList).setViewTypes(viewTypes)
        findViewById<CLMListView>(R.id.dashboardList).render(object : Architecture.CLMListView.Renderable {
            override fun onCreateView(view: View, viewType: Int) {
                listedComponents[viewType].attachView(view)
            }

            override val size: Int = listedComponents.size

            // Each position is its own view type, so onCreateView can use the type as an index:
            // position 1 becomes type 1 and attaches listedComponents[1].
            override fun getViewTypeForPos(position: Int): Int {
                return position
            }

            override fun bindView(view: View, position: Int) {

            }

        })

    }

    private fun renderHeaderItem(headerComponent: DashboardComponentController) {
        // If the header's dependency handler implements UsesGlobalView, it receives the main
        // layout. The header is inflated without attaching, then appended to that layout.
        val dashboardView = findViewById<ViewGroup>(R.id.dashboardMainLayout)
        (headerComponent.getDependencyHandler() as? UsesGlobalView)?.globalView = dashboardView

        val viewX = LayoutInflater.from(context).inflate(headerComponent.getLayoutRes(), dashboardView, false)
        dashboardView.addView(viewX)
        // The id is set after the view is added, and is the same fixed value on every render.
        viewX.id = HEADER_ID
        // Header layouts without login or register views get no listener; those that have them
        // push true into the matching subject.
        viewX.findViewById<View>(R.id.login)?.setOnClickListener { loginPressed.onNext(true) }
        viewX.findViewById<View>(R.id.register)?.setOnClickListener { registerPressed.onNext(true) }

        // Attached last, once the view is in the hierarchy and its buttons are wired.
        headerComponent.attachView(viewX)

    }

    companion object {
        /**
         * Navigation target that opens the screen_dashboard layout.
         */
        val ENTRY = NavigationPoint(R.layout.screen_dashboard)
        val HEADER_ID = 132
    }
}
