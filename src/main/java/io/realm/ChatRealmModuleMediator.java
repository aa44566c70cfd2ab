/*
 * Sends each schema, object-creation, insert and JSON operation on six chat model classes to the
 * matching per-class proxy. It does this by comparing the requested or runtime class against each
 * model class in turn. The class set is fixed in MODEL_CLASSES and repeated as an explicit branch
 * in every dispatch method, so adding or removing a model class means editing the set, the schema
 * map and every if-else chain together. Methods that receive an object first work out its model
 * class, taking the superclass when the object is already a RealmObjectProxy. Any unmatched class
 * ends in the exception from getMissingProxyClassException, and each bulk insert shares one cache
 * map across all elements of a call.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class holds no mutable state of its own. Its only field is the read-only class set, so every
 * method depends solely on its arguments and on the static proxy methods it forwards to.
 */
@RealmModule
class ChatRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds the six model classes this mediator accepts. Every if-else chain below tests the same
     * six classes, so this set and those chains must list the same members.
     */
    private static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Sized for the six entries added below, so the backing HashMap holds them without
        // growing.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<>(6);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class);
        modelClasses.add(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class);
        // The set is wrapped as unmodifiable before it is published. getModelClasses can then hand
        // out this shared instance, and a caller's add or remove throws
        // UnsupportedOperationException instead of changing what the mediator reports.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, with one entry per model class and each value taken from that
     * class's proxy. Callers may change the returned map without affecting later calls. The keys
     * here must match MODEL_CLASSES.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 6 matches the six put calls that follow.
        java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo>(6);
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class, com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column metadata object for one model class by delegating to that proxy's static
     * factory with the given schema info. checkClass runs first, and the class is then matched
     * with equals. Only an exact model class is routed; a subclass or any other type falls through
     * to the throw at the end.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // At most one equals test in this chain can match, because the six classes are distinct.
        // The order of the branches therefore never changes which proxy is chosen.
        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            return com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when none of the six equals tests match. getMissingProxyClassException
        // builds the exception and this method throws it rather than returning null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to its name as a plain string literal, not one read from the class at
     * run time. Renaming a model class therefore means updating the matching literal here by hand.
     * Example: ChatRoomImpl.class yields "ChatRoomImpl".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        // Each literal equals the simple name of the class tested on the line above. A mismatch
        // would make this method disagree with that class's own name.
        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            return "ChatLocalesImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            return "ChatMessageFileImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            return "ChatMessageImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            return "ChatRoomImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            return "ChatTopicImpl";
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            return "ChatUserImpl";
        }
        // An unmatched class ends the same way as in createColumnInfo, with an exception and never
        // a null name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates the proxy object for a row. The realm, row, column info, default-value flag and
     * excluded field names go into the object context before the proxy constructor runs, so the
     * constructor is called while the context holds them. The context is cleared in finally on
     * every exit path.
     */
    @Override
    public <E extends io.realm.RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched from BaseRealm.objectContext once. That same instance is filled
        // by set below and emptied by clear in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. A value of any
            // other type throws ClassCastException, and because this line is inside try, the
            // finally block still runs clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set. Even if it throws, the finally block below
            // still clears the context.
            checkClass(clazz);

            if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
                // clazz.cast returns the new proxy typed as E without an unchecked cast. If the
                // object were not an instance of clazz, it would throw ClassCastException rather
                // than return a wrongly typed value.
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy());
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing here keeps the values set above from staying in the context after this
            // call, whether the proxy was built or an exception was raised.
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call, never a copy, so repeated calls give an
        // identical instance.
        return MODEL_CLASSES;
    }

    /**
     * Forwards obj, the update flag, the cache map and the import flags to the copyOrUpdate of the
     * proxy for obj's model class, and returns that result cast to E. Unlike the methods that take
     * a Class argument, it does not call checkClass; the class comes from obj itself.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example of the class resolution above: an unmanaged ChatRoomImpl resolves to
        // ChatRoomImpl.class directly. A RealmObjectProxy subclass of ChatRoomImpl resolves
        // through getSuperclass to the same ChatRoomImpl.class. Both reach the ChatRoomImpl branch
        // of this chain.
        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) obj;
            // The column info is read from the realm's schema for this class and cast down to the
            // class-specific column info type that the proxy's copyOrUpdate takes. Each branch
            // below repeats this with its own class and column info type.
            com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.ChatLocalesImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.ChatLocalesImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) obj;
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.ChatMessageFileImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.ChatMessageFileImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) obj;
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.ChatMessageImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.ChatMessageImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) obj;
            com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.ChatRoomImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.ChatRoomImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) obj;
            com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.ChatTopicImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.ChatTopicImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl realmObjectSource = (com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) obj;
            com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.ChatUserImplColumnInfo columnInfo = (com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.ChatUserImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class);
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else {
            // A model class outside the six, or an object whose resolved class is not one of them,
            // ends here with the missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its class's proxy and returns nothing. The caller's cache map is
     * passed straight through rather than created here, so several calls given the same map all
     * work on that one map object.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            // The object is cast to the model class just matched, so the cast agrees with the
            // equals test above it.
            com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) object, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection under one model class, chosen from its first element. The cache
     * map is created here, sized to the collection, and shared by the single-object insert of the
     * first element and the iterator-based insert of the rest. An empty collection inserts nothing
     * and throws nothing, because all work sits inside the hasNext check.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is used both to take the first element and later to pass the remaining
        // elements to the proxy. The first element is therefore never handed over twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // objects.size() is read only to size the cache; the elements themselves are reached
        // through the iterator.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for a list of three ChatMessageImpl objects, the first goes through the
            // ChatMessageImpl single-object insert in this chain. The iterator, now at the second
            // element, then carries the other two to the ChatMessageImpl bulk insert below.
            if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insert(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection this check is false, so only the single-object insert
            // above runs. Otherwise all remaining elements go to the proxy chosen for the first
            // element, so callers must pass a collection of a single model class.
            if (iterator.hasNext()) {
                // The class is tested again with the same chain because the single-object and
                // iterator forms are separate proxy methods. clazz has not changed, so this chain
                // picks the same model class as the first one.
                if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update. It follows the same path as the single insert above: the
     * class comes from obj and the caller's cache is passed through, but each branch calls the
     * proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The equals chain here matches the one in the single insert branch for branch; only the
        // proxy method called differs.
        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) obj, cache);
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built the same way as the collection insert. The first
     * element fixes the model class, a cache sized to the collection is shared by both steps, and
     * an empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: a collection of two ChatUserImpl objects sends the first here, to the
            // ChatUserImpl single-object insertOrUpdate. Because hasNext is then true, the second
            // goes through the iterator to the ChatUserImpl bulk form.
            if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) object, cache);
            } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
                com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insertOrUpdate(realm, (com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only reached after the first element was handled, so the iterator now yields
            // elements from the second onward.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
                    // The same cache map filled while handling the first element is passed here,
                    // so both steps of one call use one map.
                    com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
                    com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject by handing realm, json and update to
     * that class's proxy. checkClass runs before the JSON is passed on. A JSONException thrown by
     * the proxy is declared and reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update) throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            // The update flag is forwarded as given; this method does not decide between create
            // and update itself.
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader via the proxy. Unlike the
     * JSONObject form, there is no update flag. The reader is passed as is, so its position after
     * the call is wherever the proxy leaves it, and an IOException reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader) throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            // checkClass has already run by this point, so only the class match decides which
            // proxy consumes the reader.
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of an object via its proxy and returns it cast to E. The model
     * class is taken from getSuperclass alone, so this method is meant to receive a proxy
     * instance. Each proxy call gets the caller's maxDepth and cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> superclass = (Class<E>) realmObject.getClass().getSuperclass();

        if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl.class)) {
            // The literal 0 is the starting depth handed to the proxy, while maxDepth passes
            // through unchanged. For example, with maxDepth 2 the proxy receives current depth 0
            // and limit 2. The cache map is the caller's own, passed on as the same object.
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl.class)) {
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageFileImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatMessageFileImpl) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl.class)) {
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatMessageImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl.class)) {
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatRoomImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl.class)) {
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatTopicImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl.class)) {
            return (E) superclass.cast(com_talronor_clm_mobileapp_chat_data_realm_ChatUserImplRealmProxy.createDetachedCopy((com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl) realmObject, 0, maxDepth, cache));
        } else {
            // The exception is built from the resolved superclass, not from the object's own
            // runtime class.
            throw getMissingProxyClassException(superclass);
        }
    }

    /**
     * Returns the constant true on every call, reading no state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
