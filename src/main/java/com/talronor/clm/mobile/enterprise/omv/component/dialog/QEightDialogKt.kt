/*
 * Names a nullable, no-argument callback type that has the same shape as the dialog's listener
 * fields.
 */
package com.talronor.clm.mobile.enterprise.omv.component.dialog

typealias QEightDialogLambda = (() -> Unit)?
