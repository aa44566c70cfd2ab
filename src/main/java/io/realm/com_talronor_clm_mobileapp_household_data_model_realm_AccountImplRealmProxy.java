/*
 * Keeps an AccountImpl model backed by one row of the "AccountImpl" table: each
 * realmGet$/realmSet$ accessor reads or writes one column of the row held in proxyState, using
 * column indexes resolved once into AccountImplColumnInfo. Static entry points bring data into the
 * database from a JSONObject, from a streaming JsonReader, from unmanaged objects (copyOrUpdate,
 * then copy or update) and through bulk insert and insertOrUpdate. createDetachedCopy turns a
 * managed object back into an unmanaged graph. A proxy is only built while the thread-local
 * BaseRealm.objectContext holds the realm, row and column info; realm$injectObjectContext reads
 * that context into proxyState, and every caller here sets it before construction and clears it
 * after. The _attributes link list points at AttributeImpl rows, and nested items are handed to
 * the AttributeImpl proxy's matching method.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;
import com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of AccountImpl whose field values live in a database row rather than in Java fields.
 * Every accessor is overridden so that reads and writes go through proxyState to the row. The
 * class also implements RealmObjectProxy so that library code can reach the row and realm through
 * realmGet$proxyState.
 */
@SuppressWarnings("all")
public class com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy extends com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl
    implements RealmObjectProxy, com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface {

    /**
     * Maps each AccountImpl property to the index of its column in the schema of the open file.
     * Each index is looked up by property name, so no column order is assumed. Accessors read
     * these indexes on every call instead of resolving names.
     */
    static final class AccountImplColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field below holds the column index for the property of the same name. The
         * value is set once from the schema and then read by every accessor, by the builders and
         * by the native setters.
         */
        long anonymizedIndex;
        long _attributesIndex;
        long charityIndex;
        long clearedDataIndex;
        long enrollmentChannelIndex;
        long enrollmentDateIndex;
        long hhCreationDateIndex;
        long idIndex;
        long lastModifyIndex;
        long mainPointsBalanceIndex;
        long maxHouseholdSizeIndex;
        long ownerCustomerIdIndex;
        long pointExpirationDisabledIndex;
        long statusIndex;
        long statusNameIndex;
        long typeIndex;
        long typeNameIndex;
        /**
         * Highest column index in the table. It is passed to OsObjectBuilder in copy and update so
         * the builder can size its value buffer to hold every column.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all indexes from the live schema of an open realm. This is the path
         * createColumnInfo takes when the schema is first loaded.
         */
        AccountImplColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 passed here matches the 17 addColumnDetails calls below. Adding or removing a
            // property means changing this count as well as the calls.
            super(17);
            // The table name must match getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME, or the lookup finds no object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccountImpl");
            // Java property name and stored column name are the same string for every property of
            // this model, so both arguments repeat the name.
            this.anonymizedIndex = addColumnDetails("anonymized", "anonymized", objectSchemaInfo);
            this._attributesIndex = addColumnDetails("_attributes", "_attributes", objectSchemaInfo);
            this.charityIndex = addColumnDetails("charity", "charity", objectSchemaInfo);
            this.clearedDataIndex = addColumnDetails("clearedData", "clearedData", objectSchemaInfo);
            this.enrollmentChannelIndex = addColumnDetails("enrollmentChannel", "enrollmentChannel", objectSchemaInfo);
            this.enrollmentDateIndex = addColumnDetails("enrollmentDate", "enrollmentDate", objectSchemaInfo);
            this.hhCreationDateIndex = addColumnDetails("hhCreationDate", "hhCreationDate", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.lastModifyIndex = addColumnDetails("lastModify", "lastModify", objectSchemaInfo);
            this.mainPointsBalanceIndex = addColumnDetails("mainPointsBalance", "mainPointsBalance", objectSchemaInfo);
            this.maxHouseholdSizeIndex = addColumnDetails("maxHouseholdSize", "maxHouseholdSize", objectSchemaInfo);
            this.ownerCustomerIdIndex = addColumnDetails("ownerCustomerId", "ownerCustomerId", objectSchemaInfo);
            this.pointExpirationDisabledIndex = addColumnDetails("pointExpirationDisabled", "pointExpirationDisabled", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.typeNameIndex = addColumnDetails("typeName", "typeName", objectSchemaInfo);
            // Read after all columns are registered, so it covers every index assigned above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used to take a snapshot of existing column info, mutable or not. super
         * copies the state that ColumnInfo itself keeps, and copy(src, this) then fills the
         * subclass index fields, which would otherwise stay 0.
         */
        AccountImplColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AccountImplColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AccountImplColumnInfo src = (AccountImplColumnInfo) rawSrc;
            final AccountImplColumnInfo dst = (AccountImplColumnInfo) rawDst;
            dst.anonymizedIndex = src.anonymizedIndex;
            dst._attributesIndex = src._attributesIndex;
            dst.charityIndex = src.charityIndex;
            dst.clearedDataIndex = src.clearedDataIndex;
            dst.enrollmentChannelIndex = src.enrollmentChannelIndex;
            dst.enrollmentDateIndex = src.enrollmentDateIndex;
            dst.hhCreationDateIndex = src.hhCreationDateIndex;
            dst.idIndex = src.idIndex;
            dst.lastModifyIndex = src.lastModifyIndex;
            dst.mainPointsBalanceIndex = src.mainPointsBalanceIndex;
            dst.maxHouseholdSizeIndex = src.maxHouseholdSizeIndex;
            dst.ownerCustomerIdIndex = src.ownerCustomerIdIndex;
            dst.pointExpirationDisabledIndex = src.pointExpirationDisabledIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.typeIndex = src.typeIndex;
            dst.typeNameIndex = src.typeNameIndex;
            // Must be copied too: OsObjectBuilder sizes its buffer from this value, and a stale
            // value could be smaller than a real column index.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then shared. It describes the table layout this class
     * expects, and getExpectedObjectSchemaInfo hands it out.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the column info placed in the object
     * context by whoever constructs the proxy.
     */
    private AccountImplColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it, so it must
     * be set before any field access.
     */
    private ProxyState<com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl> proxyState;
    /**
     * Caches the list wrapper built on first read of _attributes, so repeated reads return the
     * same RealmList instance for this row.
     */
    private RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesRealmList;

    /**
     * Package-private: instances are only created here and in library code, after
     * BaseRealm.objectContext has been set. The body assumes proxyState was already filled by
     * realm$injectObjectContext before it runs; if it is still null, the call throws
     * NullPointerException. Marking construction finished switches the setters from default-value
     * mode to normal writes.
     */
    com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. It is only meaningful between a caller's objectContext.set
        // and objectContext.clear, as in newProxyInstance and copyOrUpdate.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AccountImplColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values steer the setters only while the object is under construction; once
        // construction is finished they are not consulted.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public boolean realmGet$anonymized() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.anonymizedIndex);
    }

    /**
     * Setter shape shared by every scalar field. During construction the write is either dropped,
     * when default values are not accepted, or written through the Table with its trailing flag
     * true, marking it as a default value. After construction the realm is checked and the value
     * is written straight to the row.
     */
    public void realmSet$anonymized(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, values assigned while the proxy is being built are
            // dropped, so they cannot overwrite the data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The row may not be fully usable through Row setters while construction is in
            // progress, so the write goes through its Table with the row index.
            row.getTable().setBoolean(columnInfo.anonymizedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.anonymizedIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> realmGet$_attributes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_attributesRealmList != null) {
            // The cached wrapper is bound to the same native list, so it stays current after later
            // writes without being rebuilt.
            return _attributesRealmList;
        } else {
            // getModelList gives the native link list for this row's column. The RealmList made
            // from it needs the element class to build AttributeImpl proxies for its entries.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._attributesIndex);
            _attributesRealmList = new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>(com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl.class, osList, proxyState.getRealm$realm());
            return _attributesRealmList;
        }
    }

    /**
     * Replaces the linked AttributeImpl rows. Every element must end up as a managed object of
     * this realm, since only row indexes are stored. Passing null empties the list. Example: with
     * 3 links stored, a new list of 3 overwrites slots 0 to 2 in place, while a list of 2 removes
     * all 3 links and appends 2.
     */
    public void realmSet$_attributes(RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field listed in excludeFields is left as it is while under construction.
            // createOrUpdateUsingJsonObject adds _attributes here when the JSON carries that key,
            // so the JSON array is applied later instead.
            if (proxyState.getExcludeFields$realm().contains("_attributes")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so a new list is built in which each
            // unmanaged item is replaced by its copy in this realm. Nulls and items that are
            // already managed pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> original = value;
                value = new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>();
                for (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm returns the managed copy of the item, and that copy is what
                        // gets linked. The caller's original item stays unmanaged.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and after the conversion above, so a list given during
        // construction is also written here.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo._attributesIndex);
        // Equal lengths allow an in-place overwrite with setRow, which avoids clearing and
        // regrowing the native list. A null value never takes this branch.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths the existing rows are overwritten in place
            int objects = value.size();
            // Each element is checked before its row index is read, because an unmanaged or
            // foreign object has no row in this realm.
            for (int i = 0; i < objects; i++) {
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl linkedObject = value.get(i);
                // checkValidObject rejects objects that are not valid managed objects of this same
                // realm before their row index is read.
                proxyState.checkValidObject(linkedObject);
                // Slot i is pointed at the row of the i-th element, so the stored order follows
                // the order of value.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // In all other cases remove previous list and add again
            modelList.removeAll();
            // Null leaves the list empty: the removeAll just above has already run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Links are appended in the order of value, so the stored list ends up the same
                // length and order as value.
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$charity() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.charityIndex);
    }

    /**
     * Same construction and default-value handling as realmSet$anonymized, applied to the charity
     * column.
     */
    public void realmSet$charity(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.charityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.charityIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$clearedData() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.clearedDataIndex);
    }

    /**
     * Same pattern as the other boolean setters, writing the clearedData column.
     */
    public void realmSet$clearedData(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.clearedDataIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.clearedDataIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$enrollmentChannel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enrollmentChannelIndex);
    }

    /**
     * enrollmentChannel is a required column, so null is rejected with IllegalArgumentException in
     * both the construction and the normal path instead of being stored. The JSON importers depend
     * on this: a JSON null for this key ends up here and throws.
     */
    public void realmSet$enrollmentChannel(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null check comes after the default-value check, so with defaults refused even a
            // null is dropped silently rather than rejected.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enrollmentChannel' to null.");
            }
            row.getTable().setString(columnInfo.enrollmentChannelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'enrollmentChannel' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.enrollmentChannelIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$enrollmentDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enrollmentDateIndex);
    }

    /**
     * enrollmentDate is nullable, so null is stored as a null cell instead of being rejected. The
     * construction path uses setNull with the default flag for the same effect.
     */
    public void realmSet$enrollmentDate(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enrollmentDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.enrollmentDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enrollmentDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.enrollmentDateIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$hhCreationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hhCreationDateIndex);
    }

    /**
     * Nullable column: null becomes a null cell, following the same two paths as
     * realmSet$enrollmentDate.
     */
    public void realmSet$hhCreationDate(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hhCreationDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hhCreationDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hhCreationDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hhCreationDateIndex, value);
    }

    /**
     * Returns the primary key. It is a required integer, so there is no null case.
     */
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed when the row is created: during construction the call is ignored,
     * and afterwards it always throws RealmException once the realm passes its validity check. A
     * row's id therefore only changes by creating a new row.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is left untouched while the object is being constructed
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Thrown even when the new value equals the current one; the value is never compared.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$lastModify() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastModifyIndex);
    }

    /**
     * Nullable column: null clears the cell, following the same shape as the other nullable string
     * setters.
     */
    public void realmSet$lastModify(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModifyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastModifyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModifyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastModifyIndex, value);
    }

    /**
     * Required 64-bit integer column, read as-is with no conversion.
     */
    public long realmGet$mainPointsBalance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.mainPointsBalanceIndex);
    }

    /**
     * Writes mainPointsBalance as a full long. The value is not range-checked, so negative numbers
     * are stored as given.
     */
    public void realmSet$mainPointsBalance(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mainPointsBalanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mainPointsBalanceIndex, value);
    }

    /**
     * Required integer column; the long is returned unchanged.
     */
    public long realmGet$maxHouseholdSize() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.maxHouseholdSizeIndex);
    }

    /**
     * Same default-value handling as the other long setters, writing the maxHouseholdSize column
     * with no range check.
     */
    public void realmSet$maxHouseholdSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxHouseholdSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxHouseholdSizeIndex, value);
    }

    /**
     * Required integer column holding a long. The column is not indexed and is not a link, so no
     * other row is looked up.
     */
    public long realmGet$ownerCustomerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.ownerCustomerIdIndex);
    }

    /**
     * Writes ownerCustomerId as a plain long. No other table is checked for a matching row.
     */
    public void realmSet$ownerCustomerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ownerCustomerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ownerCustomerIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$pointExpirationDisabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pointExpirationDisabledIndex);
    }

    /**
     * Same pattern as the other boolean setters, writing the pointExpirationDisabled column.
     */
    public void realmSet$pointExpirationDisabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.pointExpirationDisabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.pointExpirationDisabledIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Required string column: null throws IllegalArgumentException in both paths, just as in
     * realmSet$enrollmentChannel.
     */
    public void realmSet$status(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * Rejects null with IllegalArgumentException, since statusName is a required column.
     */
    public void realmSet$statusName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
            }
            row.getTable().setString(columnInfo.statusNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Rejects null with IllegalArgumentException, since type is a required column.
     */
    public void realmSet$type(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$typeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeNameIndex);
    }

    /**
     * Rejects null with IllegalArgumentException, since typeName is a required column.
     */
    public void realmSet$typeName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
            }
            row.getTable().setString(columnInfo.typeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeNameIndex, value);
    }

    /**
     * Declares the table layout this class expects: 17 persisted properties, no computed ones. The
     * arguments after the type are primary key, indexed and required. The nullability set here
     * must agree with the setters: the columns declared as not required are exactly the ones whose
     * setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The name, the count of 17 persisted properties and the 0 computed properties must match
        // the addPersisted... calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AccountImpl", 17, 0);
        builder.addPersistedProperty("anonymized", RealmFieldType.BOOLEAN, false, false, true);
        // A LIST link to the AttributeImpl table. Link lists take no required flag, and a list
        // column itself can only be emptied, never set to null.
        builder.addPersistedLinkProperty("_attributes", RealmFieldType.LIST, "AttributeImpl");
        builder.addPersistedProperty("charity", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("clearedData", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("enrollmentChannel", RealmFieldType.STRING, false, false, true);
        // enrollmentDate, hhCreationDate and lastModify are the only columns declared not
        // required, matching the setters that store null instead of throwing.
        builder.addPersistedProperty("enrollmentDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hhCreationDate", RealmFieldType.STRING, false, false, false);
        // id is the primary key, indexed and required. Every import path here looks rows up
        // through it with findFirstLong or nativeFindFirstInt.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("lastModify", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mainPointsBalance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxHouseholdSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ownerCustomerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pointExpirationDisabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("typeName", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Binds column indexes for the given schema. The result is what realm$injectObjectContext
     * later receives through the object context.
     */
    public static AccountImplColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountImplColumnInfo(schemaInfo);
    }

    /**
     * Name of the backing table. It must match the name used in AccountImplColumnInfo and in the
     * schema builder.
     */
    public static String getSimpleClassName() {
        return "AccountImpl";
    }

    /**
     * Exposes the table name as a compile-time constant for code that needs it without calling
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AccountImpl";
    }

    @SuppressWarnings("cast")
    public static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most one entry, "_attributes", telling construction-time setters to leave that
        // field alone.
        final List<String> excludeFields = new ArrayList<String>(1);
        com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl obj = null;
        // Only in update mode is an existing row looked up; otherwise a new row is always created,
        // which fails if the id is already taken.
        if (update) {
            Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
            AccountImplColumnInfo columnInfo = (AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, leaving rowIndex at NO_MATCH, so the code falls
            // through to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be in place before the constructor runs, since
                    // realm$injectObjectContext reads it. acceptDefaultValue false keeps
                    // construction from resetting the columns of the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving a stale context
                    // on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding _attributes stops a default value from being written to the list during
            // construction, because the JSON array below replaces it anyway.
            if (json.has("_attributes")) {
                excludeFields.add("_attributes");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id is passed on as a null primary key; whether that is
                    // accepted is up to createObjectInternal.
                    obj = (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy) realm.createObjectInternal(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy) realm.createObjectInternal(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Without an id key no row can be created, so creation is refused before any field
                // is read.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on, updated and newly created objects are handled the same way, through the
        // proxy interface.
        final com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) obj;
        // For required columns a JSON null throws IllegalArgumentException at once, leaving any
        // fields already applied in place.
        if (json.has("anonymized")) {
            if (json.isNull("anonymized")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'anonymized' to null.");
            } else {
                objProxy.realmSet$anonymized((boolean) json.getBoolean("anonymized"));
            }
        }
        // A JSON null empties the list through the setter. An array replaces the list contents:
        // the list is cleared first, then each element is created or updated in turn.
        if (json.has("_attributes")) {
            if (json.isNull("_attributes")) {
                objProxy.realmSet$_attributes(null);
            } else {
                // Clearing first means the stored list matches the JSON array exactly, in the same
                // order, with no leftover links.
                objProxy.realmGet$_attributes().clear();
                JSONArray array = json.getJSONArray("_attributes");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is passed on with the same update flag, so nested AttributeImpl
                    // rows are looked up or created under the same rules as this object.
                    com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl item = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_attributes().add(item);
                }
            }
        }
        if (json.has("charity")) {
            if (json.isNull("charity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'charity' to null.");
            } else {
                objProxy.realmSet$charity((boolean) json.getBoolean("charity"));
            }
        }
        if (json.has("clearedData")) {
            if (json.isNull("clearedData")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'clearedData' to null.");
            } else {
                objProxy.realmSet$clearedData((boolean) json.getBoolean("clearedData"));
            }
        }
        // For required string fields, a JSON null is handed to the setter, which throws
        // IllegalArgumentException; for nullable ones it stores null.
        if (json.has("enrollmentChannel")) {
            if (json.isNull("enrollmentChannel")) {
                objProxy.realmSet$enrollmentChannel(null);
            } else {
                objProxy.realmSet$enrollmentChannel((String) json.getString("enrollmentChannel"));
            }
        }
        // enrollmentDate is nullable, so a JSON null here really clears the column.
        if (json.has("enrollmentDate")) {
            if (json.isNull("enrollmentDate")) {
                objProxy.realmSet$enrollmentDate(null);
            } else {
                objProxy.realmSet$enrollmentDate((String) json.getString("enrollmentDate"));
            }
        }
        if (json.has("hhCreationDate")) {
            if (json.isNull("hhCreationDate")) {
                objProxy.realmSet$hhCreationDate(null);
            } else {
                objProxy.realmSet$hhCreationDate((String) json.getString("hhCreationDate"));
            }
        }
        if (json.has("lastModify")) {
            if (json.isNull("lastModify")) {
                objProxy.realmSet$lastModify(null);
            } else {
                objProxy.realmSet$lastModify((String) json.getString("lastModify"));
            }
        }
        // JSONObject.getLong converts the JSON value to a long, which is then written without any
        // range check.
        if (json.has("mainPointsBalance")) {
            if (json.isNull("mainPointsBalance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mainPointsBalance' to null.");
            } else {
                objProxy.realmSet$mainPointsBalance((long) json.getLong("mainPointsBalance"));
            }
        }
        if (json.has("maxHouseholdSize")) {
            if (json.isNull("maxHouseholdSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxHouseholdSize' to null.");
            } else {
                objProxy.realmSet$maxHouseholdSize((long) json.getLong("maxHouseholdSize"));
            }
        }
        if (json.has("ownerCustomerId")) {
            if (json.isNull("ownerCustomerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ownerCustomerId' to null.");
            } else {
                objProxy.realmSet$ownerCustomerId((long) json.getLong("ownerCustomerId"));
            }
        }
        if (json.has("pointExpirationDisabled")) {
            if (json.isNull("pointExpirationDisabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointExpirationDisabled' to null.");
            } else {
                objProxy.realmSet$pointExpirationDisabled((boolean) json.getBoolean("pointExpirationDisabled"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                objProxy.realmSet$statusName(null);
            } else {
                objProxy.realmSet$statusName((String) json.getString("statusName"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("typeName")) {
            if (json.isNull("typeName")) {
                objProxy.realmSet$typeName(null);
            } else {
                objProxy.realmSet$typeName((String) json.getString("typeName"));
            }
        }
        // obj is a managed proxy on every path that reaches this line.
        return obj;
    }

    /**
     * Builds an unmanaged AccountImpl from a streamed JSON object and then copies it into the
     * realm with copyToRealm. Unlike the JSONObject variant there is no update mode, so a
     * duplicate id fails at the copy. Keys may come in any order; unknown keys are skipped.
     */
    public static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged instance collects the values first; nothing touches the database until
        // the whole object has been read.
        final com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl obj = new com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl();
        final com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; the matching endObject runs
        // after the loop.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("anonymized")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is not left stuck
                    // on the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'anonymized' to null.");
                } else {
                    objProxy.realmSet$anonymized((boolean) reader.nextBoolean());
                }
            } else if (name.equals("_attributes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_attributes(null);
                } else {
                    // A fresh list is set first so that the loop can append to it through the
                    // getter.
                    objProxy.realmSet$_attributes(new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by the AttributeImpl proxy from the same
                        // reader, which leaves the reader at the next element or at the array end.
                        com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl item = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_attributes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("charity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'charity' to null.");
                } else {
                    objProxy.realmSet$charity((boolean) reader.nextBoolean());
                }
            } else if (name.equals("clearedData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'clearedData' to null.");
                } else {
                    objProxy.realmSet$clearedData((boolean) reader.nextBoolean());
                }
            } else if (name.equals("enrollmentChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$enrollmentChannel(null);
                } else {
                    objProxy.realmSet$enrollmentChannel((String) reader.nextString());
                }
            } else if (name.equals("enrollmentDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$enrollmentDate(null);
                } else {
                    objProxy.realmSet$enrollmentDate((String) reader.nextString());
                }
            } else if (name.equals("hhCreationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hhCreationDate(null);
                } else {
                    objProxy.realmSet$hhCreationDate((String) reader.nextString());
                }
            } else if (name.equals("id")) {
                // A null id is rejected at once, because the primary key cannot be null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set whenever the id key is seen; with a null value the throw above leaves the
                // method first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastModify")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastModify(null);
                } else {
                    objProxy.realmSet$lastModify((String) reader.nextString());
                }
            } else if (name.equals("mainPointsBalance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mainPointsBalance' to null.");
                } else {
                    objProxy.realmSet$mainPointsBalance((long) reader.nextLong());
                }
            } else if (name.equals("maxHouseholdSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxHouseholdSize' to null.");
                } else {
                    objProxy.realmSet$maxHouseholdSize((long) reader.nextLong());
                }
            } else if (name.equals("ownerCustomerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ownerCustomerId' to null.");
                } else {
                    objProxy.realmSet$ownerCustomerId((long) reader.nextLong());
                }
            } else if (name.equals("pointExpirationDisabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pointExpirationDisabled' to null.");
                } else {
                    objProxy.realmSet$pointExpirationDisabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                } else {
                    objProxy.realmSet$statusName((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("typeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$typeName(null);
                } else {
                    objProxy.realmSet$typeName((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped in full, nested values included, so extra server fields
                // do not break the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key check happens only after the whole object has been read, so a missing id
        // is found even when it would have been the last key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object becomes a new row here, and the managed copy is returned in its
        // place.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy by setting the object context just long enough for the
     * constructor to read it. acceptDefaultValue false leaves the row's current values alone.
     */
    private static io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the realm's schema, so the proxy uses the same indexes as every
        // other proxy on this realm.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class), false, Collections.<String> emptyList());
        io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy obj = new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy();
        // Cleared right after construction so that later constructions on this thread cannot pick
        // up this row by mistake.
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl copyOrUpdate(Realm realm, AccountImplColumnInfo columnInfo, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only managed proxies carry a realm. Unmanaged AccountImpl instances skip this whole
        // check.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to their thread, so an object from another thread's
                // realm is refused instead of being read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives here, so it is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation. It
        // stops cycles and repeated references from creating duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) cachedRealmObject;
        } else {
            com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl realmObject = null;
            // canUpdate starts out as update and drops to false when no row has the id, so that
            // case falls back to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // acceptDefaultValue false while wrapping the existing row keeps
                        // construction from overwriting it before update writes the real values.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy();
                        // Cached before update runs, so a nested reference back to this object
                        // resolves to the same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update rewrites the row found above; copy creates a new row and caches the source
            // itself.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject. Scalar columns go through one OsObjectBuilder, then the
     * proxy is cached, then list links are added. It has no duplicate-id check of its own:
     * createNewObject meets any id clash.
     */
    public static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl copy(Realm realm, AccountImplColumnInfo columnInfo, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its existing copy, so shared
        // references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) cachedRealmObject;
        } else {
            com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface realmObjectSource = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) newObject;
            Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
            // The flags passed in control how the builder writes values.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addBoolean(columnInfo.anonymizedIndex, realmObjectSource.realmGet$anonymized());
            // The _attributes list is left out of the builder; links are added only after the row
            // exists.
            builder.addBoolean(columnInfo.charityIndex, realmObjectSource.realmGet$charity());
            builder.addBoolean(columnInfo.clearedDataIndex, realmObjectSource.realmGet$clearedData());
            builder.addString(columnInfo.enrollmentChannelIndex, realmObjectSource.realmGet$enrollmentChannel());
            builder.addString(columnInfo.enrollmentDateIndex, realmObjectSource.realmGet$enrollmentDate());
            builder.addString(columnInfo.hhCreationDateIndex, realmObjectSource.realmGet$hhCreationDate());
            // The primary key goes in with the other scalars, so the new row has its id from
            // creation onward.
            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.lastModifyIndex, realmObjectSource.realmGet$lastModify());
            builder.addInteger(columnInfo.mainPointsBalanceIndex, realmObjectSource.realmGet$mainPointsBalance());
            builder.addInteger(columnInfo.maxHouseholdSizeIndex, realmObjectSource.realmGet$maxHouseholdSize());
            builder.addInteger(columnInfo.ownerCustomerIdIndex, realmObjectSource.realmGet$ownerCustomerId());
            builder.addBoolean(columnInfo.pointExpirationDisabledIndex, realmObjectSource.realmGet$pointExpirationDisabled());
            builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
            builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
            builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
            builder.addString(columnInfo.typeNameIndex, realmObjectSource.realmGet$typeName());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // The proxy wraps the newly created row. Since the row already holds every scalar,
            // construction need not write defaults.
            io.realm.com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Caching the copy before the list is processed lets an AttributeImpl graph that
            // refers back to this object resolve to this copy instead of recursing forever.
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = realmObjectSource.realmGet$_attributes();
            // A null source list leaves the new row's list empty; no links are added.
            if (_attributesList != null) {
                RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesRealmList = realmObjectCopy.realmGet$_attributes();
                // The new row's list is cleared first, so only the source entries end up in it, in
                // source order.
                _attributesRealmList.clear();
                for (int i = 0; i < _attributesList.size(); i++) {
                    com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem = _attributesList.get(i);
                    // Items already copied in this operation are linked to their existing copies
                    // instead of being copied again.
                    com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl cache_attributes = (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl) cache.get(_attributesItem);
                    if (cache_attributes != null) {
                        _attributesRealmList.add(cache_attributes);
                    } else {
                        // Uncached items are copied or updated with the same update flag and
                        // cache, so nested rows follow the same id rules as this object.
                        _attributesRealmList.add(com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.AttributeImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl.class), _attributesItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight to the table with native setters and returns its row index,
     * without building any proxy. An existing row with the same id throws a duplicate primary key
     * exception. The cache maps each written object to its row index so shared AttributeImpl items
     * are inserted once.
     */
    public static long insert(Realm realm, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm is not written again; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long tableNativePtr = table.getNativePtr();
        AccountImplColumnInfo columnInfo = (AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the primary key column for the id and returns NO_MATCH
            // when no row has it.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created with the primary key already set, so every later write targets a
        // row that has its id.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
        } else {
            // insert never overwrites: finding the id already present ends in the duplicate key
            // exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the link list is written, so an AttributeImpl graph pointing
        // back here gets this row index.
        cache.put(object, rowIndex);
        long nativePtr = table.getNativePtr();
        // The trailing false marks these as ordinary writes, not default values.
        Table.nativeSetBoolean(nativePtr, columnInfo.anonymizedIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$anonymized(), false);
        RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$_attributes();
        // A null source list leaves the new row's list empty.
        if (_attributesList != null) {
            OsList _attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attributesIndex);
            for (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem : _attributesList) {
                // Items already written in this run reuse their row index; others are inserted
                // now, and their own insert adds them to the cache.
                Long cacheItemIndex__attributes = cache.get(_attributesItem);
                if (cacheItemIndex__attributes == null) {
                    cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insert(realm, _attributesItem, cache);
                }
                // Links are appended in source order.
                _attributesOsList.addRow(cacheItemIndex__attributes);
            }
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.charityIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$charity(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.clearedDataIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$clearedData(), false);
        String realmGet$enrollmentChannel = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentChannel();
        // A null string is skipped, not written, so the new row keeps the value it got at
        // creation.
        if (realmGet$enrollmentChannel != null) {
            Table.nativeSetString(nativePtr, columnInfo.enrollmentChannelIndex, rowIndex, realmGet$enrollmentChannel, false);
        }
        String realmGet$enrollmentDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentDate();
        if (realmGet$enrollmentDate != null) {
            Table.nativeSetString(nativePtr, columnInfo.enrollmentDateIndex, rowIndex, realmGet$enrollmentDate, false);
        }
        String realmGet$hhCreationDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$hhCreationDate();
        if (realmGet$hhCreationDate != null) {
            Table.nativeSetString(nativePtr, columnInfo.hhCreationDateIndex, rowIndex, realmGet$hhCreationDate, false);
        }
        String realmGet$lastModify = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$lastModify();
        if (realmGet$lastModify != null) {
            Table.nativeSetString(nativePtr, columnInfo.lastModifyIndex, rowIndex, realmGet$lastModify, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.mainPointsBalanceIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$mainPointsBalance(), false);
        Table.nativeSetLong(nativePtr, columnInfo.maxHouseholdSizeIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$maxHouseholdSize(), false);
        Table.nativeSetLong(nativePtr, columnInfo.ownerCustomerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$ownerCustomerId(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.pointExpirationDisabledIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$pointExpirationDisabled(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(nativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(nativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        String realmGet$type = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$typeName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$typeName();
        if (realmGet$typeName != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
        }
        // The row index returned here is also the value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator that must yield AccountImpl objects; any other type
     * fails the cast. Table, column info and the primary key column are looked up once for the
     * whole batch. Each object goes through the same steps as the single insert, and a duplicate
     * id throws in the middle of the batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long tableNativePtr = table.getNativePtr();
        AccountImplColumnInfo columnInfo = (AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl object = null;
        while (objects.hasNext()) {
            object = (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) objects.next();
            // An object already in the cache, written earlier in this batch or as a nested item,
            // is skipped so it does not hit the duplicate check.
            if(!cache.containsKey(object)) {
                // Managed objects of this realm are not rewritten; their existing row index is
                // just recorded for later link lookups.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
                } else {
                    // Throws as the single insert does; rows created for earlier objects in the
                    // batch are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the links are written, for the same reason as in the single
                // insert.
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.anonymizedIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$anonymized(), false);
                RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$_attributes();
                if (_attributesList != null) {
                    OsList _attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attributesIndex);
                    for (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem : _attributesList) {
                        Long cacheItemIndex__attributes = cache.get(_attributesItem);
                        if (cacheItemIndex__attributes == null) {
                            cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insert(realm, _attributesItem, cache);
                        }
                        _attributesOsList.addRow(cacheItemIndex__attributes);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.charityIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$charity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.clearedDataIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$clearedData(), false);
                String realmGet$enrollmentChannel = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentChannel();
                if (realmGet$enrollmentChannel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollmentChannelIndex, rowIndex, realmGet$enrollmentChannel, false);
                }
                String realmGet$enrollmentDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentDate();
                if (realmGet$enrollmentDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollmentDateIndex, rowIndex, realmGet$enrollmentDate, false);
                }
                String realmGet$hhCreationDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$hhCreationDate();
                if (realmGet$hhCreationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhCreationDateIndex, rowIndex, realmGet$hhCreationDate, false);
                }
                String realmGet$lastModify = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$lastModify();
                if (realmGet$lastModify != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastModifyIndex, rowIndex, realmGet$lastModify, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mainPointsBalanceIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$mainPointsBalance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxHouseholdSizeIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$maxHouseholdSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ownerCustomerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$ownerCustomerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pointExpirationDisabledIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$pointExpirationDisabled(), false);
                String realmGet$status = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                String realmGet$type = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$typeName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$typeName();
                if (realmGet$typeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of raising an
     * error. Every column is written, including explicit nulls, and the link list is made to match
     * the source exactly. Returns the row index, which is also cached for the object.
     */
    public static long insertOrUpdate(Realm realm, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long tableNativePtr = table.getNativePtr();
        AccountImplColumnInfo columnInfo = (AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check: a found row is simply reused and overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        long nativePtr = table.getNativePtr();
        Table.nativeSetBoolean(nativePtr, columnInfo.anonymizedIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$anonymized(), false);
        // The list of the existing row is opened first so that its current length can be compared
        // with the source list.
        OsList _attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attributesIndex);
        RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$_attributes();
        // Same lengths allow an in-place overwrite with setRow. Example: 2 stored links and 2
        // source items gives setRow(0) and setRow(1); 3 source items gives removeAll and then 3
        // addRow calls.
        if (_attributesList != null && _attributesList.size() == _attributesOsList.size()) {
            int objects = _attributesList.size();
            for (int i = 0; i < objects; i++) {
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem = _attributesList.get(i);
                Long cacheItemIndex__attributes = cache.get(_attributesItem);
                if (cacheItemIndex__attributes == null) {
                    cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insertOrUpdate(realm, _attributesItem, cache);
                }
                // Each item is inserted or updated before linking, so a nested AttributeImpl with
                // a known id updates its existing row.
                _attributesOsList.setRow(i, cacheItemIndex__attributes);
            }
        } else {
            // A different length or a null source list clears the stored links. With null, the
            // list stays empty.
            _attributesOsList.removeAll();
            if (_attributesList != null) {
                for (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem : _attributesList) {
                    Long cacheItemIndex__attributes = cache.get(_attributesItem);
                    if (cacheItemIndex__attributes == null) {
                        cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insertOrUpdate(realm, _attributesItem, cache);
                    }
                    _attributesOsList.addRow(cacheItemIndex__attributes);
                }
            }
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.charityIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$charity(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.clearedDataIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$clearedData(), false);
        String realmGet$enrollmentChannel = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentChannel();
        // Unlike insert, a null string is written as an explicit null here, so a value left over
        // in a reused row is cleared.
        if (realmGet$enrollmentChannel != null) {
            Table.nativeSetString(nativePtr, columnInfo.enrollmentChannelIndex, rowIndex, realmGet$enrollmentChannel, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.enrollmentChannelIndex, rowIndex, false);
        }
        String realmGet$enrollmentDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentDate();
        if (realmGet$enrollmentDate != null) {
            Table.nativeSetString(nativePtr, columnInfo.enrollmentDateIndex, rowIndex, realmGet$enrollmentDate, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.enrollmentDateIndex, rowIndex, false);
        }
        String realmGet$hhCreationDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$hhCreationDate();
        if (realmGet$hhCreationDate != null) {
            Table.nativeSetString(nativePtr, columnInfo.hhCreationDateIndex, rowIndex, realmGet$hhCreationDate, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.hhCreationDateIndex, rowIndex, false);
        }
        String realmGet$lastModify = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$lastModify();
        if (realmGet$lastModify != null) {
            Table.nativeSetString(nativePtr, columnInfo.lastModifyIndex, rowIndex, realmGet$lastModify, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.lastModifyIndex, rowIndex, false);
        }
        Table.nativeSetLong(nativePtr, columnInfo.mainPointsBalanceIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$mainPointsBalance(), false);
        Table.nativeSetLong(nativePtr, columnInfo.maxHouseholdSizeIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$maxHouseholdSize(), false);
        Table.nativeSetLong(nativePtr, columnInfo.ownerCustomerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$ownerCustomerId(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.pointExpirationDisabledIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$pointExpirationDisabled(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(nativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(nativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        String realmGet$type = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$typeName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$typeName();
        if (realmGet$typeName != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.typeNameIndex, rowIndex, false);
        }
        // The row index is returned whether the row was created or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate over an iterator of AccountImpl objects. Table, column info and
     * key column are looked up once. Objects already in the cache are skipped, managed objects of
     * this realm only record their row, and each remaining object creates or overwrites its row as
     * in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long tableNativePtr = table.getNativePtr();
        AccountImplColumnInfo columnInfo = (AccountImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl object = null;
        while (objects.hasNext()) {
            object = (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) objects.next();
            // The cache also holds nested items written through other objects, so an account
            // reached twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.anonymizedIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$anonymized(), false);
                OsList _attributesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attributesIndex);
                RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$_attributes();
                if (_attributesList != null && _attributesList.size() == _attributesOsList.size()) {
                    // Named objectsCount because the name objects is already taken by the iterator
                    // parameter.
                    int objectsCount = _attributesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem = _attributesList.get(i);
                        Long cacheItemIndex__attributes = cache.get(_attributesItem);
                        if (cacheItemIndex__attributes == null) {
                            cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insertOrUpdate(realm, _attributesItem, cache);
                        }
                        _attributesOsList.setRow(i, cacheItemIndex__attributes);
                    }
                } else {
                    // Mismatched length or a null list: the stored links are cleared, then rebuilt
                    // in source order when the list exists.
                    _attributesOsList.removeAll();
                    if (_attributesList != null) {
                        for (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem : _attributesList) {
                            Long cacheItemIndex__attributes = cache.get(_attributesItem);
                            if (cacheItemIndex__attributes == null) {
                                cacheItemIndex__attributes = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.insertOrUpdate(realm, _attributesItem, cache);
                            }
                            _attributesOsList.addRow(cacheItemIndex__attributes);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.charityIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$charity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.clearedDataIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$clearedData(), false);
                String realmGet$enrollmentChannel = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentChannel();
                if (realmGet$enrollmentChannel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollmentChannelIndex, rowIndex, realmGet$enrollmentChannel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enrollmentChannelIndex, rowIndex, false);
                }
                String realmGet$enrollmentDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$enrollmentDate();
                if (realmGet$enrollmentDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollmentDateIndex, rowIndex, realmGet$enrollmentDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enrollmentDateIndex, rowIndex, false);
                }
                String realmGet$hhCreationDate = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$hhCreationDate();
                if (realmGet$hhCreationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhCreationDateIndex, rowIndex, realmGet$hhCreationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hhCreationDateIndex, rowIndex, false);
                }
                String realmGet$lastModify = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$lastModify();
                if (realmGet$lastModify != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastModifyIndex, rowIndex, realmGet$lastModify, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastModifyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mainPointsBalanceIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$mainPointsBalance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxHouseholdSizeIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$maxHouseholdSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ownerCustomerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$ownerCustomerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pointExpirationDisabledIndex, rowIndex, ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$pointExpirationDisabled(), false);
                String realmGet$status = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                String realmGet$type = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$typeName = ((com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) object).realmGet$typeName();
                if (realmGet$typeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. Links at the
     * depth limit become null. The cache maps each source to its copy and the shallowest depth at
     * which it was copied, so shared or cyclic references give one copy. Example: maxDepth 1
     * copies this object at depth 0 and its attributes at depth 1.
     */
    public static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl createDetachedCopy(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, no copy is made and the caller stores null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl unmanagedObject;
        // First visit: a new unmanaged object is cached with the current depth before any field is
        // copied, so a cycle back to this source finds it.
        if (cachedObject == null) {
            unmanagedObject = new com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already reaches at least as deep,
                // so it is returned unchanged.
                return (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) cachedObject.object;
            }
            // The object was first copied deeper, where fewer levels were left. It is filled again
            // from this shallower depth so its links go further. Example: first seen at depth 2
            // with maxDepth 2, now at depth 1.
            unmanagedObject = (com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl) cachedObject.object;
            // Recording the new, shallower depth keeps later visits at depth 1 or below from
            // refilling it again.
            cachedObject.minDepth = currentDepth;
        }
        com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface realmSource = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) realmObject;
        // Scalars are copied by value from the managed source through the proxy interface.
        unmanagedCopy.realmSet$anonymized(realmSource.realmGet$anonymized());

        // Deep copy of _attributes
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so a caller
            // can tell "not loaded" apart from "no attributes".
            unmanagedCopy.realmSet$_attributes(null);
        } else {
            RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> manage_attributesList = realmSource.realmGet$_attributes();
            RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> unmanaged_attributesList = new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>();
            unmanagedCopy.realmSet$_attributes(unmanaged_attributesList);
            // Every item is copied one level deeper, sharing the same cache, so an AttributeImpl
            // reached along two paths ends up as one unmanaged object.
            int nextDepth = currentDepth + 1;
            int size = manage_attributesList.size();
            for (int i = 0; i < size; i++) {
                // The AttributeImpl proxy applies the same depth and cache rules, and may return
                // null past maxDepth.
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl item = com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.createDetachedCopy(manage_attributesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_attributesList.add(item);
            }
        }
        unmanagedCopy.realmSet$charity(realmSource.realmGet$charity());
        unmanagedCopy.realmSet$clearedData(realmSource.realmGet$clearedData());
        unmanagedCopy.realmSet$enrollmentChannel(realmSource.realmGet$enrollmentChannel());
        unmanagedCopy.realmSet$enrollmentDate(realmSource.realmGet$enrollmentDate());
        unmanagedCopy.realmSet$hhCreationDate(realmSource.realmGet$hhCreationDate());
        // The id is copied to the unmanaged object; it is not a managed proxy, so the primary key
        // rule of realmSet$id does not apply here.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$lastModify(realmSource.realmGet$lastModify());
        unmanagedCopy.realmSet$mainPointsBalance(realmSource.realmGet$mainPointsBalance());
        unmanagedCopy.realmSet$maxHouseholdSize(realmSource.realmGet$maxHouseholdSize());
        unmanagedCopy.realmSet$ownerCustomerId(realmSource.realmGet$ownerCustomerId());
        unmanagedCopy.realmSet$pointExpirationDisabled(realmSource.realmGet$pointExpirationDisabled());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$typeName(realmSource.realmGet$typeName());

        // The returned object has no link to the realm; changing it does not touch the database.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with the values of newObject,
     * list included, in one builder pass. The caller has already matched the row by id. Nested
     * AttributeImpl items are always copied with update true, so items with a known id update
     * their rows.
     */
    static com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl update(Realm realm, AccountImplColumnInfo columnInfo, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl realmObject, com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface realmObjectTarget = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) realmObject;
        com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface realmObjectSource = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxyInterface) newObject;
        Table table = realm.getTable(com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl.class);
        // One builder gathers all values, and updateExistingObject applies them together at the
        // end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addBoolean(columnInfo.anonymizedIndex, realmObjectSource.realmGet$anonymized());
        RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesList = realmObjectSource.realmGet$_attributes();
        // A source list replaces the stored list completely, in source order.
        if (_attributesList != null) {
            RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl> _attributesManagedList = new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>();
            for (int i = 0; i < _attributesList.size(); i++) {
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl _attributesItem = _attributesList.get(i);
                com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl cache_attributes = (com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl) cache.get(_attributesItem);
                if (cache_attributes != null) {
                    _attributesManagedList.add(cache_attributes);
                } else {
                    // update is fixed to true for nested items, whatever flag the first caller
                    // passed to copyOrUpdate.
                    _attributesManagedList.add(com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AttributeImplRealmProxy.AttributeImplColumnInfo) realm.getSchema().getColumnInfo(com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl.class), _attributesItem, true, cache, flags));
                }
            }
            // The gathered managed items become the new contents of the link list.
            builder.addObjectList(columnInfo._attributesIndex, _attributesManagedList);
        } else {
            // A null source list stores an empty list, clearing any links the row had.
            builder.addObjectList(columnInfo._attributesIndex, new RealmList<com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl>());
        }
        builder.addBoolean(columnInfo.charityIndex, realmObjectSource.realmGet$charity());
        builder.addBoolean(columnInfo.clearedDataIndex, realmObjectSource.realmGet$clearedData());
        builder.addString(columnInfo.enrollmentChannelIndex, realmObjectSource.realmGet$enrollmentChannel());
        builder.addString(columnInfo.enrollmentDateIndex, realmObjectSource.realmGet$enrollmentDate());
        builder.addString(columnInfo.hhCreationDateIndex, realmObjectSource.realmGet$hhCreationDate());
        // The id written here equals the row's own key, because the row was found by this id.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.lastModifyIndex, realmObjectSource.realmGet$lastModify());
        builder.addInteger(columnInfo.mainPointsBalanceIndex, realmObjectSource.realmGet$mainPointsBalance());
        builder.addInteger(columnInfo.maxHouseholdSizeIndex, realmObjectSource.realmGet$maxHouseholdSize());
        builder.addInteger(columnInfo.ownerCustomerIdIndex, realmObjectSource.realmGet$ownerCustomerId());
        builder.addBoolean(columnInfo.pointExpirationDisabledIndex, realmObjectSource.realmGet$pointExpirationDisabled());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.typeNameIndex, realmObjectSource.realmGet$typeName());
        // Applies the builder to the row the proxy wraps; no new row is created.
        builder.updateExistingObject();
        // The same proxy passed in is returned; it now reflects the updated row.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountImpl = proxy[");
        stringBuilder.append("{anonymized:");
        stringBuilder.append(realmGet$anonymized());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_attributes:");
        // Only the size of the list is printed, as RealmList<AttributeImpl>[n].
        stringBuilder.append("RealmList<AttributeImpl>[").append(realmGet$_attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{charity:");
        stringBuilder.append(realmGet$charity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clearedData:");
        stringBuilder.append(realmGet$clearedData());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enrollmentChannel:");
        stringBuilder.append(realmGet$enrollmentChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enrollmentDate:");
        // Nullable columns are printed with an explicit "null" fallback; required columns are
        // printed directly.
        stringBuilder.append(realmGet$enrollmentDate() != null ? realmGet$enrollmentDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hhCreationDate:");
        stringBuilder.append(realmGet$hhCreationDate() != null ? realmGet$hhCreationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModify:");
        stringBuilder.append(realmGet$lastModify() != null ? realmGet$lastModify() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainPointsBalance:");
        stringBuilder.append(realmGet$mainPointsBalance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxHouseholdSize:");
        stringBuilder.append(realmGet$maxHouseholdSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerCustomerId:");
        stringBuilder.append(realmGet$ownerCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointExpirationDisabled:");
        stringBuilder.append(realmGet$pointExpirationDisabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        // status is required, so no fallback is needed.
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(realmGet$typeName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and mixes in each part with the factor 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half, so high bits still
        // affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so an unmanaged AccountImpl is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy aAccountImpl = (com_talronor_clm_mobileapp_household_data_model_realm_AccountImplRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAccountImpl.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on both sides, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAccountImpl.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: both proxies must point at the same row of the same table.
        if (proxyState.getRow$realm().getIndex() != aAccountImpl.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
