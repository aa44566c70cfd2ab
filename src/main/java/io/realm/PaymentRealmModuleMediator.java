/*
 * Routes Realm's persistence operations for four payment model classes (MerchantImpl,
 * NextActionImpl, PaymentImpl and PaymentMethodImpl) to the static helpers on each class's proxy
 * type. Every operation first settles on a Class, either passed in by the caller or taken from the
 * object. It then compares that Class by exact equality against the four models in a fixed order,
 * and throws the base class's missing-proxy exception when none match. Objects that are proxy
 * instances are mapped back to their model class through getSuperclass before the comparison. The
 * only shared state is the immutable set of model classes, plus the BaseRealm object context that
 * newInstance fills and clears around construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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
 * Mediator for the module. It holds no instance state, so every method depends only on its
 * arguments and MODEL_CLASSES. Each dispatch method repeats the same four-way equality chain, so
 * adding or removing a model class means editing MODEL_CLASSES, the schema map and every chain
 * together. A class left out of one chain reaches the missing-proxy exception in that method even
 * if it appears in the set.
 */
@io.realm.annotations.RealmModule
class PaymentRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The classes this mediator handles, returned by getModelClasses. Wrapped as unmodifiable so a
     * caller receiving it cannot add or remove entries; any mutation attempt throws
     * UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(4);
        set.add(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class);
        set.add(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class);
        set.add(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class);
        set.add(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class);
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Builds a fresh map on every call, so a caller may modify the result without affecting
        // later calls. Its keys are the same four classes as MODEL_CLASSES, each paired with the
        // object schema its proxy declares.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        map.put(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class, io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class, io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class, io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class, io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validates clazz through the base class before any comparison. The chain below uses
        // equals, not isAssignableFrom, so a subclass of one of the four models matches no branch
        // and ends at the exception.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            // Each branch delegates to the matching proxy, which derives the column info for its
            // own class from schemaInfo.
            return io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            // Order of the checks does not change the outcome, because equality between Class
            // objects can hold for at most one of the four branches.
            return io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached when clazz equals none of the four model classes.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Returns fixed literals rather than clazz.getSimpleName(), so the name reported for a
        // model does not follow a rename of the class. Example: PaymentMethodImpl.class fails
        // three comparisons and returns "PaymentMethodImpl" from the last branch.
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            return "MerchantImpl";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return "NextActionImpl";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return "PaymentImpl";
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            return "PaymentMethodImpl";
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before the proxy is constructed and cleared in the finally block.
        // The realm, row, column info and field settings are therefore present in it only for the
        // span of this call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass runs, so even a rejected class passes through the finally
            // block and the context is cleared again.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
                // clazz.cast checks the new proxy against E at runtime and would throw
                // ClassCastException if the proxy were not a subtype of clazz, instead of relying
                // on an unchecked conversion.
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy());
            }
            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing here on every exit path, including the missing-proxy exception, keeps this
            // call's realm and row from lingering in a context object that a later newInstance
            // fetches again.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, not a copy, so repeated calls yield the same
        // instance.
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed PaymentImpl arrives as a proxy instance, so clazz becomes
        // PaymentImpl.class through getSuperclass. A plain new PaymentImpl() gives
        // PaymentImpl.class directly, and both take the PaymentImpl branch. No checkClass call
        // happens here; an object of any other class falls through to the exception.
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            // The proxy receives the realm schema's column info for MerchantImpl, cast to its
            // specific type, with update and flags forwarded unchanged. The cache is passed by
            // reference, so entries the proxy adds stay visible to the caller and to any later
            // call sharing the map.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.MerchantImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class), (com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.NextActionImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class), (com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.PaymentImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class), (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) obj, update, cache, flags));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.PaymentMethodImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class), (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) obj, update, cache, flags));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class resolution as copyOrUpdate: proxy instances map to their superclass. The
        // cache is the caller's map from objects to Long values and is handed on unchanged, so one
        // map can span several insert calls.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) object, cache);
        } else {
            // Like copyOrUpdate, insert does not call checkClass, so an object of an unknown type
            // is only caught here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created here and sized to the collection, so it lives only for this call.
        // Every element, the first and the rest, writes into it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing: no proxy is called, no cache entry is made and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only the first element's class is examined. Elements after it are handed to that
            // class's proxy without being checked here, so the collection is expected to hold a
            // single model class.
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for three PaymentImpl objects a, b and c, a is inserted alone above. The
            // iterator then sits before b, and PaymentImplRealmProxy.insert(realm, iterator,
            // cache) consumes b and c. With a single element this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Same resolution and dispatch as the single-object insert, calling each proxy's
        // insertOrUpdate instead; the caller's cache is passed on unchanged.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Follows the collection insert step for step: a fresh cache sized to the collection, the
        // first element decides the class, and the remaining elements go to that proxy through the
        // iterator.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without touching any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for [m1, m2] of MerchantImpl, m1 goes through the single-object call above
            // and m2 through the iterator overload. Both record into the same cache, so each proxy
            // call sees what the other stored.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validated like createColumnInfo. Unlike the copy and insert methods, the target class
        // comes from the caller, not from an object, so no superclass lookup is needed.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            // update is forwarded as given. A JSONException raised while the proxy reads json
            // propagates to the caller, since this method does not catch it.
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached when clazz is none of the four models, before json is read at all.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is handed to the proxy, which advances it as it reads. Any IOException
        // propagates, and this path takes no update flag.
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown before the reader is touched, so its position is unchanged when clazz is not one
        // of the four models.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is
        // generated by RealmProxy and extends the original model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // getSuperclass is taken without the instanceof check used in copyOrUpdate, so realmObject
        // must be a proxy instance for this lookup to name its model class. The current depth is
        // passed as 0 alongside maxDepth, so the object handed in is the top level of the copy.
        // The cache is shared by reference with the caller.
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_NextActionImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.payments.data.model.realm.NextActionImpl) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_payments_data_model_realm_PaymentMethodImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl) realmObject, 0, maxDepth, cache));
        }
        // Reached for any realmObject whose superclass is not one of the four models.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        // Fixed answer; nothing in this mediator's state or arguments changes it.
        return true;
    }
}
