/*
 * Shows the walkthrough screen: a pager with a linked tab indicator, one Lottie animation whose
 * progress follows the pages, and a bottom sheet offering login or register choices. The
 * presenter, resolved in inject, gets button clicks as RxView click streams and drives the view
 * through the show, hide, render and animation calls. Animation segments come from KEYFRAMES,
 * three entries per page. playAnim runs one segment on infinite repeat, and the repeat listener
 * added in initAnimView pulls the next segment from animQueue, so an intro segment hands off to
 * its loop. Dragging stops playback and maps the scroll offset straight to progress, and settling
 * on a page restarts that page's loop.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.walkthrough.R
import com.talronor.clm.mobileapp.walkthrough.util.PageChangeAdapter
import com.talronor.clm.mobileapp.walkthrough.util.WrapContentHeightViewPager
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.instance
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.screen_walkthrough.view.*
import java.util.ArrayDeque

open class WalkthroughScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMCoordinatorLayout(context, attrs, defStyleAttr), WalkthroughContract.WalkthroughView {

    companion object {

        /**
         * Number of KEYFRAMES entries per page: page p reads KEYFRAMES[3p] as its start, 3p+1 as
         * loop start and 3p+2 as loop end. The final 165 is also the total frame count used as the
         * divisor for progress.
         */
        const val STEPS_COUNT = 3
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_walkthrough)

        //animation keyframe data (start, loop start, loop end)
        val KEYFRAMES = listOf(0, 30, 55, 55, 86, 110, 110, 140, 165, 165)
    }

    protected lateinit var baseFragment: BaseFragment
    private var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    override lateinit var presenter: WalkthroughContract.WalkthroughPresenter
    private var state: WalkthroughContract.WalkthroughViewState? = null

    /**
     * Segments waiting to play, consumed one per animation repeat by the listener from
     * initAnimView and emptied by stopAnimation.
     */
    private var animQueue = ArrayDeque<WalkthroughAnimModel>()

    override fun loginPressed() = RxView.clicks(walkthroughLoginButton)

    override fun visitAsGuestPressed() = RxView.clicks(visitAsGuest)

    override fun registerPressed() = RxView.clicks(walkthroughRegisterButton)

    /**
     * The bottom panel buttons are looked up inside viewLoginBottomPanel each time a stream is
     * requested, and each call returns a new click Observable.
     */
    override fun emailPressed() = RxView.clicks(viewLoginBottomPanel.findViewById<View>(R.id.walkthroughEmailButton))

    override fun facebookPressed() = RxView.clicks(viewLoginBottomPanel.findViewById<View>(R.id.walkthroughFacebookButton))

    override fun twitterPressed() = RxView.clicks(viewLoginBottomPanel.findViewById<View>(R.id.walkthroughTwitterButton))

    override fun googlePressed() = RxView.clicks(viewLoginBottomPanel.findViewById<View>(R.id.walkthroughGoogleButton))

    override fun cancelPressed() = RxView.clicks(viewLoginBottomPanel.findViewById<View>(R.id.walkthroughCancelButton))


    /**
     * Pager setup comes first because the tab indicator it links supplies the page index that
     * startAnimation reads.
     */
    override fun init() {
        super.init()
        initWalkthroughPager()
        initBottomSheet()
        initAnimView()
        initShadow()
    }

    /**
     * Inject dependencies if any
     */
    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and its fragment as a pair, so inject must run
        // before render installs the settings click that calls the presenter.
        presenter = context.injector().with<Pair<WalkthroughContract.WalkthroughView, Fragment>>(this to fragment).instance()
        baseFragment = fragment
        setStatusBarHeight()
    }

    protected open fun setStatusBarHeight(withoutPadding: Boolean = false) {
        // In this branch the root padding is cleared and the settings button is pushed below the
        // status bar instead; += means each such call adds the height again.
        if(withoutPadding) {
            screenWalkthrough.setPadding(0, 0, 0, 0)
            val statusBarHeight =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource is absent, in which case no spacing is
            // applied.
            if (statusBarHeight > 0) {
                val height = resources.getDimensionPixelSize(statusBarHeight)
                (showSettings.layoutParams as RelativeLayout.LayoutParams).topMargin += height
            }
        } else {
            val statusBarHeight =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeight > 0) {
                val height = resources.getDimensionPixelSize(statusBarHeight)
                // Top padding is the status bar height plus 30 pixels, for example 72 + 30 = 102
                // px.
                screenWalkthrough.setPadding(0, height + 30, 0, 0)
            }
        }
    }

    /**
     * Divides by the screen density; for example 48 px at density 2.0 gives 24 dp.
     */
    open fun dpFromPx(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    override fun showRegisterLayout() {
        viewLoginBottomPanel.findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(
            R.string.labels_cma_core_quest_register)
        shadowBg.visibility = View.VISIBLE
        viewLoginBottomPanel.visibility = View.VISIBLE
        // The title is set before the sheet expands; the ?. makes this a no-op if initBottomSheet
        // has not run yet.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun showLoginLayout() {
        viewLoginBottomPanel.findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(
            R.string.labels_cma_core_quest_login)
        shadowBg.visibility = View.VISIBLE
        viewLoginBottomPanel.visibility = View.VISIBLE
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideBottomLayout() {
        shadowBg.visibility = View.GONE
        // The sheet must be made hideable before STATE_HIDDEN can take effect.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        viewLoginBottomPanel.visibility = View.GONE
    }

    override fun setSelectedLang(languageCode: String) {
        // changeLanguageSingle may yield null, and then nothing happens. On success the activity
        // is recreated so its resources reload in the chosen language.
        baseFragment?.apply {
            changeLanguageSingle(languageCode)?.subscribeBy(
                onSuccess = { activity?.recreate() })
        }
    }

    override fun startAnimation() {
        val page = walkthroughTabIndicator.selectedTabPosition

        // if first page play one animation and then queue loop animation
        if(page == 0) {
            // page is 0 here, so the intro runs from KEYFRAMES[0] to [1], progress 0 to about
            // 0.18, and then the queued 30→55 loop takes over on the first repeat.
            val baseIndex = STEPS_COUNT * page

            playAnim(
                WalkthroughAnimModel(
                    frameToProgress(KEYFRAMES[baseIndex]),
                    frameToProgress(KEYFRAMES[baseIndex + 1]),
                    loop = false
                )
            )
            // queue loop animation
            animQueue.add(createLoopAnimModel(page))

        } else {
            // play loop animation for current page
            val anim = createLoopAnimModel(page)
            playAnim(anim)
        }
    }

    override fun stopAnimation() {
        // Emptying the queue stops a pending loop from starting on the next repeat. Resetting the
        // range to 0..1 lets progress set while dragging move beyond the previous segment's
        // bounds.
        animQueue.clear()
        walkthroughAnimationView.pauseAnimation()
        walkthroughAnimationView.setMinAndMaxProgress(0f, 1f)
    }

    override fun goToNextStep() {
        // This relies on the adapter set in initWalkthroughPager. With three pages, item 2 wraps
        // back to 0.
        if(walkthroughViewPager.currentItem >= walkthroughViewPager.adapter!!.count - 1)
            walkthroughViewPager.setCurrentItem(0, true)
        else
            walkthroughViewPager.setCurrentItem(walkthroughViewPager.currentItem + 1, true)
    }

    //--------------------------------------------------------------------------------------------
    // PRIVATE
    //----------------------------------------------------------------------------------------------

    private fun initBottomSheet() {
        // BottomSheetBehavior.from throws if the panel has no bottom sheet behavior in its layout
        // params.
        bottomSheetBehavior = BottomSheetBehavior.from<ViewGroup>(viewLoginBottomPanel as LinearLayout)
    }

    override fun render(state: WalkthroughContract.WalkthroughViewState) {
        showSettings.apply {
            bringToFront()
            // The listener is replaced on every render, so it always passes the latest state to
            // the presenter.
            setOnClickListener{
                presenter.showSettings(state)
            }
        }
        if (state.isChangeLanguage) {
            // Flags are cleared before acting, so a later render of the same state object does not
            // apply the language again.
            state.isChangeLanguage = false
            setSelectedLang(state.selectedLanguageCode!!)
        }
        if (state.isResetActivity) {
            state.isResetActivity = false
            setSelectedLang(state.selectedLanguageCode!!)
        }


    }

    private fun initShadow()
    {
        if (shadowBg != null){
            shadowBg.setOnClickListener { hideBottomLayout() }
        }
    }

    protected open fun initAnimView() {
        // play queue animation
        walkthroughAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // poll returns null once the queue is empty, and the current segment then keeps
                // repeating.
                animQueue.poll()?.let { playAnim(it) }
            }
        })
    }

    protected open fun initWalkthroughPager() {
        walkthroughViewPager.apply {
            adapter = WalkthroughPagerAdapter(this@WalkthroughScreen.context)
            // Keeps one neighbouring page on each side attached.
            offscreenPageLimit = 1

            addOnPageChangeListener(object : PageChangeAdapter() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    when (scrollState) {
                        ViewPager.SCROLL_STATE_IDLE -> {
                            //when idle set loop animation
                            val currentItem = this@WalkthroughScreen.findViewById<WrapContentHeightViewPager>(R.id.walkthroughViewPager).currentItem

                            // When the pager settles, the loop segment of the page it rests on
                            // starts.
                            val anim = createLoopAnimModel(currentItem)
                            playAnim(anim)
                        }

                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            //after user drags page stop animation
                            stopAnimation()
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Only seek progress when dragging if offset is different than 0
                    if(positionOffset != 0f) {
                        // loop end frame = KEYFRAMES[i * 3 + 2];
                        val baseIndex = STEPS_COUNT * position
                        // For position 0 with offset 0.5, startOffset = 55/165 ≈ 0.333 and
                        // frameDiff = (86 − 55)/165 ≈ 0.188, so progress ≈ 0.333 + 0.094 = 0.427.
                        val startOffset = KEYFRAMES[baseIndex + 2].toFloat() / KEYFRAMES.last()

                        // difference between next page loop start and current loop end
                        val frameDiff: Float = (KEYFRAMES[baseIndex + 4] - KEYFRAMES[baseIndex + 2]) / KEYFRAMES.last().toFloat()

                        val progress =
                            startOffset + frameDiff * positionOffset

                        // Progress is set directly, so the animation follows the finger instead of
                        // playing.
                        this@WalkthroughScreen.walkthroughAnimationView.progress = progress
                    }
                }
            })

        }
        // Linking the tabs to the pager makes selectedTabPosition track the current page.
        walkthroughTabIndicator.setupWithViewPager(findViewById<WrapContentHeightViewPager>(R.id.walkthroughViewPager))
    }

    private fun playAnim(anim: WalkthroughAnimModel) {
        // Cancelling first stops the running segment before its speed and range change.
        walkthroughAnimationView.cancelAnimation()

        // A reverse segment gets a negative speed and has its bounds swapped, because
        // setMinAndMaxProgress takes the lower value first.
        val forward = anim.startProgress < anim.endProgress
        // if animation speed is set to negative then it plays in reverse
        walkthroughAnimationView.speed = if(forward) anim.speed else -anim.speed

        // always repeat so the repeat listener can start queued animations
        walkthroughAnimationView.repeatCount = LottieDrawable.INFINITE

        // if animation plays forward then set anim progress from start to end
        if(forward)
            walkthroughAnimationView.setMinAndMaxProgress(
                anim.startProgress,
                anim.endProgress)
        else
            walkthroughAnimationView.setMinAndMaxProgress(
                anim.endProgress,
                anim.startProgress)

        walkthroughAnimationView.playAnimation()

    }

    private fun createLoopAnimModel(page: Int): WalkthroughAnimModel {
        // For page 1, baseIndex is 3, so the loop runs between frames 86 and 110, progress of
        // about 0.521 to 0.667.
        val baseIndex = STEPS_COUNT * page
        return WalkthroughAnimModel(
            frameToProgress(KEYFRAMES[baseIndex + 1]),
            frameToProgress(KEYFRAMES[baseIndex + 2]),
            loop = true)
    }

    private fun frameToProgress(frame: Int): Float {
        // toFloat avoids integer division, which would turn every frame below 165 into 0; frame 55
        // gives 55/165 ≈ 0.333.
        return frame / KEYFRAMES.last().toFloat()
    }


    /**
     * Progress bounds are fractions of the whole animation, and speed is a magnitude whose sign
     * playAnim sets from the direction.
     */
    private data class WalkthroughAnimModel(
        val startProgress: Float,
        val endProgress: Float,
        val loop: Boolean,
        val speed: Float = 1f)

}
