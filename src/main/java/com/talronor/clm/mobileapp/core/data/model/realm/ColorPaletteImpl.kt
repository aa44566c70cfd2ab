/*
 * Realm record for one palette entry keyed by code; all fields default to "1", so rows built
 * without arguments share one key.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.ColorPalette

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ColorPaletteImpl(
    @PrimaryKey
    override var code: String = "1",
    override var type: String = "1",
    override var typeName: String = "1",
    override var value: String = "1"
) : RealmObject(), ColorPalette
