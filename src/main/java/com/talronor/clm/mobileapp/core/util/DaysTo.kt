package com.talronor.clm.mobileapp.core.util

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whole days from one date to another (negative when the second is earlier; 0 when it is absent).
 */
fun daysTo(from: Date, to: Date?): Long =
    if (to == null) 0 else TimeUnit.MILLISECONDS.toDays(to.time - from.time)
