/*
 * Kodein provider for a pattern that matches "Code: " followed by exactly six digits, such as
 * "Code: 482913".
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object VerificationCodeRegexProvider : (NoArgBindingKodein) -> Regex {
    /**
     * The pattern has no ^ or $ anchors.
     */
    override fun invoke(binding: NoArgBindingKodein): Regex = Regex("Code:[ ][0-9][0-9][0-9][0-9][0-9][0-9]")
}
