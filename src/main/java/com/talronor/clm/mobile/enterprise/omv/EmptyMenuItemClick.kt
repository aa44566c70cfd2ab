/*
 * Shared no-op click handler; invoking it does nothing and returns Unit.
 */
package com.talronor.clm.mobile.enterprise.omv

object EmptyMenuItemClick : () -> Unit {

    override fun invoke() {
    }
}
