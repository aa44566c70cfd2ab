/*
 * Wraps a CheckBox inflated from view_clm_check_box in a FrameLayout and styles it from a
 * CheckBoxStyle. The resources resolver and style container come from the Kodein injector.
 * Property initializers and init blocks run in declaration order: the layout is inflated first,
 * then the child checkbox is found and given a new id, then the clmCheckBoxStyle attribute is
 * read. When that attribute is present, setStyle sets the font, text colour and button tint from
 * the matching style.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMCheckBox @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private val resourcesResolver: CLMResourcesResolver = injector(context).kodein.instance()
	private val styleContainer: CLMStyleContainer<CheckBoxStyle> = injector(context).kodein.instance()

	init {
		// Inflation must come before the checkbox property below, whose findViewById would
		// otherwise find no child and fail when its id is set.
		inflate(context, R.layout.view_clm_check_box, this)
	}

	val checkbox: CheckBox = findViewById<CheckBox>(R.id.clmCheckBox).also {
		// The child id is offset by this container's id so that checkboxes in different instances
		// get different ids; a container without an id gets a generated child id instead.
		it.id = if (id != View.NO_ID) id + findViewById<CheckBox>(R.id.clmCheckBox).id else View.generateViewId()
	}

	init {
		// The attributes are read with no default style attribute or resource, so only values set
		// in the layout XML are seen.
		context.theme
				.obtainStyledAttributes(attrs, R.styleable.CLMCheckBox, 0, 0).apply {
					if (hasValue(R.styleable.CLMCheckBox_clmCheckBoxStyle)) {
						// The attribute holds a resource id used as the style container's lookup
						// key. The primary checkbox style is only the fallback for a value that is
						// present but not a resource.
						setStyle((styleContainer.fromKey(
								getResourceId(
										R.styleable.CLMCheckBox_clmCheckBoxStyle, R.string.styles_checkBox_primary
								)
						)))
					}
					// The TypedArray is recycled only after its values have been read.
					recycle()
				}
	}

	/**
	 * Calling this with no argument aligns the text to the view's end.
	 */
	fun setCheckboxTextAligment(aligment: Int = View.TEXT_ALIGNMENT_VIEW_END) {
		checkbox.textAlignment = aligment
	}

	@SuppressLint("ResourceAsColor")
	private fun setStyle(clmStyle: CheckBoxStyle) {
		checkbox.run {

			// Every colour in the style is a key that the resolver turns into a colour int, not a
			// raw colour.
			setTextColor(resourcesResolver.resolveColor(clmStyle.fontColor))

			// The first matching state set wins, and the negated attribute matches an unchecked
			// box. An unchecked box is tinted with checkColorEnable and a checked one with
			// checkColorDisable.
			val colorStateList = ColorStateList(
					arrayOf(
							intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
					), intArrayOf(
							resourcesResolver.resolveColor(clmStyle.checkColorEnable),
							resourcesResolver.resolveColor(clmStyle.checkColorDisable),
					)
			)
			resourcesResolver.setCLMFontOnText(
					clmStyle.font, this as TextView
			)
			buttonTintList = colorStateList
			invalidate()
		}
	}

	/**
	 * Holds resource keys rather than values. font goes to setCLMFontOnText, the three colour
	 * fields go to resolveColor, and key is handed to CLMBaseStyle.
	 */
	class CheckBoxStyle(
			key: Int,
			val font: Int,
			val fontColor: Int,
			val checkColorDisable: Int,
			val checkColorEnable: Int
	) : CLMBaseStyle(key)
}
