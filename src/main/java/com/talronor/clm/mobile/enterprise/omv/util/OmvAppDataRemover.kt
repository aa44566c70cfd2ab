/*
 * A Realm transaction that ignores the given realm and runs the core deleteAppData with the stored
 * context; all instances compare equal.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.deleteAppData
import io.realm.Realm

class OmvAppDataRemover(private val context: Context): Realm.Transaction{
    override fun execute(realm: Realm) {
        deleteAppData(context)
    }

    override fun equals(other: Any?): Boolean {
        return other is OmvAppDataRemover
    }
}
