/*
 * Kodein type token for MemberContract.ChangePasswordViewModel, usable as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

internal class ChangePasswordViewModelTypeReference : TypeReference<MemberContract.ChangePasswordViewModel>()
