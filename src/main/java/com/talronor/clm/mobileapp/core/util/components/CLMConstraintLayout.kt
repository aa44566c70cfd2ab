/*
 * A ConstraintLayout that can take a background colour from the clmColorStyle attribute or from
 * setColorStyle. It also passes only the bottom system inset on to its children. The colour key is
 * resolved through the injected CLMResourcesResolver.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

open class CLMConstraintLayout @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val resourcesResolver: CLMResourcesResolver = injector(context).kodein.instance()

	init {
		// The attribute is applied only when it is set in XML, so the existing background stays
		// otherwise.
		context.obtainStyledAttributes(attrs, R.styleable.CLMConstraintLayout, 0, 0).apply {
			if (hasValue(R.styleable.CLMConstraintLayout_clmColorStyle)) {
				setColorStyle(
						getResourceId(
								R.styleable.CLMConstraintLayout_clmColorStyle, R.string.styles_color_background
						)
				)
			}
			recycle()
		}
	}

	/**
	 * With no background drawable, a solid colour is set. Otherwise the existing drawable is
	 * tinted, so a shaped background keeps its shape and only changes colour.
	 */
	fun setColorStyle(colorKey: Int) {
		val color = resourcesResolver.resolveColor(colorKey)
		if (background == null) {
			setBackgroundColor(color)
		} else {
			backgroundTintList = ColorStateList.valueOf(color)
		}
	}

	// Only the bottom system inset is kept; left, top and right are cleared.
	override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
		// replaceSystemWindowInsets returns a new WindowInsets. The incoming insets are left
		// unchanged and only the copy goes to the superclass.
		return super.onApplyWindowInsets(insets.run {
			replaceSystemWindowInsets(
					0,
					0,
					0,
					systemWindowInsetBottom
			)
		})
	}
}
