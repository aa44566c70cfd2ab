/*
 * Routes Realm's per-class work for eight reward, lottery and basket model types to the static
 * methods of each type's proxy companion class. It does this by testing a class, or an object's
 * class, against each model in turn. The fixed MODEL_CLASSES set and the expected schema map tell
 * Realm which tables belong to this module, and createColumnInfo and getSimpleClassNameImpl
 * describe each table. The remaining methods copy, insert, update, parse JSON into, instantiate or
 * detach objects by handing them to the matching proxy. Each dispatch chain ends by throwing the
 * exception from getMissingProxyClassException for any class outside the eight, so adding a model
 * means adding a branch to every chain as well as to the set and the map.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl;
import com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl;
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl;
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryPrizeListImpl;
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl;
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl;
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl;
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl;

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
class RewardRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds exactly the eight model classes handled by the dispatch chains below. It is built once
     * when the class loads and then shared by every caller of getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 8 matches the number of models added next. HashSet resizes on
        // its own, so a ninth entry would still work; the number only sizes the table.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(BasketItemImpl.class);
        modelClasses.add(BasketOrderRequestExtendFieldImpl.class);
        modelClasses.add(LotteryImpl.class);
        modelClasses.add(LotteryPrizeListImpl.class);
        modelClasses.add(PricePlanImpl.class);
        modelClasses.add(RelatedRewardsImpl.class);
        modelClasses.add(RewardCategoryImpl.class);
        modelClasses.add(RewardImpl.class);
        // The set is wrapped as unmodifiable, so a caller that tries to add to or remove from the
        // set returned by getModelClasses gets an UnsupportedOperationException instead of
        // changing this module's schema for everyone.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call instead of caching one, so callers may keep or change the
     * result without affecting later calls. Its keys must stay the same eight classes as
     * MODEL_CLASSES, so that each expected table has a schema description from its proxy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each entry pairs a model class with the schema description that its proxy's static
        // getExpectedObjectSchemaInfo returns. The map never holds more or fewer than eight
        // entries.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(BasketItemImpl.class, com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BasketOrderRequestExtendFieldImpl.class, com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LotteryImpl.class, com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LotteryPrizeListImpl.class, com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PricePlanImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RelatedRewardsImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RewardCategoryImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RewardImpl.class, com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column-index metadata for one model by passing the schema info to that model's
     * proxy. For example, RewardImpl.class selects the RewardImpl proxy's createColumnInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any comparison, so its own checks on clazz apply
        // ahead of the equality chain. The same order is kept in every method here that takes a
        // Class argument.
        checkClass(clazz);

        // Matching uses equals on the exact class, not isAssignableFrom, so only the eight model
        // classes themselves match. Any other class, including a subclass of a model, reaches the
        // final else.
        if (clazz.equals(BasketItemImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LotteryImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PricePlanImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RewardImpl.class)) {
            return com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the eight. The method throws the returned exception
            // rather than returning null, so callers never get a missing ColumnInfo silently.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table-level simple name for a model as a string literal. Renaming a model class
     * does not change these strings, so a rename leaves the returned name as before unless the
     * literal is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Guards the lookup in the same way as createColumnInfo, before any of the name
        // comparisons run.
        checkClass(clazz);

        if (clazz.equals(BasketItemImpl.class)) {
            return "BasketItemImpl";
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return "BasketOrderRequestExtendFieldImpl";
        } else if (clazz.equals(LotteryImpl.class)) {
            return "LotteryImpl";
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return "LotteryPrizeListImpl";
        } else if (clazz.equals(PricePlanImpl.class)) {
            return "PricePlanImpl";
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return "RelatedRewardsImpl";
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return "RewardCategoryImpl";
        } else if (clazz.equals(RewardImpl.class)) {
            return "RewardImpl";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy bound to an existing row. The realm, row, column info, default-value
     * flag and excluded field names are not passed to the proxy constructor directly; they are
     * placed in the shared object context first. The proxy is then built with a no-argument
     * constructor and cast back to the requested type.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // Fetches the object context once and reuses the same reference in both the set call and
        // the finally block, so exactly the context that was filled is the one cleared.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the constructor runs. Because
            // this happens inside the try, the finally still clears it even if the BaseRealm cast,
            // the class check or the dispatch throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This runs after the context is set, unlike the other Class-taking methods, where
            // checkClass comes first. A failure here is still covered by the finally clear below.
            checkClass(clazz);

            if (clazz.equals(BasketItemImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy());
            } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy());
            } else if (clazz.equals(LotteryImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy());
            } else if (clazz.equals(LotteryPrizeListImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy());
            } else if (clazz.equals(PricePlanImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy());
            } else if (clazz.equals(RelatedRewardsImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy());
            } else if (clazz.equals(RewardCategoryImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy());
            } else if (clazz.equals(RewardImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Always clears the context, whether a proxy was returned or an exception was thrown.
            // Without this, values meant for one construction would stay in the context for the
            // next one.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so repeated calls return the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an unmanaged object into the realm, or updates an existing row when update is true,
     * by calling the proxy's copyOrUpdate for the object's model class. The cache map and import
     * flags pass through unchanged, so nested copies made by the proxy share one cache.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Each branch looks up the column info for its model through the realm's schema and casts
        // it to that proxy's own ColumnInfo subclass. For example, a RewardImpl object gets
        // RewardImplColumnInfo. The class test above guarantees that the looked-up info and the
        // cast refer to the same model.
        if (clazz.equals(BasketItemImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.BasketItemImplColumnInfo) realm.getSchema().getColumnInfo(BasketItemImpl.class), (BasketItemImpl) obj, update, cache, flags));
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.BasketOrderRequestExtendFieldImplColumnInfo) realm.getSchema().getColumnInfo(BasketOrderRequestExtendFieldImpl.class), (BasketOrderRequestExtendFieldImpl) obj, update, cache, flags));
        } else if (clazz.equals(LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.LotteryImplColumnInfo) realm.getSchema().getColumnInfo(LotteryImpl.class), (LotteryImpl) obj, update, cache, flags));
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.LotteryPrizeListImplColumnInfo) realm.getSchema().getColumnInfo(LotteryPrizeListImpl.class), (LotteryPrizeListImpl) obj, update, cache, flags));
        } else if (clazz.equals(PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.PricePlanImplColumnInfo) realm.getSchema().getColumnInfo(PricePlanImpl.class), (PricePlanImpl) obj, update, cache, flags));
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.RelatedRewardsImplColumnInfo) realm.getSchema().getColumnInfo(RelatedRewardsImpl.class), (RelatedRewardsImpl) obj, update, cache, flags));
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.RewardCategoryImplColumnInfo) realm.getSchema().getColumnInfo(RewardCategoryImpl.class), (RewardCategoryImpl) obj, update, cache, flags));
        } else if (clazz.equals(RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.RewardImplColumnInfo) realm.getSchema().getColumnInfo(RewardImpl.class), (RewardImpl) obj, update, cache, flags));
        } else {
            // Reached when the object's class, after the proxy superclass step, is none of the
            // eight models. There is no checkClass call in this method, so this throw is the only
            // rejection.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object and records its row in the caller's cache of object-to-row-key entries.
     * That cache is shared with any nested inserts the proxy performs. The model class is
     * recovered from the object itself, so a proxy instance routes the same way as a plain model
     * instance.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<? extends RealmModel>) object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(BasketItemImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, (BasketItemImpl) object, cache);
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, (BasketOrderRequestExtendFieldImpl) object, cache);
        } else if (clazz.equals(LotteryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, (LotteryImpl) object, cache);
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, (LotteryPrizeListImpl) object, cache);
        } else if (clazz.equals(PricePlanImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, (PricePlanImpl) object, cache);
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, (RelatedRewardsImpl) object, cache);
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, (RewardCategoryImpl) object, cache);
        } else if (clazz.equals(RewardImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, (RewardImpl) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection through one proxy, routed by the class of the first element only.
     * With three objects, the first is inserted on its own through the single-object insert, and
     * the iterator, now holding the remaining two, goes to the bulk insert. The first element is
     * therefore not inserted twice.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator serves both steps. Advancing it by one for the first element is what
        // leaves only the rest of the collection for the bulk insert.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to the collection so one map holds the row keys of every element. It is shared by
        // the first insert and the bulk insert, so objects seen in the first step are found again
        // in the second.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is derived, no proxy is called and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<? extends RealmModel>) object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(BasketItemImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, (BasketItemImpl) object, cache);
            } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, (BasketOrderRequestExtendFieldImpl) object, cache);
            } else if (clazz.equals(LotteryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, (LotteryImpl) object, cache);
            } else if (clazz.equals(LotteryPrizeListImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, (LotteryPrizeListImpl) object, cache);
            } else if (clazz.equals(PricePlanImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, (PricePlanImpl) object, cache);
            } else if (clazz.equals(RelatedRewardsImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, (RelatedRewardsImpl) object, cache);
            } else if (clazz.equals(RewardCategoryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, (RewardCategoryImpl) object, cache);
            } else if (clazz.equals(RewardImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, (RewardImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here, because the first element has already been
            // inserted and there is nothing left for the bulk step.
            if (iterator.hasNext()) {
                // Elements after the first are not examined here. They are routed by the first
                // element's class, so a collection mixing model types is not dispatched again for
                // each element.
                if (clazz.equals(BasketItemImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LotteryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LotteryPrizeListImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PricePlanImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RelatedRewardsImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RewardCategoryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RewardImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like the single-object insert but calls each proxy's insertOrUpdate. The cache is
     * passed through so nested objects share the caller's map of object-to-row-key entries.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<? extends RealmModel>) obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(BasketItemImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, (BasketItemImpl) obj, cache);
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, (BasketOrderRequestExtendFieldImpl) obj, cache);
        } else if (clazz.equals(LotteryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, (LotteryImpl) obj, cache);
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, (LotteryPrizeListImpl) obj, cache);
        } else if (clazz.equals(PricePlanImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, (PricePlanImpl) obj, cache);
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, (RelatedRewardsImpl) obj, cache);
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, (RewardCategoryImpl) obj, cache);
        } else if (clazz.equals(RewardImpl.class)) {
            com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, (RewardImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert, with insertOrUpdate in both steps. An empty collection does
     * nothing, a single element is handled by the first call only, and all later elements are
     * routed by the first element's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache spans the first element and the rest. Sizing it to objects.size() covers one
        // entry for each top-level element before any resize.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<? extends RealmModel>) object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(BasketItemImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, (BasketItemImpl) object, cache);
            } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
                com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, (BasketOrderRequestExtendFieldImpl) object, cache);
            } else if (clazz.equals(LotteryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, (LotteryImpl) object, cache);
            } else if (clazz.equals(LotteryPrizeListImpl.class)) {
                com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, (LotteryPrizeListImpl) object, cache);
            } else if (clazz.equals(PricePlanImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, (PricePlanImpl) object, cache);
            } else if (clazz.equals(RelatedRewardsImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, (RelatedRewardsImpl) object, cache);
            } else if (clazz.equals(RewardCategoryImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, (RewardCategoryImpl) object, cache);
            } else if (clazz.equals(RewardImpl.class)) {
                com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, (RewardImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only runs when the iterator still has elements after the first, which it was
            // advanced past above, so no element is written twice.
            if (iterator.hasNext()) {
                if (clazz.equals(BasketItemImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LotteryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LotteryPrizeListImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PricePlanImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RelatedRewardsImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RewardCategoryImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RewardImpl.class)) {
                    com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested model from a JSONObject by calling that model's
     * proxy. The update flag passes through unchanged, and any JSONException from the proxy
     * reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checks the requested class before parsing, so the JSON is never read for an unsupported
        // class.
        checkClass(clazz);

        if (clazz.equals(BasketItemImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested model from an Android JsonReader through the model's
     * proxy. The reader is consumed by the proxy, and read failures surface as IOException.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before any tokens are read from the stream, so a rejected class
        // leaves the reader untouched by this method.
        checkClass(clazz);

        if (clazz.equals(BasketItemImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links at most maxDepth levels deep.
     * The cache maps already-copied objects to their copies so repeated references can be looked
     * up.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Each proxy is called with a starting depth of 0, and maxDepth limits how far it
        // descends. The model class comes from getSuperclass with no instanceof test, so
        // realmObject is expected to be a proxy instance here.
        if (clazz.equals(BasketItemImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketItemImplRealmProxy.createDetachedCopy((BasketItemImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BasketOrderRequestExtendFieldImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_basket_data_realm_BasketOrderRequestExtendFieldImplRealmProxy.createDetachedCopy((BasketOrderRequestExtendFieldImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LotteryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryImplRealmProxy.createDetachedCopy((LotteryImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LotteryPrizeListImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_lottery_data_model_realm_LotteryPrizeListImplRealmProxy.createDetachedCopy((LotteryPrizeListImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PricePlanImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxy.createDetachedCopy((PricePlanImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RelatedRewardsImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RelatedRewardsImplRealmProxy.createDetachedCopy((RelatedRewardsImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RewardCategoryImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxy.createDetachedCopy((RewardCategoryImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RewardImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxy.createDetachedCopy((RewardImpl) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true for every call; nothing in this class changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
