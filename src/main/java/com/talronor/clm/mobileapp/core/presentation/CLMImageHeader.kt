/*
 * Compound header that inflates view_clm_image_header into itself on creation and exposes its
 * child images and label through getters. Because the layout is attached to this ConstraintLayout,
 * each id is found in this view's own subtree. defStyle and defStyleRes exist only for the
 * overloads; just context and attrs reach the superclass.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMAnimationView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class CLMImageHeader @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    /**
     * Inflation runs during construction, so the getters work once the view exists.
     */
    init {
        init()
    }

    /**
     * Each getter searches this header's own hierarchy on every access.
     * The getters with non-null types throw if the id is not found.
     */
    val mainImage: ImageView?
        get() = findViewById(R.id.mainImage)

    val leftActionImage: CLMAnimationView
        get() = findViewById(R.id.leftActionImage)

    /**
     * Searched as AppCompatImageView but exposed as ImageView.
     */
    val partnerImage: ImageView?
        get() = findViewById<AppCompatImageView>(R.id.partnerImage)

    val rightActionImage: ImageView
        get() = findViewById(R.id.rightActionImage)

    val leftLabel: CLMLabel
        get() = findViewById(R.id.leftLabel)

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_clm_image_header, this, true)
    }
}
