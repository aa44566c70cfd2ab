/*
 * Routes Realm operations for eight model classes, from BasketItemImpl to RewardImpl, to the
 * matching proxy class's static method. Each method first resolves a model class, then walks the
 * same eight-branch if-else chain in the same order and delegates. If no branch matches, it throws
 * the exception from getMissingProxyClassException. The class comes either from a Class argument
 * vetted by checkClass, or from the object's runtime type, stepping up to the superclass when the
 * object is a RealmObjectProxy. The only shared state is the unmodifiable MODEL_CLASSES set, plus
 * the BaseRealm object context that newInstance fills and clears around each proxy construction.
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

/**
 * Declares the module whose model set is MODEL_CLASSES. A new model class has to be added to that
 * set, to getExpectedObjectSchemaInfoMap and to every dispatch chain below, or calls for it fall
 * through to getMissingProxyClassException.
 */
@RealmModule
class LotteryRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the eight model classes this mediator handles, built once when the class loads
     * and returned as-is by getModelClasses; because it is unmodifiable, a caller that tries to
     * add or remove through it gets an UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A HashSet has no defined iteration order, so code reading MODEL_CLASSES must not depend
        // on the order of these add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(8);
        modelClasses.add(BasketItemImpl.class);
        modelClasses.add(BasketOrderRequestExtendFieldImpl.class);
        modelClasses.add(LotteryImpl.class);
        modelClasses.add(LotteryPrizeListImpl.class);
        modelClasses.add(PricePlanImpl.class);
        modelClasses.add(RelatedRewardsImpl.class);
        modelClasses.add(RewardCategoryImpl.class);
        modelClasses.add(RewardImpl.class);
        // The wrap comes after all adds, and the local modelClasses reference never leaves this
        // static block, so the set cannot change after this point.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the expected schema of each model class, keyed by the same eight classes as
     * MODEL_CLASSES, with each value taken from that proxy's static getExpectedObjectSchemaInfo.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh HashMap is built on every call, so a caller may modify the returned map without
        // touching any state held here.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(8);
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
     * Builds the ColumnInfo for one model class by passing schemaInfo unchanged to that class's
     * proxy, whose static createColumnInfo does the work.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation comes first, so a bad clazz fails in the base class's check before any
        // comparison runs; the final else is reached only by a class that passes checkClass yet
        // matches none of the eight.
        checkClass(clazz);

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
            // The helper returns the exception rather than throwing it, which is why every chain
            // in this class ends in an explicit throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns each model class's name as a fixed string literal rather than calling
     * clazz.getSimpleName(), so renaming a model class leaves the returned name unchanged until
     * the matching literal is edited too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Example: BasketItemImpl.class equals the first comparison and yields "BasketItemImpl"
        // without any reflection.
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
     * Creates the proxy object for clazz bound to a row. The realm, row, column info,
     * default-value flag and excluded field names go through the BaseRealm object context rather
     * than through constructor arguments, because each proxy is built with a no-argument
     * constructor.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context is fetched once and reused for both set and clear, so the finally block
        // clears the very context that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filling the context comes before checkClass, and the cast of baseRealm to BaseRealm
            // happens here too; a failure in either leaves the context populated until the finally
            // block clears it.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Example: clazz LotteryImpl.class takes the third branch and returns a new
            // LotteryImpl proxy, cast back to the requested type E.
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
            // Runs on every exit path, whether a proxy is returned or an exception is thrown, so
            // the next newInstance call never sees a previous call's row or column info in the
            // context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every call yields the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies or updates obj by handing it to the proxy of its model class, together with that
     * class's ColumnInfo read from realm.getSchema(). The update, cache and flags arguments pass
     * straight through. No checkClass call is made here, so an object whose resolved class is
     * outside the eight reaches the final else.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel,RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Example: a RewardImpl already bound to a realm is an instance of its RealmObjectProxy
        // subclass, so getSuperclass() yields RewardImpl.class and the last branch runs. An
        // unbound RewardImpl is not a proxy, so its own class is used and the same branch runs.
        if (clazz.equals(BasketItemImpl.class)) {
            // The ColumnInfo from the realm's schema is downcast to BasketItemImplColumnInfo, the
            // type this proxy's copyOrUpdate takes; every branch does the same with its own
            // ColumnInfo subtype and model cast.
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
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the proxy's static insert, passing the caller's cache on
     * unchanged. The class is resolved from the runtime type exactly as in copyOrUpdate, with no
     * checkClass.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Each branch casts object to the model type its proxy expects; the cast matches because
        // clazz was read from object itself.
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
     * Bulk insert that routes the whole collection by its first element. That element goes through
     * the single-object insert, then the same iterator, already past it, goes to the proxy's
     * iterator overload for the rest. Every remaining element is sent to the proxy chosen for the
     * first one, whatever its own class, and the one cache built here is shared across both calls.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized from objects.size() before iteration; an empty collection still builds
        // it but then skips the whole body, so nothing is written and nothing is thrown.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Example: for a list of three LotteryImpl objects, the first goes through this single
            // insert and the other two through the iterator overload below, both calls sharing one
            // cache.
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
            // Skipped for a one-element collection, so the iterator overload is only ever called
            // with at least one element left.
            if (iterator.hasNext()) {
                if (clazz.equals(BasketItemImpl.class)) {
                    // Passing the advanced iterator rather than the collection keeps the first
                    // element from being inserted a second time.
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
     * Same routing as the single-object insert but to each proxy's insertOrUpdate; obj's class
     * comes from its runtime type, stepping to the superclass for a proxy, and cache passes
     * through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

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
     * Mirrors the bulk insert. The first element picks the proxy and goes through the
     * single-object insertOrUpdate, the rest follow through the same advanced iterator, and one
     * cache created here spans both calls.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // For an empty collection this map goes unused and the method returns without writing
        // anything.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element goes through the single-object call on its own; if that call
            // throws, the rest of the collection is never passed on by this method.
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
            // A one-element collection stops here, after the single-object call above.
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
     * Creates or updates an object of clazz from a JSONObject through the proxy's static
     * createOrUpdateUsingJsonObject, with the update flag unchanged. A JSONException from the
     * proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based methods, clazz comes from the caller instead of an instance, so
        // it is checked before dispatch.
        checkClass(clazz);

        if (clazz.equals(BasketItemImpl.class)) {
            // clazz.cast checks the proxy's result against E at runtime, so a mismatched return
            // would surface here as a ClassCastException.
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
     * Reads one object of clazz from the JsonReader through the proxy's createUsingJsonStream.
     * Whatever the proxy consumes from reader stays consumed, and an IOException from reading
     * propagates.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // clazz is checked before the stream is touched, so a rejected class leaves reader where
        // it was.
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
     * Builds a detached copy of realmObject through the proxy's createDetachedCopy, passing a
     * literal 0 as the starting depth ahead of maxDepth and the caller's cache. The class is
     * always taken from getSuperclass(), with no RealmObjectProxy check, so realmObject has to be
     * a proxy instance. A plain model object would resolve to its own parent class and reach the
     * final else.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for a PricePlanImpl proxy, getSuperclass() yields PricePlanImpl.class and the
        // fifth branch runs.
        if (clazz.equals(BasketItemImpl.class)) {
            // The caller's cache map goes to the proxy itself, not a copy, so the caller sees
            // whatever the proxy leaves in it.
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
     * Returns a constant true, the same answer for all eight model classes; nothing in this class
     * reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
