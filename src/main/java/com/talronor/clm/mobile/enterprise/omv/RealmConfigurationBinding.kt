/*
 * Builds the encrypted Realm configuration from a Context argument. A 64-byte key is read from
 * ClmSecureSharedPreferences under "core_realm_key". When no key is stored, one is generated with
 * SecureRandom and saved there Base64-encoded, so later calls reuse it. The configuration sets
 * schema version 53 and registers the feature Realm modules plus OmvEnterpriseRealmModule. It
 * attaches OmvRealmMigration for upgrades. OmvAppDataRemover is the initial-data transaction,
 * which Realm runs when the file is first created.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import android.content.Context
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
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.realm.Realm
import io.realm.RealmConfiguration

import java.security.SecureRandom

internal object RealmConfigurationBinding : Function2<BindingKodein, Context, RealmConfiguration> {
    /**
     * The read uses the passed Context, while the write uses an Application resolved from Kodein
     * with that Context. The key persists only if both reach the same preference store.
     */
    override fun invoke(bindingKodein: BindingKodein, context: Context): RealmConfiguration {
        // Realm accepts only a 64-byte encryption key. This array is either replaced by the
        // decoded value or filled in place by nextBytes.
        var mKey = ByteArray(64) // 512 bit

        // Reuse the stored encryption key, or generate and store a new one
        ClmSecureSharedPreferences.get(context, "core_realm_key")?.let {
            // Replaces the zeroed array with the decoded bytes. A stored string that is not valid
            // Base64 makes decode throw. One that decodes to a length other than 64 makes
            // encryptionKey throw.
            mKey = Base64.decode(it, Base64.NO_WRAP)
        } ?: run {
            // Reached only when the stored value is null. The let block ends in an assignment and
            // so yields Unit, which keeps run from running when a key exists.
            SecureRandom().nextBytes(mKey)
            // Persisting the new key lets later opens of the same encrypted file succeed, because
            // Realm cannot open an existing file with a different key. NO_WRAP keeps the stored
            // string free of line breaks.
            ClmSecureSharedPreferences.set(
                bindingKodein.with(context).instance<Application>(),
                "core_realm_key",
                Base64.encodeToString(mKey, Base64.NO_WRAP)
            )
        }

        // An existing file below schema version 53 is passed to OmvRealmMigration when opened. The
        // listed modules define which model classes are in the schema.
        return RealmConfiguration.Builder()
            .encryptionKey(mKey)
            .schemaVersion(53L)
            .initialData(OmvAppDataRemover(bindingKodein.instance<Application>()))
            .modules(
                Realm.getDefaultModule(),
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
            )
            .migration(OmvRealmMigration())
            .build()
    }
}
