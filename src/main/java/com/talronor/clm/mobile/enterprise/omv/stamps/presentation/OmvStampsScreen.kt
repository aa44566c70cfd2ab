/*
 * Shows a user's stamp trackers in two groups, collected and still to collect, inside a fixed
 * four-row outer list. Each group gets a label row and a nested list row, and a group with no
 * trackers is collapsed to zero height instead of being removed. When both groups are empty, the
 * list is hidden and an empty-state panel is shown instead. `inject` must run before `init` and
 * `render`, because the presenter, image renderer and flavor are lateinit. Tapping any tracker
 * hands it to `presenter.toDetails`.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvProgressTracker
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Locale

class OmvStampsScreen(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvStampsContract.OmvStampsView {

    /**
     * Build flavor read from `OmvBuildConfig` in `inject`; the description picker compares it with
     * values such as "omvRo", so it must be set before any tracker is bound.
     */
    private lateinit var flavor: String

    override lateinit var presenter: OmvStampsContract.OmvStampsPresenter
    private lateinit var imageRenderer: ImageRenderer

    /**
     * Both secondary constructors delegate to the primary one with a default style attribute of 0.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the hosting fragment passed together as a
        // pair argument, so each screen instance gets its own presenter bound to it.
        presenter = injector(context).with(Pair<OmvStampsContract.OmvStampsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        // The interface's own `init` is called explicitly through `super<OmvStampsView>` before
        // the toolbar and list are set up.
        super<OmvStampsContract.OmvStampsView>.init()
        findViewById<CLMToolbar>(R.id.stamps_toolbar).apply {
            setTitle(resources.getString(R.string.stamps_title))
        }
        findViewById<CLMToolbar>(R.id.stamps_toolbar).setState(ToolbarContract.State.BACK)
        // Four view types are registered: types 0 and 2 share the label layout and types 1 and 3
        // share the list layout. `bindView` in `render` relies on these ids to choose which group
        // a row shows.
        findViewById<CLMListView>(R.id.stamps_list).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(0, R.layout.item_stamps_label_section),
                Architecture.CLMListView.ViewType(1, R.layout.item_stamps_list_section),
                Architecture.CLMListView.ViewType(2, R.layout.item_stamps_label_section),
                Architecture.CLMListView.ViewType(3, R.layout.item_stamps_list_section)
            )
        )
    }

    /**
     * The progress bar is updated first on every call, whatever the data. After that, either the
     * empty panel or the four-row list is shown, and the two are always toggled as a pair.
     */
    override fun render(state: OmvStampsContract.OmvStampsViewState) = with(state) {
        renderProgress(state)

        if(trackersToCollect.isEmpty() && collectedTrackers.isEmpty()) {
            renderNoDataView()
        } else {
            findViewById<CLMListView>(R.id.stamps_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.stamps_empty_view).visibility = View.GONE

            findViewById<CLMListView>(R.id.stamps_list).render(object: Architecture.CLMListView.Renderable {
                // The row count is fixed at 4 even when one group is empty; such rows stay in the
                // list but are squeezed to height 0 by their render methods.
                override val size: Int get() = 4

                // Positions map one-to-one onto view types; -1 is only a fallback, since size
                // never exceeds 4.
                override fun getViewTypeForPos(position: Int) = when (position) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> -1
                }

                override fun bindView(view: View, position: Int) {
                    when(getViewTypeForPos(position)) {
                        0 -> renderCollectedStampLabel(view, this@with)
                        1 -> renderCollectedStampsList(view, this@with)
                        2 -> renderNotCollectedStampLabel(view, this@with)
                        3 -> renderNotCollectedStampsList(view, this@with)
                    }

                }


            })
        }

    }

    /**
     * An empty group sets the row height to 0 and the label to GONE. A non-empty group sets the
     * height back to WRAP_CONTENT and makes the label visible again, which matters when a row that
     * was hidden earlier is bound again.
     */
    private fun renderCollectedStampLabel(view: View, state: OmvStampsContract.OmvStampsViewState) {
        with(state) {
            if(collectedTrackers.isEmpty()) {
                hideView(view)
                // The row's height is set to 0 and the label is also set GONE. The branch below
                // restores both when collected trackers come back.
                view.findViewById<CLMLabel>(R.id.stamps_label_item).visibility = View.GONE
            } else if (collectedTrackers.isNotEmpty()) {
                showView(view)
                view.findViewById<CLMLabel>(R.id.stamps_label_item).apply {
                    visibility = View.VISIBLE
                    setText(resources.getText(R.string.stamps_collected))
                }
            }

        }
    }

    private fun renderNotCollectedStampLabel(view: View, stateNotCollected: OmvStampsContract.OmvStampsViewState) {
        with(stateNotCollected) {
            if(trackersToCollect.isEmpty()) {
                hideView(view)
                view.findViewById<CLMLabel>(R.id.stamps_label_item).visibility = View.GONE
            } else if (trackersToCollect.isNotEmpty()) {
                showView(view)
                view.findViewById<CLMLabel>(R.id.stamps_label_item).apply {
                    visibility = View.VISIBLE
                    setText(resources.getText(R.string.stamps_not_collected))
                }
            }

        }
    }

    /**
     * Binds the nested list row for collected trackers. The item layout and the recycler settings
     * are applied again on every bind, and clicks pass the tracker at the tapped position to the
     * presenter.
     */
    private fun renderCollectedStampsList(view: View, stateCollected: OmvStampsContract.OmvStampsViewState) {
        with(stateCollected) {
            if (collectedTrackers.isEmpty()) {
                hideView(view)

            } else if (collectedTrackers.isNotEmpty()) {
                showView(view)

                view.findViewById<CLMListView>(R.id.stamps_list_item).apply {
                    setLayout(R.layout.stamp_list_item)
                }

                view.findViewById<CLMListView>(R.id.stamps_list_item).recyclerView.apply {
                    // Padding does not clip children, and nested scrolling is turned off on the
                    // inner recycler, so it does not take part in the outer list's nested
                    // scrolling.
                    clipToPadding = false
                    isNestedScrollingEnabled = false
                }
                view.findViewById<CLMListView>(R.id.stamps_list_item).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int get() = collectedTrackers.size

                    override fun bindView(view: View, position: Int) {
                        renderCollectedTrackerItem(view, collectedTrackers[position])
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.toDetails(collectedTrackers[position])
                    }
                })
            }
        }
    }

    /**
     * Same as the collected list but for `trackersToCollect`, binding each item through
     * `renderNotCollectedTrackerItem`.
     */
    private fun renderNotCollectedStampsList(view: View, state: OmvStampsContract.OmvStampsViewState) {
        with(state) {
            if (trackersToCollect.isEmpty()) {
                hideView(view)
            } else if (trackersToCollect.isNotEmpty()) {
                showView(view)

                view.findViewById<CLMListView>(R.id.stamps_list_item).apply {
                    setLayout(R.layout.stamp_list_item)
                }

                view.findViewById<CLMListView>(R.id.stamps_list_item).recyclerView.apply {
                    clipToPadding = false
                    isNestedScrollingEnabled = false
                }
                view.findViewById<CLMListView>(R.id.stamps_list_item).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int get() = trackersToCollect.size

                    override fun bindView(view: View, position: Int) {
                        renderNotCollectedTrackerItem(view, trackersToCollect[position])
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.toDetails(trackersToCollect[position])

                    }
                })
            }
        }
    }

    /**
     * Fills a tracker that is not yet collected: name, image (with `stamp_to_collect` passed to
     * the renderer), a localized description, the current value, a max-value label and a progress
     * bar.
     */
    fun renderNotCollectedTrackerItem(view: View, item: OmvStampDataContract.OmvProgressTracker) {

        view.findViewById<CLMLabel>(R.id.item_title).apply {
            setText(item.name)
        }
        view.findViewById<CLMTintableImageView>(R.id.item_image).apply {
            imageRenderer.render(this, item.mainImageId, R.drawable.stamp_to_collect)
        }

        // The description holds one text per language, e.g. "en:...|de:...|"
        view.findViewById<CLMLabel>(R.id.item_description).apply {
            // A language segment is used only when both the device language and the flavor match.
            // For example, a Romanian locale on the "omvCz" flavor falls through to "en:". With
            // "en:Fill 5 times|ro:Alimentează|" and locale ro on "omvRo", `substringAfter` gives
            // "Alimentează|" and `substringBefore` gives "Alimentează". If a prefix is missing,
            // `substringAfter` returns the whole string, so the first segment is shown with its
            // prefix, e.g. "en:Fill 5 times".
            if (isRomanianLanguageSet() && flavor == "omvRo") {
                text = item.currentValueText.substringAfter("ro:").substringBefore("|")
            } else if (isCzechLanguageSet() && flavor == "omvCz") {
                text = item.currentValueText.substringAfter("cs:").substringBefore("|")
            } else if (isSlovakLanguageSet() && flavor == "omvSk") {
                text = item.currentValueText.substringAfter("sk:").substringBefore("|")
            } else if (isSlovenianLanguageSet() && flavor == "omvSi") {
                text = item.currentValueText.substringAfter("sl:").substringBefore("|")
            } else if (isGermanLanguageSet() && flavor == "omvAt") {
                text = item.currentValueText.substringAfter("de:").substringBefore("|")
            } else if (isBulgarianLanguageSet() && flavor == "omvBg") {
                text = item.currentValueText.substringAfter("bg:").substringBefore("|")
            } else {
                text = item.currentValueText.substringAfter("en:").substringBefore("|")
            }
        }
        view.findViewById<CLMLabel>(R.id.current_value).apply {
            text = item.currentValue.toString()
        }

        view.findViewById<CLMLabel>(R.id.max_progress).apply {
            text = context.getString(R.string.stamps_max_value, item.maxValue.toString())
        }

        view.findViewById<OmvProgressTracker>(R.id.item_range).apply {
            // The bar's total is `maxValue` and its selected part is `currentValue`, both
            // converted with `toInt()`.
            setProgress(item.maxValue.toInt())
            setSelectedProgress(item.currentValue.toInt())
        }

        view.findViewById<OmvProgressTracker>(R.id.item_range).apply {
            visibility = VISIBLE
        }
    }

    /**
     * Fills a collected tracker with a fixed label and the `stamp_collected` image, and sets the
     * current value, max label and progress bar to GONE.
     */
    fun renderCollectedTrackerItem(view: View, item: OmvStampDataContract.OmvProgressTracker) {
        view.findViewById<CLMLabel>(R.id.item_title).apply {
            setText(item.name)
        }
        view.findViewById<CLMTintableImageView>(R.id.item_image).apply {
            imageRenderer.render(this, item.mainImageId, R.drawable.stamp_collected)
        }

        view.findViewById<CLMLabel>(R.id.item_description).apply {
            text = context.getString(R.string.stamps_collected_label)
        }
        view.findViewById<CLMLabel>(R.id.current_value).apply {
            visibility = GONE
        }

        view.findViewById<CLMLabel>(R.id.max_progress).apply {
            visibility = GONE
        }

        view.findViewById<OmvProgressTracker>(R.id.item_range).apply {
            visibility = GONE
        }
    }


    /**
     * Hides the outer list and fills the empty panel's image, title and description. This is
     * reached only when both tracker lists are empty.
     */
    private fun renderNoDataView() {
        findViewById<CLMListView>(R.id.stamps_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.stamps_empty_view).visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.stamps_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
            .apply {
                setBackgroundResource(R.drawable.il_error_500)
            }

        findViewById<LinearLayout>(R.id.stamps_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).apply {
            text = context.getString(R.string.stamp_no_data_title)
        }

        findViewById<LinearLayout>(R.id.stamps_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).apply {
            text = context.getString(R.string.stamp_no_data_description)
        }
    }

    /**
     * Visibility depends only on `showProgress`, so the spinner can appear on top of either the
     * list or the empty panel.
     */
    private fun renderProgress(state: OmvStampsContract.OmvStampsViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }
    }

    /**
     * Collapses a row by setting its height to 0 on its existing layout params. It assumes the
     * view already has params, as rows bound by a list do.
     */
    private fun hideView(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Reassigning `layoutParams` already asks for a new layout on Android, so no explicit
     * `requestLayout` follows here.
     */
    private fun showView(view: View) {
        val params = view.layoutParams
        // `LayoutParams` here resolves through ConstraintLayout, so this is the standard
        // WRAP_CONTENT constant.
        params.height = LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    /**
     * The default locale is read on every call, so a language change shows on the next bind. For
     * example, a tag of "ro-RO" splits to "ro" and matches. The five checks below follow the same
     * pattern with their own codes.
     */
    private fun isRomanianLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "ro"
    }

    private fun isCzechLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "cs"
    }

    private fun isSlovakLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "sk"
    }

    private fun isSlovenianLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "sl"
    }

    private fun isGermanLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "de"
    }

    private fun isBulgarianLanguageSet(): Boolean {
        val languageToLoad = Locale.getDefault().toLanguageTag()
        return languageToLoad.split("-")[0] == "bg"
    }

    companion object {
        /**
         * Navigation point built from the `screen_stamps_omv` layout, used to open this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_stamps_omv)
    }
}
