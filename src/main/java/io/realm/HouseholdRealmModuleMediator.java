/*
 * Routes Realm's per-class operations for four model classes to the static methods of each class's
 * matching proxy. The operations covered are schema and column info, instance creation, copy or
 * update, single and bulk inserts, JSON import and detached copies. Each method first settles on a
 * model class, either the one passed in or the object's own class, stepping up to the superclass
 * when the object is a RealmObjectProxy. It then tests that class against the four model classes
 * in one fixed order and delegates to the first match; a class matching none ends in
 * getMissingProxyClassException. MODEL_CLASSES is one shared, unmodifiable set that every call to
 * getModelClasses returns. newInstance fills the thread-local object context before a proxy is
 * constructed and clears it afterwards, so construction sees the realm, row and column info only
 * inside that window.
 */
package io.realm;

import android.util.JsonReader;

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
 * Each dispatch chain below lists the same four classes, and MODEL_CLASSES and the schema map list
 * them too. Supporting another model class means adding it to every chain and both collections;
 * any place left out makes that path fall through to getMissingProxyClassException.
 */
@io.realm.annotations.RealmModule
class HouseholdRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once in the static block below. It holds exactly the four model classes that every
     * dispatch chain tests, and callers only ever get the read-only view.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 4 matches the four entries added. As a HashSet it gives no defined
        // iteration order, so nothing may rely on the order in which the classes come back.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class);
        // Wrapping the set once lets getModelClasses hand out the same instance on every call
        // without copying it, while any attempt by a caller to add or remove a class throws
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call, keyed by model class, with each value taken from that
     * proxy's getExpectedObjectSchemaInfo. Its keys must stay the same four classes as
     * MODEL_CLASSES so the expected schema covers every class this mediator dispatches.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class, io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class, io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class, io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class, io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * checkClass runs before any branch, so for an unknown class its outcome comes first. The
     * throw at the end is reached only by a class that passes checkClass yet equals none of the
     * four.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Class.equals compares the exact class, so a proxy subclass would not match here. This
        // method resolves no superclass, which means the caller must pass the model class itself.
        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.createColumnInfo(schemaInfo);
        }
        // Only a class outside the four listed reaches this point. Returning nothing is not an
        // option, so the missing-proxy exception is thrown.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a literal name for each class instead of calling getSimpleName. The string therefore
     * stays the same even if the Java class is renamed, unless the literal is changed along with
     * it.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return "AccountImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return "HouseholdBalanceImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return "HouseholdCustomerImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return "HouseholdInvitationDetailsImpl";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The object context is filled before the proxy is constructed and cleared in finally. It
     * holds these arguments only while the constructor runs, and it is emptied even when
     * checkClass or the missing-proxy path throws.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is per thread, so values set here are visible only to the proxy built on
        // this thread. A concurrent newInstance on another thread cannot see or overwrite them.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm, so callers must pass a
            // BaseRealm. The context is set before checkClass so that the finally block always has
            // something valid to clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // clazz.cast keeps the generic return type E without an unchecked cast. The proxy for
            // AccountImpl is a subclass of AccountImpl, so the cast succeeds.
            if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
                return clazz.cast(new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing here rather than after each return means every exit path, normal or
            // exceptional, leaves the thread's context empty for the next construction.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set built in the static block, the same instance on every
     * call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type handled by copy/copyToRealm
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For example, an AccountImpl already managed by a realm is an instance of its proxy,
        // which implements RealmObjectProxy, so getSuperclass yields AccountImpl. An unmanaged
        // AccountImpl is not a proxy and yields AccountImpl directly, so both land in this branch.
        // Each branch fetches the column info for the class from the realm schema, casts it to
        // that proxy's ColumnInfo subtype and passes update, cache and flags through unchanged.
        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class), (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.HouseholdBalanceImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class), (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.HouseholdCustomerImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class), (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) obj, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.copyOrUpdate(realm, (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.HouseholdInvitationDetailsImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class), (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) obj, update, cache, flags));
        }
        // Unlike createColumnInfo, this method calls no checkClass. An object of any class other
        // than the four reaches this throw directly.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Resolves the model class the same way as copyOrUpdate and hands the object to that proxy's
     * single-object insert. The caller's cache map goes through untouched, so successive calls
     * that pass the same map share its entries.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert with one cache shared across the whole batch. An empty collection does nothing
     * at all, and no proxy is consulted.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is local to this call and sized to the collection. Both the first-object
        // insert and the bulk insert of the rest write into this same map.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // The first element decides the class. For a list [a1, a2, a3] of AccountImpl, a1 goes
        // through the single-object insert and the iterator, now at a2, goes to the AccountImpl
        // bulk insert. Every later element is therefore handled by the first element's proxy, so
        // the collection is expected to hold one model class.
        if (iterator.hasNext()) {
            // The class of the first object decides which proxy inserts the remaining ones.
            RealmModel firstObj = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) firstObj, cache);
            } else {
                // An unrecognised first element throws before anything from the rest of the
                // collection is handed to a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection the iterator is already exhausted, so only the
            // single-object insert above runs and no bulk call is made.
            if (iterator.hasNext()) {
                // The same clazz resolved from the first element is tested again. The remaining
                // elements are never inspected here; they are passed on through the shared
                // iterator.
                if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single-object insert, but it calls the proxy's insertOrUpdate. The
     * caller's cache map is passed through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert: an empty collection is a no-op, one local cache is sized to the
     * collection, and the first element picks the proxy for all the rest.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Given [h1, h2] of HouseholdBalanceImpl, h1 goes through the single-object insertOrUpdate
        // and the iterator, positioned at h2, goes to that proxy's bulk insertOrUpdate.
        if (iterator.hasNext()) {
            // The class of the first object decides which proxy handles the remaining ones.
            RealmModel firstObj = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) firstObj, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
                io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) firstObj, cache);
            } else {
                // An unknown first class throws here, before any of the remaining elements is
                // processed.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held a single element, because the iterator has nothing
            // left to hand on.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
                    io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * checkClass runs first, then the proxy for the matching class builds or updates an object
     * from the JSON object. The update flag is passed straight through, and a JSONException raised
     * by the proxy propagates to the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Same shape as the JSON object variant, but it reads from a streaming JsonReader and takes no
     * update flag. The proxy consumes the reader, and an IOException from reading propagates to
     * the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always takes the superclass of the object's class, with no instanceof check. It therefore
     * expects realmObject to be a proxy instance, whose superclass is the model class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a generated proxy, so its superclass is the model class
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Each branch passes 0 as the starting depth alongside maxDepth, so depth is counted from
        // the object handed in. The caller's cache map is shared with the proxy for the whole
        // copy.
        if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdBalanceImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl.class)) {
            return clazz.cast(io.realm.com_talronor_clm_mobileapp_household_data_model_realm_HouseholdInvitationDetailsImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.household.data.model.realm.HouseholdInvitationDetailsImpl) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of the object's class is none of the four model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true and reads no state, so the answer is the same for every instance and
     * every call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
