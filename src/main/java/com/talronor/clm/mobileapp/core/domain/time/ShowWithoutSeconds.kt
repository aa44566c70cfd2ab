/*
 * FormatTime preset that hides seconds and milliseconds and, with days-only set, stops after the
 * day count whenever days remain.
 */
package com.talronor.clm.mobileapp.core.domain.time

class ShowWithoutSeconds(
    override val isShowDays: Boolean = true,
    override val isShowHours: Boolean = true,
    override val isShowMinutes: Boolean = true,
    override val isShowSeconds: Boolean = false,
    override val isShowMilliSeconds: Boolean = false,
    override val isShowOnlyDays: Boolean = true,
) : FormatTime
