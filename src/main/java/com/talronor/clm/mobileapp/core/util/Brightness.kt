package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.provider.Settings

/** True when the system sets the screen brightness itself, so a window should not pin a value. */
fun Context.isAutoBrightness(): Boolean = Settings.System.getInt(
    contentResolver,
    Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
