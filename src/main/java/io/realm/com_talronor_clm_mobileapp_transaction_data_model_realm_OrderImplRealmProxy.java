/*
 * Maps OrderImpl onto a Realm table row: each realmGet$/realmSet$ accessor reads or writes one
 * column through proxyState's Row, using column indexes that OrderImplColumnInfo resolves from the
 * schema. Static helpers bring data in from JSON objects, JSON streams, unmanaged objects and bulk
 * insert or insertOrUpdate calls. createDetachedCopy copies rows back out to plain objects up to a
 * depth limit. orderId is the primary key, so these helpers look rows up by it to reuse, update or
 * reject them. Linked addresses, reward items and point types are handed to their own proxies'
 * matching helpers, which share one identity cache per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderItemImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.PointTypeImpl;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses OrderImpl and overrides its realmGet$/realmSet$ accessors so that a managed order
 * keeps its values in the database row, not in Java fields. proxyState supplies the row and realm,
 * and columnInfo supplies the column indexes; realm$injectObjectContext must bind both before any
 * accessor runs. toString, hashCode and equals also work on the row, so two proxies over the same
 * row compare equal.
 */
public class com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy extends OrderImpl
    implements RealmObjectProxy, com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface {

    /**
     * Caches, for one opened schema, the column index of each of the 24 persisted OrderImpl
     * properties, plus the highest column index. Accessors pass these indexes to Row and Table
     * calls, and copy and update pass maxColumnIndexValue to OsObjectBuilder. An instance must
     * therefore come from the same schema as the rows it is used with.
     */
    static final class OrderImplColumnInfo extends ColumnInfo {
        long orderIdIndex;
        long dateIndex;
        long deliveryMethodIndex;
        long deliveryLocationIndex;
        long totalPointsIndex;
        long totalMoneyIndex;
        long statusIndex;
        long statusNameIndex;
        long customerIdIndex;
        long identifierNoIndex;
        long partnerCodeIndex;
        long partnerNameIndex;
        long firstNameIndex;
        long lastNameIndex;
        long paymentMethodIndex;
        long transactionIdIndex;
        long deliveryAddressIndex;
        long invoiceAddressIndex;
        long commentIndex;
        long rewardsIndex;
        long totalQuantityIndex;
        long totalPointTypesIndex;
        long currencyCodeIndex;
        long deliveryMethodNameIndex;
        /**
         * Read from the schema rather than counted from the fields above; copy and update use it
         * to size the OsObjectBuilder they fill.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index by name from the OrderImpl object schema. Each addColumnDetails
         * call passes the Java field name and the internal column name, which are identical here,
         * registers the pair with the base class and returns the index kept in the matching field.
         * super(24) prepares the base class for exactly the 24 registrations that follow, so
         * adding a property means changing both the count and the list.
         */
        OrderImplColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // Looks the schema up by the same internal name that getSimpleClassName and
            // ClassNameHelper return, so a rename has to touch all three places.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderImpl");
            this.orderIdIndex = addColumnDetails("orderId", "orderId", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.deliveryMethodIndex = addColumnDetails("deliveryMethod", "deliveryMethod", objectSchemaInfo);
            this.deliveryLocationIndex = addColumnDetails("deliveryLocation", "deliveryLocation", objectSchemaInfo);
            this.totalPointsIndex = addColumnDetails("totalPoints", "totalPoints", objectSchemaInfo);
            this.totalMoneyIndex = addColumnDetails("totalMoney", "totalMoney", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.identifierNoIndex = addColumnDetails("identifierNo", "identifierNo", objectSchemaInfo);
            this.partnerCodeIndex = addColumnDetails("partnerCode", "partnerCode", objectSchemaInfo);
            this.partnerNameIndex = addColumnDetails("partnerName", "partnerName", objectSchemaInfo);
            this.firstNameIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.paymentMethodIndex = addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            this.transactionIdIndex = addColumnDetails("transactionId", "transactionId", objectSchemaInfo);
            this.deliveryAddressIndex = addColumnDetails("deliveryAddress", "deliveryAddress", objectSchemaInfo);
            this.invoiceAddressIndex = addColumnDetails("invoiceAddress", "invoiceAddress", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.rewardsIndex = addColumnDetails("rewards", "rewards", objectSchemaInfo);
            this.totalQuantityIndex = addColumnDetails("totalQuantity", "totalQuantity", objectSchemaInfo);
            this.totalPointTypesIndex = addColumnDetails("totalPointTypes", "totalPointTypes", objectSchemaInfo);
            this.currencyCodeIndex = addColumnDetails("currencyCode", "currencyCode", objectSchemaInfo);
            this.deliveryMethodNameIndex = addColumnDetails("deliveryMethodName", "deliveryMethodName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clones another column info: the base constructor copies its shared state with the
         * requested mutability, then copy(src, this) fills in each index field. copy(boolean) is
         * the caller shown here.
         */
        OrderImplColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a mutable or immutable clone through the copy constructor and keeps the
         * subclass type, so callers can still cast the result to OrderImplColumnInfo, as the
         * static helpers do.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderImplColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to OrderImplColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException. Every index field and maxColumnIndexValue is assigned here. A
         * field added to the class but left out of this method would stay 0 in clones, and 0 can
         * be a valid column position, so such a clone could read the wrong column without raising
         * any error.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderImplColumnInfo src = (OrderImplColumnInfo) rawSrc;
            final OrderImplColumnInfo dst = (OrderImplColumnInfo) rawDst;
            dst.orderIdIndex = src.orderIdIndex;
            dst.dateIndex = src.dateIndex;
            dst.deliveryMethodIndex = src.deliveryMethodIndex;
            dst.deliveryLocationIndex = src.deliveryLocationIndex;
            dst.totalPointsIndex = src.totalPointsIndex;
            dst.totalMoneyIndex = src.totalMoneyIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.identifierNoIndex = src.identifierNoIndex;
            dst.partnerCodeIndex = src.partnerCodeIndex;
            dst.partnerNameIndex = src.partnerNameIndex;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.paymentMethodIndex = src.paymentMethodIndex;
            dst.transactionIdIndex = src.transactionIdIndex;
            dst.deliveryAddressIndex = src.deliveryAddressIndex;
            dst.invoiceAddressIndex = src.invoiceAddressIndex;
            dst.commentIndex = src.commentIndex;
            dst.rewardsIndex = src.rewardsIndex;
            dst.totalQuantityIndex = src.totalQuantityIndex;
            dst.totalPointTypesIndex = src.totalPointTypesIndex;
            dst.currencyCodeIndex = src.currencyCodeIndex;
            dst.deliveryMethodNameIndex = src.deliveryMethodNameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Assigned only in realm$injectObjectContext, from the object context; the accessors
     * dereference it without a null check.
     */
    private OrderImplColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * proxy. It stays null until realm$injectObjectContext runs, and that null test is what makes
     * the injection happen only once.
     */
    private ProxyState<OrderImpl> proxyState;
    /**
     * Created lazily by realmGet$rewards and reused afterwards. realmSet$rewards writes to the
     * underlying list directly and does not replace this wrapper.
     */
    private RealmList<OrderItemImpl> rewardsRealmList;
    /**
     * The same lazy cache for the totalPointTypes list, created by realmGet$totalPointTypes.
     */
    private RealmList<PointTypeImpl> totalPointTypesRealmList;
    /**
     * Built once when the class initialises and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Dereferences proxyState at once, so realm$injectObjectContext must already have created it
     * from BaseRealm.objectContext; every construction site in this class sets that context first.
     * Marking construction finished switches every realmSet$ method from its construction branch
     * to the managed branch, which writes through the Row.
     */
    com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the binding that the caller placed in BaseRealm.objectContext into this proxy: the
     * column info, the realm, the row, whether values assigned during construction may be written,
     * and which fields to exclude. The early return keeps an already bound proxy from being
     * rebound if this method is called again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The callers shown here set BaseRealm.objectContext just before constructing a proxy and
        // clear it right after. This method therefore reads the binding meant for this one object:
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject all follow that order.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OrderImplColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<OrderImpl>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * orderId is a primitive long stored in an INTEGER column. checkIfValid runs first so that a
     * realm which can no longer be used fails before the row is touched, and every getter below
     * repeats this pattern.
     */
    @Override
    public long realmGet$orderId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.orderIdIndex);
    }

    /**
     * The key is fixed once the row exists. A write during construction is ignored, because
     * createObjectInternal, OsObject.createRowWithPrimaryKey or OsObjectBuilder already supplied
     * the key. Any later write throws RealmException after the validity check.
     */
    @Override
    public void realmSet$orderId(long value) {
        if (proxyState.isUnderConstruction()) {
            // primary key can only be changed if object is not managed
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'orderId' cannot be changed after object was created.");
    }

    /**
     * date is the only DATE column and is not required, so an empty cell is detected with isNull
     * and returned as null instead of being read as a timestamp.
     */
    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Handles three cases. During construction with defaults refused, the value is dropped. During
     * construction with defaults accepted, it is written through the Table with the trailing flag
     * true, which marks it as a default. After construction it is written through the Row once the
     * realm has been checked. On both writing paths null becomes a null cell, because the column
     * is nullable.
     */
    @Override
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the row-lookup branches set acceptDefaultValue to false, so
            // anything assigned while the proxy is still being constructed cannot overwrite values
            // already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dateIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.dateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
    }

    /**
     * deliveryMethod is a required STRING column, so the stored value is read back without a null
     * check.
     */
    @Override
    public String realmGet$deliveryMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryMethodIndex);
    }

    /**
     * Rejects null with IllegalArgumentException on both branches, because the column is required.
     * On the construction branch the acceptDefaultValue test comes first. A null assigned during
     * construction is therefore ignored rather than rejected when defaults are refused, and the
     * null check applies only after that test.
     */
    @Override
    public void realmSet$deliveryMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryMethod' to null.");
            }
            row$realm.getTable().setString(columnInfo.deliveryMethodIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryMethod' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryMethodIndex, value);
    }

    /**
     * Reads the deliveryLocation column the same way realmGet$deliveryMethod reads its own, as a
     * required string.
     */
    @Override
    public String realmGet$deliveryLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryLocationIndex);
    }

    /**
     * Required string. A null argument throws IllegalArgumentException, unless it arrives during
     * construction with defaults refused, in which case it is dropped silently. Non-null values go
     * to the table during construction and to the row afterwards.
     */
    @Override
    public void realmSet$deliveryLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryLocation' to null.");
            }
            row$realm.getTable().setString(columnInfo.deliveryLocationIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryLocation' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryLocationIndex, value);
    }

    /**
     * totalPoints is a required INTEGER column held as a primitive long, so there is no null case
     * on either read or write.
     */
    @Override
    public long realmGet$totalPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.totalPointsIndex);
    }

    /**
     * A primitive long cannot be null, so both branches write without a check. During
     * construction, with defaults accepted, the write goes through the Table as a default;
     * afterwards it goes through the Row.
     */
    @Override
    public void realmSet$totalPoints(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.totalPointsIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalPointsIndex, value);
    }

    /**
     * totalMoney is a required DOUBLE column read as a primitive double; there is no null case.
     */
    @Override
    public double realmGet$totalMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.totalMoneyIndex);
    }

    /**
     * Writes the double without a null check on either branch. Writes during construction go
     * through setDouble on the Table with the default flag set, and later writes go through the
     * Row.
     */
    @Override
    public void realmSet$totalMoney(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setDouble(columnInfo.totalMoneyIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.totalMoneyIndex, value);
    }

    /**
     * status is a required string column, returned as stored.
     */
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Follows the required-string pattern. The value is dropped during construction when defaults
     * are refused, and null otherwise throws IllegalArgumentException. The value is then written
     * to the table or to the row, depending on whether construction has finished.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row$realm.getTable().setString(columnInfo.statusIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Reads the required statusName string from its own column, independently of status.
     */
    @Override
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * statusName is required like status, so null throws IllegalArgumentException. Nothing here
     * keeps statusName consistent with status; each one is written on its own.
     */
    @Override
    public void realmSet$statusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
            }
            row$realm.getTable().setString(columnInfo.statusNameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'statusName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
    }

    /**
     * customerId is a required INTEGER column, returned as a primitive long.
     */
    @Override
    public long realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    /**
     * Primitive long setter with no null case. Once construction has finished, the validity check
     * comes before the Row write.
     */
    @Override
    public void realmSet$customerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.customerIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
    }

    /**
     * identifierNo is stored as a required STRING, not as a number, so its characters are kept
     * exactly as written.
     */
    @Override
    public String realmGet$identifierNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.identifierNoIndex);
    }

    /**
     * Rejects null because identifierNo is required. During construction the null check happens
     * only after defaults are known to be accepted.
     */
    @Override
    public void realmSet$identifierNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'identifierNo' to null.");
            }
            row$realm.getTable().setString(columnInfo.identifierNoIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'identifierNo' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.identifierNoIndex, value);
    }

    /**
     * partnerCode is a required string column, read straight from the row.
     */
    @Override
    public String realmGet$partnerCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.partnerCodeIndex);
    }

    /**
     * Follows the same rules as the other required text fields: null throws, and values set during
     * construction are written as defaults only when the context accepts them.
     */
    @Override
    public void realmSet$partnerCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'partnerCode' to null.");
            }
            row$realm.getTable().setString(columnInfo.partnerCodeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'partnerCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.partnerCodeIndex, value);
    }

    /**
     * partnerName is a required string, read without a null check.
     */
    @Override
    public String realmGet$partnerName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.partnerNameIndex);
    }

    /**
     * partnerName is kept separate from partnerCode. This setter validates and writes only its own
     * column, and throws IllegalArgumentException on null.
     */
    @Override
    public void realmSet$partnerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'partnerName' to null.");
            }
            row$realm.getTable().setString(columnInfo.partnerNameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'partnerName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.partnerNameIndex, value);
    }

    /**
     * firstName is a required string, read from the row.
     */
    @Override
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.firstNameIndex);
    }

    /**
     * Required-string setter. The construction branch returns early when defaults are refused;
     * otherwise null throws and non-null values are stored.
     */
    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row$realm.getTable().setString(columnInfo.firstNameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameIndex, value);
    }

    /**
     * lastName is a required string, read from the row.
     */
    @Override
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastNameIndex);
    }

    /**
     * Uses the same guard order as realmSet$firstName: the defaults check, then the null check. It
     * then writes to the table during construction, or checks validity and writes to the row
     * afterwards.
     */
    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row$realm.getTable().setString(columnInfo.lastNameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameIndex, value);
    }

    /**
     * paymentMethod is stored as free text in a required string column.
     */
    @Override
    public String realmGet$paymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentMethodIndex);
    }

    /**
     * Null throws IllegalArgumentException, and the message names paymentMethod, so the exception
     * alone identifies the failing field.
     */
    @Override
    public void realmSet$paymentMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
            }
            row$realm.getTable().setString(columnInfo.paymentMethodIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paymentMethod' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paymentMethodIndex, value);
    }

    /**
     * transactionId is a required INTEGER column, separate from the orderId key. The schema
     * neither indexes it nor requires it to be unique.
     */
    @Override
    public long realmGet$transactionId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.transactionIdIndex);
    }

    /**
     * Unlike orderId, transactionId can be changed on a managed object. The value is written with
     * no uniqueness check.
     */
    @Override
    public void realmSet$transactionId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.transactionIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.transactionIdIndex, value);
    }

    /**
     * A link column holds the row index of an AddressImpl row, or nothing. An empty link returns
     * null. Otherwise realm.get builds an AddressImpl for that row, with defaults refused and no
     * excluded fields. Unlike the list getters, nothing is cached between calls.
     */
    @Override
    public AddressImpl realmGet$deliveryAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveryAddressIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(AddressImpl.class, proxyState.getRow$realm().getLink(columnInfo.deliveryAddressIndex), false, Collections.<java.lang.String>emptyList());
    }

    /**
     * During construction the write is skipped when defaults are refused or when deliveryAddress
     * is in the exclude list. createOrUpdateUsingJsonObject excludes it whenever the JSON carries
     * the field, so that value is applied later instead. An unmanaged address is first copied in
     * with copyToRealm, which is why the realm is cast to Realm. On a managed proxy no such copy
     * happens, so the value goes straight to checkValidObject.
     */
    @Override
    public void realmSet$deliveryAddress(AddressImpl value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("deliveryAddress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realmInstance = (Realm) proxyState.getRealm$realm();
                value = realmInstance.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.deliveryAddressIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // Stores the target's row index in the link column; the trailing true marks it as a
            // default value.
            row$realm.getTable().setLink(columnInfo.deliveryAddressIndex, row$realm.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null empties the link column instead of going through checkValidObject.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.deliveryAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.deliveryAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Does the same lookup as realmGet$deliveryAddress for the second AddressImpl link. Nothing
     * here stops the two links from pointing at the same address row.
     */
    @Override
    public AddressImpl realmGet$invoiceAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.invoiceAddressIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(AddressImpl.class, proxyState.getRow$realm().getLink(columnInfo.invoiceAddressIndex), false, Collections.<java.lang.String>emptyList());
    }

    /**
     * Mirrors realmSet$deliveryAddress for invoiceAddress. That includes the exclude-list check
     * under its own name and the copyToRealm of an unmanaged value during construction.
     */
    @Override
    public void realmSet$invoiceAddress(AddressImpl value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("invoiceAddress")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realmInstance = (Realm) proxyState.getRealm$realm();
                value = realmInstance.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.invoiceAddressIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.invoiceAddressIndex, row$realm.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.invoiceAddressIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.invoiceAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * comment is a STRING column that is not required, so a null cell comes back as null.
     */
    @Override
    public String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    /**
     * The only nullable string field. Null is stored as a null cell instead of throwing like the
     * required strings: through Table.setNull during construction and Row.setNull afterwards.
     */
    @Override
    public void realmSet$comment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.commentIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.commentIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
    }

    /**
     * The first call wraps the row's link list in a RealmList and stores it in rewardsRealmList,
     * and later calls return that same object. The wrapper reads through to the stored list, so
     * changes made with realmSet$rewards are visible through it.
     */
    @Override
    public RealmList<OrderItemImpl> realmGet$rewards() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (rewardsRealmList != null) {
            return rewardsRealmList;
        }
        rewardsRealmList = new RealmList<OrderItemImpl>(OrderItemImpl.class,
            proxyState.getRow$realm().getModelList(columnInfo.rewardsIndex),
            proxyState.getRealm$realm());
        return rewardsRealmList;
    }

    /**
     * During construction the call returns early when defaults are refused or rewards is excluded.
     * Otherwise an unmanaged list is turned into one that holds managed items. Construction calls
     * and managed calls then share the list write below, which requires every element to pass
     * checkValidObject.
     */
    @Override
    public void realmSet$rewards(RealmList<OrderItemImpl> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("rewards")) {
                return;
            }
            // A null or already managed list needs no conversion and is written as given.
            if (value == null || value.isManaged()) {
                //rewards is managed or set to 'null'
            } else {
                // Builds a new list so the caller's list is left unchanged. Nulls and already
                // managed items are kept, and unmanaged items are copied in with copyToRealm, all
                // in the original order.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<OrderItemImpl> original = value;
                value = new RealmList<OrderItemImpl>();
                for (OrderItemImpl item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return, so a prepared list is written here exactly like a
        // value given to a managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        OsList rewardsOsList = proxyState.getRow$realm().getModelList(columnInfo.rewardsIndex);
        // Example: the stored list has 3 rows. Passing 3 items overwrites positions 0 to 2 with
        // setRow. Passing 2 items takes the other branch, empties the list and appends both. An
        // empty value on an empty stored list matches in size, so nothing is written.
        if (value != null && value.size() == rewardsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can
            // be wrong since we might be copying managed objects from the same list that is being cleared.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OrderItemImpl linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                rewardsOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Delete all rows and recreate the list if the lists of different lengths
            rewardsOsList.removeAll();
            // Null therefore leaves an empty list behind after removeAll.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OrderItemImpl linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                rewardsOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * totalQuantity is a required INTEGER column. It is stored on its own and not computed from
     * the rewards list.
     */
    @Override
    public long realmGet$totalQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.totalQuantityIndex);
    }

    /**
     * Primitive setter. No code here recomputes the value or checks it against the items in
     * rewards.
     */
    @Override
    public void realmSet$totalQuantity(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.totalQuantityIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalQuantityIndex, value);
    }

    /**
     * Cached like realmGet$rewards: the PointTypeImpl list wrapper is created on the first call
     * and returned on every later one.
     */
    @Override
    public RealmList<PointTypeImpl> realmGet$totalPointTypes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (totalPointTypesRealmList != null) {
            return totalPointTypesRealmList;
        }
        totalPointTypesRealmList = new RealmList<PointTypeImpl>(PointTypeImpl.class,
            proxyState.getRow$realm().getModelList(columnInfo.totalPointTypesIndex),
            proxyState.getRealm$realm());
        return totalPointTypesRealmList;
    }

    /**
     * Follows the same flow as realmSet$rewards, for PointTypeImpl items. During construction it
     * returns early when defaults are refused or the field is excluded, and converts an unmanaged
     * list. The stored list is then overwritten in place when the sizes match, or cleared and
     * refilled when they differ.
     */
    @Override
    public void realmSet$totalPointTypes(RealmList<PointTypeImpl> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("totalPointTypes")) {
                return;
            }
            if (value == null || value.isManaged()) {
                //totalPointTypes is managed or set to 'null'
            } else {
                // Unmanaged point types are copied into the realm one by one; managed ones and
                // nulls are carried over as they are.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<PointTypeImpl> original = value;
                value = new RealmList<PointTypeImpl>();
                for (PointTypeImpl item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both branches reach this point, so a list converted during construction is written the
        // same way as one from a managed call.
        proxyState.getRealm$realm().checkIfValid();
        OsList totalPointTypesOsList = proxyState.getRow$realm().getModelList(columnInfo.totalPointTypesIndex);
        // Example: 2 stored entries and 2 new ones give two setRow calls. 4 new ones instead
        // remove both stored entries and append all 4.
        if (value != null && value.size() == totalPointTypesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can
            // be wrong since we might be copying managed objects from the same list that is being cleared.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PointTypeImpl linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                totalPointTypesOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Delete all rows and recreate the list if the lists of different lengths
            totalPointTypesOsList.removeAll();
            // A null value ends with an empty list.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PointTypeImpl linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                totalPointTypesOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * currencyCode is a required string, stored separately from totalMoney.
     */
    @Override
    public String realmGet$currencyCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.currencyCodeIndex);
    }

    /**
     * Rejects null because currencyCode is required. No format or length check is applied to the
     * text.
     */
    @Override
    public void realmSet$currencyCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
            }
            row$realm.getTable().setString(columnInfo.currencyCodeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.currencyCodeIndex, value);
    }

    /**
     * deliveryMethodName is a required string, separate from deliveryMethod.
     */
    @Override
    public String realmGet$deliveryMethodName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryMethodNameIndex);
    }

    /**
     * Null throws IllegalArgumentException. deliveryMethodName is written on its own; nothing ties
     * it to deliveryMethod.
     */
    @Override
    public void realmSet$deliveryMethodName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryMethodName' to null.");
            }
            row$realm.getTable().setString(columnInfo.deliveryMethodNameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryMethodName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryMethodNameIndex, value);
    }

    /**
     * Describes the table this proxy expects: 24 persisted properties and no computed ones, in the
     * same order that OrderImplColumnInfo registers them. Only orderId is a primary key and
     * indexed. date and comment are the only plain properties that may be null, which matches the
     * setters that accept null. Link and list properties name their target by its internal class
     * name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderImpl", 24, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("orderId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("deliveryMethod", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deliveryLocation", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("totalPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("totalMoney", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("customerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("identifierNo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("partnerCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("partnerName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("firstName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paymentMethod", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("transactionId", RealmFieldType.INTEGER, false, false, true);
        // Link properties take no flags. OBJECT links may be empty, which the address setters rely
        // on to store null.
        builder.addPersistedLinkProperty("deliveryAddress", RealmFieldType.OBJECT, "AddressImpl");
        builder.addPersistedLinkProperty("invoiceAddress", RealmFieldType.OBJECT, "AddressImpl");
        builder.addPersistedProperty("comment", RealmFieldType.STRING, false, false, false);
        // A LIST of links to OrderItemImpl rows. realmGet$rewards always returns a wrapper for it,
        // which may be empty but is never null.
        builder.addPersistedLinkProperty("rewards", RealmFieldType.LIST, "OrderItemImpl");
        builder.addPersistedProperty("totalQuantity", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("totalPointTypes", RealmFieldType.LIST, "PointTypeImpl");
        builder.addPersistedProperty("currencyCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deliveryMethodName", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than building a new one on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a column info resolved against the given schema. The result is only meaningful for
     * rows that belong to that same schema.
     */
    public static OrderImplColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderImplColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string this class uses as the schema and table
     * name.
     */
    public static String getSimpleClassName() {
        return "OrderImpl";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OrderImpl";
    }

    /**
     * With update true, an existing row whose orderId equals the JSON key is wrapped and reused;
     * otherwise a new object is created with the JSON key. Each field present in the JSON is then
     * written through the proxy setters. Absent fields keep what the row already holds, or the
     * defaults applied on creation. Nested addresses, reward items and point types go through
     * their own proxies' method of the same name with the same update flag.
     */
    public static OrderImpl createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Four slots are enough, since only the two address links and the two lists can be
        // excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(OrderImpl.class);
            OrderImplColumnInfo columnInfo = (OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class);
            long pkColumnIndex = columnInfo.orderIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key leaves rowIndex at NO_MATCH, so no row is matched and a new object
            // is created below.
            if (!json.isNull("orderId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("orderId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The finally block clears the context even when construction throws, so a
                // half-set binding cannot be picked up by a later proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused here so that construction cannot overwrite the values
                    // already stored in the matched row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OrderImpl.class), false, Collections.<String> emptyList());
                    obj = new com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or no row matched, which means a new row is
        // needed.
        if (obj == null) {
            // Link and list fields present in the JSON are excluded from writes during
            // construction, so their setters do not fill them first. Each of them is set
            // explicitly further down.
            if (json.has("deliveryAddress")) {
                excludeFields.add("deliveryAddress");
            }
            if (json.has("invoiceAddress")) {
                excludeFields.add("invoiceAddress");
            }
            if (json.has("rewards")) {
                excludeFields.add("rewards");
            }
            if (json.has("totalPointTypes")) {
                excludeFields.add("totalPointTypes");
            }
            // The key must appear in the JSON even to create an object. A JSON null is passed on
            // as a null primary key, while a missing key throws.
            if (json.has("orderId")) {
                if (json.isNull("orderId")) {
                    obj = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy) realm.createObjectInternal(OrderImpl.class, null, true, excludeFields);
                } else {
                    // createObjectInternal gets the key and accepts defaults, so values assigned
                    // while the new proxy is being constructed are written to the row.
                    obj = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy) realm.createObjectInternal(OrderImpl.class, json.getLong("orderId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderId'.");
            }
        }

        final com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) obj;
        // date accepts three shapes: a JSON null clears it, a string goes through
        // JsonUtils.stringToDate, and anything else is read as milliseconds since the epoch, so
        // 1000 becomes one second past it.
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // A value that is neither a string nor a number, such as a boolean, makes
                    // getLong throw JSONException.
                    objProxy.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        // String fields pass a JSON null on to the setter, which throws IllegalArgumentException
        // for every required column. Only leaving the key out keeps the stored value.
        if (json.has("deliveryMethod")) {
            if (json.isNull("deliveryMethod")) {
                objProxy.realmSet$deliveryMethod(null);
            } else {
                objProxy.realmSet$deliveryMethod((String) json.getString("deliveryMethod"));
            }
        }
        if (json.has("deliveryLocation")) {
            if (json.isNull("deliveryLocation")) {
                objProxy.realmSet$deliveryLocation(null);
            } else {
                objProxy.realmSet$deliveryLocation((String) json.getString("deliveryLocation"));
            }
        }
        // Required numeric fields throw on a JSON null here rather than in the setter, because a
        // primitive parameter cannot carry null.
        if (json.has("totalPoints")) {
            if (json.isNull("totalPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
            } else {
                objProxy.realmSet$totalPoints((long) json.getLong("totalPoints"));
            }
        }
        if (json.has("totalMoney")) {
            if (json.isNull("totalMoney")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalMoney' to null.");
            } else {
                objProxy.realmSet$totalMoney((double) json.getDouble("totalMoney"));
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
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                objProxy.realmSet$customerId((long) json.getLong("customerId"));
            }
        }
        if (json.has("identifierNo")) {
            if (json.isNull("identifierNo")) {
                objProxy.realmSet$identifierNo(null);
            } else {
                objProxy.realmSet$identifierNo((String) json.getString("identifierNo"));
            }
        }
        if (json.has("partnerCode")) {
            if (json.isNull("partnerCode")) {
                objProxy.realmSet$partnerCode(null);
            } else {
                objProxy.realmSet$partnerCode((String) json.getString("partnerCode"));
            }
        }
        if (json.has("partnerName")) {
            if (json.isNull("partnerName")) {
                objProxy.realmSet$partnerName(null);
            } else {
                objProxy.realmSet$partnerName((String) json.getString("partnerName"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                objProxy.realmSet$firstName(null);
            } else {
                objProxy.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("paymentMethod")) {
            if (json.isNull("paymentMethod")) {
                objProxy.realmSet$paymentMethod(null);
            } else {
                objProxy.realmSet$paymentMethod((String) json.getString("paymentMethod"));
            }
        }
        if (json.has("transactionId")) {
            if (json.isNull("transactionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transactionId' to null.");
            } else {
                objProxy.realmSet$transactionId((long) json.getLong("transactionId"));
            }
        }
        // A nested address is created or updated by the address proxy with the same update flag
        // and then linked. When a new order was created, this field was excluded during
        // construction, so this is the only write it receives.
        if (json.has("deliveryAddress")) {
            if (json.isNull("deliveryAddress")) {
                objProxy.realmSet$deliveryAddress(null);
            } else {
                AddressImpl deliveryAddressObj = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("deliveryAddress"), update);
                objProxy.realmSet$deliveryAddress(deliveryAddressObj);
            }
        }
        if (json.has("invoiceAddress")) {
            if (json.isNull("invoiceAddress")) {
                objProxy.realmSet$invoiceAddress(null);
            } else {
                AddressImpl invoiceAddressObj = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("invoiceAddress"), update);
                objProxy.realmSet$invoiceAddress(invoiceAddressObj);
            }
        }
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                objProxy.realmSet$comment(null);
            } else {
                objProxy.realmSet$comment((String) json.getString("comment"));
            }
        }
        // rewards is rebuilt from the array: the managed list is emptied, then each element is
        // created or updated by the OrderItemImpl proxy and appended, so the stored order follows
        // the array order. A JSON null empties the list through realmSet$rewards.
        if (json.has("rewards")) {
            if (json.isNull("rewards")) {
                objProxy.realmSet$rewards(null);
            } else {
                // realmGet$rewards caches its wrapper, so each call in the loop below appends to
                // the same list object.
                objProxy.realmGet$rewards().clear();
                JSONArray array = json.getJSONArray("rewards");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is read with getJSONObject, so an element that is not a
                    // JSON object throws JSONException.
                    OrderItemImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$rewards().add(item);
                }
            }
        }
        if (json.has("totalQuantity")) {
            if (json.isNull("totalQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalQuantity' to null.");
            } else {
                objProxy.realmSet$totalQuantity((long) json.getLong("totalQuantity"));
            }
        }
        // Handled like rewards, for PointTypeImpl entries that their own proxy builds.
        if (json.has("totalPointTypes")) {
            if (json.isNull("totalPointTypes")) {
                objProxy.realmSet$totalPointTypes(null);
            } else {
                objProxy.realmGet$totalPointTypes().clear();
                JSONArray array = json.getJSONArray("totalPointTypes");
                for (int i = 0; i < array.length(); i++) {
                    PointTypeImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$totalPointTypes().add(item);
                }
            }
        }
        if (json.has("currencyCode")) {
            if (json.isNull("currencyCode")) {
                objProxy.realmSet$currencyCode(null);
            } else {
                objProxy.realmSet$currencyCode((String) json.getString("currencyCode"));
            }
        }
        if (json.has("deliveryMethodName")) {
            if (json.isNull("deliveryMethodName")) {
                objProxy.realmSet$deliveryMethodName(null);
            } else {
                objProxy.realmSet$deliveryMethodName((String) json.getString("deliveryMethodName"));
            }
        }
        // The returned proxy is managed. An updated row keeps every column that the JSON did not
        // mention.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged OrderImpl, then persists it with
     * copyToRealm; no existing row is looked up or updated here. The realmSet$ calls reach
     * OrderImpl's own accessors, not this proxy's guarded ones, because obj is a plain OrderImpl.
     * The proxies of nested addresses and list items read them from the same reader.
     */
    public static OrderImpl createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when a non-null orderId is read, and checked after the whole object has been
        // consumed.
        boolean jsonHasPrimaryKey = false;
        final OrderImpl obj = new OrderImpl();
        final com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("orderId")) {
                // The null token is consumed before the exception is thrown, so the reader is
                // already past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderId' to null.");
                } else {
                    objProxy.realmSet$orderId((long) reader.nextLong());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as text and converted by JsonUtils.stringToDate.
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("deliveryMethod")) {
                // For strings, a JSON null is consumed with skipValue and then passed to the
                // setter as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deliveryMethod((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deliveryMethod(null);
                }
            } else if (name.equals("deliveryLocation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deliveryLocation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deliveryLocation(null);
                }
            } else if (name.equals("totalPoints")) {
                // Required numbers throw on a JSON null, after the token has been skipped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalPoints' to null.");
                } else {
                    objProxy.realmSet$totalPoints((long) reader.nextLong());
                }
            } else if (name.equals("totalMoney")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalMoney' to null.");
                } else {
                    objProxy.realmSet$totalMoney((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
                } else {
                    objProxy.realmSet$customerId((long) reader.nextLong());
                }
            } else if (name.equals("identifierNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identifierNo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identifierNo(null);
                }
            } else if (name.equals("partnerCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$partnerCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$partnerCode(null);
                }
            } else if (name.equals("partnerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$partnerName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$partnerName(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                }
            } else if (name.equals("paymentMethod")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentMethod((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paymentMethod(null);
                }
            } else if (name.equals("transactionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transactionId' to null.");
                } else {
                    objProxy.realmSet$transactionId((long) reader.nextLong());
                }
            } else if (name.equals("deliveryAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deliveryAddress(null);
                } else {
                    // The nested address object is read from the same reader by the address
                    // proxy's stream method and then assigned.
                    AddressImpl deliveryAddressObj = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$deliveryAddress(deliveryAddressObj);
                }
            } else if (name.equals("invoiceAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$invoiceAddress(null);
                } else {
                    AddressImpl invoiceAddressObj = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$invoiceAddress(invoiceAddressObj);
                }
            } else if (name.equals("comment")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$comment((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$comment(null);
                }
            } else if (name.equals("rewards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rewards(null);
                } else {
                    // A fresh list is assigned first, then filled through the getter, one item at
                    // a time, between beginArray and endArray. An empty array leaves an empty
                    // list.
                    objProxy.realmSet$rewards(new RealmList<OrderItemImpl>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OrderItemImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$rewards().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("totalQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalQuantity' to null.");
                } else {
                    objProxy.realmSet$totalQuantity((long) reader.nextLong());
                }
            } else if (name.equals("totalPointTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totalPointTypes(null);
                } else {
                    // Uses the same array handling as rewards, for point types.
                    objProxy.realmSet$totalPointTypes(new RealmList<PointTypeImpl>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PointTypeImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$totalPointTypes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("currencyCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currencyCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currencyCode(null);
                }
            } else if (name.equals("deliveryMethodName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deliveryMethodName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deliveryMethodName(null);
                }
            } else {
                // An unknown field name is skipped together with its whole value, so extra JSON
                // properties do not make the import fail.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject. A stream that lacks orderId is therefore rejected only
        // after all its other fields, nested objects included, have been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderId'.");
        }
        // copyToRealm turns the unmanaged order into a managed one, and its return value is that
        // managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. It puts the realm, the row and this class's column
     * info into the object context with defaults refused, constructs the proxy so that it binds
     * itself from that context, and then clears the context again.
     */
    private static com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unmanaged objects
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderImpl.class), false, Collections.<String>emptyList());
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy obj = new com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a realm at the same path, and throws
     * when it belongs to a realm on another thread. Returns the cached copy when this call already
     * handled the source. Otherwise, when update is true and a row holds the same orderId, that
     * row is wrapped and overwritten by update. In every remaining case copy creates a new row.
     */
    public static OrderImpl copyOrUpdate(Realm realm, OrderImplColumnInfo columnInfo, OrderImpl object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes first, so an object from another thread is rejected even
                // when its realm has the same path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the same realm file, so the object is already stored and
                // is returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation, so
        // an object reached twice through links is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderImpl) cachedRealmObject;
        } else {
            OrderImpl realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(OrderImpl.class);
                long pkColumnIndex = columnInfo.orderIdIndex;
                // Looks the primary key up in the table. With no match, canUpdate becomes false
                // and copy creates the object instead.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy();
                        // The proxy is cached before update runs, so links that lead back to this
                        // order during the update resolve to it instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for an object that is not stored yet. Scalar fields are collected in an
     * OsObjectBuilder and written in one createNewObject call. The new row is then wrapped and
     * cached, and only after that are links and lists set through the new proxy, which recurses
     * through copyOrUpdate for related objects not yet in the cache.
     */
    public static OrderImpl copy(Realm realm, OrderImplColumnInfo columnInfo, OrderImpl newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied during this operation returns its existing copy, which keeps
        // shared or circular references pointing at a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderImpl) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unmanaged objects.
            final com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface unmanagedSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) newObject;
            Table table = realm.getTable(OrderImpl.class);
            // The builder is sized by maxColumnIndexValue and carries the caller's import flags
            // through to the write.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.orderIdIndex, unmanagedSource.realmGet$orderId());
            builder.addDate(columnInfo.dateIndex, unmanagedSource.realmGet$date());
            builder.addString(columnInfo.deliveryMethodIndex, unmanagedSource.realmGet$deliveryMethod());
            builder.addString(columnInfo.deliveryLocationIndex, unmanagedSource.realmGet$deliveryLocation());
            builder.addInteger(columnInfo.totalPointsIndex, unmanagedSource.realmGet$totalPoints());
            builder.addDouble(columnInfo.totalMoneyIndex, unmanagedSource.realmGet$totalMoney());
            builder.addString(columnInfo.statusIndex, unmanagedSource.realmGet$status());
            builder.addString(columnInfo.statusNameIndex, unmanagedSource.realmGet$statusName());
            builder.addInteger(columnInfo.customerIdIndex, unmanagedSource.realmGet$customerId());
            builder.addString(columnInfo.identifierNoIndex, unmanagedSource.realmGet$identifierNo());
            builder.addString(columnInfo.partnerCodeIndex, unmanagedSource.realmGet$partnerCode());
            builder.addString(columnInfo.partnerNameIndex, unmanagedSource.realmGet$partnerName());
            builder.addString(columnInfo.firstNameIndex, unmanagedSource.realmGet$firstName());
            builder.addString(columnInfo.lastNameIndex, unmanagedSource.realmGet$lastName());
            builder.addString(columnInfo.paymentMethodIndex, unmanagedSource.realmGet$paymentMethod());
            builder.addInteger(columnInfo.transactionIdIndex, unmanagedSource.realmGet$transactionId());
            builder.addString(columnInfo.commentIndex, unmanagedSource.realmGet$comment());
            builder.addInteger(columnInfo.totalQuantityIndex, unmanagedSource.realmGet$totalQuantity());
            builder.addString(columnInfo.currencyCodeIndex, unmanagedSource.realmGet$currencyCode());
            builder.addString(columnInfo.deliveryMethodNameIndex, unmanagedSource.realmGet$deliveryMethodName());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // The proxy is bound with defaults refused, and its construction has finished by the
            // time it returns. The setters below therefore take their managed branch and write
            // straight to the row.
            com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            AddressImpl deliveryAddressObj = unmanagedSource.realmGet$deliveryAddress();
            // A null source link is written as an empty link, and a cached address is reused.
            // Otherwise the address proxy copies or updates it, with the same update flag and
            // cache.
            if (deliveryAddressObj == null) {
                ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(null);
            } else {
                AddressImpl cachedderliveryAddress = (AddressImpl) cache.get(deliveryAddressObj);
                if (cachedderliveryAddress != null) {
                    ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(cachedderliveryAddress);
                } else {
                    ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$deliveryAddress(com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.AddressImplColumnInfo) realm.getSchema().getColumnInfo(AddressImpl.class), deliveryAddressObj, update, cache, flags));
                }
            }

            AddressImpl invoiceAddressObj = unmanagedSource.realmGet$invoiceAddress();
            if (invoiceAddressObj == null) {
                ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(null);
            } else {
                AddressImpl cachedinvoiceAddress = (AddressImpl) cache.get(invoiceAddressObj);
                if (cachedinvoiceAddress != null) {
                    ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(cachedinvoiceAddress);
                } else {
                    ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmSet$invoiceAddress(com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.AddressImplColumnInfo) realm.getSchema().getColumnInfo(AddressImpl.class), invoiceAddressObj, update, cache, flags));
                }
            }

            // A null source list leaves the new row's list as it was created. Otherwise the list
            // is cleared and refilled in source order, with each item taken from the cache or
            // produced through copyOrUpdate.
            RealmList<OrderItemImpl> rewardsList = unmanagedSource.realmGet$rewards();
            if (rewardsList != null) {
                RealmList<OrderItemImpl> rewardsRealmList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmGet$rewards();
                rewardsRealmList.clear();
                for (int i = 0; i < rewardsList.size(); i++) {
                    OrderItemImpl rewardsItem = rewardsList.get(i);
                    OrderItemImpl cacherewards = (OrderItemImpl) cache.get(rewardsItem);
                    if (cacherewards != null) {
                        rewardsRealmList.add(cacherewards);
                    } else {
                        rewardsRealmList.add(com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.OrderItemImplColumnInfo) realm.getSchema().getColumnInfo(OrderItemImpl.class), rewardsItem, update, cache, flags));
                    }
                }
            }

            // Point types get the same list handling: the cache first, then copyOrUpdate with the
            // shared cache and flags.
            RealmList<PointTypeImpl> totalPointTypesList = unmanagedSource.realmGet$totalPointTypes();
            if (totalPointTypesList != null) {
                RealmList<PointTypeImpl> totalPointTypesRealmList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObjectCopy).realmGet$totalPointTypes();
                totalPointTypesRealmList.clear();
                for (int i = 0; i < totalPointTypesList.size(); i++) {
                    PointTypeImpl totalPointTypesItem = totalPointTypesList.get(i);
                    PointTypeImpl cachetotalPointTypes = (PointTypeImpl) cache.get(totalPointTypesItem);
                    if (cachetotalPointTypes != null) {
                        totalPointTypesRealmList.add(cachetotalPointTypes);
                    } else {
                        totalPointTypesRealmList.add(com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.PointTypeImplColumnInfo) realm.getSchema().getColumnInfo(PointTypeImpl.class), totalPointTypesItem, update, cache, flags));
                    }
                }
            }

            // Returns the new managed proxy, not the source object.
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row through native table calls, without building a proxy. An
     * object already managed in this realm file returns its row index unchanged, and an orderId
     * that already exists in the table throws instead of updating. Null strings, dates and links
     * are simply not written, so the new row keeps its initial values. Related objects are
     * inserted recursively through the shared cache of row indexes.
     */
    public static long insert(Realm realm, OrderImpl object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderImpl.class);
        // The native table pointer is read once and reused by every Table.native* call in this
        // method.
        long tableNativePtr = table.getNativePtr();
        OrderImplColumnInfo columnInfo = (OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
        }
        // Example: inserting orderId 42 when a row with key 42 already exists reaches
        // throwDuplicatePrimaryKeyException; if 42 is unused, a new row keyed 42 is created.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any link is followed, so a related object that links back
        // to this order finds it in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        java.util.Date realmGet$date = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$date();
        // A null date is skipped rather than written as null, unlike in insertOrUpdate.
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        String realmGet$deliveryMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethod();
        if (realmGet$deliveryMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
        }
        String realmGet$deliveryLocation = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryLocation();
        if (realmGet$deliveryLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
        }
        // Primitive fields are always written, even when they are zero.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPoints(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalMoney(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$customerId(), false);
        String realmGet$identifierNo = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$identifierNo();
        if (realmGet$identifierNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
        }
        String realmGet$partnerCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
        }
        String realmGet$partnerName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerName();
        if (realmGet$partnerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
        }
        String realmGet$firstName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        }
        String realmGet$paymentMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$transactionId(), false);

        // The linked address is looked up in the cache of row indexes first and inserted through
        // the address proxy only when absent. Its row index is then stored in the link column.
        AddressImpl deliveryAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryAddress();
        if (deliveryAddressObj != null) {
            Long cacheddeliveryAddress = cache.get(deliveryAddressObj);
            if (cacheddeliveryAddress == null) {
                cacheddeliveryAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insert(realm, deliveryAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheddeliveryAddress, false);
        }

        AddressImpl invoiceAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$invoiceAddress();
        if (invoiceAddressObj != null) {
            Long cachedinvoiceAddress = cache.get(invoiceAddressObj);
            if (cachedinvoiceAddress == null) {
                cachedinvoiceAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insert(realm, invoiceAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cachedinvoiceAddress, false);
        }
        String realmGet$comment = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }

        // List entries are appended to the new row's list in source order. A null list leaves that
        // list untouched.
        RealmList<OrderItemImpl> rewardsList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$rewards();
        if (rewardsList != null) {
            // The OsList is opened on the new row's rewards column, and each item's row index is
            // appended to it.
            OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
            for (OrderItemImpl rewardsItem : rewardsList) {
                Long cacheditemRewards = cache.get(rewardsItem);
                if (cacheditemRewards == null) {
                    cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insert(realm, rewardsItem, cache);
                }
                rewardsOsList.addRow(cacheditemRewards);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalQuantity(), false);

        RealmList<PointTypeImpl> totalPointTypesList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPointTypes();
        if (totalPointTypesList != null) {
            // Same handling for totalPointTypes: cached or freshly inserted row indexes are
            // appended in source order.
            OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
            for (PointTypeImpl totalPointTypesItem : totalPointTypesList) {
                Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                if (cacheditemTotalPointTypes == null) {
                    cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insert(realm, totalPointTypesItem, cache);
                }
                totalPointTypesOsList.addRow(cacheditemTotalPointTypes);
            }
        }
        String realmGet$currencyCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, realmGet$currencyCode, false);
        }
        String realmGet$deliveryMethodName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethodName();
        if (realmGet$deliveryMethodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
        }
        // Returns the new row's index, the same value stored in the cache.
        return rowIndex;
    }

    /**
     * Inserts many orders while sharing one table lookup and one column info across the loop.
     * Objects already in the cache are skipped, and managed objects of this realm file only record
     * their row index. The rest are written exactly as the single-object insert writes them,
     * including throwing on a duplicate orderId.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrderImpl.class);
        long tableNativePtr = table.getNativePtr();
        OrderImplColumnInfo columnInfo = (OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        OrderImpl object = null;
        while (objects.hasNext()) {
            object = (OrderImpl) objects.next();
            // The cache may already hold objects written earlier in this call, for example by a
            // nested insert, so each object is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
                } else {
                    // A duplicate key throws partway through the iteration. This method does not
                    // remove the rows already written for earlier objects.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$date = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }
                String realmGet$deliveryMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethod();
                if (realmGet$deliveryMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
                }
                String realmGet$deliveryLocation = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryLocation();
                if (realmGet$deliveryLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPoints(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalMoney(), false);
                String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$customerId(), false);
                String realmGet$identifierNo = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$identifierNo();
                if (realmGet$identifierNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
                }
                String realmGet$partnerCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
                }
                String realmGet$partnerName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerName();
                if (realmGet$partnerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
                }
                String realmGet$firstName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
                }
                String realmGet$lastName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
                }
                String realmGet$paymentMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$paymentMethod();
                if (realmGet$paymentMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$transactionId(), false);

                AddressImpl deliveryAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryAddress();
                if (deliveryAddressObj != null) {
                    Long cacheddeliveryAddress = cache.get(deliveryAddressObj);
                    if (cacheddeliveryAddress == null) {
                        cacheddeliveryAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insert(realm, deliveryAddressObj, cache);
                    }
                    // This loop sets single links through table.setLink, where the single-object
                    // insert uses Table.nativeSetLink. Both receive the column, the row and the
                    // target row index, with the default flag false.
                    table.setLink(columnInfo.deliveryAddressIndex, rowIndex, cacheddeliveryAddress, false);
                }

                AddressImpl invoiceAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$invoiceAddress();
                if (invoiceAddressObj != null) {
                    Long cachedinvoiceAddress = cache.get(invoiceAddressObj);
                    if (cachedinvoiceAddress == null) {
                        cachedinvoiceAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insert(realm, invoiceAddressObj, cache);
                    }
                    table.setLink(columnInfo.invoiceAddressIndex, rowIndex, cachedinvoiceAddress, false);
                }
                String realmGet$comment = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }

                RealmList<OrderItemImpl> rewardsList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$rewards();
                if (rewardsList != null) {
                    OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
                    for (OrderItemImpl rewardsItem : rewardsList) {
                        Long cacheditemRewards = cache.get(rewardsItem);
                        if (cacheditemRewards == null) {
                            cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insert(realm, rewardsItem, cache);
                        }
                        rewardsOsList.addRow(cacheditemRewards);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalQuantity(), false);

                RealmList<PointTypeImpl> totalPointTypesList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPointTypes();
                if (totalPointTypesList != null) {
                    OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
                    for (PointTypeImpl totalPointTypesItem : totalPointTypesList) {
                        Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                        if (cacheditemTotalPointTypes == null) {
                            cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insert(realm, totalPointTypesItem, cache);
                        }
                        totalPointTypesOsList.addRow(cacheditemTotalPointTypes);
                    }
                }
                String realmGet$currencyCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, realmGet$currencyCode, false);
                }
                String realmGet$deliveryMethodName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethodName();
                if (realmGet$deliveryMethodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
                }
            }
        }
    }

    /**
     * Writes one object as a row, overwriting the row with the same orderId or creating one when
     * none exists. Unlike insert, every column is written: nulls become null cells, missing links
     * are cleared, and each list is reconciled with the source. Related objects are written
     * through their proxies' insertOrUpdate, using the shared cache.
     */
    public static long insertOrUpdate(Realm realm, OrderImpl object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderImpl.class);
        long tableNativePtr = table.getNativePtr();
        OrderImplColumnInfo columnInfo = (OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
        }
        // An existing row is kept and its columns are overwritten below; only an unknown key
        // creates a new row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
        }
        cache.put(object, rowIndex);
        java.util.Date realmGet$date = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            // Null is written explicitly so that a value left by an earlier write of the same key
            // is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$deliveryMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethod();
        if (realmGet$deliveryMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, false);
        }
        String realmGet$deliveryLocation = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryLocation();
        if (realmGet$deliveryLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPoints(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalMoney(), false);
        String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$customerId(), false);
        String realmGet$identifierNo = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$identifierNo();
        if (realmGet$identifierNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, false);
        }
        String realmGet$partnerCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerCode();
        if (realmGet$partnerCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, false);
        }
        String realmGet$partnerName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerName();
        if (realmGet$partnerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, false);
        }
        String realmGet$firstName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String realmGet$paymentMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$paymentMethod();
        if (realmGet$paymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$transactionId(), false);

        AddressImpl deliveryAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryAddress();
        if (deliveryAddressObj != null) {
            Long cacheddeliveryAddress = cache.get(deliveryAddressObj);
            if (cacheddeliveryAddress == null) {
                cacheddeliveryAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insertOrUpdate(realm, deliveryAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheddeliveryAddress, false);
        } else {
            // A missing address clears any link the row held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex);
        }

        AddressImpl invoiceAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$invoiceAddress();
        if (invoiceAddressObj != null) {
            Long cachedinvoiceAddress = cache.get(invoiceAddressObj);
            if (cachedinvoiceAddress == null) {
                cachedinvoiceAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insertOrUpdate(realm, invoiceAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cachedinvoiceAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex);
        }
        String realmGet$comment = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }

        // The list is opened on the row, whether new or existing, so that its current size can be
        // compared with the source list.
        OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
        RealmList<OrderItemImpl> rewardsList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$rewards();
        // Example: the row's list holds 2 items and the source has 2, so positions 0 and 1 are
        // replaced. A source with 5 items clears the list and appends all 5, and a null source
        // just clears it.
        if (rewardsList != null && rewardsList.size() == rewardsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong.
            // Some of the source Realm objects might have already been moved to the new previously cleared list.
            int objectCount = rewardsList.size();
            for (int i = 0; i < objectCount; i++) {
                OrderItemImpl rewardsItem = rewardsList.get(i);
                Long cacheditemRewards = cache.get(rewardsItem);
                if (cacheditemRewards == null) {
                    cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                }
                rewardsOsList.setRow(i, cacheditemRewards);
            }
        } else {
            rewardsOsList.removeAll();
            if (rewardsList != null) {
                for (OrderItemImpl rewardsItem : rewardsList) {
                    Long cacheditemRewards = cache.get(rewardsItem);
                    if (cacheditemRewards == null) {
                        cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                    }
                    rewardsOsList.addRow(cacheditemRewards);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalQuantity(), false);
        // The same reconciliation is applied to totalPointTypes, against the row's current list.
        OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
        RealmList<PointTypeImpl> totalPointTypesList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPointTypes();
        if (totalPointTypesList != null && totalPointTypesList.size() == totalPointTypesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong.
            // Some of the source Realm objects might have already been moved to the new previously cleared list.
            int objectCount = totalPointTypesList.size();
            for (int i = 0; i < objectCount; i++) {
                PointTypeImpl totalPointTypesItem = totalPointTypesList.get(i);
                Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                if (cacheditemTotalPointTypes == null) {
                    cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                }
                totalPointTypesOsList.setRow(i, cacheditemTotalPointTypes);
            }
        } else {
            totalPointTypesOsList.removeAll();
            if (totalPointTypesList != null) {
                for (PointTypeImpl totalPointTypesItem : totalPointTypesList) {
                    Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                    if (cacheditemTotalPointTypes == null) {
                        cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                    }
                    totalPointTypesOsList.addRow(cacheditemTotalPointTypes);
                }
            }
        }

        String realmGet$currencyCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, realmGet$currencyCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, false);
        }
        String realmGet$deliveryMethodName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethodName();
        if (realmGet$deliveryMethodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: one table and one column info serve the whole iterator, and
     * objects already in the cache are skipped. Managed objects of this realm file are recorded by
     * row index. All others are written or overwritten column by column, as in the single-object
     * method.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrderImpl.class);
        long tableNativePtr = table.getNativePtr();
        OrderImplColumnInfo columnInfo = (OrderImplColumnInfo) realm.getSchema().getColumnInfo(OrderImpl.class);
        long pkColumnIndex = columnInfo.orderIdIndex;
        OrderImpl object = null;
        while (objects.hasNext()) {
            object = (OrderImpl) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
                }
                // There is no duplicate check here: a matching row is reused and overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$orderId());
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$date = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$deliveryMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethod();
                if (realmGet$deliveryMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, realmGet$deliveryMethod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodIndex, rowIndex, false);
                }
                String realmGet$deliveryLocation = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryLocation();
                if (realmGet$deliveryLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, realmGet$deliveryLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryLocationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPoints(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.totalMoneyIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalMoney(), false);
                String realmGet$status = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$statusName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$customerId(), false);
                String realmGet$identifierNo = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$identifierNo();
                if (realmGet$identifierNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, realmGet$identifierNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identifierNoIndex, rowIndex, false);
                }
                String realmGet$partnerCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerCode();
                if (realmGet$partnerCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, realmGet$partnerCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerCodeIndex, rowIndex, false);
                }
                String realmGet$partnerName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$partnerName();
                if (realmGet$partnerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, realmGet$partnerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerNameIndex, rowIndex, false);
                }
                String realmGet$firstName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
                }
                String realmGet$lastName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
                }
                String realmGet$paymentMethod = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$paymentMethod();
                if (realmGet$paymentMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, realmGet$paymentMethod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paymentMethodIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$transactionId(), false);

                AddressImpl deliveryAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryAddress();
                if (deliveryAddressObj != null) {
                    Long cacheddeliveryAddress = cache.get(deliveryAddressObj);
                    if (cacheddeliveryAddress == null) {
                        cacheddeliveryAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insertOrUpdate(realm, deliveryAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex, cacheddeliveryAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.deliveryAddressIndex, rowIndex);
                }

                AddressImpl invoiceAddressObj = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$invoiceAddress();
                if (invoiceAddressObj != null) {
                    Long cachedinvoiceAddress = cache.get(invoiceAddressObj);
                    if (cachedinvoiceAddress == null) {
                        cachedinvoiceAddress = com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.insertOrUpdate(realm, invoiceAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex, cachedinvoiceAddress, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.invoiceAddressIndex, rowIndex);
                }
                String realmGet$comment = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }

                OsList rewardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rewardsIndex);
                RealmList<OrderItemImpl> rewardsList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$rewards();
                // Equal sizes are overwritten in place. Otherwise the list is cleared and rebuilt
                // from the source, or left empty when the source is null.
                if (rewardsList != null && rewardsList.size() == rewardsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong.
                    // Some of the source Realm objects might have already been moved to the new previously cleared list.
                    int objectCount = rewardsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        OrderItemImpl rewardsItem = rewardsList.get(i);
                        Long cacheditemRewards = cache.get(rewardsItem);
                        if (cacheditemRewards == null) {
                            cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                        }
                        rewardsOsList.setRow(i, cacheditemRewards);
                    }
                } else {
                    rewardsOsList.removeAll();
                    if (rewardsList != null) {
                        for (OrderItemImpl rewardsItem : rewardsList) {
                            Long cacheditemRewards = cache.get(rewardsItem);
                            if (cacheditemRewards == null) {
                                cacheditemRewards = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.insertOrUpdate(realm, rewardsItem, cache);
                            }
                            rewardsOsList.addRow(cacheditemRewards);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.totalQuantityIndex, rowIndex, ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalQuantity(), false);
                OsList totalPointTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.totalPointTypesIndex);
                RealmList<PointTypeImpl> totalPointTypesList = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$totalPointTypes();
                if (totalPointTypesList != null && totalPointTypesList.size() == totalPointTypesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong.
                    // Some of the source Realm objects might have already been moved to the new previously cleared list.
                    int objectCount = totalPointTypesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        PointTypeImpl totalPointTypesItem = totalPointTypesList.get(i);
                        Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                        if (cacheditemTotalPointTypes == null) {
                            cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                        }
                        totalPointTypesOsList.setRow(i, cacheditemTotalPointTypes);
                    }
                } else {
                    totalPointTypesOsList.removeAll();
                    if (totalPointTypesList != null) {
                        for (PointTypeImpl totalPointTypesItem : totalPointTypesList) {
                            Long cacheditemTotalPointTypes = cache.get(totalPointTypesItem);
                            if (cacheditemTotalPointTypes == null) {
                                cacheditemTotalPointTypes = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.insertOrUpdate(realm, totalPointTypesItem, cache);
                            }
                            totalPointTypesOsList.addRow(cacheditemTotalPointTypes);
                        }
                    }
                }

                String realmGet$currencyCode = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, realmGet$currencyCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeIndex, rowIndex, false);
                }
                String realmGet$deliveryMethodName = ((com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) object).realmGet$deliveryMethodName();
                if (realmGet$deliveryMethodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, realmGet$deliveryMethodName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deliveryMethodNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed order into a new plain OrderImpl, following links down to maxDepth. An
     * order deeper than maxDepth, or a null one, becomes null. The cache records each copy with
     * the smallest depth at which it was reached. Shared objects are thus copied once, and
     * revisited only when a shallower path allows more of their graph to be filled.
     */
    public static OrderImpl createDetachedCopy(OrderImpl realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderImpl unmanagedObject;
        // On a first visit the empty copy is cached before its fields are filled, so cycles back
        // to this order return it instead of looping.
        if (cachedObject == null) {
            unmanagedObject = new OrderImpl();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderImpl)cachedObject.object;
            }
            unmanagedObject = (OrderImpl)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface realmSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObject;
        // Scalar and string fields are copied value by value from the managed source.
        unmanagedCopy.realmSet$orderId(realmSource.realmGet$orderId());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$deliveryMethod(realmSource.realmGet$deliveryMethod());
        unmanagedCopy.realmSet$deliveryLocation(realmSource.realmGet$deliveryLocation());
        unmanagedCopy.realmSet$totalPoints(realmSource.realmGet$totalPoints());
        unmanagedCopy.realmSet$totalMoney(realmSource.realmGet$totalMoney());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$customerId(realmSource.realmGet$customerId());
        unmanagedCopy.realmSet$identifierNo(realmSource.realmGet$identifierNo());
        unmanagedCopy.realmSet$partnerCode(realmSource.realmGet$partnerCode());
        unmanagedCopy.realmSet$partnerName(realmSource.realmGet$partnerName());
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
        unmanagedCopy.realmSet$paymentMethod(realmSource.realmGet$paymentMethod());
        unmanagedCopy.realmSet$transactionId(realmSource.realmGet$transactionId());

        // Deep copy of deliveryAddress
        unmanagedCopy.realmSet$deliveryAddress(com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createDetachedCopy(realmSource.realmGet$deliveryAddress(), currentDepth + 1, maxDepth, cache));

        // Deep copy of invoiceAddress
        unmanagedCopy.realmSet$invoiceAddress(com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.createDetachedCopy(realmSource.realmGet$invoiceAddress(), currentDepth + 1, maxDepth, cache));
        // The address copies above were requested at currentDepth + 1, so at maxDepth their own
        // depth check returns null.
        unmanagedCopy.realmSet$comment(realmSource.realmGet$comment());

        // Deep copy of rewards
        if (currentDepth == maxDepth) {
            // At maxDepth the lists are set to null rather than copied, because their items would
            // sit one level too deep; below maxDepth, each item is copied at currentDepth + 1.
            unmanagedCopy.realmSet$rewards(null);
        } else {
            // The empty unmanaged list is attached to the copy first, then filled in source order,
            // with each item copied at nextDepth using the shared cache.
            RealmList<OrderItemImpl> managedrewardsList = realmSource.realmGet$rewards();
            RealmList<OrderItemImpl> unmanagedrewardsList = new RealmList<OrderItemImpl>();
            unmanagedCopy.realmSet$rewards(unmanagedrewardsList);
            int nextDepth = currentDepth + 1;
            int size = managedrewardsList.size();
            for (int i = 0; i < size; i++) {
                OrderItemImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.createDetachedCopy(managedrewardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrewardsList.add(item);
            }
        }
        unmanagedCopy.realmSet$totalQuantity(realmSource.realmGet$totalQuantity());

        // Deep copy of totalPointTypes
        if (currentDepth == maxDepth) {
            // The same depth rule applies to totalPointTypes: at maxDepth the list is null.
            unmanagedCopy.realmSet$totalPointTypes(null);
        } else {
            RealmList<PointTypeImpl> managedtotalPointTypesList = realmSource.realmGet$totalPointTypes();
            RealmList<PointTypeImpl> unmanagedtotalPointTypesList = new RealmList<PointTypeImpl>();
            unmanagedCopy.realmSet$totalPointTypes(unmanagedtotalPointTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedtotalPointTypesList.size();
            for (int i = 0; i < size; i++) {
                PointTypeImpl item = com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.createDetachedCopy(managedtotalPointTypesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtotalPointTypesList.add(item);
            }
        }
        unmanagedCopy.realmSet$currencyCode(realmSource.realmGet$currencyCode());
        unmanagedCopy.realmSet$deliveryMethodName(realmSource.realmGet$deliveryMethodName());
        // Returns the plain copy, which is also the object held in the cache entry.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed order with the source's values. Every field, orderId
     * included, is collected in an OsObjectBuilder and applied by updateExistingObject. Related
     * objects come from the cache or through their proxies' copyOrUpdate with update forced to
     * true, so nested rows with known keys are updated as well. The managed object passed in is
     * returned, not a new proxy.
     */
    static OrderImpl update(Realm realm, OrderImplColumnInfo columnInfo, OrderImpl realmObject, OrderImpl newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface realmObjectTarget = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) realmObject;
        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface realmObjectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface) newObject;
        Table table = realm.getTable(OrderImpl.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // orderId is added as well, with the same value that copyOrUpdate used to find the row.
        builder.addInteger(columnInfo.orderIdIndex, realmObjectSource.realmGet$orderId());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addString(columnInfo.deliveryMethodIndex, realmObjectSource.realmGet$deliveryMethod());
        builder.addString(columnInfo.deliveryLocationIndex, realmObjectSource.realmGet$deliveryLocation());
        builder.addInteger(columnInfo.totalPointsIndex, realmObjectSource.realmGet$totalPoints());
        builder.addDouble(columnInfo.totalMoneyIndex, realmObjectSource.realmGet$totalMoney());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addInteger(columnInfo.customerIdIndex, realmObjectSource.realmGet$customerId());
        builder.addString(columnInfo.identifierNoIndex, realmObjectSource.realmGet$identifierNo());
        builder.addString(columnInfo.partnerCodeIndex, realmObjectSource.realmGet$partnerCode());
        builder.addString(columnInfo.partnerNameIndex, realmObjectSource.realmGet$partnerName());
        builder.addString(columnInfo.firstNameIndex, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameIndex, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.paymentMethodIndex, realmObjectSource.realmGet$paymentMethod());
        builder.addInteger(columnInfo.transactionIdIndex, realmObjectSource.realmGet$transactionId());

        AddressImpl deliveryAddressObj = realmObjectSource.realmGet$deliveryAddress();
        // A null source link is written as an empty link, which clears whatever the row linked to
        // before.
        if (deliveryAddressObj == null) {
            builder.addNull(columnInfo.deliveryAddressIndex);
        } else {
            AddressImpl cachedDeliveryAddress = (AddressImpl) cache.get(deliveryAddressObj);
            if (cachedDeliveryAddress != null) {
                builder.addObject(columnInfo.deliveryAddressIndex, cachedDeliveryAddress);
            } else {
                builder.addObject(columnInfo.deliveryAddressIndex, com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.AddressImplColumnInfo) realm.getSchema().getColumnInfo(AddressImpl.class), deliveryAddressObj, true, cache, flags));
            }
        }

        AddressImpl invoiceAddressObj = realmObjectSource.realmGet$invoiceAddress();
        if (invoiceAddressObj == null) {
            builder.addNull(columnInfo.invoiceAddressIndex);
        } else {
            AddressImpl cachedInvoiceAddress = (AddressImpl) cache.get(invoiceAddressObj);
            if (cachedInvoiceAddress != null) {
                builder.addObject(columnInfo.invoiceAddressIndex, cachedInvoiceAddress);
            } else {
                builder.addObject(columnInfo.invoiceAddressIndex, com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_core_data_model_realm_AddressImplRealmProxy.AddressImplColumnInfo) realm.getSchema().getColumnInfo(AddressImpl.class), invoiceAddressObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());

        RealmList<OrderItemImpl> rewardsList = realmObjectSource.realmGet$rewards();
        // The list is rebuilt from managed counterparts in source order and replaces the stored
        // list as a whole.
        if (rewardsList != null) {
            RealmList<OrderItemImpl> rewardsManagedCopy = new RealmList<OrderItemImpl>();
            for (int i = 0; i < rewardsList.size(); i++) {
                OrderItemImpl rewardsItem = rewardsList.get(i);
                OrderItemImpl cacherewards = (OrderItemImpl) cache.get(rewardsItem);
                if (cacherewards != null) {
                    rewardsManagedCopy.add(cacherewards);
                } else {
                    rewardsManagedCopy.add(com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderItemImplRealmProxy.OrderItemImplColumnInfo) realm.getSchema().getColumnInfo(OrderItemImpl.class), rewardsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.rewardsIndex, rewardsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored entries are removed
            // from it.
            builder.addObjectList(columnInfo.rewardsIndex, new RealmList<OrderItemImpl>());
        }
        builder.addInteger(columnInfo.totalQuantityIndex, realmObjectSource.realmGet$totalQuantity());

        // Point types follow the same rule: managed copies in source order, or an empty list for
        // null.
        RealmList<PointTypeImpl> totalPointTypesList = realmObjectSource.realmGet$totalPointTypes();
        if (totalPointTypesList != null) {
            RealmList<PointTypeImpl> totalPointTypesManagedCopy = new RealmList<PointTypeImpl>();
            for (int i = 0; i < totalPointTypesList.size(); i++) {
                PointTypeImpl totalPointTypesItem = totalPointTypesList.get(i);
                PointTypeImpl cachetotalPointTypes = (PointTypeImpl) cache.get(totalPointTypesItem);
                if (cachetotalPointTypes != null) {
                    totalPointTypesManagedCopy.add(cachetotalPointTypes);
                } else {
                    totalPointTypesManagedCopy.add(com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_transaction_data_model_realm_PointTypeImplRealmProxy.PointTypeImplColumnInfo) realm.getSchema().getColumnInfo(PointTypeImpl.class), totalPointTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.totalPointTypesIndex, totalPointTypesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.totalPointTypesIndex, new RealmList<PointTypeImpl>());
        }
        builder.addString(columnInfo.currencyCodeIndex, realmObjectSource.realmGet$currencyCode());
        builder.addString(columnInfo.deliveryMethodNameIndex, realmObjectSource.realmGet$deliveryMethodName());

        // All the collected values reach the row in this single call; nothing above writes to the
        // row directly.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Prints every field of a valid object, and the text Invalid object otherwise. Links show only
     * their type name or null, and lists only their size, so nested objects are not expanded; two
     * rewards, for example, print as {rewards:RealmList<OrderItemImpl>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderImpl = proxy[");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryMethod:");
        stringBuilder.append(realmGet$deliveryMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryLocation:");
        stringBuilder.append(realmGet$deliveryLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPoints:");
        stringBuilder.append(realmGet$totalPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalMoney:");
        stringBuilder.append(realmGet$totalMoney());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifierNo:");
        stringBuilder.append(realmGet$identifierNo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerCode:");
        stringBuilder.append(realmGet$partnerCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerName:");
        stringBuilder.append(realmGet$partnerName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentMethod:");
        stringBuilder.append(realmGet$paymentMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transactionId:");
        stringBuilder.append(realmGet$transactionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryAddress:");
        stringBuilder.append(realmGet$deliveryAddress() != null ? "AddressImpl" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceAddress:");
        stringBuilder.append(realmGet$invoiceAddress() != null ? "AddressImpl" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment:");
        stringBuilder.append(realmGet$comment() != null ? realmGet$comment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewards:");
        stringBuilder.append("RealmList<OrderItemImpl>[").append(realmGet$rewards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalQuantity:");
        stringBuilder.append(realmGet$totalQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPointTypes:");
        stringBuilder.append("RealmList<PointTypeImpl>[").append(realmGet$totalPointTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyCode:");
        stringBuilder.append(realmGet$currencyCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryMethodName:");
        stringBuilder.append(realmGet$deliveryMethodName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Used throughout this class to reach another managed object's row, as the link and list
     * setters do when they read a target's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its contents: the realm path, the table name and the row
     * index, combined with the usual 17 and 31 multipliers. Two proxies over the same row
     * therefore get the same hash, which is consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR with its upper half. For index 5 the upper
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns true only for another instance of this same proxy class bound to the same realm
     * path, table and row index. An unmanaged OrderImpl never equals a proxy, because the classes
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy aOrderImpl = (com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOrderImpl.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrderImpl.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aOrderImpl.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
