/*
 * Realm-stored lottery behind the Lottery interface, keyed by code, so Realm keeps at most one
 * stored lottery per code.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model.realm

import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every parameter has a default, giving the no-argument constructor Realm needs, and the class is
 * open so Realm can subclass it; prizes is a RealmList of LotteryPrizeListImpl, which still meets
 * the interface's List of LotteryPrizeList.
 */
open class LotteryImpl(@PrimaryKey
                       override var code: String = "",
                       override var name: String = "",
                       override var status: String = "",
                       override var statusName: String = "",
                       override var startDate: Date? = null,
                       override var endDate: Date? = null,
                       override var smallImageId: String = "",
                       override var description: String = "",
                       override var drawingDate: Date? = null,
                       override var largeImageId: String = "",
                       override var instantWin: Boolean = false,
                       override var prizes: RealmList<LotteryPrizeListImpl> = RealmList()): RealmObject(), Lottery
