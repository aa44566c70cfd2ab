/*
 * Routes each per-model Realm operation for a fixed set of 37 model classes to a static method on
 * that model's proxy class. Every public method gets a Class, either passed in or taken from an
 * object, and tests it by exact equality against the 37 classes in one fixed order. It forwards
 * its arguments unchanged to the first match, and a class that matches none ends in the exception
 * from getMissingProxyClassException. The only state of its own is MODEL_CLASSES, filled once in
 * the static initializer and read-only afterwards, while newInstance briefly writes BaseRealm's
 * per-thread object context.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance;
import com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard;
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon;
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm.OmvVerificationData;
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm.OmvVerificationPattern;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation;
import com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails;
import com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions;
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer;
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct;
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString;
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartner;
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartnerAttribute;
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod;
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult;
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker;
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvAnswerChoice;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurvey;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyFilled;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyQuestion;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest;
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier;
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction;
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction;
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary;
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard;
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent;
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute;
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class OmvEnterpriseRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 37 model classes this mediator answers for. getModelClasses returns this
     * very instance to callers, which is why it is stored as an unmodifiable view. An add or
     * remove attempted through it throws UnsupportedOperationException instead of changing the set
     * every caller shares.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 37 covers all entries without a rehash. HashSet rounds 37 up to a
        // 64-slot table, and at the default load factor of 0.75 that table only grows after 48
        // entries, well above the 37 added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(37);
        // Entries are added in the same order the dispatch chains test them, so a model absent
        // from one place is easy to spot by comparing sections side by side. The HashSet itself
        // keeps no order, so nothing depends on this sequence at run time.
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class);
        // This entry and a few others use the imported simple name, while most spell out the full
        // package. Both forms yield the same Class object, so the set and the equality tests treat
        // them alike.
        modelClasses.add(OmvVerificationData.class);
        modelClasses.add(OmvVerificationPattern.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class);
        modelClasses.add(OmvPartner.class);
        modelClasses.add(OmvPartnerAttribute.class);
        // None of the dispatch chains below read MODEL_CLASSES; they compare against class
        // literals of their own. A model listed here but absent from one chain is reported by
        // getModelClasses, yet that one operation fails with the missing-proxy exception.
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class);
        modelClasses.add(OmvAnswerChoice.class);
        modelClasses.add(OmvSurvey.class);
        modelClasses.add(OmvSurveyAnswer.class);
        modelClasses.add(OmvSurveyFilled.class);
        modelClasses.add(OmvSurveyQuestion.class);
        modelClasses.add(OmvSurveyRequest.class);
        // Adding the same Class twice would leave the set unchanged. The count therefore stays
        // tied to the number of distinct models, 37 here, not to the number of add calls.
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class);
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class);
        // The 37th and final entry. A model left out of this set but still handled by the chains
        // would be served by every dispatch method, yet getModelClasses would not report it.
        modelClasses.add(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class);
        // The wrap happens only after the last add, and the mutable local set is never stored
        // anywhere else. From here on the registry cannot change for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map from each model class to the schema description its proxy reports as
     * expected. Nothing is cached: every call creates a fresh map and calls all 37 proxies again.
     * A caller may therefore modify the returned map without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 37, as for the registry, gives a 64-slot table with a resize threshold of 48,
        // so the 37 puts below never trigger a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(37);
        // Each key is a model class, and each value comes from the proxy class of that same model.
        // The pairing must stay matched, because a key bound to another model's schema info would
        // describe the wrong fields for that class.
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class, com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class, com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class, com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvVerificationData.class, com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvVerificationPattern.class, com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class, com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class, com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class, com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class, com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class, com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class, com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.getExpectedObjectSchemaInfo());
        // The key uses the imported short name while the proxy is named in full. Both sides still
        // refer to the same model, as the pairing rule requires.
        infoMap.put(OmvPartner.class, com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvPartnerAttribute.class, com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class, com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class, com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class, com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class, com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvAnswerChoice.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurvey.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyAnswer.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyFilled.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyQuestion.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyRequest.class, com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class, com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class, com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class, com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class, com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class, com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class, com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class, com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.getExpectedObjectSchemaInfo());
        // Last of 37 puts, mirroring the last registry entry. A model in MODEL_CLASSES but absent
        // here would have no expected schema in this map.
        infoMap.put(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class, com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as built, not wrapped, so each caller receives a mutable HashMap of
        // its own.
        return infoMap;
    }

    /**
     * Asks the matching proxy to build the ColumnInfo for its model from the given schema info,
     * which ties each field of the model to its column. Exactly one proxy is called, and the
     * ColumnInfo it returns is handed back unchanged.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, vets the argument before any comparison.
        // A class that passes it but is none of the 37 still reaches the throw at the end of the
        // method.
        checkClass(clazz);

        // Tests use Class.equals, which for Class objects is identity, so only the exact model
        // class matches; a subclass of OmvBalance does not. Being first, this test costs one
        // comparison, while the last model in the chain needs 37.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            return com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createColumnInfo(schemaInfo);
        }
        // Fourth test in the chain. As in every branch, the return exits at once, so later tests
        // never run once a model matches.
        if (clazz.equals(OmvVerificationData.class)) {
            return com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createColumnInfo(schemaInfo);
        }
        // Ninth test. The schemaInfo argument goes to the proxy as given; this method neither
        // reads nor changes it, so the ColumnInfo reflects whatever schema the caller supplied.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        // OmvPartner is the 18th test, so reaching it means 17 earlier comparisons failed. The
        // short and qualified spellings used elsewhere make no difference to the match.
        if (clazz.equals(OmvPartner.class)) {
            return com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createColumnInfo(schemaInfo);
        }
        // 23rd test, for OmvStamp. As in every branch, the proxy's createColumnInfo is static, so
        // no proxy object is created to build column info.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            return com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvSurvey.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createColumnInfo(schemaInfo);
        }
        // 30th test. Lookup cost grows linearly with a model's position, so this match performs 30
        // equality checks before calling the proxy.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createColumnInfo(schemaInfo);
        }
        // 33rd test; 32 failed comparisons precede this match. Across every chain, lookup time
        // ranges from 1 comparison for the first model to 37 for the last.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            return com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createColumnInfo(schemaInfo);
        }
        // 37th and last branch. Reaching it costs the full 37 comparisons, the same number an
        // unknown class spends before the throw below.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            return com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 37 models. The exception is thrown rather
        // than returned, so the method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a fixed name for each model class. The names are string literals rather than
     * clazz.getSimpleName(), so renaming a Java class does not alter what is returned here.
     * Likewise, editing a literal changes the returned name even though the class stays the same.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same validation as in createColumnInfo. It runs before the first literal comparison, so
        // an invalid argument never produces a name.
        checkClass(clazz);

        // For OmvBalance.class the first test matches and "OmvBalance" is returned after a single
        // comparison. Each literal in this method currently equals the simple name of its class.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            return "OmvBalance";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return "OmvCustomerCard";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return "OmvCoupon";
        }
        // This branch compares against the imported class and returns the bare simple name.
        // Package information is never part of the returned string, so two models with the same
        // simple name in different packages would return the same text.
        if (clazz.equals(OmvVerificationData.class)) {
            return "OmvVerificationData";
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return "OmvVerificationPattern";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return "OmvAddress";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return "OmvFuelPrice";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return "OmvJourneyPlannerLatLng";
        }
        // Ninth branch. The literal returned is exactly "OmvLocation", with no package prefix, the
        // same way every other branch names its class.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            return "OmvLocation";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return "OmvLocationAttribute";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return "OmvOpeningHours";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return "OmvRecentlySearchLocation";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return "OmvCustomerDetails";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return "OmvCustomerDetailsPermissions";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return "OmvOffer";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return "OmvProduct";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return "OmvRealmString";
        }
        // 18th branch. An OmvPartner argument passes 17 failed comparisons and then returns
        // "OmvPartner".
        if (clazz.equals(OmvPartner.class)) {
            return "OmvPartner";
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return "OmvPartnerAttribute";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return "OmvCounterPeriod";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return "OmvProgressTickEvaluationResult";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return "OmvProgressTracker";
        }
        // 23rd branch, "OmvStamp". Tests run top to bottom and stop at the first match, but since
        // each Class appears only once, order never changes which literal is returned.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            return "OmvStamp";
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return "OmvAnswerChoice";
        }
        if (clazz.equals(OmvSurvey.class)) {
            return "OmvSurvey";
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return "OmvSurveyAnswer";
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return "OmvSurveyFilled";
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return "OmvSurveyQuestion";
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return "OmvSurveyRequest";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return "OmvRecognitionTier";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return "OmvHouseholdMemberTransaction";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return "OmvTransaction";
        }
        // 33rd branch. The chain covers all 37 models, so every valid argument gets exactly one
        // literal and none falls through to the throw.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            return "OmvDictionary";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return "OmvCard";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return "OmvWebComponent";
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return "OmvWebComponentAttribute";
        }
        // Last of 37 name branches. Its literal differs from the previous one only by a trailing
        // s, so the two names stay distinct only as long as both literals do.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            return "OmvWebComponentAttributes";
        }
        // A class outside the 37 gets no default name; it fails here with the missing-proxy
        // exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates the proxy object that represents a model instance bound to a realm row. The proxy
     * constructors take no arguments. The realm, row, column info, default-value flag and excluded
     * field names therefore travel through BaseRealm's per-thread object context, which must be
     * filled before a proxy is constructed and emptied afterwards.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // objectContext is BaseRealm's ThreadLocal, so this RealmObjectContext belongs to the
        // calling thread alone. Calls on other threads fill and clear their own context and cannot
        // see this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything from setting the context onward is inside the try. The finally block
        // therefore clears the context on every exit path: a normal return, a failed check, a bad
        // cast or the missing-proxy throw.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. If it is some other type,
            // the ClassCastException is raised inside the try and the context is still cleared.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set. Because it is inside the try, a rejected
            // class still leaves the thread's context empty when the exception propagates.
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
                // The no-argument proxy constructor reads its binding from the context set above.
                // clazz.cast checks at run time that the new proxy is an instance of clazz and
                // throws ClassCastException otherwise.
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy());
            }
            if (clazz.equals(OmvVerificationData.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy());
            }
            if (clazz.equals(OmvVerificationPattern.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy());
            }
            // Ninth branch. A fresh proxy is constructed on every call, even for the same row, so
            // two calls with the same arguments give two distinct objects.
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy());
            }
            // 18th of 37 branches. A proxy is created only after the class has matched, so the
            // failed comparisons before it construct nothing and leave the context untouched for
            // the one construction that follows.
            if (clazz.equals(OmvPartner.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy());
            }
            if (clazz.equals(OmvPartnerAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy());
            }
            // 23rd branch. For OmvStamp, 22 comparisons run while the context is already
            // populated; they read nothing from it, so only the constructor below uses it.
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy());
            }
            if (clazz.equals(OmvAnswerChoice.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy());
            }
            if (clazz.equals(OmvSurvey.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy());
            }
            if (clazz.equals(OmvSurveyAnswer.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy());
            }
            if (clazz.equals(OmvSurveyFilled.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy());
            }
            if (clazz.equals(OmvSurveyQuestion.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy());
            }
            if (clazz.equals(OmvSurveyRequest.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy());
            }
            // 33rd branch. The cast after construction ties the generic return type E to a
            // run-time check, so a caller asking for OmvDictionary receives an object typed as
            // OmvDictionary.
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
                // Final branch. Whichever branch returns, the finally block runs only after the
                // proxy's constructor has finished. The constructor thus sees a populated context,
                // and later code on this thread sees an empty one.
                return clazz.cast(new com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy());
            }
            // An unknown class is reported while the context is still populated; the finally block
            // empties it before the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing here keeps this call's row, realm and excluded fields from leaking into a
            // later proxy construction on the same thread, whether this call returned a proxy or
            // threw.
            objectContext.clear();
        }
    }

    /**
     * Hands out the shared registry itself, with no copy. Every call returns the same unmodifiable
     * Set, which callers can iterate freely but cannot change.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into the realm, or updates the matching stored object when update is true, by
     * passing it to its model's proxy. The proxy also receives that model's column info, taken
     * from the realm schema. The model class comes from obj itself, so there is no class argument,
     * and cache and flags travel to the proxy unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>)((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // An unmanaged OmvBalance has getClass() equal to OmvBalance.class; a managed one is a
        // proxy whose superclass is OmvBalance.class, so both reach this branch. This method has
        // no checkClass call, so a class outside the set passes through all 37 tests to the throw.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            // The column info is looked up with OmvBalance.class and then cast to that proxy's own
            // ColumnInfo subtype. The lookup key and the cast type must name the same model;
            // otherwise the cast throws ClassCastException before any copy happens.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.OmvBalanceColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class), (com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.OmvCustomerCardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class), (com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.OmvCouponColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class), (com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) obj, update, cache, flags));
        }
        if (clazz.equals(OmvVerificationData.class)) {
            // Fourth test, for OmvVerificationData. Both the schema lookup and the argument cast
            // use the imported short name, which denotes the same Class as the fully qualified
            // form used elsewhere.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.OmvVerificationDataColumnInfo) realm.getSchema().getColumnInfo(OmvVerificationData.class), (OmvVerificationData) obj, update, cache, flags));
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.OmvVerificationPatternColumnInfo) realm.getSchema().getColumnInfo(OmvVerificationPattern.class), (OmvVerificationPattern) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.OmvAddressColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.OmvFuelPriceColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.OmvJourneyPlannerLatLngColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth branch, for OmvLocation. The schema lookup, the ColumnInfo cast and the cast
            // of obj all name the same model, the three-way match every copy branch needs.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.OmvLocationColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.OmvLocationAttributeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.OmvOpeningHoursColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.OmvRecentlySearchLocationColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class), (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.OmvCustomerDetailsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class), (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.OmvCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class), (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.OmvOfferColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class), (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.OmvProductColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class), (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.OmvRealmStringColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class), (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) obj, update, cache, flags));
        }
        if (clazz.equals(OmvPartner.class)) {
            // 18th branch. The cast of obj to OmvPartner cannot fail here, because clazz came from
            // obj's own class or superclass and has just been shown equal to OmvPartner.class.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.OmvPartnerColumnInfo) realm.getSchema().getColumnInfo(OmvPartner.class), (OmvPartner) obj, update, cache, flags));
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.OmvPartnerAttributeColumnInfo) realm.getSchema().getColumnInfo(OmvPartnerAttribute.class), (OmvPartnerAttribute) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.OmvCounterPeriodColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class), (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.OmvProgressTickEvaluationResultColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class), (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.OmvProgressTrackerColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class), (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            // 23rd branch. update, cache and flags are forwarded without inspection, so whether
            // OmvStamp data is inserted fresh or merged into an existing object is decided by the
            // proxy and the update flag, not here.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.OmvStampColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class), (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) obj, update, cache, flags));
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.OmvAnswerChoiceColumnInfo) realm.getSchema().getColumnInfo(OmvAnswerChoice.class), (OmvAnswerChoice) obj, update, cache, flags));
        }
        if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.OmvSurveyColumnInfo) realm.getSchema().getColumnInfo(OmvSurvey.class), (OmvSurvey) obj, update, cache, flags));
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.OmvSurveyAnswerColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyAnswer.class), (OmvSurveyAnswer) obj, update, cache, flags));
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.OmvSurveyFilledColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyFilled.class), (OmvSurveyFilled) obj, update, cache, flags));
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.OmvSurveyQuestionColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyQuestion.class), (OmvSurveyQuestion) obj, update, cache, flags));
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.OmvSurveyRequestColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyRequest.class), (OmvSurveyRequest) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.OmvRecognitionTierColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class), (com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.OmvHouseholdMemberTransactionColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class), (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.OmvTransactionColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class), (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            // 33rd test. The proxy's result passes through clazz.cast, which verifies at run time
            // that the returned object is an instance of the resolved model class before it leaves
            // the method.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.OmvDictionaryColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class), (com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.OmvCardColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class), (com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.OmvWebComponentColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class), (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.OmvWebComponentAttributeColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class), (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            // Last of 37 copy branches. As in every branch, realm.getSchema() is queried per call,
            // so the column info always comes from the schema of the realm passed in, not from a
            // value held by this mediator.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.OmvWebComponentAttributesColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class), (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) obj, update, cache, flags));
        }
        // Thrown when obj's resolved class is none of the 37 models. No proxy has been called, so
        // nothing was copied into the realm.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes a single object through its model's proxy insert, which takes the object and a cache
     * owned by the caller. The method returns nothing and leaves the cache with the caller, who
     * may pass the same map to further calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>)((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This chain uses else-if with a single throw in the final else instead of early returns.
        // The effect is the same: exactly one proxy insert runs, or the exception is raised and
        // nothing is written.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) object, cache);
        } else if (clazz.equals(OmvVerificationData.class)) {
            // Fourth branch. object is cast to the imported OmvVerificationData, which matches
            // because clazz came from object's own class or, for a proxy, its superclass.
            com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, (OmvVerificationData) object, cache);
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, (OmvVerificationPattern) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth branch, for OmvLocation. The caller's cache map goes to the proxy by
            // reference, so any entries the proxy records stay visible to the caller after the
            // call returns.
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) object, cache);
        } else if (clazz.equals(OmvPartner.class)) {
            com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, (OmvPartner) object, cache);
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, (OmvPartnerAttribute) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            // 23rd branch; an OmvStamp argument is first tested against 22 other classes. Only
            // after the match is the object cast and handed on, so a failed test never touches the
            // realm.
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) object, cache);
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, (OmvAnswerChoice) object, cache);
        } else if (clazz.equals(OmvSurvey.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, (OmvSurvey) object, cache);
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, (OmvSurveyAnswer) object, cache);
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, (OmvSurveyFilled) object, cache);
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, (OmvSurveyQuestion) object, cache);
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, (OmvSurveyRequest) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            // 32nd branch, for OmvTransaction, one step after OmvHouseholdMemberTransaction. The
            // two are distinct classes, and exact equality keeps them apart regardless of any type
            // relation between them.
            com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) object, cache);
        } else {
            // Thrown from the final else when object's resolved class matches none of the 37
            // models; no proxy insert has run.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of a collection, choosing the proxy from the class of the first
     * element alone. That element is written with the single-object insert. The same proxy's
     * iterator-based insert then takes every remaining element.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. The next() call below advances it past the first
        // element, so the bulk call starts at the second element and the first is not written
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null only when the collection is empty, in which case the block below is
        // skipped and object is never used.
        RealmModel object = null;
        // A single cache is shared by the first-element insert and the bulk insert, so whatever
        // the first call records is available to the second. Its size is only a capacity hint: 100
        // objects give a 128-slot table that resizes once it holds more than 96 entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection nothing below runs: no proxy is called and no exception is
        // thrown, so inserting an empty collection does nothing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>)((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // With a list of three OmvBalance objects, the first is written here. The iterator,
            // which still yields the other two, is then handed to the bulk insert below.
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
                com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
                com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
                com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) object, cache);
            } else if (clazz.equals(OmvVerificationData.class)) {
                // Fourth branch of the first phase, for OmvVerificationData. Like every branch
                // here, it writes exactly one object, the one taken from the iterator above.
                com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, (OmvVerificationData) object, cache);
            } else if (clazz.equals(OmvVerificationPattern.class)) {
                com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, (OmvVerificationPattern) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
                // Ninth first-phase branch. For a collection starting with an OmvLocation, that
                // element alone is written here.
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
                com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
                com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) object, cache);
            } else if (clazz.equals(OmvPartner.class)) {
                com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, (OmvPartner) object, cache);
            } else if (clazz.equals(OmvPartnerAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, (OmvPartnerAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
                // 23rd first-phase branch, for OmvStamp. The cast of object succeeds because clazz
                // was taken from this very element.
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) object, cache);
            } else if (clazz.equals(OmvAnswerChoice.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, (OmvAnswerChoice) object, cache);
            } else if (clazz.equals(OmvSurvey.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, (OmvSurvey) object, cache);
            } else if (clazz.equals(OmvSurveyAnswer.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, (OmvSurveyAnswer) object, cache);
            } else if (clazz.equals(OmvSurveyFilled.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, (OmvSurveyFilled) object, cache);
            } else if (clazz.equals(OmvSurveyQuestion.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, (OmvSurveyQuestion) object, cache);
            } else if (clazz.equals(OmvSurveyRequest.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, (OmvSurveyRequest) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
                com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
                com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
                com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
                com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
                com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) object, cache);
            } else {
                // An unrecognized first element throws before the bulk phase. Neither the first
                // element nor any of the remaining ones is written.
                throw getMissingProxyClassException(clazz);
            }
            // The bulk phase runs only when elements remain. For a one-element collection the
            // single insert above is the whole job, and the iterator is not passed on.
            if (iterator.hasNext()) {
                // This chain tests the same clazz against the same 37 classes in the same order as
                // the first phase, so it selects the proxy of the model that phase just matched.
                if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
                    // The proxy receives the live iterator, not a list, so it reads the remaining
                    // elements itself. The cache passed alongside is the one the first-element
                    // insert already used.
                    com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
                    com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
                    com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationData.class)) {
                    com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationPattern.class)) {
                    com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
                    // Ninth bulk branch. It is reached for the same model as the ninth first-phase
                    // branch, so a collection of OmvLocation objects uses one proxy for both
                    // phases.
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
                    com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
                    com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvPartner.class)) {
                    // 18th bulk branch. A collection whose first element is an OmvPartner sends
                    // the rest of its elements to the OmvPartner proxy here.
                    com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvPartnerAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
                    // 23rd bulk branch. In a list of five OmvStamp objects, one was written in the
                    // first phase, and the iterator handed here yields the remaining four.
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvAnswerChoice.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurvey.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyAnswer.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyFilled.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyQuestion.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyRequest.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
                    com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
                    com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
                    com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
                    com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
                    com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
                    // Last of the 37 bulk branches, paired with the last branch of the first
                    // phase. Were this branch absent, a collection of this model would have its
                    // first element written and then fail at the else below.
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single insert, but it forwards to the proxy's insertOrUpdate. That Realm
     * operation updates an existing object with a matching primary key instead of inserting a
     * second one.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>)((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // First of 37 tests, again on the class resolved from obj, so managed and unmanaged
        // OmvBalance objects both land here.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) obj, cache);
        } else if (clazz.equals(OmvVerificationData.class)) {
            com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, (OmvVerificationData) obj, cache);
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, (OmvVerificationPattern) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth branch, for OmvLocation. The only difference from the matching branch of
            // insert is the proxy method called, insertOrUpdate instead of insert.
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) obj, cache);
        } else if (clazz.equals(OmvPartner.class)) {
            com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, (OmvPartner) obj, cache);
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, (OmvPartnerAttribute) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) obj, cache);
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, (OmvAnswerChoice) obj, cache);
        } else if (clazz.equals(OmvSurvey.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, (OmvSurvey) obj, cache);
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, (OmvSurveyAnswer) obj, cache);
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, (OmvSurveyFilled) obj, cache);
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, (OmvSurveyQuestion) obj, cache);
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, (OmvSurveyRequest) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            // 32nd branch, for OmvTransaction. OmvHouseholdMemberTransaction has its own branch
            // one step earlier and, under exact equality, never matches this one.
            com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) obj, cache);
        } else {
            // Thrown when obj's resolved class is not one of the 37 models; nothing has been
            // written at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same two-phase routing as the collection insert.
     * The first element picks the proxy and is written alone, then the proxy's iterator-based
     * insertOrUpdate handles the rest.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Shared by both phases. Once next() below consumes the first element, the iterator that
        // reaches the bulk call yields only the elements after it.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map serves the whole collection and is passed to both phases, so the bulk call sees
        // what the first call recorded. A collection of 10 gives a 16-slot table with a resize
        // threshold of 12.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection makes this method return without calling any proxy or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>)((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // With two OmvBalance objects in the list, the first is written by this call. The
            // second is written by the bulk insertOrUpdate, which receives an iterator with one
            // element left.
            if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
                com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
                com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
                com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) object, cache);
            } else if (clazz.equals(OmvVerificationData.class)) {
                com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, (OmvVerificationData) object, cache);
            } else if (clazz.equals(OmvVerificationPattern.class)) {
                com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, (OmvVerificationPattern) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
                // Ninth first-phase branch. It writes or updates only the first element of a
                // collection that begins with an OmvLocation.
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
                com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
                com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
                com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
                com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) object, cache);
            } else if (clazz.equals(OmvPartner.class)) {
                com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, (OmvPartner) object, cache);
            } else if (clazz.equals(OmvPartnerAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, (OmvPartnerAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
                // 23rd first-phase branch, OmvStamp. The cache handed in here is the one created
                // above for this collection, not a map owned by the caller.
                com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) object, cache);
            } else if (clazz.equals(OmvAnswerChoice.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, (OmvAnswerChoice) object, cache);
            } else if (clazz.equals(OmvSurvey.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, (OmvSurvey) object, cache);
            } else if (clazz.equals(OmvSurveyAnswer.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, (OmvSurveyAnswer) object, cache);
            } else if (clazz.equals(OmvSurveyFilled.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, (OmvSurveyFilled) object, cache);
            } else if (clazz.equals(OmvSurveyQuestion.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, (OmvSurveyQuestion) object, cache);
            } else if (clazz.equals(OmvSurveyRequest.class)) {
                com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, (OmvSurveyRequest) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
                com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
                com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
                com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
                com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
                com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
                com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) object, cache);
            } else {
                // A first element of unknown class stops the whole call here, before any element
                // is written.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held a single element; then only the first-phase call
            // above has run.
            if (iterator.hasNext()) {
                // Same class tests and order as the first phase, so the proxy chosen here is the
                // one whose single-object insertOrUpdate just ran.
                if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
                    com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
                    com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
                    com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationData.class)) {
                    com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationPattern.class)) {
                    com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
                    // Ninth bulk branch. The iterator it receives has already yielded the first
                    // element, so the proxy starts from the second OmvLocation.
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
                    com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
                    com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
                    com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
                    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvPartner.class)) {
                    com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvPartnerAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
                    // 23rd bulk branch. For a list of five OmvStamp objects, the proxy receives an
                    // iterator with four left, together with the cache the first call already
                    // used.
                    com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvAnswerChoice.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurvey.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyAnswer.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyFilled.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyQuestion.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyRequest.class)) {
                    com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
                    com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
                    com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
                    com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
                    com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
                    com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
                    com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a managed object of the given class from an already parsed JSONObject, or updates
     * one when update is true, by delegating to that model's proxy. update is passed on unchanged,
     * and a JSONException raised by the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before any proxy sees the JSON, so a rejected class fails without json
        // being read.
        checkClass(clazz);

        // Routing depends only on clazz, never on the JSON content. The same JSONObject given with
        // two different classes goes to two different proxies.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Fourth test. clazz.cast around the proxy result confirms at run time that the returned
        // object is an instance of OmvVerificationData.
        if (clazz.equals(OmvVerificationData.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth test. This method only chooses the proxy; the JSONObject reaches the
            // OmvLocation proxy without being read here.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvPartner.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            // 23rd test. A JSONException from the OmvStamp proxy skips the cast and leaves the
            // method through its throws clause.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            // 33rd test, OmvDictionary; 32 failed comparisons run before the proxy sees the JSON.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Thrown only after all 37 tests fail, before any proxy has read the JSON.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates one object of the given class from a streaming JsonReader by delegating to that
     * model's proxy. The proxy reads from the reader's current position, and any IOException it
     * raises propagates to the caller. Unlike the JSONObject variant, there is no update flag.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation precedes any read, so an invalid class leaves the reader where the caller
        // positioned it.
        checkClass(clazz);

        // As on the JSONObject path, the choice of proxy depends only on clazz; the tokens waiting
        // in the reader have no influence on which branch runs.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvVerificationData.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth test. The OmvLocation proxy reads from the reader; nothing in this method
            // advances or closes it.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvPartner.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            // 23rd test. An IOException from the OmvStamp proxy skips clazz.cast and propagates as
            // declared.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            // 33rd test, OmvDictionary. As everywhere in this chain, one proxy call consumes the
            // reader and its result is returned at once.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createUsingJsonStream(realm, reader));
        }
        // An unknown class throws before the reader is touched, so a caller that catches the
        // exception still holds an unread stream.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Produces an unmanaged copy of a managed object through its model's proxy. The starting depth
     * is 0, and maxDepth and the caller's cache are passed through unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // First of 37 tests. The match is exact, so the resolved superclass must itself be one of
        // the listed models.
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance.class)) {
            // The literal 0 is the depth assigned to realmObject itself, the top of the copy.
            // maxDepth is handed to the proxy beside it, so the same bound applies whichever model
            // starts the copy.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm.OmvCoupon) realmObject, 0, maxDepth, cache));
        }
        // Fourth branch. realmObject is cast to OmvVerificationData going in, and the proxy's copy
        // is cast back to clazz coming out, so both sides of the call are checked at run time.
        if (clazz.equals(OmvVerificationData.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createDetachedCopy((OmvVerificationData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createDetachedCopy((OmvVerificationPattern) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation.class)) {
            // Ninth branch. The OmvLocation proxy receives the same cache map the caller passed
            // in, so entries it records stay with the caller.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvPartner.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createDetachedCopy((OmvPartner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createDetachedCopy((OmvPartnerAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp.class)) {
            // 23rd branch. The copy of an OmvStamp starts at depth 0 like every other model, so
            // maxDepth counts the same way for each.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createDetachedCopy((OmvAnswerChoice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createDetachedCopy((OmvSurvey) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createDetachedCopy((OmvSurveyAnswer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createDetachedCopy((OmvSurveyFilled) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createDetachedCopy((OmvSurveyQuestion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createDetachedCopy((OmvSurveyRequest) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvHouseholdMemberTransaction) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.transactions.data.model.realm.OmvTransaction) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary.class)) {
            // 33rd branch, OmvDictionary. The realmObject cast succeeds because its superclass has
            // just been shown equal to OmvDictionary.class.
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.realm.OmvDictionary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes.class)) {
            return clazz.cast(com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createDetachedCopy((com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass resolved above is none of the 37 models; no copy has been
        // made.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers a constant true; nothing in this class reads the value.
     */
    @Override
    public boolean transformerApplied() {
        // The value is fixed, so it depends on neither the model classes nor any realm.
        return true;
    }
}
