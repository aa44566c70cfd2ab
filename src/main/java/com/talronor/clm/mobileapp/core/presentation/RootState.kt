/*
 * Root view state carrying network and sync strings and two flags defaulting false.
 */
package com.talronor.clm.mobileapp.core.presentation

data class RootState(
    override val stateNetwork: String?,
    override val stateSync: String?,
    val colorStateChanged: Boolean = false,
    val refreshTokenExpired: Boolean = false
) : BaseViewModel.ApplicationViewState
