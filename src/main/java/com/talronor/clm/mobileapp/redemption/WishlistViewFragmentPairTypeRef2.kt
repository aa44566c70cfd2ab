/*
 * Same Pair<WishlistView, Fragment> key as WishlistViewFragmentPairTypeRef1, declared as a
 * separate class.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistViewFragmentPairTypeRef2 : TypeReference<Pair<WishlistContract.WishlistView, Fragment>>() {}
