/*
 * Builds the encrypted Realm configuration, first loading the encryption key or creating it, then
 * registering the default module and the feature Realm modules. The key is stored Base64-encoded
 * in ClmSecureSharedPreferences under core_realm_key. Each later call therefore decodes the same
 * bytes and reopens the same database.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import android.util.Base64
import com.talronor.clm.mobile.auction.data.AuctionRealmModule
import com.talronor.clm.mobileapp.assignment.data.realm.AssignmentRealmModule
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceRealmModule
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.communication.data.model.realm.ContactRealmModule
import com.talronor.clm.mobileapp.content.survey.data.model.realm.ContentRealmModule
import com.talronor.clm.mobileapp.core.util.ClmSecureSharedPreferences
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulfillmentRealmModule
import com.talronor.clm.mobileapp.household.data.model.realm.module.HouseholdRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.ocr.data.OcrRealmModule
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferRealmModule
import com.talronor.clm.mobileapp.partner.data.PartnerRealmModule
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentRealmModule
import com.talronor.clm.mobileapp.redemption.data.model.realm.RedemptionRealmModule
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryRealmModule
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardRealmModule
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.realm.Realm
import io.realm.RealmConfiguration
import java.security.SecureRandom

object RealmConfigurationProvider : Function1<NoArgBindingKodein, RealmConfiguration> {

    override fun invoke(provider: NoArgBindingKodein): RealmConfiguration {
        val keyBytes: ByteArray

        // The Realm encryption key is generated once and kept in secure preferences
        val realmKey = ClmSecureSharedPreferences.get(
            provider.instance<Context>(),
            "core_realm_key"
        )

        // On the first run, or when the key is missing from preferences, a new random key is
        // created and saved before it is used. The next call then reads this key back instead of
        // creating a different one.
        if (null == realmKey) {
            // Realm requires an encryption key of exactly 64 bytes.
            keyBytes = ByteArray(64)

            SecureRandom().nextBytes(keyBytes)

            // NO_WRAP keeps the stored string on one line. The decode below uses the same flag, so
            // encoding and then decoding returns the original 64 bytes.
            ClmSecureSharedPreferences.set(
                provider.instance<Context>(),
                "core_realm_key",
                Base64.encodeToString(keyBytes, Base64.NO_WRAP)
            )
        } else {
            // The decoded bytes must be the key the database was created with, because Realm
            // cannot open an encrypted file with any other key.
            keyBytes = Base64.decode(realmKey, Base64.NO_WRAP)
        }
        // Each RealmObject class is part of the schema only if it belongs to one of the listed
        // modules. Because of deleteRealmIfMigrationNeeded, a schema change in any of these
        // modules deletes the database and all of its local data instead of running a migration.
        return RealmConfiguration.Builder()
            .encryptionKey(keyBytes)
            .modules(
                Realm.getDefaultModule(),
                MemberRealmModule(),
                OfferRealmModule(),
                TransactionRealmModule(),
                BalanceRealmModule(),
                PartnerRealmModule(),
                LotteryRealmModule(),
                ContactRealmModule(),
                FulfillmentRealmModule(),
                RedemptionRealmModule(),
                RewardRealmModule(),
                CommunicationRealmModule(),
                RewardRealmModule(),
                LocationRealmModule(),
                ContentRealmModule(),
                AuctionRealmModule(),
                PaymentRealmModule(),
                HouseholdRealmModule(),
                OcrRealmModule(),
                AssignmentRealmModule()
            )
            .deleteRealmIfMigrationNeeded()
            .build()
    }
}
