package com.talronor.clm.mobile.enterprise.omv

/**
 * Callable singleton whose invoke does nothing, so calling it never has side effects.
 */
object OmvEnterpriseRouterBottomMenu15 : () -> Unit {

    override fun invoke() {
    }
}
