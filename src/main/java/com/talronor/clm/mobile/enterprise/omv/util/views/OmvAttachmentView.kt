package com.talronor.clm.mobile.enterprise.omv.util.views

import android.content.Context
import android.util.AttributeSet

/**
 * Placeholder view without behaviour yet.
 */
class OmvAttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
}
