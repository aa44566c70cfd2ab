/*
 * Row model for a settings screen: the read-only tag identifies the row, while image, labels,
 * code, boolean value and view type stay reassignable, defaulting to zero, empty or null.
 */
package com.talronor.clm.mobileapp.core.data

import com.talronor.clm.mobileapp.core.presentation.settings.SettingsContract

data class SettingRecordData(val tag: SettingRecordTag? = null,
                             var imageRes: Int? = 0,
                             var label: String? = "",
                             var code: String? = null,
                             var labelAdd: String? = "",
                             var value: Boolean? = null,
                             var recordType: SettingsContract.ViewTypeSetting? = null)
