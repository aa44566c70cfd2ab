/*
 * Holds string constants whose values equal their own names.
 */
package com.talronor.clm.mobile.enterprise

class ShortcutDestination{

    /**
     * Callers compare against these constants, so changing a value changes what matches.
     */
    companion object{
        const val SHORTCUT_VIRTUAL_CARD = "SHORTCUT_VIRTUAL_CARD"
        const val SHORTCUT_COUPONS = "SHORTCUT_COUPONS"
        const val SHORTCUT_TRANSACTIONS = "SHORTCUT_TRANSACTIONS"
    }

}
