/*
 * FormatTime preset that enables every unit and turns off the days-only shortcut, so each nonzero
 * component is listed.
 */
package com.talronor.clm.mobileapp.core.domain.time

class ShowAll(
    override val isShowDays: Boolean = true,
    override val isShowHours: Boolean = true,
    override val isShowMinutes: Boolean = true,
    override val isShowSeconds: Boolean = true,
    override val isShowMilliSeconds: Boolean = true,
    override val isShowOnlyDays: Boolean = false,
) : FormatTime
