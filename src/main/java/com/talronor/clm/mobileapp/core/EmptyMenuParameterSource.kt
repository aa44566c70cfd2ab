/*
 * MenuParameterSource whose getMenuParameters succeeds at once with an empty list through
 * Single.just and never emits an error.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import io.reactivex.Single

class EmptyMenuParameterSource : MenuContract.MenuParameterSource {
    override fun getMenuParameters(): Single<List<MenuParameter>> {
        return Single.just(emptyList())
    }

}
