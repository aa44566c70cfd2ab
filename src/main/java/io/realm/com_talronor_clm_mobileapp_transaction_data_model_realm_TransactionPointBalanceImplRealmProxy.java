/*
 * Maps TransactionPointBalanceImpl objects onto rows of the Realm table
 * "TransactionPointBalanceImpl", which has eleven columns: ten required ones (seven strings and
 * three integers) and one nullable boolean. The nested column-info class resolves each property's
 * column index from the schema once. The proxy's realmGet$/realmSet$ accessors read and write the
 * bound row through ProxyState using those indices. Static helpers describe the expected schema,
 * import JSON, copy or insert unmanaged objects into a Realm, and build detached copies. A proxy
 * works only after realm$injectObjectContext has taken the realm, row and column info from the
 * thread's object context, which newProxyInstance sets just before construction and clears just
 * after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalanceImpl;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy extends TransactionPointBalanceImpl
    implements RealmObjectProxy, com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface {

    /**
     * Holds the table column index of every persisted property. All accessors and bulk writers
     * address cells through these indices, never through property names. The 11 passed to super
     * matches the eleven properties registered below.
     */
    static final class TransactionPointBalanceImplColumnInfo extends ColumnInfo {
        long pointTypeIndex;
        long pointTypeNameIndex;
        long pointsIndex;
        long balanceDateIndex;
        long customerIdIndex;
        long statusIndex;
        long statusNameIndex;
        long billingPartnerIndex;
        long expirationDateIndex;
        long pointsRemainingIndex;
        long mainBalanceIndex;
        /**
         * Highest column index in the object schema. copy() passes it to OsObjectBuilder so the
         * builder can size its buffer for every column of the table.
         */
        long maxColumnIndexValue;

        /**
         * Resolves indices from the live schema by looking up the object schema under its internal
         * class name. Each addColumnDetails call links a Java field name to a column name, which
         * are identical here, and returns that column's index. If a property is added to the
         * model, it must also be registered here, in copy(src, dst), and in
         * createExpectedObjectSchemaInfo.
         */
        TransactionPointBalanceImplColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionPointBalanceImpl");
            this.pointTypeIndex = addColumnDetails("pointType", "pointType", objectSchemaInfo);
            this.pointTypeNameIndex = addColumnDetails("pointTypeName", "pointTypeName", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.balanceDateIndex = addColumnDetails("balanceDate", "balanceDate", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.billingPartnerIndex = addColumnDetails("billingPartner", "billingPartner", objectSchemaInfo);
            this.expirationDateIndex = addColumnDetails("expirationDate", "expirationDate", objectSchemaInfo);
            this.pointsRemainingIndex = addColumnDetails("pointsRemaining", "pointsRemaining", objectSchemaInfo);
            this.mainBalanceIndex = addColumnDetails("mainBalance", "mainBalance", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column-info instance with the requested mutability. super keeps
         * the base-class data, and copy(src, this) then transfers this class's index fields.
         */
        TransactionPointBalanceImplColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransactionPointBalanceImplColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TransactionPointBalanceImplColumnInfo src = (TransactionPointBalanceImplColumnInfo) rawSrc;
            final TransactionPointBalanceImplColumnInfo dst = (TransactionPointBalanceImplColumnInfo) rawDst;
            dst.pointTypeIndex = src.pointTypeIndex;
            dst.pointTypeNameIndex = src.pointTypeNameIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.balanceDateIndex = src.balanceDateIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.billingPartnerIndex = src.billingPartnerIndex;
            dst.expirationDateIndex = src.expirationDateIndex;
            dst.pointsRemainingIndex = src.pointsRemainingIndex;
            dst.mainBalanceIndex = src.mainBalanceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this proxy belongs to, taken from the object context in
     * realm$injectObjectContext.
     */
    private TransactionPointBalanceImplColumnInfo columnInfo;
    /**
     * It has no initializer, so Java does not reset it to null after superclass construction; a
     * value set by realm$injectObjectContext during that phase survives into the constructor body.
     */
    private ProxyState<TransactionPointBalanceImpl> proxyState;

    /**
     * Only newProxyInstance creates proxies, after it has filled the thread's object context.
     */
    com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so that method must have run
        // before this body; otherwise this call throws NullPointerException. Marking construction
        // finished switches the setters from their default-value path to normal writes.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info, default-value policy and excluded fields
     * held in the thread-local object context. The early return makes a second call a no-op, so a
     * proxy is never rebound to a different row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransactionPointBalanceImplColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransactionPointBalanceImpl>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the object is still under construction write their
        // values or drop them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first checks the Realm's validity, so a closed or invalid Realm fails before the
     * row is touched. It then reads the string cell at this property's column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$pointType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeIndex);
    }

    /**
     * Has two paths. While the object is under construction, values are dropped when default
     * values are not accepted; otherwise they are written through the table as defaults. After
     * construction, the Realm is checked and the row is written directly. Null is rejected on both
     * paths because the schema marks this column required.
     */
    public void realmSet$pointType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Returning here keeps the row's stored value when the model's own field
                // initializers assign pointType during proxy construction.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
            }
            // The trailing true marks the write as a default value rather than an explicit update.
            row.getTable().setString(columnInfo.pointTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointType' to null.");
        }
        // Normal write after construction; it needs an open, valid Realm and, as for any Realm
        // write, an active transaction.
        proxyState.getRow$realm().setString(columnInfo.pointTypeIndex, value);
    }

    /**
     * Same read path as pointType, using the pointTypeName column.
     */
    @SuppressWarnings("cast")
    public String realmGet$pointTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointTypeNameIndex);
    }

    /**
     * Required string. Null throws IllegalArgumentException both during construction and
     * afterwards, so JSON nulls for this key end in that exception.
     */
    public void realmSet$pointTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
            }
            row.getTable().setString(columnInfo.pointTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pointTypeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pointTypeNameIndex, value);
    }

    /**
     * Integer column, read as a primitive long, so it has no null case.
     */
    @SuppressWarnings("cast")
    public long realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pointsIndex);
    }

    /**
     * A primitive argument cannot be null, so unlike the string setters this one has no null
     * check. Otherwise it follows the same construction and normal paths.
     */
    public void realmSet$points(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default-value write during construction; it is skipped above when defaults are not
            // accepted.
            row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointsIndex, value);
    }

    /**
     * Stored as a plain string column. The code does not parse or validate any date format.
     */
    @SuppressWarnings("cast")
    public String realmGet$balanceDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.balanceDateIndex);
    }

    /**
     * Required string; follows the same null and construction rules as pointType.
     */
    public void realmSet$balanceDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
            }
            row.getTable().setString(columnInfo.balanceDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'balanceDate' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.balanceDateIndex, value);
    }

    /**
     * Primitive long column read with getLong.
     */
    @SuppressWarnings("cast")
    public long realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    /**
     * Primitive long setter; it has no null check because the argument cannot be null.
     */
    public void realmSet$customerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
    }

    /**
     * String column read after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Required string. A null from either JSON importer reaches this check and throws.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Same read pattern, using the statusName column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * Required string; null is rejected before any write on both paths.
     */
    public void realmSet$statusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * String column read through the row at billingPartnerIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$billingPartner() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billingPartnerIndex);
    }

    /**
     * Required string setter with the shared two-path structure.
     */
    public void realmSet$billingPartner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'billingPartner' to null.");
            }
            row.getTable().setString(columnInfo.billingPartnerIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'billingPartner' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.billingPartnerIndex, value);
    }

    /**
     * Like balanceDate, held as an unparsed string.
     */
    @SuppressWarnings("cast")
    public String realmGet$expirationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.expirationDateIndex);
    }

    /**
     * Required string; null throws IllegalArgumentException.
     */
    public void realmSet$expirationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expirationDate' to null.");
            }
            row.getTable().setString(columnInfo.expirationDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'expirationDate' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.expirationDateIndex, value);
    }

    /**
     * Primitive long column read with getLong.
     */
    @SuppressWarnings("cast")
    public long realmGet$pointsRemaining() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pointsRemainingIndex);
    }

    /**
     * Primitive long setter; during construction it writes only when defaults are accepted.
     */
    public void realmSet$pointsRemaining(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pointsRemainingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointsRemainingIndex, value);
    }

    /**
     * The only nullable column. The cell is checked with isNull first, so an empty cell returns
     * null rather than a boolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$mainBalance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mainBalanceIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mainBalanceIndex);
    }

    /**
     * Unlike the required fields, null is stored: setNull on the table during construction, or on
     * the row afterwards, instead of throwing.
     */
    public void realmSet$mainBalance(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mainBalanceIndex, row.getIndex(), true);
                return;
            }
            // A non-null Boolean is auto-unboxed to the primitive the table setter takes.
            row.getTable().setBoolean(columnInfo.mainBalanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mainBalanceIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.mainBalanceIndex, value);
    }

    /**
     * Describes the schema this class expects: 11 persisted properties and 0 computed ones. The
     * addPersistedProperty flags are primary key, indexed and required, in that order, so no
     * property is a key or indexed, and all except mainBalance are required. These flags must
     * agree with the setters' null handling.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TransactionPointBalanceImpl", 11, 0);
        builder.addPersistedProperty("pointType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointTypeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("balanceDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("customerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("billingPartner", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("expirationDate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointsRemaining", RealmFieldType.INTEGER, false, false, true);
        // The required flag is false only here, which matches realmSet$mainBalance accepting null.
        builder.addPersistedProperty("mainBalance", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema; the indices then hold only for that schema.
     */
    public static TransactionPointBalanceImplColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionPointBalanceImplColumnInfo(schemaInfo);
    }

    /**
     * Internal class name, the same string used as the table and schema key in this file.
     */
    public static String getSimpleClassName() {
        return "TransactionPointBalanceImpl";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TransactionPointBalanceImpl";
    }

    /**
     * Creates a managed object first, then applies only the keys present in the JSON; absent keys
     * keep whatever value construction left. Integer keys set to null throw directly here. String
     * keys set to null are passed to their setters, which also throw because those columns are
     * required. A null mainBalance is stored. For {"points":5,"status":null}, points becomes 5 and
     * then the status setter throws, after the row already exists.
     */
    @SuppressWarnings("cast")
    public static TransactionPointBalanceImpl createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                                            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // true lets the model's default field values be written while the object is constructed.
        // The empty list means no field is excluded.
        TransactionPointBalanceImpl obj = realm.createObjectInternal(TransactionPointBalanceImpl.class, true, excludeFields);

        // The managed object is a proxy, so the interface setters below write straight to its row.
        final com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) obj;
        if (json.has("pointType")) {
            if (json.isNull("pointType")) {
                objProxy.realmSet$pointType(null);
            } else {
                objProxy.realmSet$pointType((String) json.getString("pointType"));
            }
        }
        if (json.has("pointTypeName")) {
            if (json.isNull("pointTypeName")) {
                objProxy.realmSet$pointTypeName(null);
            } else {
                objProxy.realmSet$pointTypeName((String) json.getString("pointTypeName"));
            }
        }
        if (json.has("points")) {
            if (json.isNull("points")) {
                // Integer columns cannot hold null, so an explicit JSON null fails before any
                // setter is reached.
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            } else {
                // JSONObject.getLong also converts numeric strings, so "42" is stored as 42; a
                // non-numeric value throws JSONException.
                objProxy.realmSet$points((long) json.getLong("points"));
            }
        }
        if (json.has("balanceDate")) {
            if (json.isNull("balanceDate")) {
                objProxy.realmSet$balanceDate(null);
            } else {
                objProxy.realmSet$balanceDate((String) json.getString("balanceDate"));
            }
        }
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                // Required integer: an explicit null is rejected here instead of being stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                objProxy.realmSet$customerId((long) json.getLong("customerId"));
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
        if (json.has("billingPartner")) {
            if (json.isNull("billingPartner")) {
                objProxy.realmSet$billingPartner(null);
            } else {
                objProxy.realmSet$billingPartner((String) json.getString("billingPartner"));
            }
        }
        if (json.has("expirationDate")) {
            if (json.isNull("expirationDate")) {
                objProxy.realmSet$expirationDate(null);
            } else {
                objProxy.realmSet$expirationDate((String) json.getString("expirationDate"));
            }
        }
        if (json.has("pointsRemaining")) {
            if (json.isNull("pointsRemaining")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointsRemaining' to null.");
            } else {
                // org.json getLong handles this key the same way as points and customerId.
                objProxy.realmSet$pointsRemaining((long) json.getLong("pointsRemaining"));
            }
        }
        if (json.has("mainBalance")) {
            if (json.isNull("mainBalance")) {
                // The nullable column, so a JSON null is stored as null instead of raising an
                // error.
                objProxy.realmSet$mainBalance(null);
            } else {
                // JSONObject.getBoolean also accepts the strings "true" and "false" in any case.
                objProxy.realmSet$mainBalance((boolean) json.getBoolean("mainBalance"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged instance, accepting keys in any
     * order. It writes to the Realm only once, through copyToRealm at the end. If a key appears
     * twice, the later value wins because each occurrence calls the setter again.
     */
    @SuppressWarnings("cast")
    public static TransactionPointBalanceImpl createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TransactionPointBalanceImpl obj = new TransactionPointBalanceImpl();
        final com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objProxy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object; beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pointType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointType((String) reader.nextString());
                } else {
                    // The null token is consumed before the setter runs. For integer fields it is
                    // consumed even though an exception follows.
                    reader.skipValue();
                    objProxy.realmSet$pointType(null);
                }
            } else if (name.equals("pointTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pointTypeName(null);
                }
            } else if (name.equals("points")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextLong also converts a numeric string token, so "7" is read as
                    // 7.
                    objProxy.realmSet$points((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // Required integer; the stream importer rejects null the same way as the
                    // JSONObject importer.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
                }
            } else if (name.equals("balanceDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$balanceDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$balanceDate(null);
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customerId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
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
            } else if (name.equals("billingPartner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingPartner((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingPartner(null);
                }
            } else if (name.equals("expirationDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expirationDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expirationDate(null);
                }
            } else if (name.equals("pointsRemaining")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pointsRemaining((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pointsRemaining' to null.");
                }
            } else if (name.equals("mainBalance")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean requires a real boolean token; a string such as "true" makes it
                    // throw IllegalStateException.
                    objProxy.realmSet$mainBalance((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mainBalance(null);
                }
            } else {
                // Unknown keys are skipped whole, nested values included, so extra server fields
                // do not break the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader stays positioned after this object.
        reader.endObject();
        // The object holds all parsed values at this point; copyToRealm creates the managed row
        // and returns the managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Resolves an object to its managed counterpart in the target Realm. An object from a Realm on
     * another thread throws. An object already managed by a Realm with the same path is returned
     * as is. An object already copied during this operation returns its cached copy. Anything else
     * goes to copy. The update argument is passed on but not read by copy.
     */
    public static TransactionPointBalanceImpl copyOrUpdate(Realm realm, TransactionPointBalanceImplColumnInfo columnInfo, TransactionPointBalanceImpl object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // fails even if its Realm uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object and lasts one copy operation, so repeated
        // references to one object map to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TransactionPointBalanceImpl) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads every property through the interface getters, writes them into an OsObjectBuilder, and
     * creates the row in one step. The result is wrapped in a new proxy and cached under the
     * source object, so a later request in the same operation returns this copy instead of a
     * second row.
     */
    public static TransactionPointBalanceImpl copy(Realm realm, TransactionPointBalanceImplColumnInfo columnInfo, TransactionPointBalanceImpl newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TransactionPointBalanceImpl) cachedRealmObject;
        }

        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface realmObjectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) newObject;

        Table table = realm.getTable(TransactionPointBalanceImpl.class);
        // maxColumnIndexValue sizes the builder for every column of the table.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pointTypeIndex, realmObjectSource.realmGet$pointType());
        builder.addString(columnInfo.pointTypeNameIndex, realmObjectSource.realmGet$pointTypeName());
        builder.addInteger(columnInfo.pointsIndex, realmObjectSource.realmGet$points());
        builder.addString(columnInfo.balanceDateIndex, realmObjectSource.realmGet$balanceDate());
        builder.addInteger(columnInfo.customerIdIndex, realmObjectSource.realmGet$customerId());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.billingPartnerIndex, realmObjectSource.realmGet$billingPartner());
        builder.addString(columnInfo.expirationDateIndex, realmObjectSource.realmGet$expirationDate());
        builder.addInteger(columnInfo.pointsRemainingIndex, realmObjectSource.realmGet$pointsRemaining());
        // mainBalance may be null here; it is passed on unchanged and is the only nullable column.
        builder.addBoolean(columnInfo.mainBalanceIndex, realmObjectSource.realmGet$mainBalance());

        // Creates the row with all buffered values at once, so the new row never holds only part
        // of the data.
        UncheckedRow row = builder.createNewObject();
        // Wrapping the row in a proxy goes through the thread object context with default values
        // disabled.
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached only after creation succeeds, so a failed build leaves nothing in the cache for
        // this object.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes straight to the native table and returns the row index without creating a proxy. If
     * the object is already managed by a Realm with the same path, its existing row index is
     * returned and nothing is written. Otherwise a fresh row is created and filled. Null values
     * are skipped, so those columns keep whatever the new row holds.
     */
    public static long insert(Realm realm, TransactionPointBalanceImpl object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TransactionPointBalanceImpl.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceImplColumnInfo columnInfo = (TransactionPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so later lookups see its row index
        // as soon as the row exists.
        cache.put(object, rowIndex);
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) object;

        String realmGet$pointType = objectSource.realmGet$pointType();
        if (realmGet$pointType != null) {
            // The final false marks an explicit write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        }

        String realmGet$pointTypeName = objectSource.realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        }

        // Primitive columns are always written because there is no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objectSource.realmGet$points(), false);

        String realmGet$balanceDate = objectSource.realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, objectSource.realmGet$customerId(), false);

        String realmGet$status = objectSource.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }

        String realmGet$statusName = objectSource.realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }

        String realmGet$billingPartner = objectSource.realmGet$billingPartner();
        if (realmGet$billingPartner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
        }

        String realmGet$expirationDate = objectSource.realmGet$expirationDate();
        if (realmGet$expirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.pointsRemainingIndex, rowIndex, objectSource.realmGet$pointsRemaining(), false);

        // Reading into a local avoids calling the getter twice and lets the nullable column be
        // skipped when null.
        Boolean realmGet$mainBalance = objectSource.realmGet$mainBalance();
        if (realmGet$mainBalance != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, realmGet$mainBalance, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, native pointer and column info are resolved once for the whole
     * iterator rather than per object. Each element is cast to TransactionPointBalanceImpl, so an
     * iterator holding another model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransactionPointBalanceImpl.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceImplColumnInfo columnInfo = (TransactionPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class);
        TransactionPointBalanceImpl object = null;
        while (objects.hasNext()) {
            object = (TransactionPointBalanceImpl) objects.next();
            // Objects already in the cache are skipped. For an iterator yielding a, b, a, two rows
            // are created and the second a is ignored.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from a Realm with the same path is recorded with its
                        // existing row index and not rewritten.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each new object gets its own row, which is cached before its fields are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) object;

                String realmGet$pointType = objectSource.realmGet$pointType();
                if (realmGet$pointType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
                }

                String realmGet$pointTypeName = objectSource.realmGet$pointTypeName();
                if (realmGet$pointTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
                }

                // Integer columns are written unconditionally; only null strings and a null
                // mainBalance are skipped.
                Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objectSource.realmGet$points(), false);

                String realmGet$balanceDate = objectSource.realmGet$balanceDate();
                if (realmGet$balanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, objectSource.realmGet$customerId(), false);

                String realmGet$status = objectSource.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }

                String realmGet$statusName = objectSource.realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }

                String realmGet$billingPartner = objectSource.realmGet$billingPartner();
                if (realmGet$billingPartner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
                }

                String realmGet$expirationDate = objectSource.realmGet$expirationDate();
                if (realmGet$expirationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.pointsRemainingIndex, rowIndex, objectSource.realmGet$pointsRemaining(), false);

                Boolean realmGet$mainBalance = objectSource.realmGet$mainBalance();
                if (realmGet$mainBalance != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, realmGet$mainBalance, false);
                }
            }
        }
    }

    /**
     * Same lookup and row creation as the single-object insert, except that null values are
     * written explicitly with nativeSetNull instead of being skipped. Every column of the new row
     * therefore reflects the source object. A managed object from a Realm with the same path
     * returns its row index with no writes.
     */
    public static long insertOrUpdate(Realm realm, TransactionPointBalanceImpl object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TransactionPointBalanceImpl.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceImplColumnInfo columnInfo = (TransactionPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class);
        // A new row is created for each call; this method does not search for an existing matching
        // row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) object;

        String realmGet$pointType = objectSource.realmGet$pointType();
        if (realmGet$pointType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
        } else {
            // Null is written explicitly here, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
        }

        String realmGet$pointTypeName = objectSource.realmGet$pointTypeName();
        if (realmGet$pointTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
        }

        // Primitive values have no null branch and are written as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objectSource.realmGet$points(), false);

        String realmGet$balanceDate = objectSource.realmGet$balanceDate();
        if (realmGet$balanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, objectSource.realmGet$customerId(), false);

        String realmGet$status = objectSource.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        String realmGet$statusName = objectSource.realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }

        String realmGet$billingPartner = objectSource.realmGet$billingPartner();
        if (realmGet$billingPartner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, false);
        }

        String realmGet$expirationDate = objectSource.realmGet$expirationDate();
        if (realmGet$expirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.pointsRemainingIndex, rowIndex, objectSource.realmGet$pointsRemaining(), false);

        Boolean realmGet$mainBalance = objectSource.realmGet$mainBalance();
        if (realmGet$mainBalance != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, realmGet$mainBalance, false);
        } else {
            // The nullable mainBalance column receives an explicit null when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It uses the same cache-based duplicate skipping as the bulk
     * insert, and it writes explicit nulls for missing values like the single-object
     * insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransactionPointBalanceImpl.class);
        long tableNativePtr = table.getNativePtr();
        TransactionPointBalanceImplColumnInfo columnInfo = (TransactionPointBalanceImplColumnInfo) realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class);
        TransactionPointBalanceImpl object = null;
        while (objects.hasNext()) {
            object = (TransactionPointBalanceImpl) objects.next();
            // Duplicates in the iterator are written once, the first time they appear.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from a Realm with the same path keep their row and are
                        // only recorded in the cache.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Row creation and cache entry come before the field writes, as in the other
                // insert paths.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface objectSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) object;

                String realmGet$pointType = objectSource.realmGet$pointType();
                if (realmGet$pointType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, realmGet$pointType, false);
                } else {
                    // Explicit null for a missing string, mirroring the single-object
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeIndex, rowIndex, false);
                }

                String realmGet$pointTypeName = objectSource.realmGet$pointTypeName();
                if (realmGet$pointTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, realmGet$pointTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointTypeNameIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objectSource.realmGet$points(), false);

                String realmGet$balanceDate = objectSource.realmGet$balanceDate();
                if (realmGet$balanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, realmGet$balanceDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.balanceDateIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, objectSource.realmGet$customerId(), false);

                String realmGet$status = objectSource.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }

                String realmGet$statusName = objectSource.realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }

                String realmGet$billingPartner = objectSource.realmGet$billingPartner();
                if (realmGet$billingPartner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, realmGet$billingPartner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billingPartnerIndex, rowIndex, false);
                }

                String realmGet$expirationDate = objectSource.realmGet$expirationDate();
                if (realmGet$expirationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, realmGet$expirationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expirationDateIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.pointsRemainingIndex, rowIndex, objectSource.realmGet$pointsRemaining(), false);

                Boolean realmGet$mainBalance = objectSource.realmGet$mainBalance();
                if (realmGet$mainBalance != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, realmGet$mainBalance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. It returns null when the object is null or
     * currentDepth exceeds maxDepth; for example, depth 3 with maxDepth 2 gives null. This type
     * has no link properties, so depth matters only for that cutoff and for the cache's minDepth
     * bookkeeping.
     */
    public static TransactionPointBalanceImpl createDetachedCopy(TransactionPointBalanceImpl realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TransactionPointBalanceImpl unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TransactionPointBalanceImpl();
            // A new copy is cached with the depth at which it was first reached.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy is already
                // complete; if first seen at depth 1, a visit at depth 3 returns it unchanged.
                return (TransactionPointBalanceImpl)cachedObject.object;
            } else {
                // Seen before only at a deeper level: the same instance is reused, its minDepth is
                // lowered to currentDepth, and its fields are refilled below. First seen at depth
                // 2 and now at depth 1, minDepth becomes 1.
                unmanagedObject = (TransactionPointBalanceImpl)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface realmSource = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxyInterface) realmObject;
        // Every property is copied through the interface. Reads on the managed source check Realm
        // validity, so a closed Realm throws here.
        unmanagedCopy.realmSet$pointType(realmSource.realmGet$pointType());
        unmanagedCopy.realmSet$pointTypeName(realmSource.realmGet$pointTypeName());
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$balanceDate(realmSource.realmGet$balanceDate());
        unmanagedCopy.realmSet$customerId(realmSource.realmGet$customerId());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$billingPartner(realmSource.realmGet$billingPartner());
        unmanagedCopy.realmSet$expirationDate(realmSource.realmGet$expirationDate());
        unmanagedCopy.realmSet$pointsRemaining(realmSource.realmGet$pointsRemaining());
        // A null mainBalance is carried over as null.
        unmanagedCopy.realmSet$mainBalance(realmSource.realmGet$mainBalance());

        return unmanagedObject;
    }

    /**
     * Sets the thread-local object context, constructs the proxy, and clears the context again.
     * During construction realm$injectObjectContext picks up the realm, row and column info from
     * that context. Passing false stops field initializers in the model's constructor from
     * overwriting data the caller has just written to the row.
     */
    private static com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TransactionPointBalanceImpl.class), false, Collections.<String>emptyList());
        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy obj = new com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy();
        // Clearing afterwards keeps a later construction on this thread from being bound to this
        // row by mistake.
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm path, table name and row index, so proxies for the same row in the
     * same file hash equally. Calling it requires a bound proxyState.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17/31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves; index 5 gives 5 ^
        // 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, so a plain unmanaged TransactionPointBalanceImpl is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy aTransactionPointBalanceImpl = (com_talronor_clm_mobileapp_transaction_data_model_realm_TransactionPointBalanceImplRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTransactionPointBalanceImpl.proxyState.getRealm$realm().getPath();
        // Null paths compare equal only to null paths; any other mismatch returns false.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransactionPointBalanceImpl.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index together mean the two proxies refer to the same
        // row.
        if (proxyState.getRow$realm().getIndex() != aTransactionPointBalanceImpl.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public String toString() {
        // Reading fields from an invalid object would throw, so a fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as TransactionPointBalanceImpl =
        // proxy[{pointType:X},{pointTypeName:Y},{points:5},...,{mainBalance:null}], with fields in
        // schema order.
        StringBuilder stringBuilder = new StringBuilder("TransactionPointBalanceImpl = proxy[");
        stringBuilder.append("{pointType:");
        stringBuilder.append(realmGet$pointType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointTypeName:");
        stringBuilder.append(realmGet$pointTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balanceDate:");
        stringBuilder.append(realmGet$balanceDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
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
        stringBuilder.append("{billingPartner:");
        stringBuilder.append(realmGet$billingPartner());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(realmGet$expirationDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsRemaining:");
        stringBuilder.append(realmGet$pointsRemaining());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainBalance:");
        // Prints the literal "null" when mainBalance is absent, and the Boolean's own text
        // otherwise.
        stringBuilder.append(realmGet$mainBalance() != null ? realmGet$mainBalance() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
