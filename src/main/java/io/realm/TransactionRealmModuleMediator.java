/*
 * Routes Realm's per-class operations for ten model types to the matching proxy classes in package
 * io.realm. Each method either receives a model Class or derives one from an object. It then
 * compares that class with equals against the ten model classes in turn and forwards its arguments
 * to the proxy's static method of the same purpose. When nothing matches, it throws
 * getMissingProxyClassException. MODEL_CLASSES is the only shared state; it is built once in a
 * static block and never changed afterwards. The collection forms of insert and insertOrUpdate
 * route by the first element, then hand the rest of the same iterator to the proxy, with one cache
 * for the whole call.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistoryImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.IssuedCouponImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderItemImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.PointTypeImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.ProductImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalanceImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRuleImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.UsedCouponImpl;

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
 * Marks the class as a Realm module on top of RealmProxyMediator, which supplies the checkClass
 * and getMissingProxyClassException calls used below. The class holds no instance fields, so every
 * instance behaves the same and all shared data lives in the static MODEL_CLASSES.
 */
@RealmModule
class TransactionRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the ten model types this mediator serves, and getModelClasses returns it as is. Being
     * static final and assigned once from an unmodifiable wrapper, the same set instance is seen
     * by every caller and every mediator instance.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 10 matches the ten add calls below. A HashSet keeps no insertion order,
        // so nothing that iterates the returned set may rely on the order in which these classes
        // are added.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(10);
        // A type listed here is served only if it also has an entry in
        // getExpectedObjectSchemaInfoMap and a branch in every if-else chain below. The set does
        // not drive the routing; each method spells out the ten classes itself, so leaving a type
        // out of one chain makes just that operation throw the missing-proxy exception.
        modelClasses.add(CounterHistoryImpl.class);
        modelClasses.add(IssuedCouponImpl.class);
        modelClasses.add(OrderImpl.class);
        modelClasses.add(OrderItemImpl.class);
        modelClasses.add(PointTypeImpl.class);
        modelClasses.add(ProductImpl.class);
        modelClasses.add(TransactionImpl.class);
        modelClasses.add(TransactionPointBalanceImpl.class);
        modelClasses.add(TriggeredRuleImpl.class);
        modelClasses.add(UsedCouponImpl.class);
        // Wrapping with Collections.unmodifiableSet makes add or remove on the exposed set throw
        // UnsupportedOperationException, so callers of getModelClasses cannot change which types
        // are served. The local HashSet is not stored anywhere else.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call, pairing each model class with the schema description its
     * proxy reports through getExpectedObjectSchemaInfo. The ten keys are the same classes as
     * MODEL_CLASSES, and a caller that edits the returned map changes only its own copy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(10);
        // Each value comes from a static call on the proxy made during this call, not from a
        // cached field, so the map holds whatever the proxies return at that moment. Ten distinct
        // class keys mean exactly ten entries at the end.
        map.put(CounterHistoryImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(IssuedCouponImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrderImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrderItemImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PointTypeImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ProductImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TransactionImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TransactionPointBalanceImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TriggeredRuleImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UsedCouponImpl.class, io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the ColumnInfo for one model class, built by that class's proxy from schemaInfo.
     * checkClass runs before any comparison, so its checks apply first. A class that passes it but
     * is none of the ten falls through to the final else.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Matching uses Class.equals, which is an exact comparison. A subclass of
        // CounterHistoryImpl, a proxy subclass included, does not match this branch and ends in
        // the final else. Branch order does not change the outcome because the ten classes are
        // distinct.
        if (clazz.equals(CounterHistoryImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderItemImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointTypeImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProductImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TransactionImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the ten. The exception is thrown, not returned, so
            // this method never hands back a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed string literal equal to its simple class name; for example,
     * OrderItemImpl.class gives "OrderItemImpl". The strings are literals, not read through
     * Class.getSimpleName, so renaming a model class leaves its string here unchanged until it is
     * edited to match.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CounterHistoryImpl.class)) {
            return "CounterHistoryImpl";
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return "IssuedCouponImpl";
        } else if (clazz.equals(OrderImpl.class)) {
            return "OrderImpl";
        } else if (clazz.equals(OrderItemImpl.class)) {
            return "OrderItemImpl";
        } else if (clazz.equals(PointTypeImpl.class)) {
            return "PointTypeImpl";
        } else if (clazz.equals(ProductImpl.class)) {
            return "ProductImpl";
        } else if (clazz.equals(TransactionImpl.class)) {
            return "TransactionImpl";
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return "TransactionPointBalanceImpl";
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return "TriggeredRuleImpl";
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return "UsedCouponImpl";
        } else {
            // Same unmatched-class path as in createColumnInfo: no default name is produced for an
            // unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy for clazz bound to row in baseRealm. The arguments are not passed to
     * a proxy constructor. They are stored on the RealmObjectContext taken from
     * BaseRealm.objectContext, and each branch constructs its proxy with no arguments while that
     * context holds them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear, so the clear in
        // finally acts on the very object that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here, so a value of another type throws
            // ClassCastException before set is reached; finally still clears the context. set also
            // runs before checkClass, so an unsupported class still fills the context, and finally
            // clears it when the exception leaves.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(CounterHistoryImpl.class)) {
                // clazz.cast returns the new proxy typed as E. It would throw ClassCastException
                // only if the proxy were not a CounterHistoryImpl instance.
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy());
            } else if (clazz.equals(IssuedCouponImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy());
            } else if (clazz.equals(OrderImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy());
            } else if (clazz.equals(OrderItemImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy());
            } else if (clazz.equals(PointTypeImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy());
            } else if (clazz.equals(ProductImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy());
            } else if (clazz.equals(TransactionImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy());
            } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy());
            } else if (clazz.equals(TriggeredRuleImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy());
            } else if (clazz.equals(UsedCouponImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether by normal return or by exception, so values stored for
            // this call do not remain on the context object for its next use.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so repeated calls give the identical
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing row depending on update, by calling the
     * proxy's copyOrUpdate with that type's column info; update, cache and flags pass through
     * unchanged. There is no checkClass call here because the class comes from obj itself. A null
     * obj fails the instanceof test and then throws NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Worked example: for a plain OrderImpl, getClass is OrderImpl and it matches the
        // OrderImpl branch. For a proxy extending OrderImpl, instanceof RealmObjectProxy is true
        // and getSuperclass yields OrderImpl, so it reaches the same branch.
        if (clazz.equals(CounterHistoryImpl.class)) {
            // Column info is read from realm's schema on each call and downcast to
            // CounterHistoryImplColumnInfo. That downcast throws ClassCastException if the schema
            // holds a different ColumnInfo subtype for CounterHistoryImpl.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.CounterHistoryImplColumnInfo) realm.getSchema().getColumnInfo(CounterHistoryImpl.class), (CounterHistoryImpl) obj, update, cache, flags));
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.IssuedCouponImplColumnInfo) realm.getSchema().getColumnInfo(IssuedCouponImpl.class), (IssuedCouponImpl) obj, update, cache, flags));
        } else if (clazz.equals(OrderImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class), (OrderImpl) obj, update, cache, flags));
        } else if (clazz.equals(OrderItemImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.OrderItemImplColumnInfo) realm.getSchema().getColumnInfo(OrderItemImpl.class), (OrderItemImpl) obj, update, cache, flags));
        } else if (clazz.equals(PointTypeImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.PointTypeImplColumnInfo) realm.getSchema().getColumnInfo(PointTypeImpl.class), (PointTypeImpl) obj, update, cache, flags));
        } else if (clazz.equals(ProductImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.ProductImplColumnInfo) realm.getSchema().getColumnInfo(ProductImpl.class), (ProductImpl) obj, update, cache, flags));
        } else if (clazz.equals(TransactionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.TransactionImplColumnInfo) realm.getSchema().getColumnInfo(TransactionImpl.class), (TransactionImpl) obj, update, cache, flags));
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.TransactionPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class), (TransactionPointBalanceImpl) obj, update, cache, flags));
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.TriggeredRuleImplColumnInfo) realm.getSchema().getColumnInfo(TriggeredRuleImpl.class), (TriggeredRuleImpl) obj, update, cache, flags));
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.UsedCouponImplColumnInfo) realm.getSchema().getColumnInfo(UsedCouponImpl.class), (UsedCouponImpl) obj, update, cache, flags));
        } else {
            // A type outside the ten, or any class left unmatched after the superclass step, ends
            // here with the missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matching proxy's insert, passing the caller's cache of Long
     * values keyed by RealmModel. The caller owns that map, so whatever the proxy records in it
     * persists across calls that share it. No value is returned and no checkClass call is made; a
     * null object throws at getClass.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Class resolution is the same as in copyOrUpdate: proxies route by their superclass and
        // plain objects by their own class. A managed and an unmanaged instance of one model type
        // therefore reach the same branch.
        if (clazz.equals(CounterHistoryImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insert(realm, (CounterHistoryImpl) object, cache);
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insert(realm, (IssuedCouponImpl) object, cache);
        } else if (clazz.equals(OrderImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insert(realm, (OrderImpl) object, cache);
        } else if (clazz.equals(OrderItemImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insert(realm, (OrderItemImpl) object, cache);
        } else if (clazz.equals(PointTypeImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insert(realm, (PointTypeImpl) object, cache);
        } else if (clazz.equals(ProductImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insert(realm, (ProductImpl) object, cache);
        } else if (clazz.equals(TransactionImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insert(realm, (TransactionImpl) object, cache);
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insert(realm, (TransactionPointBalanceImpl) object, cache);
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insert(realm, (TriggeredRuleImpl) object, cache);
        } else if (clazz.equals(UsedCouponImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insert(realm, (UsedCouponImpl) object, cache);
        } else {
            // clazz here is the resolved model class, so for a proxy object the exception is built
            // from its superclass rather than from the proxy class itself.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of objects, routing all of them by the class of the first. A single
     * cache map, sized to objects.size(), is created here and shared by the first element's insert
     * and the iterator insert of the rest. It lives only for this call, unlike the single-object
     * overload, where the caller supplies it.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator serves the first element and is then passed on, so the proxy's
        // iterator overload starts at the second element instead of reading the first again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything: no class is resolved, nothing is inserted and
        // nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is examined. With a list of three ProductImpl
            // objects, the first goes through the single-object ProductImpl insert and the other
            // two through ProductImpl's iterator insert below. Later elements get no class test in
            // this method, so the collection is expected to hold a single model type.
            if (clazz.equals(CounterHistoryImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insert(realm, (CounterHistoryImpl) object, cache);
            } else if (clazz.equals(IssuedCouponImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insert(realm, (IssuedCouponImpl) object, cache);
            } else if (clazz.equals(OrderImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insert(realm, (OrderImpl) object, cache);
            } else if (clazz.equals(OrderItemImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insert(realm, (OrderItemImpl) object, cache);
            } else if (clazz.equals(PointTypeImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insert(realm, (PointTypeImpl) object, cache);
            } else if (clazz.equals(ProductImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insert(realm, (ProductImpl) object, cache);
            } else if (clazz.equals(TransactionImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insert(realm, (TransactionImpl) object, cache);
            } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insert(realm, (TransactionPointBalanceImpl) object, cache);
            } else if (clazz.equals(TriggeredRuleImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insert(realm, (TriggeredRuleImpl) object, cache);
            } else if (clazz.equals(UsedCouponImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insert(realm, (UsedCouponImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection hasNext is false here, so the iterator overload is
            // never called. With two or more elements, it receives the iterator positioned just
            // after the first.
            if(iterator.hasNext()) {
                // This chain tests the same clazz, resolved from the first element, so it picks
                // the same proxy type as the chain above and both halves of the collection go to
                // one proxy.
                if (clazz.equals(CounterHistoryImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(IssuedCouponImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderItemImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointTypeImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TransactionImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TriggeredRuleImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UsedCouponImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update with the caller's cache. It resolves and routes the class
     * exactly like the single-object insert but forwards to each proxy's insertOrUpdate. As there,
     * no checkClass call is made and a null obj fails at getClass.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For an IssuedCouponImpl proxy, the superclass step yields IssuedCouponImpl, so this
        // chain ends at the IssuedCouponImpl insertOrUpdate with obj cast to IssuedCouponImpl.
        if (clazz.equals(CounterHistoryImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insertOrUpdate(realm, (CounterHistoryImpl) obj, cache);
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insertOrUpdate(realm, (IssuedCouponImpl) obj, cache);
        } else if (clazz.equals(OrderImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insertOrUpdate(realm, (OrderImpl) obj, cache);
        } else if (clazz.equals(OrderItemImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, (OrderItemImpl) obj, cache);
        } else if (clazz.equals(PointTypeImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, (PointTypeImpl) obj, cache);
        } else if (clazz.equals(ProductImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insertOrUpdate(realm, (ProductImpl) obj, cache);
        } else if (clazz.equals(TransactionImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insertOrUpdate(realm, (TransactionImpl) obj, cache);
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insertOrUpdate(realm, (TransactionPointBalanceImpl) obj, cache);
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insertOrUpdate(realm, (TriggeredRuleImpl) obj, cache);
        } else if (clazz.equals(UsedCouponImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insertOrUpdate(realm, (UsedCouponImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection counterpart of insertOrUpdate, with the same first-element routing as the
     * collection insert. The first element goes through the single-object insertOrUpdate and the
     * rest through the proxy's iterator form, all sharing one cache built for this call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // Empty input returns without work or error, just as in the collection insert.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // With a list of four TransactionImpl objects, one goes through this chain's
            // TransactionImpl branch and the other three through the TransactionImpl iterator call
            // below.
            if (clazz.equals(CounterHistoryImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insertOrUpdate(realm, (CounterHistoryImpl) object, cache);
            } else if (clazz.equals(IssuedCouponImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insertOrUpdate(realm, (IssuedCouponImpl) object, cache);
            } else if (clazz.equals(OrderImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insertOrUpdate(realm, (OrderImpl) object, cache);
            } else if (clazz.equals(OrderItemImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, (OrderItemImpl) object, cache);
            } else if (clazz.equals(PointTypeImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, (PointTypeImpl) object, cache);
            } else if (clazz.equals(ProductImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insertOrUpdate(realm, (ProductImpl) object, cache);
            } else if (clazz.equals(TransactionImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insertOrUpdate(realm, (TransactionImpl) object, cache);
            } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insertOrUpdate(realm, (TransactionPointBalanceImpl) object, cache);
            } else if (clazz.equals(TriggeredRuleImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insertOrUpdate(realm, (TriggeredRuleImpl) object, cache);
            } else if (clazz.equals(UsedCouponImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insertOrUpdate(realm, (UsedCouponImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection had exactly one element, since the first was already
            // handled above.
            if(iterator.hasNext()) {
                if (clazz.equals(CounterHistoryImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(IssuedCouponImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderItemImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointTypeImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TransactionImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TriggeredRuleImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UsedCouponImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds an object of clazz from a JSONObject through the proxy's
     * createOrUpdateUsingJsonObject, with update forwarded unchanged. A JSONException from the
     * proxy propagates to the caller because nothing here catches it.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class is given explicitly, so it goes through checkClass before routing. No
        // superclass step is needed because clazz already names the model type.
        checkClass(clazz);

        if (clazz.equals(CounterHistoryImpl.class)) {
            // The proxy's static method receives only realm, json and update. clazz itself is not
            // passed on; the chosen branch carries that information.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderItemImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointTypeImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProductImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TransactionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the proxy's
     * createUsingJsonStream. This path has no update flag, and an IOException from the proxy
     * propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs first, as in the JSONObject path, so this method does nothing with
        // reader until the class passes that call.
        checkClass(clazz);

        if (clazz.equals(CounterHistoryImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderItemImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointTypeImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProductImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TransactionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unmatched class throws before this method hands reader to any proxy, so nothing
            // is read from it on this path.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of a managed object through the proxy's createDetachedCopy, using the
     * caller's maxDepth and cache. Unlike the other object-based methods, the class is always
     * taken from getSuperclass with no instanceof test, so realmObject is expected to be a proxy
     * instance.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a proxy generated by RealmProxy, so its superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // For an OrderImpl proxy, getSuperclass gives OrderImpl and the call becomes the OrderImpl
        // proxy's createDetachedCopy(obj, 0, maxDepth, cache). An object that is not a proxy
        // yields its parent class instead, which matches a branch only if that parent is one of
        // the ten.
        if (clazz.equals(CounterHistoryImpl.class)) {
            // The literal 0 is the starting depth for the top-level object. maxDepth and cache are
            // forwarded untouched, and this method applies no depth limit of its own.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_CounterHistoryImplRealmProxy.createDetachedCopy((CounterHistoryImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IssuedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxy.createDetachedCopy((IssuedCouponImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy.createDetachedCopy((OrderImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderItemImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createDetachedCopy((OrderItemImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointTypeImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createDetachedCopy((PointTypeImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProductImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_ProductImplRealmProxy.createDetachedCopy((ProductImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TransactionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionImplRealmProxy.createDetachedCopy((TransactionImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TransactionPointBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy.createDetachedCopy((TransactionPointBalanceImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TriggeredRuleImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_TriggeredRuleImplRealmProxy.createDetachedCopy((TriggeredRuleImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UsedCouponImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_transaction_data_model_realm_UsedCouponImplRealmProxy.createDetachedCopy((UsedCouponImpl) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject is none of the ten model types.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns true: no field, argument or state of this class affects the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
