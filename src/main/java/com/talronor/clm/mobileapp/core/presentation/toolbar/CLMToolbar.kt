/*
 * A toolbar view that inflates a fixed layout and controls its children: a back arrow, a left icon
 * or animation, a title shown as text or image, two right icons, a right text button, a custom
 * button and a background. Each setter looks its child up by id on every call, so no view
 * references are cached. At construction an optional style attribute is resolved through an
 * injected style container and spread over the children by setStyle. Click callbacks are stored
 * first and only attached to a view when the matching show method runs. Several show methods also
 * hide a competing view in the same slot.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMAnimationView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

/**
 * Implements ToolbarContract.View, so a presenter can drive the title, icons and back state
 * without touching view ids.
 */
class CLMToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr), ToolbarContract.View {

    /**
     * Property initializers run before the init block, so the container is already injected when
     * init calls fromKey.
     */
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    /**
     * These callbacks are only attached by setLeftCustomIcon, setLeftCustomAnimation and the
     * right-side show methods. A callback registered after its view was shown stays unattached
     * until that show method is called again.
     */
    private var onLeftIconClick: (() -> Unit)? = null
    fun setOnLeftIconClick(listener: () -> Unit) { onLeftIconClick = listener }
    private var onRightCustomTextViewClick: (() -> Unit)? = null
    fun setOnRightCustomTextViewClick(listener: () -> Unit) { onRightCustomTextViewClick = listener }
    private var onRightCustomButtonClick: (() -> Unit)? = null
    fun setOnRightCustomButtonClick(listener: () -> Unit) { onRightCustomButtonClick = listener }
    private var onFirstRightIconClick: (() -> Unit)? = null
    fun setOnFirstRightIconClick(listener: () -> Unit) { onFirstRightIconClick = listener }
    private var onSecondRightIconClick: (() -> Unit)? = null
    fun setOnSecondRightIconClick(listener: () -> Unit) { onSecondRightIconClick = listener }
    var onBackClick: (() -> Unit)? = null

    // The getter always resolves the view from the layout; the stored value is not read back.
    var iconLeft: CLMAnimationView? = null
        get() = findViewById(R.id.custom_icon_left)
        set(value) { field = value }

    /**
     * Like iconLeft, the getter always reads the view from the layout, and assigned values are
     * never returned.
     */
    var iconRightSecond: CLMTintableImageView? = null
        get() = findViewById(R.id.custom_icon_right_v2)
        set(value) { field = value }

    init {
        // With this as root, the layout's children are attached directly to the toolbar, and every
        // later findViewById, including the setStyle call below, depends on this running first.
        inflate(context, R.layout.view_toolbar, this)

        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMToolbar, 0, 0)
        // Without the attribute no style is applied, and the children keep whatever the layout
        // gives them.
        if(styledAttributes.hasValue(R.styleable.CLMToolbar_clmToolbarStyle)){
            val styleKey = styledAttributes.getResourceId(R.styleable.CLMToolbar_clmToolbarStyle, R.string.styles_toolbar_primary)
            val style = styleContainer.fromKey(styleKey)
            // An absent flag counts as true, so the left icon is styled unless the layout sets it
            // to false.
            val isCustomIconLeftStyled = if(styledAttributes.hasValue(R.styleable.CLMToolbar_customIconLeftStyled))
                styledAttributes.getBoolean(R.styleable.CLMToolbar_customIconLeftStyled, true)
            else true
            setStyle(style, isCustomIconLeftStyled)
        }
        // The TypedArray is recycled only after every read, and it must not be touched after this
        // call.
        styledAttributes.recycle()
        // The keyboard is hidden before navigating, and the router is fetched from the injector at
        // click time rather than at construction.
        findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            hideKeyboard()
            context.injector().instance<Architecture.Router>().previousScreen()
        }

    }

    /**
     * The ellipsis is set together with the limit, so with amount = 1 a long title shows one line
     * ending in an ellipsis instead of being cut off.
     */
    override fun setMaxLinesTitle(amount: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).maxLines = amount
        findViewById<CLMLabel>(R.id.toolbar_title).ellipsize = TextUtils.TruncateAt.END
    }

    fun hideBackgroundImage(){
        findViewById<CLMTintableImageView>(R.id.background_image).visibility = View.GONE
    }

    /**
     * BACK shows the arrow and makes the left icon INVISIBLE, which keeps its space. Every other
     * state only hides the arrow and leaves the left icon as it was.
     */
    override fun setState(state: ToolbarContract.State) {
        when(state) {
            ToolbarContract.State.BACK -> {
                findViewById<CLMTintableImageView>(R.id.back).visibility = View.VISIBLE
                findViewById<CLMAnimationView>(R.id.custom_icon_left).visibility = View.INVISIBLE
            }
            else -> {
                findViewById<CLMTintableImageView>(R.id.back).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The text title and the image title are exclusive: this hides the image, and setImageTitle
     * hides the text. The buffer type is not used.
     */
    override fun setTitle(title: String, type: TextView.BufferType?) {
        findViewById<CLMTintableImageView>(R.id.toolbar_title_image).visibility = View.GONE
        findViewById<CLMLabel>(R.id.toolbar_title).setText(title)
        findViewById<CLMLabel>(R.id.toolbar_title).visibility = View.VISIBLE
    }

    override fun setTitle(titleRes: Int) {
        findViewById<CLMTintableImageView>(R.id.toolbar_title_image).visibility = View.GONE
        findViewById<CLMLabel>(R.id.toolbar_title).setText(titleRes)
        findViewById<CLMLabel>(R.id.toolbar_title).visibility = View.VISIBLE
    }

    override fun setAdditionalText(text: String) {
        findViewById<CLMLabel>(R.id.toolbar_additional_text).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.toolbar_additional_text).text = text
    }

    override fun setAdditionalTextTitle(text: String) {
        findViewById<CLMLabel>(R.id.toolbar_additional_text_title).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.toolbar_additional_text_title).text = text
    }

    /**
     * Passing a null drawable still hides the text title and shows an empty image view.
     */
    override fun setImageTitle(drawable: Drawable?) {
        findViewById<CLMLabel>(R.id.toolbar_title).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.toolbar_title_image).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.toolbar_title_image).visibility = View.VISIBLE
    }

    override fun hideBackButton() {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.INVISIBLE
    }

    override fun setFirstRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
        // The listener calls the field at click time, so replacing the callback later changes what
        // a click does without calling this method again.
        onFirstRightIconClick?.let { findViewById<CLMTintableImageView>(R.id.custom_icon_right).setOnClickListener { onFirstRightIconClick!!.invoke() } }
    }

    /**
     * This hides the first right icon, so only one of the two right icons is visible after this
     * call.
     */
    override fun setSecondRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
        onSecondRightIconClick?.let { findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setOnClickListener { onSecondRightIconClick!!.invoke() } }

    }

    /**
     * The left icon shares the slot with the back arrow, so the arrow is hidden to keep them from
     * overlapping.
     */
    override fun setLeftCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.INVISIBLE
        findViewById<CLMAnimationView>(R.id.custom_icon_left).setImageDrawable(drawable)
        findViewById<CLMAnimationView>(R.id.custom_icon_left).visibility = View.VISIBLE
        onLeftIconClick?.let { findViewById<CLMAnimationView>(R.id.custom_icon_left).setOnClickListener { onLeftIconClick!!.invoke() } }
    }

    /**
     * This follows the same slot rules as setLeftCustomIcon but loads an animation resource into
     * the left view.
     */
    override fun setLeftCustomAnimation(animationResId: Int) {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.INVISIBLE
        findViewById<CLMAnimationView>(R.id.custom_icon_left).setAnimation(animationResId)
        findViewById<CLMAnimationView>(R.id.custom_icon_left).visibility = View.VISIBLE
        onLeftIconClick?.let { findViewById<CLMAnimationView>(R.id.custom_icon_left).setOnClickListener { onLeftIconClick!!.invoke() } }
    }

    /**
     * The right text view takes the first right icon's place and hides it. The second right icon
     * is left unchanged.
     */
    override fun setRightCustomTextView(stringRes: Int) {
        findViewById<CLMButton>(R.id.custom_tv_right).setText(stringRes)
        findViewById<CLMButton>(R.id.custom_tv_right).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
        onRightCustomTextViewClick?.let { findViewById<CLMButton>(R.id.custom_tv_right).setOnClickListener { onRightCustomTextViewClick!!.invoke() } }
    }

    override fun setRightCustomTextViewColor(@ColorInt color: Int) {
        findViewById<CLMButton>(R.id.custom_tv_right).setTextColor(color)
    }

    override fun setBackgroundImage(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.background_image).setImageDrawable(drawable)
    }

    /**
     * The color is applied to the inflated root layout rather than to the Toolbar itself, so the
     * inner layout covers the whole visible background.
     */
    override fun setBackgroundColor(colorRes: Int){
        findViewById<CLMRelativeLayout>(R.id.root).setBackgroundColor(colorRes)
    }

    /**
     * The safe call skips the update when no root is found, for example if this runs before the
     * layout has been inflated.
     */
    override fun setBackgroundDrawable(drawable: Drawable?) {
        findViewById<CLMRelativeLayout>(R.id.root)?.apply {
            background = drawable
        }
    }

    /**
     * Like the right text view, the custom button replaces the first right icon. Its click
     * callback is attached only if one was registered beforehand.
     */
    override fun setCustomButton(text: String) {
        findViewById<CLMButton>(R.id.custom_btn_right).text = text
        findViewById<CLMButton>(R.id.custom_btn_right).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
        onRightCustomButtonClick?.let { findViewById<CLMButton>(R.id.custom_btn_right).setOnClickListener { onRightCustomButtonClick!!.invoke() } }
    }

    fun setStyleCustomButton(styleKey: Int) {
        findViewById<CLMButton>(R.id.custom_btn_right).setStyle(styleKey)
    }

    /**
     * Flags 0 hides the soft keyboard without conditions for whatever window this view is attached
     * to.
     */
    private fun hideKeyboard(){
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    fun setColorBackIcon(colorStyle: Int) {
        findViewById<CLMTintableImageView>(R.id.back).setStyle(colorStyle)
    }

    fun setHeightRoot(height: Int) {
    }

    /**
     * The key is a string resource used by the container to find this style. Each of the five int
     * style keys is applied to a group of children in setStyle. backgroundResource, when present,
     * replaces the root background with a drawable.
     */
    class Style(
        @StringRes key: Int,
        tmpBackgroundStyle: Int,
        tmpIconsStyle: Int,
        tmpTitleFontStyle: Int,
        tmpTvFontStyle: Int,
        tmpButtonStyle: Int,
        val backgroundResource: Int? = null
    ) : CLMBaseStyle(key){
        val backgroundStyle: Int = tmpBackgroundStyle
        val iconsStyle: Int = tmpIconsStyle
        val titleFontStyle: Int = tmpTitleFontStyle
        val tvFontStyle: Int = tmpTvFontStyle
        val buttonStyle: Int = tmpButtonStyle
    }

    /**
     * This always styles the left icon. Use the two-argument overload to leave the left icon's own
     * style in place.
     */
    fun setStyle(styleKey: Int){
        setStyle(styleContainer.fromKey(styleKey), true)
    }

    /**
     * The color style is applied to the root first, and a backgroundResource then overwrites that
     * background with a drawable. iconsStyle is shared by the back arrow, both right icons, the
     * title image and, if the flag allows, the left icon. For example, a style with iconsStyle X
     * and customIconLeftStyled false gives four views style X and leaves the left icon unchanged.
     */
    fun setStyle(style: Style, customIconLeftStyled: Boolean){
        findViewById<CLMRelativeLayout>(R.id.root).setColorStyle(style.backgroundStyle)
        val resource = style.backgroundResource
        if(resource != null) {
            val background = ContextCompat.getDrawable(this.context, resource)
            findViewById<CLMRelativeLayout>(R.id.root).background = background
        }
        if(customIconLeftStyled) findViewById<CLMAnimationView>(R.id.custom_icon_left).setStyle(style.iconsStyle)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setStyle(style.iconsStyle)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setStyle(style.iconsStyle)
        findViewById<CLMTintableImageView>(R.id.toolbar_title_image).setStyle(style.iconsStyle)
        findViewById<CLMTintableImageView>(R.id.back).setStyle(style.iconsStyle)
        findViewById<CLMLabel>(R.id.toolbar_title).setStyle(style.titleFontStyle)
        findViewById<CLMButton>(R.id.custom_tv_right).setStyle(style.tvFontStyle)
        findViewById<CLMButton>(R.id.custom_btn_right).setStyle(style.buttonStyle)
    }

}
