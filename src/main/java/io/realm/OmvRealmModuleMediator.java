/*
 * Routes each Realm persistence operation on the module's 37 model classes to the proxy class
 * written for that model, so the Realm runtime can handle the whole module through one
 * RealmProxyMediator. Every override takes a model class or a model object and resolves it to a
 * model class. It then walks a fixed chain of exact equals tests and calls the matching proxy's
 * static method of the same purpose, or the proxy's constructor in newInstance. A class that
 * matches no branch ends in the exception built by getMissingProxyClassException. The immutable
 * MODEL_CLASSES set is the only shared state, and newInstance fills and then clears the object
 * context held by BaseRealm around each construction. Collection inserts route on the first
 * element and hand the rest of the same iterator to the proxy's bulk method.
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

/**
 * The class is package-private, so only code in io.realm can name it. It overrides the
 * RealmProxyMediator hooks, and every routing override below uses the same exact-class chain in
 * the same order as MODEL_CLASSES. To add a model to the module, add it to that set, to
 * getExpectedObjectSchemaInfoMap and to each chain. A class that is listed in one place but left
 * out of a chain reaches getMissingProxyClassException in that method.
 */
@RealmModule
class OmvRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 37 model classes this module serves and is returned unchanged by getModelClasses.
     * It is filled once in the static block below and then frozen, so no call made at run time can
     * grow or shrink the module. The classes listed here, the keys of
     * getExpectedObjectSchemaInfoMap and the branches of every dispatch chain are three separate
     * lists that must stay in step by hand.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 37 matches the number of add calls that follow. HashMap rounds
        // 37 up to a 64-slot table with a resize threshold of 64 × 0.75 = 48, and 37 is below 48,
        // so filling the set never triggers a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(37);
        // The order of these add calls has no effect on the set: a HashSet iterates in hash order.
        // Callers of getModelClasses therefore cannot rely on the order written here, even though
        // every chain below repeats it.
        modelClasses.add(OmvBalance.class);
        modelClasses.add(OmvCustomerCard.class);
        modelClasses.add(OmvCoupon.class);
        modelClasses.add(OmvVerificationData.class);
        modelClasses.add(OmvVerificationPattern.class);
        modelClasses.add(OmvAddress.class);
        modelClasses.add(OmvFuelPrice.class);
        modelClasses.add(OmvJourneyPlannerLatLng.class);
        modelClasses.add(OmvLocation.class);
        modelClasses.add(OmvLocationAttribute.class);
        modelClasses.add(OmvOpeningHours.class);
        modelClasses.add(OmvRecentlySearchLocation.class);
        modelClasses.add(OmvCustomerDetails.class);
        modelClasses.add(OmvCustomerDetailsPermissions.class);
        modelClasses.add(OmvOffer.class);
        modelClasses.add(OmvProduct.class);
        // Entries are grouped by source package. OmvOffer, OmvProduct and OmvRealmString all come
        // from the offers package, and OmvRealmString is a model class of its own with its own
        // proxy, even though its name suggests a plain string holder.
        modelClasses.add(OmvRealmString.class);
        modelClasses.add(OmvPartner.class);
        modelClasses.add(OmvPartnerAttribute.class);
        modelClasses.add(OmvCounterPeriod.class);
        modelClasses.add(OmvProgressTickEvaluationResult.class);
        modelClasses.add(OmvProgressTracker.class);
        modelClasses.add(OmvStamp.class);
        modelClasses.add(OmvAnswerChoice.class);
        modelClasses.add(OmvSurvey.class);
        modelClasses.add(OmvSurveyAnswer.class);
        modelClasses.add(OmvSurveyFilled.class);
        modelClasses.add(OmvSurveyQuestion.class);
        modelClasses.add(OmvSurveyRequest.class);
        modelClasses.add(OmvRecognitionTier.class);
        modelClasses.add(OmvHouseholdMemberTransaction.class);
        modelClasses.add(OmvTransaction.class);
        modelClasses.add(OmvDictionary.class);
        modelClasses.add(OmvCard.class);
        modelClasses.add(OmvWebComponent.class);
        modelClasses.add(OmvWebComponentAttribute.class);
        // OmvWebComponentAttribute and OmvWebComponentAttributes differ by a single letter but are
        // distinct classes with distinct proxies. Because the set and all the chains compare Class
        // objects rather than names, the two never stand in for each other.
        modelClasses.add(OmvWebComponentAttributes.class);
        // The unmodifiable wrapper makes add or remove on the returned set throw
        // UnsupportedOperationException. The local modelClasses reference goes out of scope when
        // the static block ends, so nothing else keeps a handle through which the backing set
        // could change.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call instead of caching one, and pairs each model class with the
     * schema description its proxy reports. All 37 proxies' getExpectedObjectSchemaInfo methods
     * run on each call, so the cost grows with the size of the module, not with how many entries a
     * caller actually reads.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 37 again gives a 64-slot table with a threshold of 48, so the 37 puts below
        // never resize the map. The keys are the same 37 classes held in MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(37);
        // The key and the proxy must describe the same model. If a put paired OmvBalance.class
        // with another proxy's schema, the schema expected for OmvBalance would describe the wrong
        // fields, and nothing in this method would detect the mismatch.
        infoMap.put(OmvBalance.class, io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCustomerCard.class, io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCoupon.class, io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvVerificationData.class, io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvVerificationPattern.class, io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvAddress.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvFuelPrice.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvJourneyPlannerLatLng.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvLocation.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvLocationAttribute.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvOpeningHours.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvRecentlySearchLocation.class, io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCustomerDetails.class, io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCustomerDetailsPermissions.class, io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvOffer.class, io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvProduct.class, io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvRealmString.class, io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvPartner.class, io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvPartnerAttribute.class, io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCounterPeriod.class, io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvProgressTickEvaluationResult.class, io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvProgressTracker.class, io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvStamp.class, io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvAnswerChoice.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurvey.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyAnswer.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyFilled.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyQuestion.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvSurveyRequest.class, io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvRecognitionTier.class, io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvHouseholdMemberTransaction.class, io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvTransaction.class, io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvDictionary.class, io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvCard.class, io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvWebComponent.class, io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OmvWebComponentAttribute.class, io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.getExpectedObjectSchemaInfo());
        // The last put covers OmvWebComponentAttributes. A later put with an existing key would
        // silently replace the earlier value, so a duplicated line would leave 36 distinct keys
        // rather than 37.
        infoMap.put(OmvWebComponentAttributes.class, io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.getExpectedObjectSchemaInfo());
        // The returned HashMap is mutable and not wrapped. A caller that edits it changes only its
        // own copy, because the next call builds a fresh map.
        return infoMap;
    }

    /**
     * After checkClass, walks the chain and returns whatever the matching proxy's createColumnInfo
     * builds from the given OsSchemaInfo. copyOrUpdate later casts the result of
     * realm.getSchema().getColumnInfo for a class to that proxy's nested ColumnInfo type. A branch
     * here that called the wrong proxy would therefore surface there as a ClassCastException
     * rather than here.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schema) {
        // checkClass is inherited from RealmProxyMediator and runs before any comparison, so
        // whatever it rejects never reaches the chain or the fallback exception below.
        checkClass(clazz);

        if (clazz.equals(OmvBalance.class)) {
            // Class.equals compares identity, so only OmvBalance.class itself takes this branch; a
            // proxy class or a subclass falls through all 37 tests. OmvBalance is first in the
            // chain and costs one comparison, while OmvWebComponentAttributes, last, costs 37
            // before its branch runs.
            return io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCoupon.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvVerificationData.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvAddress.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvLocation.class)) {
            // The location package provides seven classes, at positions 6 through 12 of the chain.
            // OmvLocation at position 9 is reached after eight failed tests. OmvLocationAttribute,
            // which shares its name prefix, is a different Class object and gets its own branch
            // and proxy.
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvOffer.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvProduct.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvRealmString.class)) {
            // OmvRealmString is the third and last offers-package class. It has its own column
            // info like any other model, so a schema holding OmvOffer or OmvProduct also needs
            // this class to be routed correctly.
            return io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvPartner.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvStamp.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvSurvey.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvTransaction.class)) {
            // OmvTransaction and OmvHouseholdMemberTransaction both come from the transactions
            // package and resolve to different proxies. The household class is tested first at
            // position 31, but since equals is exact, that order does not affect which branch
            // OmvTransaction takes.
            return io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvDictionary.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvCard.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvWebComponent.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createColumnInfo(schema);
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            // The final branch, for OmvWebComponentAttributes at position 37. Any class that
            // reaches the else below has been compared against all 37 model classes and matched
            // none of them.
            return io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createColumnInfo(schema);
        } else {
            // getMissingProxyClassException only builds the exception, and the throw here raises
            // it. As a result, this method never returns null for an unknown class; the caller
            // always gets either a ColumnInfo or an exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed string literal. Each literal is the same text
     * Class.getSimpleName would give for that class, but the value comes from the literal, not
     * from reflection. Renaming a model class without editing its literal here would make this
     * method keep reporting the old name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, checkClass runs before the chain, so the literals below are
        // returned only for classes that pass it.
        checkClass(clazz);

        if (clazz.equals(OmvBalance.class)) {
            // Returns the bare class name, without the package. Two models that shared a simple
            // name in different packages would therefore produce the same string here, and every
            // one of the 37 names is distinct.
            return "OmvBalance";
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return "OmvCustomerCard";
        } else if (clazz.equals(OmvCoupon.class)) {
            return "OmvCoupon";
        } else if (clazz.equals(OmvVerificationData.class)) {
            return "OmvVerificationData";
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return "OmvVerificationPattern";
        } else if (clazz.equals(OmvAddress.class)) {
            return "OmvAddress";
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return "OmvFuelPrice";
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return "OmvJourneyPlannerLatLng";
        } else if (clazz.equals(OmvLocation.class)) {
            return "OmvLocation";
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            // The literal carries the full suffix, so OmvLocation and OmvLocationAttribute report
            // different names even though one name is a prefix of the other.
            return "OmvLocationAttribute";
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return "OmvOpeningHours";
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return "OmvRecentlySearchLocation";
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return "OmvCustomerDetails";
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            return "OmvCustomerDetailsPermissions";
        } else if (clazz.equals(OmvOffer.class)) {
            return "OmvOffer";
        } else if (clazz.equals(OmvProduct.class)) {
            return "OmvProduct";
        } else if (clazz.equals(OmvRealmString.class)) {
            return "OmvRealmString";
        } else if (clazz.equals(OmvPartner.class)) {
            return "OmvPartner";
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return "OmvPartnerAttribute";
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return "OmvCounterPeriod";
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            return "OmvProgressTickEvaluationResult";
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return "OmvProgressTracker";
        } else if (clazz.equals(OmvStamp.class)) {
            return "OmvStamp";
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return "OmvAnswerChoice";
        } else if (clazz.equals(OmvSurvey.class)) {
            return "OmvSurvey";
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return "OmvSurveyAnswer";
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return "OmvSurveyFilled";
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return "OmvSurveyQuestion";
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return "OmvSurveyRequest";
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return "OmvRecognitionTier";
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return "OmvHouseholdMemberTransaction";
        } else if (clazz.equals(OmvTransaction.class)) {
            return "OmvTransaction";
        } else if (clazz.equals(OmvDictionary.class)) {
            return "OmvDictionary";
        } else if (clazz.equals(OmvCard.class)) {
            return "OmvCard";
        } else if (clazz.equals(OmvWebComponent.class)) {
            return "OmvWebComponent";
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return "OmvWebComponentAttribute";
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            // OmvWebComponentAttributes ends in s while the branch above reports
            // OmvWebComponentAttribute. A typo that dropped the s would make both classes report
            // the same name.
            return "OmvWebComponentAttributes";
        } else {
            // Reached only by a class that is none of the 37. No string, not even an empty one, is
            // returned for such a class; the call always throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a fresh proxy object for an existing row. Each proxy constructor here takes no
     * arguments, so the realm, row, column info, default-value flag and excluded field list reach
     * the new object only through the shared object context set below. The "cast" suppression
     * covers the clazz.cast calls that return the proxy as E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched outside the try so that the finally block can always reach it,
        // including when the cast or checkClass inside the try throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // All five values are stored before any proxy is constructed, so a constructor that
            // reads the context sees this call's values. The cast of baseRealm to BaseRealm throws
            // ClassCastException for any other type. That happens inside the try, so clear still
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set, so a class it rejects leaves a filled
            // context behind. That state is removed only because the finally block clears it.
            checkClass(clazz);

            if (clazz.equals(OmvBalance.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of OmvBalance,
                // which holds because a proxy extends its model class. If a branch constructed
                // another model's proxy by mistake, the cast would throw ClassCastException
                // instead of returning a wrongly typed object.
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy());
            } else if (clazz.equals(OmvCustomerCard.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy());
            } else if (clazz.equals(OmvCoupon.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy());
            } else if (clazz.equals(OmvVerificationData.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy());
            } else if (clazz.equals(OmvVerificationPattern.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy());
            } else if (clazz.equals(OmvAddress.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy());
            } else if (clazz.equals(OmvFuelPrice.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy());
            } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy());
            } else if (clazz.equals(OmvLocation.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy());
            } else if (clazz.equals(OmvLocationAttribute.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy());
            } else if (clazz.equals(OmvOpeningHours.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy());
            } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy());
            } else if (clazz.equals(OmvCustomerDetails.class)) {
                // OmvCustomerDetails and OmvCustomerDetailsPermissions both come from the member
                // package. Each branch constructs only its own proxy, so a row read as one type
                // never produces an object of the other.
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy());
            } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy());
            } else if (clazz.equals(OmvOffer.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy());
            } else if (clazz.equals(OmvProduct.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy());
            } else if (clazz.equals(OmvRealmString.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy());
            } else if (clazz.equals(OmvPartner.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy());
            } else if (clazz.equals(OmvPartnerAttribute.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy());
            } else if (clazz.equals(OmvCounterPeriod.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy());
            } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy());
            } else if (clazz.equals(OmvProgressTracker.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy());
            } else if (clazz.equals(OmvStamp.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy());
            } else if (clazz.equals(OmvAnswerChoice.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy());
            } else if (clazz.equals(OmvSurvey.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy());
            } else if (clazz.equals(OmvSurveyAnswer.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy());
            } else if (clazz.equals(OmvSurveyFilled.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy());
            } else if (clazz.equals(OmvSurveyQuestion.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy());
            } else if (clazz.equals(OmvSurveyRequest.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy());
            } else if (clazz.equals(OmvRecognitionTier.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy());
            } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy());
            } else if (clazz.equals(OmvTransaction.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy());
            } else if (clazz.equals(OmvDictionary.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy());
            } else if (clazz.equals(OmvCard.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy());
            } else if (clazz.equals(OmvWebComponent.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy());
            } else if (clazz.equals(OmvWebComponentAttribute.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy());
            } else if (clazz.equals(OmvWebComponentAttributes.class)) {
                // The last construction branch. Like the others, it returns before the finally
                // block runs, so the context is cleared after the proxy's constructor has finished
                // using it.
                return clazz.cast(new io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy());
            } else {
                // The exception is thrown inside the try, so the finally block clears the context
                // before the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether by return or by throw. Without it, the realm, row and
            // column info of this call would stay in the context after the method ends, where the
            // next object built from it could pick them up.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set instance on every call. Callers can compare it by identity
     * or iterate it freely, but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies a model object into the realm, or updates the stored copy when update is true,
     * through the proxy that matches the object's model class. Unlike the class-based methods,
     * this one does not call checkClass; an object whose class matches no branch goes straight to
     * the exception. "unchecked" covers the (E) casts, which the compiler cannot verify because
     * clazz is a Class<?>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of its proxy, whose superclass is the model class, so
        // the proxy case takes getSuperclass. For example, a managed OmvCoupon yields the coupon
        // proxy class from getClass and OmvCoupon from getSuperclass, while new OmvCoupon() yields
        // OmvCoupon directly. A null obj fails the instanceof test and then throws
        // NullPointerException at getClass.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(OmvBalance.class)) {
            // The column info is looked up on every call through realm.getSchema() and cast to the
            // proxy's nested OmvBalanceColumnInfo type. The object, the update flag, the cache and
            // the import flags are passed through unchanged. clazz.cast on the result then
            // confirms that the returned object is an OmvBalance before the unchecked cast to E.
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.OmvBalanceColumnInfo) realm.getSchema().getColumnInfo(OmvBalance.class), (OmvBalance) obj, update, cache, flags));
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.OmvCustomerCardColumnInfo) realm.getSchema().getColumnInfo(OmvCustomerCard.class), (OmvCustomerCard) obj, update, cache, flags));
        } else if (clazz.equals(OmvCoupon.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.OmvCouponColumnInfo) realm.getSchema().getColumnInfo(OmvCoupon.class), (OmvCoupon) obj, update, cache, flags));
        } else if (clazz.equals(OmvVerificationData.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.OmvVerificationDataColumnInfo) realm.getSchema().getColumnInfo(OmvVerificationData.class), (OmvVerificationData) obj, update, cache, flags));
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.OmvVerificationPatternColumnInfo) realm.getSchema().getColumnInfo(OmvVerificationPattern.class), (OmvVerificationPattern) obj, update, cache, flags));
        } else if (clazz.equals(OmvAddress.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.OmvAddressColumnInfo) realm.getSchema().getColumnInfo(OmvAddress.class), (OmvAddress) obj, update, cache, flags));
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.OmvFuelPriceColumnInfo) realm.getSchema().getColumnInfo(OmvFuelPrice.class), (OmvFuelPrice) obj, update, cache, flags));
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.OmvJourneyPlannerLatLngColumnInfo) realm.getSchema().getColumnInfo(OmvJourneyPlannerLatLng.class), (OmvJourneyPlannerLatLng) obj, update, cache, flags));
        } else if (clazz.equals(OmvLocation.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.OmvLocationColumnInfo) realm.getSchema().getColumnInfo(OmvLocation.class), (OmvLocation) obj, update, cache, flags));
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.OmvLocationAttributeColumnInfo) realm.getSchema().getColumnInfo(OmvLocationAttribute.class), (OmvLocationAttribute) obj, update, cache, flags));
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.OmvOpeningHoursColumnInfo) realm.getSchema().getColumnInfo(OmvOpeningHours.class), (OmvOpeningHours) obj, update, cache, flags));
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.OmvRecentlySearchLocationColumnInfo) realm.getSchema().getColumnInfo(OmvRecentlySearchLocation.class), (OmvRecentlySearchLocation) obj, update, cache, flags));
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.OmvCustomerDetailsColumnInfo) realm.getSchema().getColumnInfo(OmvCustomerDetails.class), (OmvCustomerDetails) obj, update, cache, flags));
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            // Each branch passes the Class literal of its own model to getColumnInfo. Passing
            // OmvCustomerDetails.class here instead would hand this proxy the wrong column layout,
            // and the cast to OmvCustomerDetailsPermissionsColumnInfo would fail.
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.OmvCustomerDetailsPermissionsColumnInfo) realm.getSchema().getColumnInfo(OmvCustomerDetailsPermissions.class), (OmvCustomerDetailsPermissions) obj, update, cache, flags));
        } else if (clazz.equals(OmvOffer.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class), (OmvOffer) obj, update, cache, flags));
        } else if (clazz.equals(OmvProduct.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.OmvProductColumnInfo) realm.getSchema().getColumnInfo(OmvProduct.class), (OmvProduct) obj, update, cache, flags));
        } else if (clazz.equals(OmvRealmString.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.OmvRealmStringColumnInfo) realm.getSchema().getColumnInfo(OmvRealmString.class), (OmvRealmString) obj, update, cache, flags));
        } else if (clazz.equals(OmvPartner.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.OmvPartnerColumnInfo) realm.getSchema().getColumnInfo(OmvPartner.class), (OmvPartner) obj, update, cache, flags));
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.OmvPartnerAttributeColumnInfo) realm.getSchema().getColumnInfo(OmvPartnerAttribute.class), (OmvPartnerAttribute) obj, update, cache, flags));
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.OmvCounterPeriodColumnInfo) realm.getSchema().getColumnInfo(OmvCounterPeriod.class), (OmvCounterPeriod) obj, update, cache, flags));
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.OmvProgressTickEvaluationResultColumnInfo) realm.getSchema().getColumnInfo(OmvProgressTickEvaluationResult.class), (OmvProgressTickEvaluationResult) obj, update, cache, flags));
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.OmvProgressTrackerColumnInfo) realm.getSchema().getColumnInfo(OmvProgressTracker.class), (OmvProgressTracker) obj, update, cache, flags));
        } else if (clazz.equals(OmvStamp.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.OmvStampColumnInfo) realm.getSchema().getColumnInfo(OmvStamp.class), (OmvStamp) obj, update, cache, flags));
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.OmvAnswerChoiceColumnInfo) realm.getSchema().getColumnInfo(OmvAnswerChoice.class), (OmvAnswerChoice) obj, update, cache, flags));
        } else if (clazz.equals(OmvSurvey.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.OmvSurveyColumnInfo) realm.getSchema().getColumnInfo(OmvSurvey.class), (OmvSurvey) obj, update, cache, flags));
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.OmvSurveyAnswerColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyAnswer.class), (OmvSurveyAnswer) obj, update, cache, flags));
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.OmvSurveyFilledColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyFilled.class), (OmvSurveyFilled) obj, update, cache, flags));
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.OmvSurveyQuestionColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyQuestion.class), (OmvSurveyQuestion) obj, update, cache, flags));
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.OmvSurveyRequestColumnInfo) realm.getSchema().getColumnInfo(OmvSurveyRequest.class), (OmvSurveyRequest) obj, update, cache, flags));
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.OmvRecognitionTierColumnInfo) realm.getSchema().getColumnInfo(OmvRecognitionTier.class), (OmvRecognitionTier) obj, update, cache, flags));
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.OmvHouseholdMemberTransactionColumnInfo) realm.getSchema().getColumnInfo(OmvHouseholdMemberTransaction.class), (OmvHouseholdMemberTransaction) obj, update, cache, flags));
        } else if (clazz.equals(OmvTransaction.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.OmvTransactionColumnInfo) realm.getSchema().getColumnInfo(OmvTransaction.class), (OmvTransaction) obj, update, cache, flags));
        } else if (clazz.equals(OmvDictionary.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.OmvDictionaryColumnInfo) realm.getSchema().getColumnInfo(OmvDictionary.class), (OmvDictionary) obj, update, cache, flags));
        } else if (clazz.equals(OmvCard.class)) {
            // OmvCard from the wallet package and OmvCustomerCard from the card package are
            // unrelated classes. An OmvCard object matches only this branch at position 34, never
            // the OmvCustomerCard branch at position 2.
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.OmvCardColumnInfo) realm.getSchema().getColumnInfo(OmvCard.class), (OmvCard) obj, update, cache, flags));
        } else if (clazz.equals(OmvWebComponent.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.OmvWebComponentColumnInfo) realm.getSchema().getColumnInfo(OmvWebComponent.class), (OmvWebComponent) obj, update, cache, flags));
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.OmvWebComponentAttributeColumnInfo) realm.getSchema().getColumnInfo(OmvWebComponentAttribute.class), (OmvWebComponentAttribute) obj, update, cache, flags));
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.OmvWebComponentAttributesColumnInfo) realm.getSchema().getColumnInfo(OmvWebComponentAttributes.class), (OmvWebComponentAttributes) obj, update, cache, flags));
        } else {
            // A plain object whose class extends a model class, without being that model class,
            // lands here: getClass returns the subclass, which none of the 37 exact comparisons
            // accepts.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object straight into the realm through the matching proxy, without returning a
     * managed copy. The caller's cache map is handed to the proxy unchanged; this method neither
     * reads, fills nor clears it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Uses the same class resolution as copyOrUpdate, so a managed proxy is routed by its
        // model superclass and a plain object by its own class. A null object throws
        // NullPointerException here.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(OmvBalance.class)) {
            // The cast to OmvBalance cannot fail at this point, because clazz is either the
            // object's own class or its superclass and has just compared equal to
            // OmvBalance.class.
            io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, (OmvBalance) object, cache);
        } else if (clazz.equals(OmvCustomerCard.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, (OmvCustomerCard) object, cache);
        } else if (clazz.equals(OmvCoupon.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, (OmvCoupon) object, cache);
        } else if (clazz.equals(OmvVerificationData.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, (OmvVerificationData) object, cache);
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, (OmvVerificationPattern) object, cache);
        } else if (clazz.equals(OmvAddress.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, (OmvAddress) object, cache);
        } else if (clazz.equals(OmvFuelPrice.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, (OmvFuelPrice) object, cache);
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, (OmvJourneyPlannerLatLng) object, cache);
        } else if (clazz.equals(OmvLocation.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, (OmvLocation) object, cache);
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, (OmvLocationAttribute) object, cache);
        } else if (clazz.equals(OmvOpeningHours.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, (OmvOpeningHours) object, cache);
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, (OmvRecentlySearchLocation) object, cache);
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, (OmvCustomerDetails) object, cache);
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, (OmvCustomerDetailsPermissions) object, cache);
        } else if (clazz.equals(OmvOffer.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, (OmvOffer) object, cache);
        } else if (clazz.equals(OmvProduct.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, (OmvProduct) object, cache);
        } else if (clazz.equals(OmvRealmString.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, (OmvRealmString) object, cache);
        } else if (clazz.equals(OmvPartner.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, (OmvPartner) object, cache);
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, (OmvPartnerAttribute) object, cache);
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, (OmvCounterPeriod) object, cache);
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, (OmvProgressTickEvaluationResult) object, cache);
        } else if (clazz.equals(OmvProgressTracker.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, (OmvProgressTracker) object, cache);
        } else if (clazz.equals(OmvStamp.class)) {
            // OmvStamp is the fourth of the four stamps-package models, at position 23, after
            // OmvCounterPeriod, OmvProgressTickEvaluationResult and OmvProgressTracker.
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, (OmvStamp) object, cache);
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, (OmvAnswerChoice) object, cache);
        } else if (clazz.equals(OmvSurvey.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, (OmvSurvey) object, cache);
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, (OmvSurveyAnswer) object, cache);
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, (OmvSurveyFilled) object, cache);
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, (OmvSurveyQuestion) object, cache);
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, (OmvSurveyRequest) object, cache);
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, (OmvRecognitionTier) object, cache);
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, (OmvHouseholdMemberTransaction) object, cache);
        } else if (clazz.equals(OmvTransaction.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, (OmvTransaction) object, cache);
        } else if (clazz.equals(OmvDictionary.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, (OmvDictionary) object, cache);
        } else if (clazz.equals(OmvCard.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, (OmvCard) object, cache);
        } else if (clazz.equals(OmvWebComponent.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, (OmvWebComponent) object, cache);
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, (OmvWebComponentAttribute) object, cache);
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, (OmvWebComponentAttributes) object, cache);
        } else {
            // No checkClass call precedes this chain, so a class that is not one of the 37 is
            // reported only here, after all 37 comparisons have failed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection while resolving the proxy only once. The class of the first
     * element alone decides the route: that element goes through the single-object insert, and the
     * remaining elements go to the same proxy's iterator-based insert. A collection is therefore
     * expected to hold one model type. Any later element is handed to the first element's proxy
     * whatever its own class is.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator object is used in both phases. Its position after next() below is what
        // lets the bulk call start at the second element instead of the first.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized from objects.size() and is shared by both phases. For an empty
        // collection this becomes new HashMap(0), which is valid. For 100 objects, HashMap rounds
        // to a 128-slot table with a threshold of 96.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called, no exception is thrown, and
        // the cache is discarded unused.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The first element is resolved exactly as in the single-object insert. A null first
            // element throws NullPointerException at getClass before any row is written.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(OmvBalance.class)) {
                // The first element always goes through the single-object method. The cache
                // entries it adds are visible to the bulk call below, because the same map is
                // passed to both.
                io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, (OmvBalance) object, cache);
            } else if (clazz.equals(OmvCustomerCard.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, (OmvCustomerCard) object, cache);
            } else if (clazz.equals(OmvCoupon.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, (OmvCoupon) object, cache);
            } else if (clazz.equals(OmvVerificationData.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, (OmvVerificationData) object, cache);
            } else if (clazz.equals(OmvVerificationPattern.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, (OmvVerificationPattern) object, cache);
            } else if (clazz.equals(OmvAddress.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, (OmvAddress) object, cache);
            } else if (clazz.equals(OmvFuelPrice.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, (OmvFuelPrice) object, cache);
            } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, (OmvJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(OmvLocation.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, (OmvLocation) object, cache);
            } else if (clazz.equals(OmvLocationAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, (OmvLocationAttribute) object, cache);
            } else if (clazz.equals(OmvOpeningHours.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, (OmvOpeningHours) object, cache);
            } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, (OmvRecentlySearchLocation) object, cache);
            } else if (clazz.equals(OmvCustomerDetails.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, (OmvCustomerDetails) object, cache);
            } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, (OmvCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(OmvOffer.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, (OmvOffer) object, cache);
            } else if (clazz.equals(OmvProduct.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, (OmvProduct) object, cache);
            } else if (clazz.equals(OmvRealmString.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, (OmvRealmString) object, cache);
            } else if (clazz.equals(OmvPartner.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, (OmvPartner) object, cache);
            } else if (clazz.equals(OmvPartnerAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, (OmvPartnerAttribute) object, cache);
            } else if (clazz.equals(OmvCounterPeriod.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, (OmvCounterPeriod) object, cache);
            } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, (OmvProgressTickEvaluationResult) object, cache);
            } else if (clazz.equals(OmvProgressTracker.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, (OmvProgressTracker) object, cache);
            } else if (clazz.equals(OmvStamp.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, (OmvStamp) object, cache);
            } else if (clazz.equals(OmvAnswerChoice.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, (OmvAnswerChoice) object, cache);
            } else if (clazz.equals(OmvSurvey.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, (OmvSurvey) object, cache);
            } else if (clazz.equals(OmvSurveyAnswer.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, (OmvSurveyAnswer) object, cache);
            } else if (clazz.equals(OmvSurveyFilled.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, (OmvSurveyFilled) object, cache);
            } else if (clazz.equals(OmvSurveyQuestion.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, (OmvSurveyQuestion) object, cache);
            } else if (clazz.equals(OmvSurveyRequest.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, (OmvSurveyRequest) object, cache);
            } else if (clazz.equals(OmvRecognitionTier.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, (OmvRecognitionTier) object, cache);
            } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, (OmvHouseholdMemberTransaction) object, cache);
            } else if (clazz.equals(OmvTransaction.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, (OmvTransaction) object, cache);
            } else if (clazz.equals(OmvDictionary.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, (OmvDictionary) object, cache);
            } else if (clazz.equals(OmvCard.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, (OmvCard) object, cache);
            } else if (clazz.equals(OmvWebComponent.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, (OmvWebComponent) object, cache);
            } else if (clazz.equals(OmvWebComponentAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, (OmvWebComponentAttribute) object, cache);
            } else if (clazz.equals(OmvWebComponentAttributes.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, (OmvWebComponentAttributes) object, cache);
            } else {
                // For an unknown first class, the exception is thrown after the first element has
                // been read but before the iterator moves on, so the remaining elements are never
                // passed to any proxy.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here: iterator.hasNext() is false, so only the
            // single-object call has run. With three elements, this test succeeds and two elements
            // remain for the bulk call.
            if (iterator.hasNext()) {
                if (clazz.equals(OmvBalance.class)) {
                    // The bulk method receives the iterator positioned just after the first
                    // element. For example, with [a, b, c] all of type OmvBalance, a was inserted
                    // above, and this call sees b and c. This second chain repeats the first on
                    // the same clazz value, so it picks the same proxy the first element used.
                    io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerCard.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCoupon.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationData.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationPattern.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvAddress.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvFuelPrice.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvLocation.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvLocationAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvOpeningHours.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerDetails.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvOffer.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvProduct.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvRealmString.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvPartner.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvPartnerAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCounterPeriod.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvProgressTracker.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvStamp.class)) {
                    // For a list of OmvStamp objects, the first element went through the single
                    // OmvStamp insert above, and everything else arrives here through the shared
                    // iterator and cache.
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvAnswerChoice.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurvey.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyAnswer.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyFilled.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyQuestion.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyRequest.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvRecognitionTier.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvTransaction.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvDictionary.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvCard.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponent.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponentAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponentAttributes.class)) {
                    // Last bulk branch. A new model class needs a line in this chain as well as in
                    // the first-element chain above, or collections of that type fail after
                    // inserting their first element.
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate, so an
     * existing stored object is updated instead of being added as new. Any change to the routing
     * of insert should be mirrored here, because the two chains are kept apart and share no code.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Same resolution rule as insert: a proxy resolves by its superclass, a plain object by
        // its own class, and null throws at getClass.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(OmvBalance.class)) {
            // The cache map belongs to the caller and passes through untouched, as in insert. Only
            // the proxy method differs from insert's OmvBalance branch.
            io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, (OmvBalance) obj, cache);
        } else if (clazz.equals(OmvCustomerCard.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, (OmvCustomerCard) obj, cache);
        } else if (clazz.equals(OmvCoupon.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, (OmvCoupon) obj, cache);
        } else if (clazz.equals(OmvVerificationData.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, (OmvVerificationData) obj, cache);
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, (OmvVerificationPattern) obj, cache);
        } else if (clazz.equals(OmvAddress.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, (OmvAddress) obj, cache);
        } else if (clazz.equals(OmvFuelPrice.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, (OmvFuelPrice) obj, cache);
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (OmvJourneyPlannerLatLng) obj, cache);
        } else if (clazz.equals(OmvLocation.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, (OmvLocation) obj, cache);
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, (OmvLocationAttribute) obj, cache);
        } else if (clazz.equals(OmvOpeningHours.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, (OmvOpeningHours) obj, cache);
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, (OmvRecentlySearchLocation) obj, cache);
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, (OmvCustomerDetails) obj, cache);
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (OmvCustomerDetailsPermissions) obj, cache);
        } else if (clazz.equals(OmvOffer.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, (OmvOffer) obj, cache);
        } else if (clazz.equals(OmvProduct.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, (OmvProduct) obj, cache);
        } else if (clazz.equals(OmvRealmString.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, (OmvRealmString) obj, cache);
        } else if (clazz.equals(OmvPartner.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, (OmvPartner) obj, cache);
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, (OmvPartnerAttribute) obj, cache);
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, (OmvCounterPeriod) obj, cache);
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, (OmvProgressTickEvaluationResult) obj, cache);
        } else if (clazz.equals(OmvProgressTracker.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, (OmvProgressTracker) obj, cache);
        } else if (clazz.equals(OmvStamp.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, (OmvStamp) obj, cache);
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, (OmvAnswerChoice) obj, cache);
        } else if (clazz.equals(OmvSurvey.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, (OmvSurvey) obj, cache);
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, (OmvSurveyAnswer) obj, cache);
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, (OmvSurveyFilled) obj, cache);
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, (OmvSurveyQuestion) obj, cache);
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, (OmvSurveyRequest) obj, cache);
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, (OmvRecognitionTier) obj, cache);
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, (OmvHouseholdMemberTransaction) obj, cache);
        } else if (clazz.equals(OmvTransaction.class)) {
            // OmvTransaction sits at position 32, after OmvHouseholdMemberTransaction. Swapping
            // the two branches would not change any result, because each test matches exactly one
            // class.
            io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, (OmvTransaction) obj, cache);
        } else if (clazz.equals(OmvDictionary.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, (OmvDictionary) obj, cache);
        } else if (clazz.equals(OmvCard.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, (OmvCard) obj, cache);
        } else if (clazz.equals(OmvWebComponent.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, (OmvWebComponent) obj, cache);
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, (OmvWebComponentAttribute) obj, cache);
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, (OmvWebComponentAttributes) obj, cache);
        } else {
            // As in insert, this is the only point where an unknown class is reported. No
            // checkClass call guards the chain.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built the same way as the collection insert. The first
     * element chooses the proxy and is written by the single-object insertOrUpdate, and the rest
     * of the iterator goes to that proxy's bulk insertOrUpdate. Mixed model types are not
     * re-routed per element.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache is used for each call of this method, so entries added during one
        // collection update never carry over into the next one.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without any write and without throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Everything that follows depends on the first element. A null first element throws
            // NullPointerException before any update has happened.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(OmvBalance.class)) {
                // The first element is written on its own before the bulk call, so when the bulk
                // call starts, the cache already holds whatever this call put into it.
                io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, (OmvBalance) object, cache);
            } else if (clazz.equals(OmvCustomerCard.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, (OmvCustomerCard) object, cache);
            } else if (clazz.equals(OmvCoupon.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, (OmvCoupon) object, cache);
            } else if (clazz.equals(OmvVerificationData.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, (OmvVerificationData) object, cache);
            } else if (clazz.equals(OmvVerificationPattern.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, (OmvVerificationPattern) object, cache);
            } else if (clazz.equals(OmvAddress.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, (OmvAddress) object, cache);
            } else if (clazz.equals(OmvFuelPrice.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, (OmvFuelPrice) object, cache);
            } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, (OmvJourneyPlannerLatLng) object, cache);
            } else if (clazz.equals(OmvLocation.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, (OmvLocation) object, cache);
            } else if (clazz.equals(OmvLocationAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, (OmvLocationAttribute) object, cache);
            } else if (clazz.equals(OmvOpeningHours.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, (OmvOpeningHours) object, cache);
            } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, (OmvRecentlySearchLocation) object, cache);
            } else if (clazz.equals(OmvCustomerDetails.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, (OmvCustomerDetails) object, cache);
            } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, (OmvCustomerDetailsPermissions) object, cache);
            } else if (clazz.equals(OmvOffer.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, (OmvOffer) object, cache);
            } else if (clazz.equals(OmvProduct.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, (OmvProduct) object, cache);
            } else if (clazz.equals(OmvRealmString.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, (OmvRealmString) object, cache);
            } else if (clazz.equals(OmvPartner.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, (OmvPartner) object, cache);
            } else if (clazz.equals(OmvPartnerAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, (OmvPartnerAttribute) object, cache);
            } else if (clazz.equals(OmvCounterPeriod.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, (OmvCounterPeriod) object, cache);
            } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, (OmvProgressTickEvaluationResult) object, cache);
            } else if (clazz.equals(OmvProgressTracker.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, (OmvProgressTracker) object, cache);
            } else if (clazz.equals(OmvStamp.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, (OmvStamp) object, cache);
            } else if (clazz.equals(OmvAnswerChoice.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, (OmvAnswerChoice) object, cache);
            } else if (clazz.equals(OmvSurvey.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, (OmvSurvey) object, cache);
            } else if (clazz.equals(OmvSurveyAnswer.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, (OmvSurveyAnswer) object, cache);
            } else if (clazz.equals(OmvSurveyFilled.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, (OmvSurveyFilled) object, cache);
            } else if (clazz.equals(OmvSurveyQuestion.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, (OmvSurveyQuestion) object, cache);
            } else if (clazz.equals(OmvSurveyRequest.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, (OmvSurveyRequest) object, cache);
            } else if (clazz.equals(OmvRecognitionTier.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, (OmvRecognitionTier) object, cache);
            } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, (OmvHouseholdMemberTransaction) object, cache);
            } else if (clazz.equals(OmvTransaction.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, (OmvTransaction) object, cache);
            } else if (clazz.equals(OmvDictionary.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, (OmvDictionary) object, cache);
            } else if (clazz.equals(OmvCard.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, (OmvCard) object, cache);
            } else if (clazz.equals(OmvWebComponent.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, (OmvWebComponent) object, cache);
            } else if (clazz.equals(OmvWebComponentAttribute.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, (OmvWebComponentAttribute) object, cache);
            } else if (clazz.equals(OmvWebComponentAttributes.class)) {
                io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, (OmvWebComponentAttributes) object, cache);
            } else {
                // Thrown after the first element has been consumed from the iterator, but before
                // anything is written for it or for any later element.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element, this test is false and the bulk method is never called.
            if (iterator.hasNext()) {
                if (clazz.equals(OmvBalance.class)) {
                    // The iterator is already past the first element, so for [x, y], this call
                    // receives only y. The second chain uses the clazz value that the first chain
                    // has already matched, so it takes the branch for the same model.
                    io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerCard.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCoupon.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationData.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvVerificationPattern.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvAddress.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvFuelPrice.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvLocation.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvLocationAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvOpeningHours.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerDetails.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvOffer.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvProduct.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvRealmString.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvPartner.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvPartnerAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCounterPeriod.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvProgressTracker.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvStamp.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvAnswerChoice.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurvey.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyAnswer.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyFilled.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyQuestion.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvSurveyRequest.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvRecognitionTier.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvTransaction.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvDictionary.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvCard.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponent.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponentAttribute.class)) {
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OmvWebComponentAttributes.class)) {
                    // Last bulk update branch. It pairs with the first-element branch for
                    // OmvWebComponentAttributes at the top of the method, and both must exist for
                    // a collection of that type to be written completely.
                    io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object of the requested class from a JSONObject, or updates a stored one when
     * update is true, through the matching proxy. The class is given explicitly, not taken from an
     * object, so no proxy resolution is needed. A JSONException raised by the proxy while it reads
     * fields passes straight through to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before any JSON is touched, so a class it rejects fails without the
        // proxy parsing anything.
        checkClass(clazz);

        if (clazz.equals(OmvBalance.class)) {
            // The json object and the update flag go to the proxy unchanged. clazz.cast on the
            // result checks at run time that the proxy returned an OmvBalance, which lets this
            // method return it as E with no unchecked cast.
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvVerificationData.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvAddress.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvLocation.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvOffer.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvProduct.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvRealmString.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvPartner.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            // OmvProgressTickEvaluationResult, at position 21, is parsed only by its own proxy.
            // How a JSON field maps to a column for this class is decided in that proxy, not here.
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvStamp.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvTransaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvDictionary.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvCard.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvWebComponent.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // No JSON is read for an unmatched class: the exception is raised before any proxy
            // sees the JSONObject.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new object from an android.util.JsonReader through the matching proxy. Unlike the
     * JSONObject path, there is no update flag, so each call goes to the proxy's create method
     * only. An IOException from reading the stream passes through, and the reader's position
     * afterwards depends on how far the proxy got.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before the reader is passed anywhere, so a rejected class leaves
        // the stream where the caller left it.
        checkClass(clazz);

        if (clazz.equals(OmvBalance.class)) {
            // The reader is handed over as is, and the proxy consumes the tokens for one
            // OmvBalance. clazz.cast then checks the returned object before it is returned as E.
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCoupon.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvVerificationData.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvAddress.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvLocation.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvOffer.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvProduct.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvRealmString.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvPartner.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvStamp.class)) {
            // OmvStamp objects read from a stream go through the stamps-package proxy. Adding a
            // field to OmvStamp changes that proxy, not this branch.
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvSurvey.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvTransaction.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvDictionary.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvCard.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvWebComponent.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached only for a class outside the 37. The reader is untouched, because no proxy
            // was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through the matching proxy's createDetachedCopy.
     * The literal 0 is passed alongside the caller's maxDepth, and the caller's cache map is
     * passed unchanged. "unchecked" covers the (E) cast, which is needed because clazz is a
     * Class<?>.
     */
    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-based methods, this one always takes the superclass and makes no
        // instanceof check, so realmObject must be a managed proxy. A plain model instance
        // resolves to its parent class instead, for example Object for a model whose superclass is
        // Object, which matches no branch and ends in the exception.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(OmvBalance.class)) {
            // The object is cast to OmvBalance before being passed. This succeeds because a
            // managed OmvBalance is an instance of its proxy, which extends OmvBalance. clazz.cast
            // then checks that the returned copy is also an OmvBalance.
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxy.createDetachedCopy((OmvBalance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCustomerCard.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxy.createDetachedCopy((OmvCustomerCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCoupon.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxy.createDetachedCopy((OmvCoupon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvVerificationData.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxy.createDetachedCopy((OmvVerificationData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvVerificationPattern.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationPatternRealmProxy.createDetachedCopy((OmvVerificationPattern) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvAddress.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvAddressRealmProxy.createDetachedCopy((OmvAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvFuelPrice.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvFuelPriceRealmProxy.createDetachedCopy((OmvFuelPrice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvJourneyPlannerLatLng.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvJourneyPlannerLatLngRealmProxy.createDetachedCopy((OmvJourneyPlannerLatLng) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvLocation.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxy.createDetachedCopy((OmvLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvLocationAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationAttributeRealmProxy.createDetachedCopy((OmvLocationAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvOpeningHours.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxy.createDetachedCopy((OmvOpeningHours) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvRecentlySearchLocation.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxy.createDetachedCopy((OmvRecentlySearchLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCustomerDetails.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxy.createDetachedCopy((OmvCustomerDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCustomerDetailsPermissions.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxy.createDetachedCopy((OmvCustomerDetailsPermissions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvOffer.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy.createDetachedCopy((OmvOffer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvProduct.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createDetachedCopy((OmvProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvRealmString.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvRealmStringRealmProxy.createDetachedCopy((OmvRealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvPartner.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerRealmProxy.createDetachedCopy((OmvPartner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvPartnerAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_partner_data_model_realm_OmvPartnerAttributeRealmProxy.createDetachedCopy((OmvPartnerAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCounterPeriod.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvCounterPeriodRealmProxy.createDetachedCopy((OmvCounterPeriod) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvProgressTickEvaluationResult.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTickEvaluationResultRealmProxy.createDetachedCopy((OmvProgressTickEvaluationResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvProgressTracker.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvProgressTrackerRealmProxy.createDetachedCopy((OmvProgressTracker) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvStamp.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxy.createDetachedCopy((OmvStamp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvAnswerChoice.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxy.createDetachedCopy((OmvAnswerChoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvSurvey.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxy.createDetachedCopy((OmvSurvey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvSurveyAnswer.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxy.createDetachedCopy((OmvSurveyAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvSurveyFilled.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxy.createDetachedCopy((OmvSurveyFilled) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvSurveyQuestion.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxy.createDetachedCopy((OmvSurveyQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvSurveyRequest.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxy.createDetachedCopy((OmvSurveyRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvRecognitionTier.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxy.createDetachedCopy((OmvRecognitionTier) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvHouseholdMemberTransaction.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxy.createDetachedCopy((OmvHouseholdMemberTransaction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvTransaction.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxy.createDetachedCopy((OmvTransaction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvDictionary.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxy.createDetachedCopy((OmvDictionary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvCard.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxy.createDetachedCopy((OmvCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvWebComponent.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxy.createDetachedCopy((OmvWebComponent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvWebComponentAttribute.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxy.createDetachedCopy((OmvWebComponentAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OmvWebComponentAttributes.class)) {
            return (E) clazz.cast(io.realm.com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxy.createDetachedCopy((OmvWebComponentAttributes) realmObject, 0, maxDepth, cache));
        } else {
            // A plain model object, or a proxy of a class outside the module, reaches this point
            // after all 37 superclass comparisons have failed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true for every instance. No state is read, so the result does not
     * depend on which methods have been called or in what order.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
