/*
 * Realm-stored prize entry of a lottery, with no primary key; open and fully defaulted so Realm
 * can subclass and construct it, with quantity kept as text.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model.realm

import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryPrizeList
import io.realm.RealmObject

open class LotteryPrizeListImpl(override var name: String = "",
                                override var description: String = "",
                                override var imageId: String = "",
                                override var quantity: String = "",
                                override var type: String = ""): RealmObject(), LotteryPrizeList
