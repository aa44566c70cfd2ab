/*
 * Shows the details of one stamp tracker: its name, an image that depends on whether it is
 * collected, a localized description, a progress line whose current value is coloured, and a
 * progress bar. The hosting fragment must call inject first, because it fills the lateinit
 * presenter, image renderer and build flavor that init and render read; using them earlier throws
 * UninitializedPropertyAccessException. init wires the close button to the presenter, and the
 * presenter then calls render with a view state. A null tracker switches to an error-style empty
 * view. Localized texts come from a multi-language string. The device language's segment is used
 * only when the build flavor matches that language; otherwise the English segment is used.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract.OmvStampDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract.OmvStampDetailsView
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract.OmvStampDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvProgressTracker
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Locale

class OmvStampDetailsScreen @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), OmvStampDetailsView {

    companion object {
        /**
         * Navigation point for the layout this screen is inflated from. Every id looked up below
         * with findViewById has to exist in that layout, or the access fails at render time.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_stamp_details_omv)
    }
    /**
     * Resolved as soon as the view is constructed, from the injector reachable through the
     * context. Here it only supplies the colour for the current-value span.
     */
    private val styleResolver: CLMResourcesResolver = injector(context).kodein.instance()
    override lateinit var presenter: OmvStampDetailsPresenter
    private  lateinit var imageRenderer: ImageRenderer
    /**
     * Build flavor name. It is compared with fixed values such as "omvRo" to decide whether the
     * locale's own text segment may be shown.
     */
    private lateinit var flavor : String

    override fun inject(fragment: BaseFragment) {
        // Runs the interface's own inject before this class sets up its dependencies.
        super<OmvStampDetailsView>.inject(fragment)
        // The presenter is built from the pair of this view and the fragment, so it gets the view
        // it will render into, tied to that fragment.
        presenter = injector(context)
            .with<Pair<OmvStampDetailsView, Fragment>>(Pair(this, fragment)).instance()
        // The image renderer is bound to the fragment passed in, not to the view.
        imageRenderer = injector(context)
            .with(fragment as Fragment).instance()
       flavor = injector(context).kodein.instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        super<OmvStampDetailsView>.init()
        // The close button does not navigate itself; it asks the presenter for the previous
        // screen.
        findViewById<CLMTintableImageView>(R.id.close).setOnClickListener { presenter.previousScreen() }
    }

    /**
     * With a null tracker, only the empty view is filled. Otherwise every detail field is written
     * from the tracker.
     */
    override fun render(state: OmvStampDetailsViewState) {
        if (state.tracker != null){
            state.tracker?.let { tracker ->
                findViewById<CLMLabel>(R.id.stamp_name).text = tracker.name

                // A stamp counts as collected once the current value reaches or passes the
                // maximum. For example, 10 of 10 shows the collected placeholder and the label,
                // while 7 of 10 shows the to-collect placeholder and hides the label.
                if (tracker.currentValue >= tracker.maxValue) {
                    imageRenderer.render(findViewById<CLMTintableImageView>(R.id.stamp_image),
                        state.tracker!!.detailsImageId,
                        R.drawable.stamp_collected_placeholder)
                    findViewById<CLMLabel>(R.id.collected_stamp_label).visibility = View.VISIBLE
                    findViewById<CLMLabel>(R.id.collected_stamp_label).text = context.getString(R.string.stamps_collected_label)
                } else {
                    imageRenderer.render(findViewById<CLMTintableImageView>(R.id.stamp_image),
                        state.tracker!!.detailsImageId,
                        R.drawable.stamp_to_collect_placeholder)
                    findViewById<CLMLabel>(R.id.collected_stamp_label).visibility = View.GONE
                }

                // Texts hold one "<language>:<text>|" segment per language; English is the fallback
                when {
                    // Example: with text "en:Buy|ro:Cumpara|", a Romanian locale and the omvRo
                    // flavor, substringAfter("ro:") gives "Cumpara|" and substringBefore("|")
                    // gives "Cumpara". A Romanian device on another flavor gets "Buy". If the
                    // marker is absent, substringAfter returns the whole string, so the first
                    // segment is shown with its prefix still on it.
                    isRomanianLanguageSet() -> {
                        if(flavor == "omvRo"){
                        findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("ro:")
                            .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    isCzechLanguageSet() -> {
                        if(flavor == "omvCz"){
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("cs:")
                                .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    isSlovakLanguageSet() -> {
                        if(flavor == "omvSk"){
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("sk:")
                                .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    isSlovenianLanguageSet() -> {
                        if(flavor == "omvSi"){
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("sl:")
                                .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    isGermanLanguageSet() -> {
                        if(flavor == "omvAt"){
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("de:")
                                .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    isBulgarianLanguageSet() -> {
                        if(flavor == "omvBg"){
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("bg:")
                                .substringBefore("|")
                        }else {
                            findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                                .substringBefore("|")
                        }
                    }
                    else -> findViewById<CLMLabel>(R.id.stamp_description).text = tracker.currentValueText.substringAfter("en:")
                        .substringBefore("|")
                    }

                // The progress line is built from the current value, the formatted maximum string
                // and currentValueText2. That text is localized by the same locale-and-flavor
                // rules as the description.
                val progressDescriptionSpannable = getProgressDescriptionSpannable(
                    tracker.currentValue.toString(),
                    context.getString(R.string.stamps_max_value, tracker.maxValue.toString()),
                    when {
                        // Each branch yields a String as the value of the when expression. The
                        // first matching language wins, and the else branch covers every other
                        // locale with the English segment.
                        isRomanianLanguageSet() -> {
                            if(flavor == "omvRo"){
                                tracker.currentValueText2.substringAfter("ro:")
                                    .substringBefore("|") }else {
                                        tracker.currentValueText2.substringAfter("en:")
                                            .substringBefore("|")
                            }
                        }
                        isCzechLanguageSet() -> {
                            if(flavor == "omvCz"){
                                tracker.currentValueText2.substringAfter("cs:")
                                    .substringBefore("|") }else {
                                tracker.currentValueText2.substringAfter("en:")
                                    .substringBefore("|")
                            }
                        }
                        isSlovakLanguageSet() -> {
                            if(flavor == "omvSk"){
                                tracker.currentValueText2.substringAfter("sk:")
                                    .substringBefore("|") }else {
                                tracker.currentValueText2.substringAfter("en:")
                                    .substringBefore("|")
                            }
                        }
                        isSlovenianLanguageSet() -> {
                            if(flavor == "omvSi"){
                                tracker.currentValueText2.substringAfter("sl:")
                                    .substringBefore("|") }else {
                                        tracker.currentValueText2.substringAfter("en:")
                                            .substringBefore("|")
                            }
                        }
                        isGermanLanguageSet() -> {
                            if(flavor == "omvAt"){
                                tracker.currentValueText2.substringAfter("de:")
                                    .substringBefore("|") }else {
                                tracker.currentValueText2.substringAfter("en:")
                                    .substringBefore("|")
                            }
                        }
                        isBulgarianLanguageSet() -> {
                            if(flavor == "omvBg"){
                                tracker.currentValueText2.substringAfter("bg:")
                                    .substringBefore("|") }else {
                                tracker.currentValueText2.substringAfter("en:")
                                    .substringBefore("|")
                            }
                        }
                        else -> {
                             tracker.currentValueText2.substringAfter("en:")
                                    .substringBefore("|")
                                    }
                    }
                )
                // SPANNABLE buffer type keeps the colour span when the label stores the text.
                findViewById<CLMLabel>(R.id.progress_description).setText(progressDescriptionSpannable, TextView.BufferType.SPANNABLE)

                // The maximum is passed first and the current value second, both converted to Int.
                findViewById<OmvProgressTracker>(R.id.stamp_range).apply {
                    setProgress(tracker.maxValue.toInt())
                    setSelectedProgress(tracker.currentValue.toInt())
                }
            }
        }else{
            renderNoDataView()
        }
    }
    /**
     * Concatenates the current value and the maximum string with no separator, then a space and
     * the description. Only the current-value characters get the blue colour. For example, "7", M
     * and "desc" give "7M desc", with the span covering [0, 1).
     */
    private fun getProgressDescriptionSpannable(currentValue: String,
                                                maxValue: String,
                                                progressDescription: String): SpannableString {
        val spannable = SpannableString("${currentValue}${maxValue} ${progressDescription}")
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the colour,
        // while text added right after the current value does not.
        spannable.setSpan(
            ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_progress_tracker_blue)),
            0,
            currentValue.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannable
    }
    /**
     * Makes the empty-view container visible and fills its image, title and description with the
     * error illustration and the no-data texts. Each child is looked up inside the container
     * rather than in the whole screen.
     */
    private fun renderNoDataView() {
        findViewById<LinearLayout>(R.id.stamps_empty_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.stamps_empty_view)
            .findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
            .setBackgroundResource(R.drawable.il_error_500)
        findViewById<LinearLayout>(R.id.stamps_empty_view)
            .findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
            context.getString(R.string.stamp_no_data_title)
        findViewById<LinearLayout>(R.id.stamps_empty_view)
            .findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
            context.getString(R.string.stamp_no_data_description)
    }
    /**
     * Each check takes the first subtag of the default locale's language tag, so "ro-RO" gives
     * "ro". The locale is read on every call, so a language change between renders is seen on the
     * next render.
     */
    private fun isRomanianLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "ro"
    private fun isCzechLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "cs"
    private fun isSlovakLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "sk"
    private fun isSlovenianLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "sl"
    private fun isGermanLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "de"
    private fun isBulgarianLanguageSet() = Locale.getDefault().toLanguageTag().split("-")[0] == "bg"
}
