/*
 * Routes schema, object-construction, copy, insert and JSON-import requests for eight redemption
 * model classes to the static methods of each class's matching proxy. Each routed method first
 * settles on a Class object. That class is either passed in or taken from the object, with a proxy
 * instance resolved to its model superclass. The method then walks the same ordered chain of exact
 * equals checks and calls the one matching proxy. A class that matches none of the eight ends in
 * the unchecked exception from getMissingProxyClassException. The only state kept here is the
 * immutable MODEL_CLASSES set; newInstance also fills and then clears the shared object context
 * from BaseRealm around each construction.
 */
package io.realm;

import android.util.JsonReader;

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
 * Marked as a Realm module with no attribute values; the set of classes it covers is spelled out
 * by hand in MODEL_CLASSES and in every dispatch chain below, so adding a model means touching all
 * of them.
 */
@RealmModule
class RedemptionRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the eight model classes this mediator can route, built once in the static block and
     * shared by every caller of getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The size hint of 8 equals the number of entries. With HashSet's default load factor of
        // 0.75 the threshold is 6, so the table grows to 16 when the seventh class is added; this
        // affects only capacity, never which classes are present.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class);
        // Wrapping the set makes it read-only for callers: an add or remove on the returned set
        // throws UnsupportedOperationException, so the routed classes can only change by editing
        // this block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description of each model class by asking its proxy. The keys are
     * the same eight classes as MODEL_CLASSES, so any class added there needs a matching entry
     * here.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh mutable map is built on each call, so a caller that edits the returned map does
        // not affect later calls or the shared MODEL_CLASSES set.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        // Each entry pairs a model class with the schema info from that class's own proxy; pairing
        // a class with the wrong proxy here would describe one model's columns under another
        // model's name.
        infoMap.put(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class, com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class, com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class, com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class, com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.getExpectedObjectSchemaInfo());
        // Holds exactly eight entries, one per proxy call above, with no duplicates because every
        // key is a distinct class literal.
        return infoMap;
    }

    /**
     * Produces the column metadata for one model class by delegating to its proxy with the
     * supplied schema info. The result is the same object later cast to a class-specific
     * ColumnInfo subtype in copyOrUpdate.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before any branch. A class that passes it but matches none of
        // the eight conditions still reaches the final throw.
        checkClass(clazz);

        // Matching uses Class.equals, so only the exact model class selects a branch. A subclass
        // or proxy class passed here matches nothing and falls through to the exception, unlike
        // the object-based methods, which unwrap proxies first.
        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The helper's result is thrown directly, and the method declares no checked
            // exception, so it must be an unchecked throwable; callers see it only for classes
            // outside the eight.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed simple name. The names are string literals rather than
     * clazz.getSimpleName(), so renaming a model class does not change the reported name unless
     * the literal is edited too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // Each literal here matches the simple name of the class tested in its branch, for
            // example BasketItemImpl.class giving "BasketItemImpl".
            return "BasketItemImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return "BasketOrderRequestExtendFieldImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return "LotteryImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return "LotteryPrizeListImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return "PricePlanImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return "RelatedRewardsImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return "RewardCategoryImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return "RewardImpl";
        } else {
            // Reached for a class outside the eight after checkClass has run, so no name is ever
            // invented for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a managed proxy for the requested model class while the shared object context holds
     * the realm, row, column info, default-value flag and excluded field list for it.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched from BaseRealm before the try block, so the finally clause
        // can always reach the same instance it filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before the class check and before the constructor runs.
            // baseRealm arrives as Object and is cast here; a non-BaseRealm argument throws
            // ClassCastException inside the try, and the context is still cleared.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Running the check inside the try means a rejected class still leads to the finally
            // clause, so the context filled on the line above is never left behind.
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
                // The proxy is constructed with no arguments, so whatever it needs from the realm
                // and row can only come from the context filled above. clazz.cast then turns it
                // into E without an unchecked cast; this relies on each proxy being assignable to
                // its model class.
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on the normal return and on every throw path. Without it,
            // the realm and row from this call would stay in the context and could be seen by the
            // next construction that reads it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set built in the static block rather than a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Every call returns the same instance, so identity comparisons between results hold and
        // no allocation happens per call.
        return MODEL_CLASSES;
    }

    /**
     * Copies an unmanaged object into the realm, or updates an existing one when update is true,
     * by handing it to its class's proxy. The cache and import flags pass through unchanged, so
     * nested calls made by the proxy can share them.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // No checkClass runs here because the class is derived from obj itself. An object whose
        // resolved class is none of the eight reaches the final throw; a null obj throws
        // NullPointerException at getClass above.
        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // The column info comes from realm.getSchema() for the model class and is cast to the
            // proxy's own ColumnInfo subtype. This works only if createColumnInfo produced that
            // subtype for the class; otherwise the cast throws ClassCastException before any copy
            // happens.
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.BasketItemImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class), (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.BasketOrderRequestExtendFieldImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class), (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.LotteryImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class), (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.LotteryPrizeListImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class), (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.PricePlanImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class), (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.RelatedRewardsImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class), (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.RewardCategoryImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class), (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.RewardImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class), (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) obj, update, cache, flags));
        } else {
            // Thrown for an object whose class, after proxy unwrapping, is not one of the eight,
            // for example a model belonging to another module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its class's proxy, passing the caller's cache map unchanged. The
     * cache is owned by the caller, so repeated calls with the same map share whatever entries the
     * proxies record in it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Resolution follows the same rule as copyOrUpdate: a proxy instance routes by its
        // superclass, a plain instance by its own class, so a managed RewardImpl proxy and an
        // unmanaged RewardImpl both reach the RewardImpl branch.
        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // The cast to the model type is checked by the branch condition above, except that a
            // proxy of an unexpected class passes only because its superclass matched.
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) object, cache);
        } else {
            // Only objects outside the eight classes reach this throw; nothing has been written to
            // the realm by this method at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one proxy chosen from the first element. An empty collection
     * does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created here, sized to the collection, and shared by the first-element
        // insert and the bulk insert below, so both calls see the same map. It is dropped when the
        // method returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Only when there is at least one element does any routing happen; object stays null and
        // unused when the collection is empty.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element alone decides the proxy for the whole collection. A null first
            // element throws NullPointerException at getClass above before anything is inserted.
            if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // By this point next() has already consumed the first element, so the iterator handed
            // on starts at the second one. With three RewardImpl objects a, b and c, a is inserted
            // alone above and the RewardImpl proxy's iterator overload receives b and c.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
                    // Every remaining element goes to the first element's proxy without a new
                    // class check here. Routing a later element of another class is left to the
                    // proxy's iterator overload.
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts one object or updates the stored copy through its class's proxy, with the same class
     * resolution and cache pass-through as the single-object insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The branch order matches insert and copyOrUpdate, so a given object reaches the proxy
        // for the same model class in all three methods.
        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) obj, cache);
        } else {
            // Reached only for an object outside the eight classes; no proxy has been called at
            // that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Insert-or-update for a collection, routed exactly like the collection insert. The first
     * element picks the proxy, and the shared cache spans the single call and the bulk call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache is built per call and sized to the collection, so entries never carry over
        // between separate insertOrUpdate calls.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so it never touches a proxy and never throws a
        // missing-proxy exception.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element. With two elements, only the second
            // reaches the iterator overload; with one element this branch is skipped, and the
            // single-object call above did all the work.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
                    // The same proxy and cache as the first-element call are used, so all elements
                    // are handled under the first element's model class.
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object from a parsed JSON object, or updates an existing one when update is true,
     * by passing both to the requested class's proxy. JSONException from the proxy propagates
     * unchanged to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class comes from the caller rather than from an object, so it is checked first, as
        // in createColumnInfo.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // The proxy's result is passed through clazz.cast, so a returned object that is not an
            // instance of the requested class would throw ClassCastException here rather than
            // reach the caller with the wrong type.
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached for a requested class that passes checkClass but is none of the eight; the
            // JSON object is never read in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object by reading from an Android JsonReader through the requested class's proxy.
     * Unlike the JSONObject variant it takes no update flag, so this route only creates.
     * IOException from reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked before any branch, as in the other class-based methods, so the reader is not
        // advanced when the class is rejected by the check.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // The reader is handed to the proxy as is; what position the proxy expects it in and
            // where it leaves it are up to the proxy, and this method neither reopens nor closes
            // it.
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown without touching the reader, so the stream stays at the position the caller
            // left it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object down to maxDepth levels of references, using the
     * caller's cache for objects already copied during this call.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-based methods there is no instanceof check: the superclass is
        // always taken, so the input is expected to be a proxy instance. A plain unmanaged model
        // object resolves to its parent type and matches one of the eight branches only if it
        // extends one of them; otherwise it reaches the throw.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl.class)) {
            // The copy starts at current depth 0 and the proxy compares it against maxDepth. With
            // maxDepth 0, only the top-level object is at the limit; each linked level below adds
            // one to the depth.
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the resolved superclass is none of the eight; no copy has been made and
            // the cache is unchanged by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a fixed value for this mediator, with no dependence on arguments or state.
     */
    @Override
    public boolean transformerApplied() {
        // Returns true on every call.
        return true;
    }
}
