/*
 * Zero-argument callback bound to one enroll screen. Invoking it calls that screen presenter's
 * showPermissionIfNeededOrShowScanner, and it reads the presenter at call time.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OmvEnrollScreenInitStepAddCardLambda(private val screen: OmvEnrollScreen) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        showPermissionIfNeededOrShowScanner()
    }

    fun showPermissionIfNeededOrShowScanner() {
        screen.presenter.showPermissionIfNeededOrShowScanner()
    }
}
