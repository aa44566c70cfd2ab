/*
 * Adds a required sflId string to the shared Dictionary contract.
 */
package com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model

import com.talronor.clm.mobileapp.core.data.model.Dictionary

interface OmvDictionary : Dictionary {
    val sflId: String
}
