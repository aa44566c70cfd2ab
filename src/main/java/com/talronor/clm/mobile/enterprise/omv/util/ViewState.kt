/*
 * Lists the three display states a view can take: empty, filled or error.
 */
package com.talronor.clm.mobile.enterprise.omv.util

enum class ViewState {
    EMPTY,
    FILLED,
    ERROR
}
