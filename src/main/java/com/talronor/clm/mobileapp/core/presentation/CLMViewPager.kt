/*
 * Provides a ViewPager that ignores all touch input, can change its scroll animation by swapping
 * in its own scroller through reflection, and keeps each page's view hierarchy state keyed by page
 * position. Callers store a page's state with saveViewState and reapply it with restoreViewState,
 * which also tags the view with its position. onSaveInstanceState writes the tagged children, the
 * saved-state map and the last selected position into a Bundle. onRestoreInstanceState merges that
 * map back in and restores the position. A page change listener set up in init keeps
 * lastKnownPosition equal to the latest selected page.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator

import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.lang.reflect.Field

class CLMViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPager(context, attrs) {
    /**
     * Tag key used by setViewPositionTag, getViewPositionFromTag and the untagged-child check in
     * onSaveInstanceState.
     */
    val TAG_RESTORE_VIEWPAGER_STATE_POS: Int = 1304162287

    val BUNDLE_VIEW_PAGER_POS: String = "pos"
    val BUNDLE_VIEW_STATE: String = "viewstate"
    val BUNDLE_PAGER_VIEW_STATE: String = "pagerviewstate"
    val BUNDLE_CHILDREN_VIEW_STATES: String = "childrenviewstates"
    val BUNDLE_SAVED_VIEW_STATES: String = "savedviewstates"
    val BUNDLE_LAST_KNOWN_POSITION: String = "lastKnownPosition"

    private var scroller: CLMViewPagerDuration? = null
    /**
     * Maps a page position to its saved hierarchy state; saving the same position again replaces
     * the earlier entry.
     */
    private lateinit var  mSavedViewStates: HashMap<Int, SparseArray<Parcelable>>
    private var lastKnownPosition = 0

    private fun setViewPositionTag(v: View, position: Int) {
        v.setTag(TAG_RESTORE_VIEWPAGER_STATE_POS, position)
    }

    private fun getViewPositionFromTag(v: View): Int {
        // A missing tag becomes the string "null" and toInt throws, which is why
        // onSaveInstanceState skips untagged children first.
        return v.getTag(TAG_RESTORE_VIEWPAGER_STATE_POS).toString().toInt()
    }

    init {
        this.mSavedViewStates = java.util.HashMap()
        this.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                lastKnownPosition = position
            }
        })
    }

    /**
     * Replaces ViewPager's private mScroller with a CLMViewPagerDuration built on ViewPager's
     * static sInterpolator, so scrolling keeps the same easing; any reflection failure is only
     * logged.
     */
    private fun initViewPagerScroller() {
        try {
            val scroller: Field = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.setAccessible(true)
            val interpolator: Field? =
                ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator!!.setAccessible(true)

            val scroller2 = CLMViewPagerDuration(
                getContext(),
                interpolator.get(null) as Interpolator
            )
            this.scroller = scroller2
            scroller.set(this, scroller2)
        } catch (e: Exception) {
            ClmLogger.log(e.message + "")
        }
    }

    /**
     * Each call builds and installs a fresh scroller before passing scrollDuration unchanged to
     * setScrollFactor.
     */
    fun setScrollDuration(scrollDuration: Double) {
        initViewPagerScroller()
        scroller?.setScrollFactor(scrollDuration)
    }

    fun getLastKnownLocation(): Int {
        return lastKnownPosition
    }

    /**
     * With no saved state it only logs, and restore exceptions are swallowed; the position tag is
     * set either way, so this view is always included in onSaveInstanceState.
     */
    fun restoreViewState(position: Int, view: View) {
        val state = this.mSavedViewStates[position]
        if (state == null) {
            Log.d("CLMViewPager", "State for view restore was null")
        } else {
            try {
                view.restoreHierarchyState(state)
            } catch (e: Exception) {
            }
        }
        setViewPositionTag(view, position)
    }

    /**
     * Takes a snapshot of the view's current hierarchy state, so later changes need another call
     * to be kept.
     */
    fun saveViewState(position: Int, view: View) {
        val state = SparseArray<Parcelable>()
        view.saveHierarchyState(state)
        this.mSavedViewStates[position] = state
    }

    override  fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(BUNDLE_PAGER_VIEW_STATE, super.onSaveInstanceState())
        val list = ArrayList<Bundle>()
        val n = childCount
        for (i in 0 until n) {
            val b = Bundle()
            val c = getChildAt(i)
            // Children that never went through restoreViewState have no tag and are left out of
            // the saved list.
            if (c.getTag(TAG_RESTORE_VIEWPAGER_STATE_POS) == null) continue
            try {
                b.putInt(BUNDLE_VIEW_PAGER_POS, getViewPositionFromTag(c))
                val state = SparseArray<Parcelable>()
                c.saveHierarchyState(state)
                b.putSparseParcelableArray(BUNDLE_VIEW_STATE, state)
                list.add(b)
            } catch (e: Exception) {
                Log.d(
                    "CLMViewPager",
                    "View probably didn't have a proper positional tag",
                    e
                )
            }
        }

        bundle.putParcelableArrayList(BUNDLE_CHILDREN_VIEW_STATES, list)
        // The map is written only when it has entries; without it, onRestoreInstanceState returns
        // early.
        if (!mSavedViewStates.isEmpty()) bundle.putSerializable(BUNDLE_SAVED_VIEW_STATES, mSavedViewStates)
        bundle.putInt(BUNDLE_LAST_KNOWN_POSITION, lastKnownPosition)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any state that is not a Bundle did not come from onSaveInstanceState here, so it goes to
        // the base class as-is.
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }

        val bundle = state
        super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_PAGER_VIEW_STATE))
        val map: HashMap<Int, SparseArray<Parcelable>>? =
            bundle.getSerializable(BUNDLE_SAVED_VIEW_STATES) as HashMap<Int, SparseArray<Parcelable>>?
        if (map == null) {
            Log.d("CLMViewPager", "No view states to restore")
            // This early return also skips restoring lastKnownPosition, which then keeps its
            // current value.
            return
        }

        // Entries are merged into the existing map, and a restored position overwrites any state
        // already held for it.
        for (pos: Int in map.keys) {
            val state: SparseArray<Parcelable> = map[pos]!!
            mSavedViewStates[pos] = state
        }

        lastKnownPosition = bundle.getInt(BUNDLE_LAST_KNOWN_POSITION)
    }

    /**
     * Returning false from both touch methods means swipes never change pages; pages change only
     * through code such as setCurrentItem.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
