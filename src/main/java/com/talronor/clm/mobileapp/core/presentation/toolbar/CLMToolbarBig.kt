/*
 * A custom toolbar view that inflates its own layout into itself and exposes setters for a title,
 * a small title, a back button, two right icons, a right text, a right button and a background
 * image or colour. During construction it reads an optional style attribute and applies the
 * matching Style to the child views. By default, the back button hides the keyboard and asks the
 * injected router for the previous screen. Click callbacks are only stored by their setters and
 * are wired to a view when the matching set call for that view runs.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

@Deprecated("support CLM 5.8 and CLOUD 1.1")
class CLMToolbarBig @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr), ToolbarContract.View {

    /**
     * Bundle of style ids fetched from the style container by key; setStyle spreads them over the
     * root background, the three image views, two labels and the right button.
     */
    class Style(key: Int, val backgroundStyle:Int, val iconsStyle:Int, val titleFontStyle:Int, val tvFontStyle:Int, val buttonStyle: Int) : CLMBaseStyle(key)


    /**
     * Both injected fields are declared above init, so they are already assigned when init applies
     * a style through them.
     */
    private val styleContainer: CLMStyleContainer<Style> = injector(context).instance()

    private val resourcesResolver: CLMResourcesResolver = injector(context).instance()

    override fun setMaxLinesTitle(amount: Int) {
        /**
         * Lines beyond the limit are cut with an ellipsis at the end.
         */
        findViewById<CLMLabel>(R.id.toolbar_title).maxLines = amount
        findViewById<CLMLabel>(R.id.toolbar_title).ellipsize = TextUtils.TruncateAt.END
    }


    /**
     * Each callback must be stored before its view's set call, or that view gets no listener. Once
     * attached, the lambda reads this field on every click, so a later setter call still takes
     * effect.
     */
    private var onFirstRightIconClick: (() -> Unit)? = null
    fun setOnFirstRightIconClick(listener: () -> Unit) { onFirstRightIconClick = listener }

    private var onSecondRightIconClick: (() -> Unit)? = null
    fun setOnSecondRightIconClick(listener: () -> Unit) { onSecondRightIconClick = listener }

    private var onLeftIconClick: (() -> Unit)? = null
    fun setOnLeftIconClick(listener: () -> Unit) { onLeftIconClick = listener }

    private var onRightCustomButtonClick: (() -> Unit)? = null
    fun setOnRightCustomButtonClick(listener: () -> Unit) { onRightCustomButtonClick = listener }

    private var onRightCustomTextViewClick: (() -> Unit)? = null
    fun setOnRightCustomTextViewClick(listener: () -> Unit) { onRightCustomTextViewClick = listener }

    init {
        // Inflating into this view must happen before any findViewById below, or those lookups
        // would fail.
        inflate(context, R.layout.view_toolbar_big, this)

        val styles = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMToolbarBig, 0, 0)

        // A style is applied only when the attribute is set in XML; otherwise child views keep
        // their layout defaults. The fallback key is used only if the attribute holds something
        // other than a resource id.
        if (styles.hasValue(R.styleable.CLMToolbarBig_clmToolbarBigStyle)) {
            setStyle(styleContainer.fromKey(styles.getResourceId(R.styleable.CLMToolbarBig_clmToolbarBigStyle, R.string.styles_toolbar_primary)))
        }
        // A TypedArray must be recycled once read.
        styles.recycle()

        // This is what lets the title scroll at all; setScrollableTitle only toggles the scrollbar
        // and resets the position.
        findViewById<CLMLabel>(R.id.toolbar_title).movementMethod = ScrollingMovementMethod()

        // This is the default back behaviour; setOnClickListener below replaces it.
        findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            hideKeyboard()
            injector(context).instance<Architecture.Router>().previousScreen()
        }
    }

    /**
     * Any listener set on the toolbar goes to the back button instead, replacing the
     * keyboard-hiding navigation from init. The toolbar itself gets no click listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<CLMTintableImageView>(R.id.back).setOnClickListener(listener)
    }

    override fun setTitle(title: String, type: TextView.BufferType?) {
        findViewById<CLMLabel>(R.id.toolbar_title).setText(title, type)
    }

    override fun setTitle(titleRes: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).setText(titleRes)
    }

    fun setTitleSmall(title: String) {
        findViewById<CLMLabel>(R.id.toolbar_title_small).text = title
    }

    fun setTitleStyle(style: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).setStyle(style)
    }

    /**
     * When enabling, the title is also scrolled back to its top.
     */
    fun setScrollableTitle(isScrollable: Boolean = false) {
        if (isScrollable) {
            findViewById<CLMLabel>(R.id.toolbar_title).isVerticalScrollBarEnabled = true
            findViewById<CLMLabel>(R.id.toolbar_title).scrollTo(0, 0)
        } else {
            findViewById<CLMLabel>(R.id.toolbar_title).isVerticalScrollBarEnabled = false
        }
    }

    /**
     * The height is taken in dp and converted to pixels; reassigning the layout params is what
     * makes the new height apply.
     */
    fun setHeightRoot(height : Int) {
        val layoutParams = findViewById<RelativeLayout>(R.id.root).layoutParams
        layoutParams.height = CLMResourcesResolver.convertDpToPx(height, context)
        findViewById<RelativeLayout>(R.id.root).layoutParams = layoutParams
    }



    fun setTitleSmall(titleRes: Int) = findViewById<CLMLabel>(R.id.toolbar_title_small).setText(titleRes)

    /**
     * BACK only makes the back button visible; DEFAULT changes nothing, so a button hidden earlier
     * stays hidden.
     */
    override fun setState(state: ToolbarContract.State) {
        when (state) {
            ToolbarContract.State.BACK -> findViewById<CLMTintableImageView>(R.id.back).visibility = View.VISIBLE
            ToolbarContract.State.DEFAULT -> {}
        }
    }

    override fun hideBackButton() {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.GONE
    }

    fun hideBackgroundImage() {
        findViewById<CLMTintableImageView>(R.id.background_image).visibility = View.GONE
    }

    fun showBackgroundImage() {
        findViewById<CLMTintableImageView>(R.id.background_image).visibility = View.VISIBLE
    }


    override fun setAdditionalText(text: String) {
    }

    /**
     * One icon style id goes to both right icons and the back button, and the title font style is
     * reused for the right text view.
     */
    private fun setStyle(style: Style) {
        //root background
        setCLMBackgroundColorColor(style.backgroundStyle)

        //icons
        val iconsStyleId = style.iconsStyle
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setStyle(iconsStyleId)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setStyle(iconsStyleId)
        findViewById<CLMTintableImageView>(R.id.back).setStyle(iconsStyleId)

        //title
        val titleFontStyleId = style.titleFontStyle
        findViewById<CLMLabel>(R.id.toolbar_title).setStyle(titleFontStyleId)
        findViewById<CLMLabel>(R.id.custom_tv_right).setStyle(titleFontStyleId)

        //buttonStyle
        val buttonStyleId = style.buttonStyle
        findViewById<CLMButton>(R.id.custom_btn_right).setStyle(buttonStyleId)
    }

    override fun setImageTitle(drawable: Drawable?) {
    }

    override fun setAdditionalTextTitle(text: String) {
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for the window that holds the root view, with no flags.
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * A null drawable still makes the icon visible, just with no image.
     */
    override fun setFirstRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE

        if (onFirstRightIconClick != null) {
            findViewById<CLMTintableImageView>(R.id.custom_icon_right).setOnClickListener { onFirstRightIconClick!!.invoke() }
        }
    }

    override fun setSecondRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).visibility = View.VISIBLE

        if (onSecondRightIconClick != null) {
            findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setOnClickListener { onSecondRightIconClick!!.invoke() }
        }
    }

    override fun setLeftCustomIcon(drawable: Drawable?) {
        TODO("not implemented")
    }

    override fun setLeftCustomAnimation(animationResId: Int) {
        TODO("not implemented")
    }

    /**
     * The label is shown and, if a callback is stored, wired to it; a colour can be set separately
     * with setRightCustomTextViewColor.
     */
    override fun setRightCustomTextView(stringRes: Int) {
        findViewById<CLMLabel>(R.id.custom_tv_right).setText(stringRes)
        findViewById<CLMLabel>(R.id.custom_tv_right).visibility = View.VISIBLE

        if (onRightCustomTextViewClick != null) {
            findViewById<CLMLabel>(R.id.custom_tv_right).setOnClickListener { onRightCustomTextViewClick!!.invoke() }
        }
    }

    /**
     * The button is shown with the given text and only gets a click listener if one was stored
     * beforehand.
     */
    override fun setCustomButton(text: String) {
        findViewById<CLMButton>(R.id.custom_btn_right).text = text
        findViewById<CLMButton>(R.id.custom_btn_right).visibility = View.VISIBLE

        if (onRightCustomButtonClick != null) {
            findViewById<CLMButton>(R.id.custom_btn_right).setOnClickListener { onRightCustomButtonClick!!.invoke() }
        }
    }

    override fun setRightCustomTextViewColor(color: Int) {
        findViewById<CLMLabel>(R.id.custom_tv_right).setTextColor(color)
    }

    override fun setBackgroundImage(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.background_image).setImageDrawable(drawable)
    }

    /**
     * Applies the given colour value directly, unlike setCLMBackgroundColorColor, which first
     * resolves a key.
     */
    override fun setBackgroundColor(color: Int) {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(color)
    }

    /**
     * The argument is a key turned into a colour by the injected resources resolver; setStyle
     * passes the background style through here.
     */
    fun setCLMBackgroundColorColor(fontColor: Int) {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(resourcesResolver.resolveColor(fontColor))
    }
}
