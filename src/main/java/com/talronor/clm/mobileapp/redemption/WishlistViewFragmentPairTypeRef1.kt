/*
 * Kodein key for Pair<WishlistView, Fragment>; both type arguments survive erasure through this
 * subclass.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.TypeReference

class WishlistViewFragmentPairTypeRef1 : TypeReference<Pair<WishlistContract.WishlistView, Fragment>>() {}
