/*
 * Views implementing this expose their current ViewState as a read-only property.
 */
package com.talronor.clm.mobile.enterprise.omv.util

interface OmvView {
    val state: ViewState
}
