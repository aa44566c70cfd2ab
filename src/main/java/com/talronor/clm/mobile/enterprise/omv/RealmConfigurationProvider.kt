/*
 * Builds the encrypted Realm configuration that holds the data of every listed feature module. On
 * each call it first loads the encryption key from secure preferences, creating and storing a
 * random one on first use. It then combines that key with the schema version, an initial data
 * transaction, the schema modules and the migration. Because the key is only stored in
 * preferences, losing or changing that entry leaves the existing database unreadable.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.util.Base64
import com.talronor.clm.mobile.auction.data.AuctionRealmModule
import com.talronor.clm.mobile.enterprise.omv.realm.OmvEnterpriseRealmModule
import com.talronor.clm.mobile.enterprise.omv.util.OmvAppDataRemover
import com.talronor.clm.mobile.enterprise.omv.util.OmvRealmMigration
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceRealmModule
import com.talronor.clm.mobileapp.chat.data.realm.ChatRealmModule
import com.talronor.clm.mobileapp.cms.data.model.realm.CmsRealmModule
import com.talronor.clm.mobileapp.cms_navigation.data.model.realm.CmsNavigationRealmModule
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

internal object RealmConfigurationProvider : (NoArgBindingKodein) -> RealmConfiguration {
    /**
     * Preference entry under which the Base64 form of the encryption key is stored.
     */
    private const val CORE_REALM_KEY = "core_realm_key"
    /**
     * Realm compares this with the version on disk and runs OmvRealmMigration when the stored file
     * is older, so it must be raised whenever a module's schema changes.
     */
    private const val SCHEMA_VERSION = 53L

    override fun invoke(bindingKodein: NoArgBindingKodein): RealmConfiguration {
        // Assigned exactly once on either branch, which is why it can be a val.
        val realmKey: ByteArray
        // The database encryption key is generated once and kept in secure preferences
        val secureKey = ClmSecureSharedPreferences
            .get(bindingKodein.instance(), CORE_REALM_KEY)
        // Null means no key has been saved yet, so a new one is generated and persisted.
        if (secureKey == null) {
            // Realm rejects encryption keys whose length differs from KEY_LENGTH.
            realmKey = ByteArray(RealmConfiguration.KEY_LENGTH)
            SecureRandom().nextBytes(realmKey)
            // NO_WRAP keeps the encoded key on one line, and the decoding below must use the same
            // flag to get identical bytes.
            ClmSecureSharedPreferences
                .set(bindingKodein.instance(), CORE_REALM_KEY, Base64.encodeToString(realmKey, Base64.NO_WRAP))
        } else {
            realmKey = Base64.decode(secureKey, Base64.NO_WRAP)
        }

        // The initial data transaction runs only when the Realm file is first created, not on
        // later opens.
        return RealmConfiguration.Builder()
            .encryptionKey(realmKey)
            .schemaVersion(SCHEMA_VERSION)
            .initialData(OmvAppDataRemover(bindingKodein.instance()))
            .modules(
                io.realm.Realm.getDefaultModule(),
                MemberRealmModule(),
                OfferRealmModule(),
                TransactionRealmModule(),
                BalanceRealmModule(),
                PartnerRealmModule(),
                ChatRealmModule(),
                LotteryRealmModule(),
                ContactRealmModule(),
                FulfillmentRealmModule(),
                RedemptionRealmModule(),
                RewardRealmModule(),
                CommunicationRealmModule(),
                RewardRealmModule(),
                CmsRealmModule(),
                CmsNavigationRealmModule(),
                LocationRealmModule(),
                ContentRealmModule(),
                AuctionRealmModule(),
                PaymentRealmModule(),
                HouseholdRealmModule(),
                OcrRealmModule(),
                OmvEnterpriseRealmModule()
            ).migration(OmvRealmMigration())
            .build()
    }
}
