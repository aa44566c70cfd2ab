package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.view_toolbar_collapse.view.*

/**
 * A toolbar view with a big title that fades into a small toolbar when the app bar collapses.
 */
class CLMCollapsingToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ToolbarContract.View, FrameLayout(context, attrs, defStyleAttr) {

    // Style entry looked up by key in CLMStyleContainer; each field is an Int style reference for
    // one part of the toolbar.
    class Style(
            key: Int,
            val backgroundStyle: Int,
            val iconsStyle: Int,
            val titleFontStyle: Int,
            val tvFontStyle: Int,
            val buttonStyle: Int
    ) : CLMBaseStyle(key)


    // These initializers come before the init block, so they are resolved before setStyle is
    // called from it.
    private val styleContainer = context.injector().instance<CLMStyleContainer<Style>>()
    private val styleButtonContainer = context.injector().instance<CLMStyleContainer<CLMButton.Style>>()
    private val resourcesResolver = context.injector().instance<CLMResourcesResolver>()


    init {
        /**
         * Must run first: the synthetic bigTitle, smallToolbar and appbar references only exist
         * after inflation.
         */
        FrameLayout.inflate(context, R.layout.view_toolbar_collapse, this)
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CLMCollapsingToolbar,
                0, 0
        )

        /**
         * Applied only when the attribute is set; without it the toolbar keeps its layout
         * defaults.
         */
        if (typedArray.hasValue(R.styleable.CLMCollapsingToolbar_clmToolbarCollapsingStyle)) {
            typedArray.getResourceId(R.styleable.CLMCollapsingToolbar_clmToolbarCollapsingStyle, R.string.styles_toolbar_primary).let { styleRes ->
                setStyle(styleContainer.fromKey(styleRes))
            }
        }
        if (typedArray.hasValue(R.styleable.CLMCollapsingToolbar_title)) {
            typedArray.getString(R.styleable.CLMCollapsingToolbar_title)?.let { textTitle ->
                setTitle(textTitle)
            }
        }
        /**
         * TypedArray instances are pooled by the framework and must be recycled after reading.
         */
        typedArray.recycle()
    }

    // Set this before setCustomButton, which attaches a click listener only if it is non-null;
    // that listener reads the current value on each click.
    private var onRightCustomButtonClick: (() -> Unit)? = null
    fun setOnRightCustomButtonClick(listener: () -> Unit) { onRightCustomButtonClick = listener }
    // Set this before setSecondRightCustomIcon, which attaches a click listener only if it is
    // non-null.
    private var onSecondRightIconClick: (() -> Unit)? = null
    fun setOnSecondRightIconClick(listener: () -> Unit) { onSecondRightIconClick = listener }

    fun setStyle(style: Style) {}

    override fun setLeftCustomAnimation(animationResId: Int) {}

    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so it applies whichever child holds focus.
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    private fun setSmallToolbarStyle(style: CLMToolbar.Style) {}

    override fun setState(state: ToolbarContract.State) {}

    /**
     * Sets the text of the big title.
     *
     * @param title the title to set
     * @param type  not used
     */
    override fun setTitle(title: String, type: TextView.BufferType?) {
        // The type argument is ignored.
        bigTitle.text = title
    }

    /**
     * Sets the text of the big title from a string resource.
     *
     * @param titleRes the title resource to set
     */
    override fun setTitle(titleRes: Int) {
        bigTitle.setText(titleRes)
    }

    override fun setAdditionalTextTitle(text: String) {}

    override fun setAdditionalText(text: String) {}

    override fun setBackgroundImage(drawable: Drawable?) {}

    override fun setLeftCustomIcon(drawable: Drawable?) {

    }

    override fun setFirstRightCustomIcon(drawable: Drawable?) {
    }

    /**
     * Shows the second right custom icon of the small toolbar and hides the first one.
     *
     * @param drawable the drawable to set as second right custom icon
     */
    override fun setSecondRightCustomIcon(drawable: Drawable?) {
        val icon = smallToolbar.findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2)


        icon.setImageDrawable(drawable)

        icon.visibility = View.VISIBLE
        // Only one right icon is shown at a time, so the first one is hidden.
        smallToolbar
            .findViewById<CLMTintableImageView>(R.id.custom_icon_right)
            .visibility = View.GONE


        if (onSecondRightIconClick != null) {
            icon.setOnClickListener { onSecondRightIconClick!!.invoke() }
        }

    }

    /**
     * Shows the custom button of the small toolbar with the given text and hides the right custom icon.
     *
     * @param text the text of the button
     */
    override fun setCustomButton(text: String) {
        val btn = smallToolbar
                .findViewById<CLMButton>(R.id.custom_btn_right)
        btn.text = text
        btn.visibility = View.VISIBLE
        smallToolbar
            .findViewById<CLMTintableImageView>(R.id.custom_icon_right)
            .visibility = View.GONE

        if (onRightCustomButtonClick != null) {
            btn.setOnClickListener { onRightCustomButtonClick!!.invoke() }
        }

    }

    fun setCustomButtonStyle(clmStyleKey: Int){
        // Resolves the key to a CLMButton.Style and delegates to the overload below.
        setCustomButtonStyle((styleButtonContainer.fromKey(clmStyleKey)))
    }

    fun setCustomButtonStyle(clmStyle: CLMButton.Style){
        // findViewById searches all descendants, so it reaches the button inside smallToolbar.
        findViewById<CLMButton>(R.id.custom_btn_right).apply {
            setStyle(clmStyle)
        }
    }

    override fun setRightCustomTextView(stringRes: Int) {}

    override fun setRightCustomTextViewColor(color: Int) {}

    override fun setImageTitle(drawable: Drawable?) {}

    /**
     * Hides the back button by putting the small toolbar into its default state.
     */
    override fun hideBackButton() {
        smallToolbar.setState(ToolbarContract.State.DEFAULT)
    }


    override fun setMaxLinesTitle(amount: Int) {}

    // Call after inflation; each call adds one more listener to appbar.
    fun setCollapsing(){

        // Crossfade between the big title and the small toolbar title once the big title is scrolled out
        val onStateChangeListener = AppBarLayout.OnOffsetChangedListener { appbarLayout, staticMargin ->
            if(bigTitle.height+staticMargin <=1) {
                // The offset is 0 when the app bar is expanded and grows more negative as it
                // collapses. For example, with a bigTitle height of 120, an offset of -119 gives
                // 1, so the big title fades out and the small title fades in.
                bigTitle.animate().alpha(0f)
                smallToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                // The small toolbar title takes the big title's text while collapsed, and alpha
                // decides which title shows.
                smallToolbar.setTitle(bigTitle.text.toString())
            } else {
                // While the big title is still partly visible, the crossfade runs in reverse.
                smallToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                smallToolbar.setTitle("")
                bigTitle.animate().alpha(1f)
            }

        }
        // Fires on every offset change; a new animate() call replaces any running alpha animation
        // on the same view.
        appbar.addOnOffsetChangedListener(onStateChangeListener)


    }

}
