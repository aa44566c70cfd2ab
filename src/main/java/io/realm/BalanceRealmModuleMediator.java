/*
 * Routes Realm's per-class persistence calls for three balance model classes to each class's
 * static proxy helpers. Every dispatch chain compares the model Class with equals in the same
 * fixed order and throws the base mediator's missing-proxy exception when nothing matches. The
 * MODEL_CLASSES set, the schema map and every chain below list the same three classes, so adding
 * or removing a model means editing all of them together. Methods that receive an object instead
 * of a Class find the model class by stepping from a proxy instance to its superclass. Bulk
 * inserts share one cache map across a collection and choose the handler from the first element
 * only.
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
 * Data proxy for the given RealmModule. Provides Meta Data about the classes included in the module and has factory methods to
 * create ColumnInfo and Realm specific objects (accessors). All these methods are used by Realm internally.
 */
@RealmModule
class BalanceRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only set of the three model classes, built once when the class loads. getModelClasses
     * hands out this same instance on each call, so the unmodifiable wrapper is what stops callers
     * from changing which classes the mediator reports as supported.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity hint of 3 matches the three adds below. A default HashSet load factor of
        // 0.75 gives a threshold of 3, so adding three entries causes no resize.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);

        modelClasses.add(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class);

        modelClasses.add(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class);

        modelClasses.add(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class);

        // Wrapping happens only after all three adds, because once wrapped the set can no longer
        // be changed through this reference.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the object schema its proxy
     * reports. The keys are the same three classes held in MODEL_CLASSES, so the expected schema
     * and the reported model set stay consistent.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for exactly three entries, one per model class put below.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);

        infoMap.put(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class, io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.getExpectedObjectSchemaInfo());

        infoMap.put(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class, io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.getExpectedObjectSchemaInfo());

        infoMap.put(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class, io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.getExpectedObjectSchemaInfo());

        return infoMap;
    }

    /**
     * Passes schemaInfo to the proxy of the matching class, and that proxy builds the column
     * information for that class. checkClass runs before any branch is tried.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.createColumnInfo(schemaInfo);
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.createColumnInfo(schemaInfo);
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.createColumnInfo(schemaInfo);
        }

        // Reached when clazz passes checkClass but equals none of the three model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns fixed string literals rather than reading the name from clazz. For example,
     * AccountPointBalanceImpl.class yields "AccountPointBalanceImpl". If a model class is renamed,
     * its literal here must be changed by hand to match.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            return "AccountPointBalanceImpl";
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return "BalanceImpl";
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return "BalanceWrapperImpl";
        }

        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Takes the shared RealmObjectContext from BaseRealm.objectContext. The context carries
        // the realm, row, column info, default-value flag and excluded fields for the object about
        // to be built.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any proxy constructor runs, so it
            // already holds this call's values whenever a proxy instance is created.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
                // clazz.cast checks the new proxy against the requested model type. This succeeds
                // because each proxy is a subclass of the model class it is paired with.
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy());
            }

            if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy());
            }

            if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy());
            }

            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, including when checkClass or the missing-proxy exception throws.
            // This keeps the realm and row from this call from lingering in the shared context for
            // the next call.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, with no new set created per call.
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch fetches its class's column info from realm.getSchema(), casts it to that
        // proxy's own ColumnInfo subtype, and then delegates. update, cache and flags pass through
        // unchanged. Unlike the Class-based methods, there is no checkClass call here, so an
        // unknown class goes straight to the exception at the end.
        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            // For a managed AccountPointBalanceImpl proxy, clazz was resolved through
            // getSuperclass to AccountPointBalanceImpl.class, so this branch is taken. A plain
            // AccountPointBalanceImpl instance resolves directly to its own class and takes the
            // same branch.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.AccountPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class), (com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) obj, update, cache, flags));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.BalanceImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class), (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) obj, update, cache, flags));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.BalanceWrapperImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class), (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) obj, update, cache, flags));
        }

        throw getMissingProxyClassException(clazz);
    }

    /**
     * Single-object insert: the caller owns the cache map, and it is passed unchanged to the
     * matching proxy's insert. The object is cast to the model type chosen by the class
     * comparison.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // An if/else chain with no early returns, so exactly one proxy insert runs or the
        // exception is thrown.
        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The collection is iterated only once, through this iterator. The first element is taken
        // here, and the rest are handed to the proxy as the same iterator.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache sized to the collection is created per call. It is shared by the first-element
        // insert and the iterator insert, so both stages work against the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted on its own, both to settle which proxy handles the
            // whole collection and to write that element before the rest.
            if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Remaining elements go to the proxy's iterator overload, chosen by the first
            // element's class alone. For example, a collection of [BalanceImpl,
            // BalanceWrapperImpl] sends both elements to BalanceImpl's proxy. The class of later
            // elements is not checked here.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it delegates to each proxy's insertOrUpdate.
     * The caller's cache is passed through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class order and casts mirror insert, so the two methods must be kept in step when a
        // model class is added.
        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // As in the bulk insert, one iterator is used for both stages: the first element is read
        // here and the remainder is passed on.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A per-call cache sized to the collection, shared by the first-element call and the
        // remainder call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection makes this a no-op with no exception.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element alone decides which proxy's insertOrUpdate handles the collection.
            if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The rest of the iterator goes to the same proxy chosen from the first element, so a
            // collection of mixed types is routed by its first element's type only.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * checkClass runs before dispatch. The chosen proxy builds the object from json, and the
     * update flag is passed through as given. Any JSONException raised by the proxy propagates to
     * the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            // The proxy's result is cast back to E; this succeeds because each branch runs only
            // when clazz equals that proxy's model class.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }

        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object from the JsonReader through the matching proxy; the reader is not closed
     * here. Any IOException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation runs before the reader is touched, so no input is consumed when checkClass
        // rejects the class.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.createUsingJsonStream(realm, reader));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.createUsingJsonStream(realm, reader));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.createUsingJsonStream(realm, reader));
        }

        throw getMissingProxyClassException(clazz);
    }

    /**
     * Dispatches to the proxy's createDetachedCopy with the current depth set to 0, so maxDepth is
     * counted from this top-level object. The caller's cache is passed through for that proxy to
     * use.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a generated RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl.class)) {
            // The 0 is the starting depth for the top-level object, and maxDepth and cache pass
            // through unchanged.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl) realmObject, 0, maxDepth, cache));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl) realmObject, 0, maxDepth, cache));
        }

        if (clazz.equals(com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl) realmObject, 0, maxDepth, cache));
        }

        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns true on every call; nothing in this class reads or changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
