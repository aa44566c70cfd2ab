/*
 * App bar whose background color can come from a clmColorStyle key, set either in XML or later
 * through setStyle. setStyle resolves the key to a color through the injected resolver.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.material.appbar.AppBarLayout

class CLMAppBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val clmResourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        // Attribute reading is skipped in the layout editor, so previews show no style.
        if(!isInEditMode) {
            with(context.obtainStyledAttributes(attrs, R.styleable.CLMAppBarLayout, 0, 0)) {

                if(hasValue(R.styleable.CLMAppBarLayout_clmColorStyle)) {
                    setStyle(getResourceId(R.styleable.CLMAppBarLayout_clmColorStyle, 0))
                }

                recycle()
            }
        }
    }

    fun setStyle(colorStyle: Int) {
        setBackgroundColor(clmResourcesResolver.resolveColor(colorStyle))
    }

}
