/*
 * Renders the dashboard header, which shows the customer's name and points twice: once in the
 * expanded header and once in the collapsed toolbar. It also shows an optional tier badge and a
 * floating profile avatar. Construction registers the renderer on the app bar, hides the toolbar
 * text at once, and adds an avatar view to the global coordinator layout, where
 * HeaderProfileImageBehavior moves it between two placeholders. Each scroll offset becomes a
 * collapse fraction that fades the top layout and the toolbar text, with flags so each fade starts
 * only once per threshold crossing. The save and restore methods carry the expanded flag and the
 * behavior's coordinates, so they rely on the avatar view that init created.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class HeaderDashboardComponentRenderer(
    val view: View,
    val globalView: View,
    val router: Architecture.Router
) : DashboardComponentContract.DashboardComponentRenderer<HeaderDashboardModel>, AppBarLayout.OnOffsetChangedListener {

    /**
     * These two flags record the last fade started, so the handlers do not restart the animation
     * on every offset callback. The title flag starts false to match the zero-length fade-out in
     * init.
     */
    private var isTopContainerVisible = true
    private var isToolbarTitleVisible: Boolean = false
    private var isAvatarDownload: Boolean = false
    /**
     * Changes only at the full-collapse or full-expand extremes, so an offset in between keeps the
     * last extreme; saveViewState stores it.
     */
    private var expanded: Boolean = true

    private var profileImageView: CLMProfileImageView? = null
    private val imageRenderer: ImageRenderer = view.context.injector().with(view.context).instance()

    /**
     * Read by the initials callbacks passed to renderAvatar, and empty until render has run for a
     * real customer.
     */
    var customerInitials: String = ""

    init {
        view.findViewById<AppBarLayout>(R.id.headerDashboardToolbarAppBar)?.apply {
            addOnOffsetChangedListener(this@HeaderDashboardComponentRenderer)
            // A zero-duration fade with fillAfter hides the collapsed title at once, so it appears
            // only after scrolling past the toolbar threshold.
            this@HeaderDashboardComponentRenderer.view.findViewById<LinearLayout>(R.id.headerDashboardToolbarTextLayout)
                .startAlphaAnimation(
                    0,
                    View.INVISIBLE
                )
            // Runs only when the app bar is found; otherwise profileImageView stays null, and
            // later code that casts or force-unwraps it will throw.
            addProfileImageView()
        }
    }

    override fun restoreViewState(viewState: DashboardComponentContract.DashboardViewState?) {
        if (viewState is HeaderComponentState) {
            view.findViewById<AppBarLayout>(R.id.headerDashboardToolbarAppBar).setExpanded(viewState.expanded)
            // The cast holds because addProfileImageView gave the avatar CoordinatorLayout params
            // with a HeaderProfileImageBehavior.
            val behavior = (profileImageView?.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    as HeaderProfileImageBehavior
            behavior.startX = viewState.startX
            behavior.startY = viewState.startY
            behavior.endX = viewState.endX
            behavior.endY = viewState.endY
        }
    }

    /**
     * Returns null when no avatar view exists, so no header state is saved.
     */
    override fun saveViewState(): DashboardComponentContract.DashboardViewState? =
        profileImageView?.let { imageView ->
            val behavior = (imageView.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    as HeaderProfileImageBehavior
            HeaderComponentState(expanded, behavior.startX, behavior.startY, behavior.endX, behavior.endY)
        }

    override fun render(state: HeaderDashboardModel) {
        state?.let {
            // For the NO_CUSTOMER sentinel every header view keeps its previous content.
            if (it.customer != HeaderDashboardComponentController.NO_CUSTOMER) {
                // The same formatted name and points go to both the collapsed toolbar and the
                // expanded header, so both views match whichever one is visible.
                view.findViewById<CLMLabel>(R.id.headerDashboardToolbarTitle).text =
                    view.context.getString(
                        R.string.labels_cma_core_utils_format_name,
                        it.customer.firstName,
                        it.customer.lastName
                    )
                view.findViewById<CLMLabel>(R.id.headerDashboardToolbarSubtitle).text =
                    renderPointsText(it.customer.mainPointsBalance)

                view.findViewById<CLMLabel>(R.id.headerDashboardCustomerName).text =
                    view.context.getString(
                        R.string.labels_cma_core_utils_format_name,
                        it.customer.firstName,
                        it.customer.lastName
                    )
                view.findViewById<CLMLabel>(R.id.headerDashboardCustomerPoints).text =
                    renderPointsText(it.customer.mainPointsBalance)

                // The listener is replaced on every render, so repeated renders do not stack up
                // routes.
                view.findViewById<CLMTintableImageView>(R.id.headerDashboardCardIcon).setOnClickListener {
                    router.nextScreen(HeaderDashboardComponentController.Companion.VIRTUAL_CARD_DASHBOARD_ROUTE)
                }

                renderTierInformation(it)
                renderProfileImage(it)
            }
        }
    }

    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        // With offset -150 and totalScrollRange 300 the fraction is 0.5, which hides the top
        // container (at least 0.3) and keeps the toolbar text hidden (below 0.9). A zero range
        // gives 0/0 = NaN, and then every comparison below is false.
        val percentage =
            Math.abs(offset).toFloat() / appBar.totalScrollRange.toFloat()

        // Exact float equality, so only the fully collapsed and fully expanded positions update
        // the flag.
        if (percentage == 1f) expanded = false
        else if (percentage == 0f) expanded = true

        handleProgressOnTopLayout(percentage)
        handleProgressOnToolbar(percentage)
    }

    private fun renderProfileImage(model: HeaderDashboardModel) {
        // Takes the first character of each name, so "Ada" and "Lovelace" give "AL". An empty
        // first name or a null last name adds nothing for that part.
        customerInitials =
                model.customer.firstName.getOrNull(0)?.toString().orEmpty() +
                        model.customer.lastName?.getOrNull(0)?.toString().orEmpty()
        // Initials are shown only while the image view inside the avatar is GONE, meaning no
        // picture is displayed.
        if (profileImageView!!.findViewById<View>(com.talronor.clm.mobileapp.member.R.id.profileImageImageView)
                .visibility == View.GONE) {
            profileImageView?.setInitials(customerInitials)
        }
        profileImageView?.setOnClickListener {
            router.nextScreen(HeaderDashboardComponentController.Companion.PROFILE_DASHBOARD_ROUTE)
        }

        // Requests the avatar again, now with the customer's sendAvatarAmount and accountId
        // instead of the zeros used at construction.
        profileImageView?.let { imageView ->
            imageRenderer.renderAvatar(
                imageView.imageView,
                AvatarLink("b2c/me/avatar"),
                { profileImageView?.setInitials(customerInitials) },
                { profileImageView!!.hideInitialsView() },
                model.customer.sendAvatarAmount,
                model.customer.accountId
            )
        }
    }

    private fun renderTierInformation(model: HeaderDashboardModel) {
        // A present tier shows the status container with its name and an icon fetched by sflId. A
        // missing tier collapses the container with GONE.
        if (model.tier.value != null) {
            this.view.findViewById<RelativeLayout>(R.id.headerDashboardCustomerStatusContainer).visibility = View.VISIBLE
            this.view.findViewById<CLMLabel>(R.id.headerDashboardCustomerStatus).text = model.tier.value?.name ?: ""
            imageRenderer.render(
                this.view.findViewById<CLMTintableImageView>(R.id.headerDashboardCustomerStatusIcon),
                model.tier.value!!.sflId
            )
        } else {
            this.view.findViewById<RelativeLayout>(R.id.headerDashboardCustomerStatusContainer).visibility = View.GONE
        }
    }

    /**
     * The locale-formatted number and the points sign are combined by the format string resource.
     */
    private fun renderPointsText(pointsBalance: Long): String{
        val formattedPoints = ClmTextUtils.getNumberFormattedString(
            value = pointsBalance
        )
        return view.context.getString(
            R.string.labels_cma_core_utils_format_points,
            formattedPoints,
            view.context.getString(R.string.labels_cma_core_common_points_sign)
        )
    }

    /**
     * One threshold: at 0.3 or more the top layout fades out once; below it, the layout fades back
     * in only if it was hidden.
     */
    private fun handleProgressOnTopLayout(percentage: Float) {
        when {
            percentage >= PERCENTAGE_TO_HIDE_TOP_CONTAINER -> {
                if (isTopContainerVisible) {
                    view.findViewById<CLMRelativeLayout>(R.id.headerDashboardTopLayout)
                        .startAlphaAnimation(ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                    isTopContainerVisible = false
                }
            }

            !isTopContainerVisible -> {
                view.findViewById<CLMRelativeLayout>(R.id.headerDashboardTopLayout)
                    .startAlphaAnimation(ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                isTopContainerVisible = true
            }
        }
    }

    /**
     * Mirrors the top-layout logic: the toolbar text fades in once at 0.9 or more, and fades out
     * only if it was showing.
     */
    private fun handleProgressOnToolbar(percentage: Float) {
        when {
            percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR -> {
                if (!isToolbarTitleVisible) {
                    view.findViewById<LinearLayout>(R.id.headerDashboardToolbarTextLayout).startAlphaAnimation(
                        ALPHA_ANIMATIONS_DURATION, View.VISIBLE
                    )
                    isToolbarTitleVisible = true
                }
            }

            isToolbarTitleVisible -> {
                view.findViewById<LinearLayout>(R.id.headerDashboardToolbarTextLayout).startAlphaAnimation(
                    ALPHA_ANIMATIONS_DURATION, View.INVISIBLE
                )
                isToolbarTitleVisible = false
            }
        }
    }

    /**
     * fillAfter keeps the final alpha after the animation ends. The view's visibility property
     * itself is never changed, so a faded view still takes up layout space.
     */
    private fun View.startAlphaAnimation(duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0f, 1f)

        } else {
            AlphaAnimation(1f, 0f)
        }

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        this.startAnimation(alphaAnimation)
    }

    private fun addProfileImageView() {
        val context = globalView.context
        // The avatar is built in code and added to the coordinator layout, not the component view,
        // so its behavior can move it across the whole screen.
        val profileImageView = CLMProfileImageView(context)
        val behavior = HeaderProfileImageBehavior().apply {
            // The two placeholders supply the avatar's start position (header) and end position
            // (toolbar) for the behavior.
            startPlaceholder = globalView.findViewById<View>(R.id.headerDashboardCustomerImagePlaceholder)
            endPlaceholder = globalView.findViewById<View>(R.id.headerDashboardToolbarImagePlaceholder)
        }

        // Square size in pixels from one dimension resource.
        val wh = view.resources.getDimension(R.dimen.header_dashboard_profile_image_size).toInt()
        val params = CoordinatorLayout.LayoutParams(wh, wh).apply {
            setBehavior(behavior)

            val isRTL =
                TextUtils.getLayoutDirectionFromLocale(globalView.context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL
            // In right-to-left locales the avatar anchors to the end edge.
            if (isRTL) {
                gravity = Gravity.END
            }
        }

        profileImageView.layoutParams = params
        // 8dp converted to pixels for the current display so the avatar draws above the app bar
        // content.
        profileImageView.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics
        )
        // Stored before the avatar is added and requested, so the save and restore methods can
        // reach its behavior.
        this.profileImageView = profileImageView
        (globalView as? CoordinatorLayout)?.addView(profileImageView)
        // First avatar request before any customer data exists; its initials callback sees an
        // empty customerInitials unless render has already run.
        imageRenderer.renderAvatar(
            profileImageView.imageView,
            AvatarLink("b2c/me/avatar"),
            { profileImageView.setInitials(customerInitials) },
            { profileImageView.hideInitialsView() },
            0,
            0L
        )
    }

    /**
     * build reads both lateinit properties, so globalView and router must be assigned before it is
     * called.
     */
    class HeaderComponentRendererBuilder : DashboardComponentContract.DashboardComponentRenderer.Builder<HeaderDashboardModel>,
        DashboardComponentContract.UsesGlobalView, DashboardComponentContract.UsesRouter {

        override lateinit var globalView: View
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<HeaderDashboardModel> =
            HeaderDashboardComponentRenderer(
                view,
                globalView ?: throw DashboardComponentContract.DashboardRendererInitializationException,
                router ?: throw DashboardComponentContract.DashboardRendererInitializationException
            )
    }

    companion object {

        /**
         * Thresholds are fractions of the app bar's total scroll range: the title appears at 90%
         * collapse and the top container hides at 30%.
         */
        private const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f
        private const val PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.3f

        private const val ALPHA_ANIMATIONS_DURATION = 200L

        /**
         * Snapshot of the expanded flag and the avatar behavior's start and end coordinates,
         * produced by saveViewState and applied by restoreViewState.
         */
        data class HeaderComponentState(
            val expanded: Boolean = true,
            val startX: Float,
            val startY: Float,
            val endX: Float,
            val endY: Float
        ) : DashboardComponentContract.DashboardViewState
    }


}
