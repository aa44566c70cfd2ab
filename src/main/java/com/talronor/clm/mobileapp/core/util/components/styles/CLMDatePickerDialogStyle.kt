package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

/**
 * Date picker styles keyed by string resource ids; a style gives the colour of the spinner
 * dividers.
 */
class CLMDatePickerDialogStyle : CLMStyleContainer<CLMDatePickerDialog.Style>() {
    companion object {
        val PRIMARY = R.string.styles_datePicker_primary
    }

    init {
        addStyle(
            CLMDatePickerDialog.Style(
                PRIMARY,
                R.string.styles_color_secondary
            )
        )
    }
}
