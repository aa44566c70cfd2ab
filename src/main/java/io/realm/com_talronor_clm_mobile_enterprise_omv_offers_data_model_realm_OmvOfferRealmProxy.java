/*
 * Binds OmvOffer objects to rows of the Realm table named "OmvOffer", whose primary key is the
 * string column code and whose productsList column holds links to OmvProduct rows. Instance
 * accessors read and write the row held in proxyState, using column indices that
 * OmvOfferColumnInfo looks up once from the schema. Static methods move whole objects in and out
 * of the table: from a JSONObject or a JsonReader stream, from plain objects through copyOrUpdate,
 * copy and update or the lower-level insert and insertOrUpdate, and back out through
 * createDetachedCopy. Each proxy made here is constructed only after BaseRealm.objectContext is
 * set for the current thread, because realm$injectObjectContext takes the realm, row and column
 * info from it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer;
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct;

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
 * Subclasses OmvOffer and implements the proxy interface, so a managed offer can be passed
 * wherever an OmvOffer is expected while its field accessors go to a database row. Equality and
 * hashing depend on realm path, table name and row index, never on field values, so two proxies
 * with identical data in different rows are not equal.
 */
public class com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy extends OmvOffer
    implements RealmObjectProxy, com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface {

    /**
     * Holds the column index of each persisted OmvOffer property, as found in the live schema, so
     * accessors reach a column by number instead of by name. Proxies get their instance from the
     * object context, which the code here fills from
     * realm.getSchema().getColumnInfo(OmvOffer.class); indices are only valid for the schema they
     * were read from.
     */
    static final class OmvOfferColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; besides the accessors, every key lookup in the import
         * methods below searches this column.
         */
        long codeIndex;
        long nameIndex;
        long descriptionIndex;
        long smallImageIdIndex;
        long largeImageIdIndex;
        long startDateIndex;
        long endDateIndex;
        long partnerIndex;
        long statusIndex;
        /**
         * Index of the link-list column; it is never read as a scalar but opened through
         * getModelList or wrapped in a new OsList.
         */
        long productsListIndex;
        long statusNameIndex;
        long htmlDescriptionIndex;
        long htmlDescriptionEnIndex;
        long categoryIndex;
        long categoryNameIndex;
        long interactiveIndex;
        long startDateLongIndex;
        long endDateLongIndex;
        long hasEndDateIndex;
        long availableAnywhereIndex;
        long pushedLocallyIndex;
        long hashedSmallImageIdIndex;
        long hashedLargeImageIdIndex;
        long acceptedByUserIndex;
        long priorityIndex;
        long largeImageUrlIndex;
        long smallImageUrlIndex;
        /**
         * Highest column index in the table, handed to each OsObjectBuilder here so the builder
         * covers every column; it is not one of the 27 registered properties.
         */
        long maxColumnIndexValue;

        /**
         * Registers all 27 properties with the same Java and internal name, matching the count of
         * 27 passed to super. Adding a persisted field needs a new index field, a line here, a
         * line in copy and a property in createExpectedObjectSchemaInfo, or the counts and indices
         * fall out of step.
         */
        OmvOfferColumnInfo(OsSchemaInfo schemaInfo) {
            super(27);
            // Uses the same literal "OmvOffer" that getSimpleClassName, ClassNameHelper and the
            // schema builder use, so the three stay interchangeable.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OmvOffer");
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.smallImageIdIndex = addColumnDetails("smallImageId", "smallImageId", objectSchemaInfo);
            this.largeImageIdIndex = addColumnDetails("largeImageId", "largeImageId", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.partnerIndex = addColumnDetails("partner", "partner", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.productsListIndex = addColumnDetails("productsList", "productsList", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.htmlDescriptionIndex = addColumnDetails("htmlDescription", "htmlDescription", objectSchemaInfo);
            this.htmlDescriptionEnIndex = addColumnDetails("htmlDescriptionEn", "htmlDescriptionEn", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.categoryNameIndex = addColumnDetails("categoryName", "categoryName", objectSchemaInfo);
            this.interactiveIndex = addColumnDetails("interactive", "interactive", objectSchemaInfo);
            this.startDateLongIndex = addColumnDetails("startDateLong", "startDateLong", objectSchemaInfo);
            this.endDateLongIndex = addColumnDetails("endDateLong", "endDateLong", objectSchemaInfo);
            this.hasEndDateIndex = addColumnDetails("hasEndDate", "hasEndDate", objectSchemaInfo);
            this.availableAnywhereIndex = addColumnDetails("availableAnywhere", "availableAnywhere", objectSchemaInfo);
            this.pushedLocallyIndex = addColumnDetails("pushedLocally", "pushedLocally", objectSchemaInfo);
            this.hashedSmallImageIdIndex = addColumnDetails("hashedSmallImageId", "hashedSmallImageId", objectSchemaInfo);
            this.hashedLargeImageIdIndex = addColumnDetails("hashedLargeImageId", "hashedLargeImageId", objectSchemaInfo);
            this.acceptedByUserIndex = addColumnDetails("acceptedByUser", "acceptedByUser", objectSchemaInfo);
            this.priorityIndex = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.largeImageUrlIndex = addColumnDetails("largeImageUrl", "largeImageUrl", objectSchemaInfo);
            this.smallImageUrlIndex = addColumnDetails("smallImageUrl", "smallImageUrl", objectSchemaInfo);
            // Read after all columns are registered; copy carries this value along with the
            // indices.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state first, then
         * copy(src, this) fills every index field of this subclass, which would otherwise stay at
         * 0.
         */
        OmvOfferColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh holder with the same indices; the mutable flag goes to the base class
         * unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OmvOfferColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to OmvOfferColumnInfo, so a ColumnInfo of another model class
         * fails with ClassCastException. All 27 indices plus maxColumnIndexValue are copied; an
         * index left out here would remain 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OmvOfferColumnInfo src = (OmvOfferColumnInfo) rawSrc;
            final OmvOfferColumnInfo dst = (OmvOfferColumnInfo) rawDst;
            dst.codeIndex = src.codeIndex;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.smallImageIdIndex = src.smallImageIdIndex;
            dst.largeImageIdIndex = src.largeImageIdIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.partnerIndex = src.partnerIndex;
            dst.statusIndex = src.statusIndex;
            dst.productsListIndex = src.productsListIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.htmlDescriptionIndex = src.htmlDescriptionIndex;
            dst.htmlDescriptionEnIndex = src.htmlDescriptionEnIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.categoryNameIndex = src.categoryNameIndex;
            dst.interactiveIndex = src.interactiveIndex;
            dst.startDateLongIndex = src.startDateLongIndex;
            dst.endDateLongIndex = src.endDateLongIndex;
            dst.hasEndDateIndex = src.hasEndDateIndex;
            dst.availableAnywhereIndex = src.availableAnywhereIndex;
            dst.pushedLocallyIndex = src.pushedLocallyIndex;
            dst.hashedSmallImageIdIndex = src.hashedSmallImageIdIndex;
            dst.hashedLargeImageIdIndex = src.hashedLargeImageIdIndex;
            dst.acceptedByUserIndex = src.acceptedByUserIndex;
            dst.priorityIndex = src.priorityIndex;
            dst.largeImageUrlIndex = src.largeImageUrlIndex;
            dst.smallImageUrlIndex = src.smallImageUrlIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext and null before that; every accessor dereferences it to
     * find its column.
     */
    private OmvOfferColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. That method treats a non-null value as already
     * bound and returns, and the constructor dereferences it, so the injection must come first.
     */
    private ProxyState<OmvOffer> proxyState;
    /**
     * Lazily built wrapper around the productsList link list, kept so repeated getter calls return
     * one RealmList object for this proxy.
     */
    private RealmList<OmvProduct> productsListRealmList;

    /**
     * Requires realm$injectObjectContext to have run before this body, since proxyState would
     * otherwise be null here. Marking construction finished moves every setter from its
     * default-value branch to its normal, validated branch, so values set after this point are
     * always written.
     */
    com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's pending object context into this proxy: realm, row, column info, whether
     * default values are written, and which fields to skip. A second call returns at once, so the
     * first binding is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context holds whatever the caller set just before constructing the proxy;
        // newProxyInstance and the update paths set it and then clear it around the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OmvOfferColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OmvOffer>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The realm check runs before every read in this class, so a getter on a closed or unusable
     * realm fails instead of touching the row. No value is cached in the proxy, so each call
     * reflects the row's current content.
     */
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * The primary key can only be given when the row is created. While the proxy is being built
     * the call is ignored, even with default values accepted, so a default cannot replace the key
     * already stored by createObjectInternal or createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field 'code'
            return;
        }

        // After construction any call throws, even one passing the current value; the realm check
        // comes first so an unusable realm is reported ahead of the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string with no null check, as the schema marks name as required.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * name is a required column, so null is refused on both branches with IllegalArgumentException
     * before anything is written. During construction the value is written only if the context
     * accepts defaults; otherwise it is dropped and the row keeps what it was created with.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Default-value writes go through the table with the row index instead of through Row,
            // and the trailing true marks the write as a default value.
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        // Normal branch: validate the realm, reject null, then write through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Required string; read as stored with no null handling.
     */
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same rules as name: description is required, so a null throws before any write, whether
     * during construction or later.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Nullable column, so this returns null when the cell is null.
     */
    @Override
    public String realmGet$smallImageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.smallImageIdIndex);
    }

    /**
     * smallImageId is nullable: a null value clears the cell with setNull instead of throwing, on
     * the construction branch and on the normal branch alike.
     */
    @Override
    public void realmSet$smallImageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                // Nulls use setNull with the default flag instead of setString, then return so
                // setString never sees null.
                row.getTable().setNull(columnInfo.smallImageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smallImageIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallImageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallImageIdIndex, value);
    }

    /**
     * May return null, matching the nullable column.
     */
    @Override
    public String realmGet$largeImageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.largeImageIdIndex);
    }

    /**
     * Nullable like smallImageId: null clears the cell, any other string is stored as given, and
     * nothing here checks its content.
     */
    @Override
    public void realmSet$largeImageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.largeImageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.largeImageIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.largeImageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.largeImageIdIndex, value);
    }

    /**
     * Stored as free text; nothing in this class parses it or relates it to startDateLong.
     */
    @Override
    public String realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.startDateIndex);
    }

    /**
     * Nullable string; null clears the cell on either branch, other values are stored unchanged.
     */
    @Override
    public void realmSet$startDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.startDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.startDateIndex, value);
    }

    @Override
    public String realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.endDateIndex);
    }

    /**
     * Nullable string with the same rules as startDate; it is independent of endDateLong and
     * hasEndDate as far as this class goes.
     */
    @Override
    public void realmSet$endDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.endDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.endDateIndex, value);
    }

    @Override
    public String realmGet$partner() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.partnerIndex);
    }

    /**
     * partner is required: null throws IllegalArgumentException on both branches, and an empty
     * string is accepted.
     */
    @Override
    public void realmSet$partner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'partner' to null.");
            }
            row.getTable().setString(columnInfo.partnerIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'partner' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.partnerIndex, value);
    }

    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * status is required, with the same null rule as partner; the stored text is not validated
     * against any list of values.
     */
    @Override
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
     * The realm is checked on every call, including when the cached list is returned, so a stale
     * proxy still fails here.
     */
    @Override
    public RealmList<OmvProduct> realmGet$productsList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsListRealmList != null) {
            return productsListRealmList;
        } else {
            // getModelList gives the native list of row links for this column; the RealmList reads
            // OmvProduct objects through it, so changes made through the returned list reach the
            // row directly.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsListIndex);
            productsListRealmList = new RealmList<OmvProduct>(OmvProduct.class, osList, proxyState.getRealm$realm());
            return productsListRealmList;
        }
    }

    /**
     * Replaces the offer's product links with those in value. Each element must be a valid managed
     * object of this realm, which checkValidObject enforces before its row index is written. A
     * null value ends with an empty link list, not a null one.
     */
    @Override
    public void realmSet$productsList(RealmList<OmvProduct> value) {
        // During construction an unmanaged list must first be turned into managed objects, because
        // the link list can only store row indices.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are left for the caller to fill;
            // createOrUpdateUsingJsonObject excludes productsList when the JSON carries one, so no
            // default list is written first.
            if (proxyState.getExcludeFields$realm().contains("productsList")) {
                return;
            }
            // Copies each unmanaged item into the realm and keeps managed items and nulls as
            // given; a list of one managed and one unmanaged product becomes the managed one plus
            // a fresh managed copy of the other. The cast means this path expects the proxy to
            // belong to a Realm instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<OmvProduct> original = value;
                value = new RealmList<OmvProduct>();
                for (OmvProduct item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch falls through to here, so a default list is written by the same
        // code as a normal set.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsListIndex);
        // For lists of equal lengths, set each element directly instead of clearing the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OmvProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Only the target row index is stored in the link list; the linked object itself
                // is not copied.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Runs for a null value too, so setting null leaves an empty link list. For instance,
            // replacing 3 links with 2 clears all 3 and appends 2.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OmvProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Required string; returned as stored.
     */
    @Override
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * statusName is required; null throws on both branches, and no link to status is checked here.
     */
    @Override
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
     * Required string; the content is returned as stored, with no parsing or escaping.
     */
    @Override
    public String realmGet$htmlDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.htmlDescriptionIndex);
    }

    /**
     * htmlDescription is required and stored as plain text; null throws on both branches.
     */
    @Override
    public void realmSet$htmlDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'htmlDescription' to null.");
            }
            row.getTable().setString(columnInfo.htmlDescriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'htmlDescription' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.htmlDescriptionIndex, value);
    }

    @Override
    public String realmGet$htmlDescriptionEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.htmlDescriptionEnIndex);
    }

    /**
     * Required column with the same rules as htmlDescription; the two are set independently.
     */
    @Override
    public void realmSet$htmlDescriptionEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'htmlDescriptionEn' to null.");
            }
            row.getTable().setString(columnInfo.htmlDescriptionEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'htmlDescriptionEn' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.htmlDescriptionEnIndex, value);
    }

    @Override
    public String realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryIndex);
    }

    /**
     * category is required, so null throws before any write.
     */
    @Override
    public void realmSet$category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
            }
            row.getTable().setString(columnInfo.categoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIndex, value);
    }

    @Override
    public String realmGet$categoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryNameIndex);
    }

    /**
     * categoryName is required; null throws, and no match with category is enforced here.
     */
    @Override
    public void realmSet$categoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryName' to null.");
            }
            row.getTable().setString(columnInfo.categoryNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.categoryNameIndex, value);
    }

    /**
     * Primitive boolean read; the schema marks the column required, so no null can come back.
     */
    @Override
    public boolean realmGet$interactive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.interactiveIndex);
    }

    /**
     * Primitive boolean, so there is no null case; during construction the write still depends on
     * the context accepting default values.
     */
    @Override
    public void realmSet$interactive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setBoolean(columnInfo.interactiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.interactiveIndex, value);
    }

    /**
     * Checks isNull first because the column is nullable; otherwise the stored long is boxed. A
     * null cell gives null, a stored 1700 gives Long 1700.
     */
    @Override
    public Long realmGet$startDateLong() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startDateLongIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.startDateLongIndex);
    }

    /**
     * Null clears the cell; any other value is unboxed into setLong, on the construction branch
     * with the default flag and otherwise through the row.
     */
    @Override
    public void realmSet$startDateLong(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.startDateLongIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.startDateLongIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateLongIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.startDateLongIndex, value);
    }

    /**
     * Nullable long; same null-first read as startDateLong.
     */
    @Override
    public Long realmGet$endDateLong() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateLongIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.endDateLongIndex);
    }

    /**
     * Same rules as startDateLong: null clears, a value is stored as a 64-bit integer.
     */
    @Override
    public void realmSet$endDateLong(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.endDateLongIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.endDateLongIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateLongIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.endDateLongIndex, value);
    }

    /**
     * Required boolean; nothing in this class keeps it in step with endDate or endDateLong.
     */
    @Override
    public boolean realmGet$hasEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasEndDateIndex);
    }

    /**
     * Boolean, no null case; during construction it is written only when defaults are accepted.
     */
    @Override
    public void realmSet$hasEndDate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setBoolean(columnInfo.hasEndDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasEndDateIndex, value);
    }

    @Override
    public boolean realmGet$availableAnywhere() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.availableAnywhereIndex);
    }

    /**
     * Boolean, no null case; written through the table during construction and through the row
     * afterwards.
     */
    @Override
    public void realmSet$availableAnywhere(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setBoolean(columnInfo.availableAnywhereIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.availableAnywhereIndex, value);
    }

    @Override
    public boolean realmGet$pushedLocally() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pushedLocallyIndex);
    }

    /**
     * Boolean, no null case; the realm check runs before each normal write.
     */
    @Override
    public void realmSet$pushedLocally(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setBoolean(columnInfo.pushedLocallyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.pushedLocallyIndex, value);
    }

    @Override
    public String realmGet$hashedSmallImageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hashedSmallImageIdIndex);
    }

    /**
     * Nullable string; null clears the cell with setNull, and the value is stored exactly as
     * given.
     */
    @Override
    public void realmSet$hashedSmallImageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.hashedSmallImageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hashedSmallImageIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hashedSmallImageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hashedSmallImageIdIndex, value);
    }

    @Override
    public String realmGet$hashedLargeImageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hashedLargeImageIdIndex);
    }

    /**
     * Nullable string with the same rules as hashedSmallImageId.
     */
    @Override
    public void realmSet$hashedLargeImageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.hashedLargeImageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hashedLargeImageIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hashedLargeImageIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hashedLargeImageIdIndex, value);
    }

    @Override
    public boolean realmGet$acceptedByUser() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.acceptedByUserIndex);
    }

    /**
     * Boolean, no null case; during construction the value is dropped if the context refuses
     * defaults.
     */
    @Override
    public void realmSet$acceptedByUser(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            row.getTable().setBoolean(columnInfo.acceptedByUserIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.acceptedByUserIndex, value);
    }

    /**
     * Nullable long: returns null for an empty cell, otherwise the boxed value.
     */
    @Override
    public Long realmGet$priority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priorityIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.priorityIndex);
    }

    /**
     * Nullable long; null clears the cell, and no range is enforced, so any 64-bit value is
     * stored.
     */
    @Override
    public void realmSet$priority(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.priorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.priorityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priorityIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.priorityIndex, value);
    }

    @Override
    public String realmGet$largeImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.largeImageUrlIndex);
    }

    /**
     * Nullable string; the value is stored as text and not checked as a URL.
     */
    @Override
    public void realmSet$largeImageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.largeImageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.largeImageUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.largeImageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.largeImageUrlIndex, value);
    }

    @Override
    public String realmGet$smallImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.smallImageUrlIndex);
    }

    /**
     * Nullable string with the same rules as largeImageUrl.
     */
    @Override
    public void realmSet$smallImageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.smallImageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.smallImageUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallImageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallImageUrlIndex, value);
    }

    /**
     * Describes the table this class expects: 27 persisted properties and no computed ones. The
     * three flags after the type are primary key, indexed and required, so code is the only
     * primary key and indexed column, and each required flag matches whether the setter above
     * accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OmvOffer", 27, 0);
        builder.addPersistedProperty("code", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("smallImageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("largeImageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("partner", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, true);
        // productsList is a LIST link to the OmvProduct table and takes no required flag; its
        // setter turns null into an empty list.
        builder.addPersistedLinkProperty("productsList", RealmFieldType.LIST, "OmvProduct");
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("htmlDescription", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("htmlDescriptionEn", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("categoryName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("interactive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("startDateLong", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endDateLong", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("hasEndDate", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("availableAnywhere", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("pushedLocally", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hashedSmallImageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hashedLargeImageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("acceptedByUser", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("priority", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("largeImageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("smallImageUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up indices in the given schema; a holder built for one schema is not valid for
     * another.
     */
    public static OmvOfferColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OmvOfferColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "OmvOffer";
    }

    /**
     * Exposes the internal table name as a compile-time constant, equal to getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OmvOffer";
    }

    /**
     * Writes one JSON object into the realm as a managed OmvOffer and returns it. With update true
     * an existing row whose code equals the JSON code is reused and overwritten key by key;
     * otherwise, or when no row matches, a new row is created with that code as its key. Keys
     * missing from the JSON leave their column untouched, which on an update keeps the old value.
     */
    public static OmvOffer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because productsList is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(OmvOffer.class);
            OmvOfferColumnInfo columnInfo = (OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class);
            long pkColumnIndex = columnInfo.codeIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so a JSON without code skips
            // the lookup and reaches the missing-key check below.
            if (!json.isNull("code")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("code"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set just for the constructor and cleared in finally, so a
                    // failing constructor does not leave this row bound for the next proxy made on
                    // the thread. false keeps default values from being written over the existing
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OmvOffer.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached for a new object, or on update when no row has this code.
        if (obj == null) {
            // Excluded so the new object's default list is not written and then cleared again
            // below.
            if (json.has("productsList")) {
                excludeFields.add("productsList");
            }
            // A JSON null code creates the row with null passed as the key; only a missing key is
            // rejected.
            if (json.has("code")) {
                if (json.isNull("code")) {
                    obj = (io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy) realm.createObjectInternal(OmvOffer.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy) realm.createObjectInternal(OmvOffer.class, json.getString("code"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
            }
        }
        // From here each present key goes through the proxy setters, so a null for a required
        // string such as name throws from realmSet$name after earlier keys have already been
        // written.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("smallImageId")) {
            if (json.isNull("smallImageId")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$smallImageId(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$smallImageId((String) json.getString("smallImageId"));
            }
        }
        if (json.has("largeImageId")) {
            if (json.isNull("largeImageId")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$largeImageId(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$largeImageId((String) json.getString("largeImageId"));
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$startDate(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$startDate((String) json.getString("startDate"));
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$endDate(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$endDate((String) json.getString("endDate"));
            }
        }
        if (json.has("partner")) {
            if (json.isNull("partner")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$partner(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$partner((String) json.getString("partner"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        // A JSON null calls realmSet$productsList(null), which empties the link list. An array
        // first clears the list, then adds each element as created or updated by the OmvProduct
        // proxy with the same update flag; two array entries give exactly two links whatever was
        // stored before.
        if (json.has("productsList")) {
            if (json.isNull("productsList")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$productsList(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmGet$productsList().clear();
                JSONArray array = json.getJSONArray("productsList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException for
                    // anything else, such as a number.
                    OmvProduct item = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmGet$productsList().add(item);
                }
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$statusName(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$statusName((String) json.getString("statusName"));
            }
        }
        if (json.has("htmlDescription")) {
            if (json.isNull("htmlDescription")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$htmlDescription(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$htmlDescription((String) json.getString("htmlDescription"));
            }
        }
        if (json.has("htmlDescriptionEn")) {
            if (json.isNull("htmlDescriptionEn")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$htmlDescriptionEn(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$htmlDescriptionEn((String) json.getString("htmlDescriptionEn"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$category(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("categoryName")) {
            if (json.isNull("categoryName")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$categoryName(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$categoryName((String) json.getString("categoryName"));
            }
        }
        // Boolean columns have no null form, so a JSON null is rejected here directly instead of
        // by a setter.
        if (json.has("interactive")) {
            if (json.isNull("interactive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'interactive' to null.");
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$interactive((boolean) json.getBoolean("interactive"));
            }
        }
        // getLong converts the JSON value; the (long) cast then boxes it for the Long setter.
        if (json.has("startDateLong")) {
            if (json.isNull("startDateLong")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$startDateLong(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$startDateLong((long) json.getLong("startDateLong"));
            }
        }
        if (json.has("endDateLong")) {
            if (json.isNull("endDateLong")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$endDateLong(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$endDateLong((long) json.getLong("endDateLong"));
            }
        }
        if (json.has("hasEndDate")) {
            if (json.isNull("hasEndDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasEndDate' to null.");
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$hasEndDate((boolean) json.getBoolean("hasEndDate"));
            }
        }
        if (json.has("availableAnywhere")) {
            if (json.isNull("availableAnywhere")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'availableAnywhere' to null.");
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$availableAnywhere((boolean) json.getBoolean("availableAnywhere"));
            }
        }
        if (json.has("pushedLocally")) {
            if (json.isNull("pushedLocally")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushedLocally' to null.");
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$pushedLocally((boolean) json.getBoolean("pushedLocally"));
            }
        }
        if (json.has("hashedSmallImageId")) {
            if (json.isNull("hashedSmallImageId")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$hashedSmallImageId(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$hashedSmallImageId((String) json.getString("hashedSmallImageId"));
            }
        }
        if (json.has("hashedLargeImageId")) {
            if (json.isNull("hashedLargeImageId")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$hashedLargeImageId(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$hashedLargeImageId((String) json.getString("hashedLargeImageId"));
            }
        }
        if (json.has("acceptedByUser")) {
            if (json.isNull("acceptedByUser")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acceptedByUser' to null.");
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$acceptedByUser((boolean) json.getBoolean("acceptedByUser"));
            }
        }
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$priority(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$priority((long) json.getLong("priority"));
            }
        }
        if (json.has("largeImageUrl")) {
            if (json.isNull("largeImageUrl")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$largeImageUrl(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$largeImageUrl((String) json.getString("largeImageUrl"));
            }
        }
        if (json.has("smallImageUrl")) {
            if (json.isNull("smallImageUrl")) {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$smallImageUrl(null);
            } else {
                ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj).realmSet$smallImageUrl((String) json.getString("smallImageUrl"));
            }
        }
        // The returned object is the managed proxy bound to the row, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain OmvOffer, then copies it into the realm
     * with copyToRealm and returns the managed result. Unlike createOrUpdateUsingJsonObject it
     * never looks for an existing row. The reader must sit at the start of an object; on success
     * it ends just after that object.
     */
    @SuppressWarnings("cast")
    public static OmvOffer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OmvOffer obj = new OmvOffer();
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface objProxy = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) obj;
        // Tracks presence of the code key, not its value, so "code": null still counts as present.
        boolean hasCode = false;
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly and in any order; a repeated name is applied again, so the
            // last occurrence wins.
            String name = reader.nextName();
            if (name.equals("code")) {
                // Each branch consumes exactly one value, either by reading it or by skipValue for
                // a null, so the reader stays aligned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                }
                hasCode = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("smallImageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$smallImageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$smallImageId(null);
                }
            } else if (name.equals("largeImageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$largeImageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$largeImageId(null);
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$startDate(null);
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$endDate(null);
                }
            } else if (name.equals("partner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$partner((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$partner(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("productsList")) {
                // A null sets the list to null; an array starts a new RealmList and fills it with
                // one OmvProduct per element, each read through the OmvProduct proxy from the same
                // reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$productsList(null);
                } else {
                    objProxy.realmSet$productsList(new RealmList<OmvProduct>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OmvProduct item = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$productsList().add(item);
                    }
                    // Closes the array so the outer loop sees the next name of the offer object.
                    reader.endArray();
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                }
            } else if (name.equals("htmlDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$htmlDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$htmlDescription(null);
                }
            } else if (name.equals("htmlDescriptionEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$htmlDescriptionEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$htmlDescriptionEn(null);
                }
            } else if (name.equals("category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category(null);
                }
            } else if (name.equals("categoryName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$categoryName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$categoryName(null);
                }
            } else if (name.equals("interactive")) {
                // The null token is skipped before throwing; the offer itself is never copied to
                // the realm in that case, since copyToRealm runs only after the loop.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'interactive' to null.");
                } else {
                    objProxy.realmSet$interactive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("startDateLong")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong fails if the token cannot be read as a long, for example a
                    // fractional number.
                    objProxy.realmSet$startDateLong((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$startDateLong(null);
                }
            } else if (name.equals("endDateLong")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endDateLong((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$endDateLong(null);
                }
            } else if (name.equals("hasEndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasEndDate' to null.");
                } else {
                    objProxy.realmSet$hasEndDate((boolean) reader.nextBoolean());
                }
            } else if (name.equals("availableAnywhere")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'availableAnywhere' to null.");
                } else {
                    objProxy.realmSet$availableAnywhere((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pushedLocally")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pushedLocally' to null.");
                } else {
                    objProxy.realmSet$pushedLocally((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hashedSmallImageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hashedSmallImageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hashedSmallImageId(null);
                }
            } else if (name.equals("hashedLargeImageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hashedLargeImageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hashedLargeImageId(null);
                }
            } else if (name.equals("acceptedByUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'acceptedByUser' to null.");
                } else {
                    objProxy.realmSet$acceptedByUser((boolean) reader.nextBoolean());
                }
            } else if (name.equals("priority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$priority((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$priority(null);
                }
            } else if (name.equals("largeImageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$largeImageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$largeImageUrl(null);
                }
            } else if (name.equals("smallImageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$smallImageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$smallImageUrl(null);
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing code is reported once the
        // stream has moved past the object.
        if (!hasCode) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
        }
        // All values reach the table in this one copy; before it nothing of the offer is stored in
        // the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread's object context, running the
     * constructor that reads it, and clearing it again. false keeps default values from being
     * written into the row.
     */
    private static com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OmvOffer.class), false, Collections.<String> emptyList());
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy obj = new com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed OmvOffer for object, creating or updating a row as needed. The cache
     * maps source objects to their managed counterparts for the whole operation, so an object met
     * twice maps to one row.
     */
    public static OmvOffer copyOrUpdate(Realm realm, OmvOfferColumnInfo columnInfo, OmvOffer object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            // A proxy with no realm attached falls through and is copied like a plain object.
            if (otherRealm != null) {
                // Realm instances are bound to their thread, so objects of a realm opened on
                // another thread are refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the same realm, so the object is already stored and is
                // returned as is; a proxy from a different realm file on this thread is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // Already handled earlier in this operation; returning the cached proxy avoids a second
        // row.
        if (cachedRealmObject != null) {
            return (OmvOffer) cachedRealmObject;
        }
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy realmObject = null;
        // Turns false when no row has the key, so an update request for a new key falls back to
        // copy. With update true and code "A" absent, a new row "A" is created.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OmvOffer.class);
            long pkColumnIndex = columnInfo.codeIndex;
            String value = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) object).realmGet$code();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy();
                    // Cached before update runs so any later lookup of the same source object
                    // during the product copies finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the found row; copy creates a new one and passes update on so products
        // follow the same rule.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new OmvOffer row from newObject and returns its proxy. Scalar columns go in
     * through one builder, then products are linked one by one, each reused from the cache or
     * passed to the OmvProduct proxy's copyOrUpdate.
     */
    public static OmvOffer copy(Realm realm, OmvOfferColumnInfo columnInfo, OmvOffer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // Same guard as in copyOrUpdate, for callers that call copy directly.
        if (cachedRealmObject != null) {
            return (OmvOffer) cachedRealmObject;
        }

        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface unmanagedSource = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) newObject;

        Table table = realm.getTable(OmvOffer.class);
        // The builder collects values keyed by column index and writes them together when
        // createNewObject runs; flags are the caller's ImportFlag set.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    
        // Add all non-"object reference" fields
        builder.addString(columnInfo.codeIndex, unmanagedSource.realmGet$code());
        // Values are read through the source's accessors, so a managed source of another realm
        // file is read from its own row.
        builder.addString(columnInfo.nameIndex, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, unmanagedSource.realmGet$description());
        builder.addString(columnInfo.smallImageIdIndex, unmanagedSource.realmGet$smallImageId());
        builder.addString(columnInfo.largeImageIdIndex, unmanagedSource.realmGet$largeImageId());
        builder.addString(columnInfo.startDateIndex, unmanagedSource.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, unmanagedSource.realmGet$endDate());
        builder.addString(columnInfo.partnerIndex, unmanagedSource.realmGet$partner());
        builder.addString(columnInfo.statusIndex, unmanagedSource.realmGet$status());
        builder.addString(columnInfo.statusNameIndex, unmanagedSource.realmGet$statusName());
        builder.addString(columnInfo.htmlDescriptionIndex, unmanagedSource.realmGet$htmlDescription());
        builder.addString(columnInfo.htmlDescriptionEnIndex, unmanagedSource.realmGet$htmlDescriptionEn());
        builder.addString(columnInfo.categoryIndex, unmanagedSource.realmGet$category());
        builder.addString(columnInfo.categoryNameIndex, unmanagedSource.realmGet$categoryName());
        builder.addBoolean(columnInfo.interactiveIndex, unmanagedSource.realmGet$interactive());
        // Boxed Long values, so a null startDateLong reaches the builder as null.
        builder.addInteger(columnInfo.startDateLongIndex, unmanagedSource.realmGet$startDateLong());
        builder.addInteger(columnInfo.endDateLongIndex, unmanagedSource.realmGet$endDateLong());
        builder.addBoolean(columnInfo.hasEndDateIndex, unmanagedSource.realmGet$hasEndDate());
        builder.addBoolean(columnInfo.availableAnywhereIndex, unmanagedSource.realmGet$availableAnywhere());
        builder.addBoolean(columnInfo.pushedLocallyIndex, unmanagedSource.realmGet$pushedLocally());
        builder.addString(columnInfo.hashedSmallImageIdIndex, unmanagedSource.realmGet$hashedSmallImageId());
        builder.addString(columnInfo.hashedLargeImageIdIndex, unmanagedSource.realmGet$hashedLargeImageId());
        builder.addBoolean(columnInfo.acceptedByUserIndex, unmanagedSource.realmGet$acceptedByUser());
        builder.addInteger(columnInfo.priorityIndex, unmanagedSource.realmGet$priority());
        builder.addString(columnInfo.largeImageUrlIndex, unmanagedSource.realmGet$largeImageUrl());
        builder.addString(columnInfo.smallImageUrlIndex, unmanagedSource.realmGet$smallImageUrl());
    
        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registering the new proxy before products are copied means any nested copy that looks up
        // newObject gets this proxy instead of making a second row.
        cache.put(newObject, realmObjectCopy);
    
        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<OmvProduct> productsListList = unmanagedSource.realmGet$productsList();
        // A null list on the source leaves the new row without product links.
        if (productsListList != null) {
            RealmList<OmvProduct> productsListRealmList = realmObjectCopy.realmGet$productsList();
            // Cleared so the result holds exactly the source items, in source order.
            productsListRealmList.clear();
            for (int i = 0; i < productsListList.size(); i++) {
                OmvProduct productsListItem = productsListList.get(i);
                // Managed counterparts made earlier in this operation are reused, so a product
                // listed twice links to one row twice.
                OmvProduct cacheproductsList = (OmvProduct) cache.get(productsListItem);
                if (cacheproductsList != null) {
                    productsListRealmList.add(cacheproductsList);
                } else {
                    // The column info for OmvProduct is fetched from the schema on each uncached
                    // item.
                    productsListRealmList.add(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.OmvProductColumnInfo) realm.getSchema().getColumnInfo(OmvProduct.class), productsListItem, update, cache, flags));
                }
            }
        }
    
        return realmObjectCopy;
    }

    /**
     * Writes one plain OmvOffer straight to the table without building a proxy, and returns its
     * row index. An object already stored in this realm just returns its own row index. A code
     * already present throws through throwDuplicatePrimaryKeyException, so this method never
     * overwrites a row.
     */
    public static long insert(Realm realm, OmvOffer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OmvOffer.class);
        // The native pointer lets the static Table setters below write by column and row index
        // directly.
        long tableNativePtr = table.getNativePtr();
        OmvOfferColumnInfo columnInfo = (OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class);
        long pkColumnIndex = columnInfo.codeIndex;
        String primaryKeyValue = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) object).realmGet$code();
        long rowIndex = Table.NO_MATCH;
        // A null code skips the lookup and goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before products are inserted so nested inserts that meet this object reuse the
        // row index.
        cache.put(object, rowIndex);
        // Null values are skipped, not written, leaving the column as createRowWithPrimaryKey left
        // it; the final false marks each write as an explicit value rather than a default.
        String realmGet$name = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$description = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$smallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageId();
        if (realmGet$smallImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, realmGet$smallImageId, false);
        }
        String realmGet$largeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageId();
        if (realmGet$largeImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, realmGet$largeImageId, false);
        }
        String realmGet$startDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
        }
        String realmGet$endDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
        }
        String realmGet$partner = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
        }
        String realmGet$status = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        // Products are appended to the new row's link list. Ones found in the cache reuse their
        // row index; others are inserted by the OmvProduct proxy, whose returned index is
        // appended.
        RealmList<OmvProduct> realmGet$productsList = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$productsList();
        if (realmGet$productsList != null) {
            OsList productsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsListIndex);
            for (OmvProduct productsListItem : realmGet$productsList) {
                Long cacheItemIndexproductsList = cache.get(productsListItem);
                if (cacheItemIndexproductsList == null) {
                    cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, productsListItem, cache);
                }
                productsListOsList.addRow(cacheItemIndexproductsList);
            }
        }
        String realmGet$statusName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        String realmGet$htmlDescription = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescription();
        if (realmGet$htmlDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, realmGet$htmlDescription, false);
        }
        String realmGet$htmlDescriptionEn = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescriptionEn();
        if (realmGet$htmlDescriptionEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, realmGet$htmlDescriptionEn, false);
        }
        String realmGet$category = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$categoryName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
        }
        // Boolean columns have no null case and are written unconditionally, false included.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$interactive(), false);
        // Nullable long; a null source value is skipped like the null strings.
        Long realmGet$startDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDateLong();
        if (realmGet$startDateLong != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, realmGet$startDateLong, false);
        }
        Long realmGet$endDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDateLong();
        if (realmGet$endDateLong != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, realmGet$endDateLong, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEndDateIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hasEndDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.availableAnywhereIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$availableAnywhere(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pushedLocallyIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$pushedLocally(), false);
        String realmGet$hashedSmallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedSmallImageId();
        if (realmGet$hashedSmallImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, realmGet$hashedSmallImageId, false);
        }
        String realmGet$hashedLargeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedLargeImageId();
        if (realmGet$hashedLargeImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, realmGet$hashedLargeImageId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedByUserIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$acceptedByUser(), false);
        Long realmGet$priority = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$priority();
        if (realmGet$priority != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
        }
        String realmGet$largeImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageUrl();
        if (realmGet$largeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, realmGet$largeImageUrl, false);
        }
        String realmGet$smallImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageUrl();
        if (realmGet$smallImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, realmGet$smallImageUrl, false);
        }
        // The row index, which is also the value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, with table, native pointer and column info
     * fetched once for the whole iterator. Objects already in the cache are skipped, so the same
     * object listed twice is written once; a code already in the table still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OmvOffer.class);
        long tableNativePtr = table.getNativePtr();
        OmvOfferColumnInfo columnInfo = (OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class);
        long pkColumnIndex = columnInfo.codeIndex;
        OmvOffer object = null;
        while (objects.hasNext()) {
            // The cast expects the iterator to yield only OmvOffer instances.
            object = (OmvOffer) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already stored in this realm are recorded with their own row index and
                // not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) object).realmGet$code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A new key creates a row; an existing key throws, as in the single insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$description = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$smallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageId();
                if (realmGet$smallImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, realmGet$smallImageId, false);
                }
                String realmGet$largeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageId();
                if (realmGet$largeImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, realmGet$largeImageId, false);
                }
                String realmGet$startDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
                }
                String realmGet$endDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
                }
                String realmGet$partner = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$partner();
                if (realmGet$partner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
                }
                String realmGet$status = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                RealmList<OmvProduct> realmGet$productsList = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$productsList();
                if (realmGet$productsList != null) {
                    // Opened on the freshly created row, whose link list starts empty, so items
                    // are only appended.
                    OsList productsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsListIndex);
                    for (OmvProduct productsListItem : realmGet$productsList) {
                        Long cacheItemIndexproductsList = cache.get(productsListItem);
                        if (cacheItemIndexproductsList == null) {
                            cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insert(realm, productsListItem, cache);
                        }
                        productsListOsList.addRow(cacheItemIndexproductsList);
                    }
                }
                String realmGet$statusName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                String realmGet$htmlDescription = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescription();
                if (realmGet$htmlDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, realmGet$htmlDescription, false);
                }
                String realmGet$htmlDescriptionEn = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescriptionEn();
                if (realmGet$htmlDescriptionEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, realmGet$htmlDescriptionEn, false);
                }
                String realmGet$category = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                }
                String realmGet$categoryName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$categoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$interactive(), false);
                Long realmGet$startDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDateLong();
                if (realmGet$startDateLong != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, realmGet$startDateLong, false);
                }
                Long realmGet$endDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDateLong();
                if (realmGet$endDateLong != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, realmGet$endDateLong, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEndDateIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hasEndDate(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.availableAnywhereIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$availableAnywhere(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pushedLocallyIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$pushedLocally(), false);
                String realmGet$hashedSmallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedSmallImageId();
                if (realmGet$hashedSmallImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, realmGet$hashedSmallImageId, false);
                }
                String realmGet$hashedLargeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedLargeImageId();
                if (realmGet$hashedLargeImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, realmGet$hashedLargeImageId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedByUserIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$acceptedByUser(), false);
                Long realmGet$priority = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$priority();
                if (realmGet$priority != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
                }
                String realmGet$largeImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageUrl();
                if (realmGet$largeImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, realmGet$largeImageUrl, false);
                }
                String realmGet$smallImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageUrl();
                if (realmGet$smallImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, realmGet$smallImageUrl, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same code is overwritten instead of rejected, and
     * every column is written: a null source value is sent through nativeSetNull rather than
     * skipped, so no earlier value of that column survives. Returns the row index, also stored in
     * the cache.
     */
    public static long insertOrUpdate(Realm realm, OmvOffer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OmvOffer.class);
        long tableNativePtr = table.getNativePtr();
        OmvOfferColumnInfo columnInfo = (OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class);
        long pkColumnIndex = columnInfo.codeIndex;
        String primaryKeyValue = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) object).realmGet$code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is reused without error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$smallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageId();
        if (realmGet$smallImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, realmGet$smallImageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, false);
        }
        String realmGet$largeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageId();
        if (realmGet$largeImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, realmGet$largeImageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, false);
        }
        String realmGet$startDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        String realmGet$endDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        String realmGet$partner = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerIndex, rowIndex, false);
        }
        String realmGet$status = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        // Opened for every row, old or new, since an existing row may already hold links that must
        // be replaced.
        OsList productsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsListIndex);
        RealmList<OmvProduct> realmGet$productsList = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$productsList();
        // An existing row linking products A, B, C and a source list X, Y, Z ends with X, Y, Z in
        // slots 0 to 2 and nothing removed; a source list of two clears first and appends.
        if (realmGet$productsList != null && realmGet$productsList.size() == productsListOsList.size()) {
            // For lists of equal lengths, set each element directly instead of clearing the list.
            int objects = realmGet$productsList.size();
            for (int i = 0; i < objects; i++) {
                OmvProduct productsListItem = realmGet$productsList.get(i);
                Long cacheItemIndexproductsList = cache.get(productsListItem);
                if (cacheItemIndexproductsList == null) {
                    // Products also go through insertOrUpdate, so existing product rows follow the
                    // OmvProduct proxy's update rules.
                    cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, productsListItem, cache);
                }
                productsListOsList.setRow(i, cacheItemIndexproductsList);
            }
        } else {
            // A null source list also clears the stored links.
            productsListOsList.removeAll();
            if (realmGet$productsList != null) {
                for (OmvProduct productsListItem : realmGet$productsList) {
                    Long cacheItemIndexproductsList = cache.get(productsListItem);
                    if (cacheItemIndexproductsList == null) {
                        cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, productsListItem, cache);
                    }
                    productsListOsList.addRow(cacheItemIndexproductsList);
                }
            }
        }
        String realmGet$statusName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        String realmGet$htmlDescription = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescription();
        if (realmGet$htmlDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, realmGet$htmlDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, false);
        }
        String realmGet$htmlDescriptionEn = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescriptionEn();
        if (realmGet$htmlDescriptionEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, realmGet$htmlDescriptionEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, false);
        }
        String realmGet$category = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        String realmGet$categoryName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, false);
        }
        // Booleans are written on every call, so the row always ends with the source's values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$interactive(), false);
        Long realmGet$startDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDateLong();
        if (realmGet$startDateLong != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, realmGet$startDateLong, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, false);
        }
        Long realmGet$endDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDateLong();
        if (realmGet$endDateLong != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, realmGet$endDateLong, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEndDateIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hasEndDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.availableAnywhereIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$availableAnywhere(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pushedLocallyIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$pushedLocally(), false);
        String realmGet$hashedSmallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedSmallImageId();
        if (realmGet$hashedSmallImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, realmGet$hashedSmallImageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, false);
        }
        String realmGet$hashedLargeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedLargeImageId();
        if (realmGet$hashedLargeImageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, realmGet$hashedLargeImageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedByUserIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$acceptedByUser(), false);
        Long realmGet$priority = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$priority();
        if (realmGet$priority != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex, false);
        }
        String realmGet$largeImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageUrl();
        if (realmGet$largeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, realmGet$largeImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, false);
        }
        String realmGet$smallImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageUrl();
        if (realmGet$smallImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, realmGet$smallImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with schema lookups done once; each object not yet in the cache
     * is written by the same rules, including nulls sent through nativeSetNull and replaced
     * product links.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OmvOffer.class);
        long tableNativePtr = table.getNativePtr();
        OmvOfferColumnInfo columnInfo = (OmvOfferColumnInfo) realm.getSchema().getColumnInfo(OmvOffer.class);
        long pkColumnIndex = columnInfo.codeIndex;
        OmvOffer object = null;
        while (objects.hasNext()) {
            object = (OmvOffer) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already stored in this realm are only recorded, not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) object).realmGet$code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$description = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$smallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageId();
                if (realmGet$smallImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, realmGet$smallImageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smallImageIdIndex, rowIndex, false);
                }
                String realmGet$largeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageId();
                if (realmGet$largeImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, realmGet$largeImageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.largeImageIdIndex, rowIndex, false);
                }
                String realmGet$startDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                String realmGet$endDate = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                String realmGet$partner = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$partner();
                if (realmGet$partner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerIndex, rowIndex, false);
                }
                String realmGet$status = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                // The link list is opened on the row whether it was found or just created.
                OsList productsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsListIndex);
                RealmList<OmvProduct> realmGet$productsList = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$productsList();
                if (realmGet$productsList != null && realmGet$productsList.size() == productsListOsList.size()) {
                    // For lists of equal lengths, set each element directly instead of clearing the list.
                    int objectsproductsList = realmGet$productsList.size();
                    for (int i = 0; i < objectsproductsList; i++) {
                        OmvProduct productsListItem = realmGet$productsList.get(i);
                        Long cacheItemIndexproductsList = cache.get(productsListItem);
                        if (cacheItemIndexproductsList == null) {
                            cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, productsListItem, cache);
                        }
                        productsListOsList.setRow(i, cacheItemIndexproductsList);
                    }
                } else {
                    // Reached for a size mismatch or a null source list; both end with the old
                    // links removed.
                    productsListOsList.removeAll();
                    if (realmGet$productsList != null) {
                        for (OmvProduct productsListItem : realmGet$productsList) {
                            Long cacheItemIndexproductsList = cache.get(productsListItem);
                            if (cacheItemIndexproductsList == null) {
                                cacheItemIndexproductsList = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.insertOrUpdate(realm, productsListItem, cache);
                            }
                            productsListOsList.addRow(cacheItemIndexproductsList);
                        }
                    }
                }
                String realmGet$statusName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                String realmGet$htmlDescription = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescription();
                if (realmGet$htmlDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, realmGet$htmlDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.htmlDescriptionIndex, rowIndex, false);
                }
                String realmGet$htmlDescriptionEn = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$htmlDescriptionEn();
                if (realmGet$htmlDescriptionEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, realmGet$htmlDescriptionEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.htmlDescriptionEnIndex, rowIndex, false);
                }
                String realmGet$category = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
                }
                String realmGet$categoryName = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$categoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, realmGet$categoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$interactive(), false);
                Long realmGet$startDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$startDateLong();
                if (realmGet$startDateLong != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, realmGet$startDateLong, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateLongIndex, rowIndex, false);
                }
                Long realmGet$endDateLong = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$endDateLong();
                if (realmGet$endDateLong != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, realmGet$endDateLong, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateLongIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasEndDateIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hasEndDate(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.availableAnywhereIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$availableAnywhere(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.pushedLocallyIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$pushedLocally(), false);
                String realmGet$hashedSmallImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedSmallImageId();
                if (realmGet$hashedSmallImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, realmGet$hashedSmallImageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hashedSmallImageIdIndex, rowIndex, false);
                }
                String realmGet$hashedLargeImageId = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$hashedLargeImageId();
                if (realmGet$hashedLargeImageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, realmGet$hashedLargeImageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hashedLargeImageIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptedByUserIndex, rowIndex, ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$acceptedByUser(), false);
                Long realmGet$priority = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$priority();
                if (realmGet$priority != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex, false);
                }
                String realmGet$largeImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$largeImageUrl();
                if (realmGet$largeImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, realmGet$largeImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.largeImageUrlIndex, rowIndex, false);
                }
                String realmGet$smallImageUrl = ((com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface)object).realmGet$smallImageUrl();
                if (realmGet$smallImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, realmGet$smallImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smallImageUrlIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain OmvOffer holding the managed object's current values, following productsList
     * down to maxDepth levels. Returns null for a null input or once currentDepth passes maxDepth.
     * The cache records each copy with the smallest depth it was reached at, so shared or looping
     * references map to one plain object.
     */
    public static OmvOffer createDetachedCopy(OmvOffer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OmvOffer unmanagedObject;
        // First visit: the new object is cached before its fields are set, so a reference back to
        // it during the product copies finds it.
        if (cachedObject == null) {
            unmanagedObject = new OmvOffer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OmvOffer)cachedObject.object;
            }
            unmanagedObject = (OmvOffer) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) unmanagedObject;
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface realmSource = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) realmObject;
        // Values are read from the managed source row and set on the plain copy one field at a
        // time.
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$smallImageId(realmSource.realmGet$smallImageId());
        unmanagedCopy.realmSet$largeImageId(realmSource.realmGet$largeImageId());
        unmanagedCopy.realmSet$startDate(realmSource.realmGet$startDate());
        unmanagedCopy.realmSet$endDate(realmSource.realmGet$endDate());
        unmanagedCopy.realmSet$partner(realmSource.realmGet$partner());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of productsList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$productsList(null);
        } else {
            RealmList<OmvProduct> managedproductsListList = realmSource.realmGet$productsList();
            RealmList<OmvProduct> unmanagedproductsListList = new RealmList<OmvProduct>();
            // Set on the copy before it is filled; items are then added to that same list object.
            unmanagedCopy.realmSet$productsList(unmanagedproductsListList);
            int nextDepth = currentDepth + 1;
            int size = managedproductsListList.size();
            for (int i = 0; i < size; i++) {
                // Each product is copied one level deeper with the shared cache, so a product
                // linked by several offers becomes one plain object.
                OmvProduct item = com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.createDetachedCopy(managedproductsListList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsListList.add(item);
            }
        }

        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$htmlDescription(realmSource.realmGet$htmlDescription());
        unmanagedCopy.realmSet$htmlDescriptionEn(realmSource.realmGet$htmlDescriptionEn());
        unmanagedCopy.realmSet$category(realmSource.realmGet$category());
        unmanagedCopy.realmSet$categoryName(realmSource.realmGet$categoryName());
        unmanagedCopy.realmSet$interactive(realmSource.realmGet$interactive());
        unmanagedCopy.realmSet$startDateLong(realmSource.realmGet$startDateLong());
        unmanagedCopy.realmSet$endDateLong(realmSource.realmGet$endDateLong());
        unmanagedCopy.realmSet$hasEndDate(realmSource.realmGet$hasEndDate());
        unmanagedCopy.realmSet$availableAnywhere(realmSource.realmGet$availableAnywhere());
        unmanagedCopy.realmSet$pushedLocally(realmSource.realmGet$pushedLocally());
        unmanagedCopy.realmSet$hashedSmallImageId(realmSource.realmGet$hashedSmallImageId());
        unmanagedCopy.realmSet$hashedLargeImageId(realmSource.realmGet$hashedLargeImageId());
        unmanagedCopy.realmSet$acceptedByUser(realmSource.realmGet$acceptedByUser());
        unmanagedCopy.realmSet$priority(realmSource.realmGet$priority());
        unmanagedCopy.realmSet$largeImageUrl(realmSource.realmGet$largeImageUrl());
        unmanagedCopy.realmSet$smallImageUrl(realmSource.realmGet$smallImageUrl());

        // The object created or reused above, now filled at this depth.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of realmObject's row with newObject's values through one builder,
     * including the key value that was used to find the row, and returns realmObject. Products are
     * resolved through the cache or the OmvProduct proxy's copyOrUpdate with update forced to
     * true.
     */
    static OmvOffer update(Realm realm, OmvOfferColumnInfo columnInfo, OmvOffer realmObject, OmvOffer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface realmObjectTarget = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) realmObject;
        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface realmObjectSource = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface) newObject;
        Table table = realm.getTable(OmvOffer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.smallImageIdIndex, realmObjectSource.realmGet$smallImageId());
        builder.addString(columnInfo.largeImageIdIndex, realmObjectSource.realmGet$largeImageId());
        builder.addString(columnInfo.startDateIndex, realmObjectSource.realmGet$startDate());
        builder.addString(columnInfo.endDateIndex, realmObjectSource.realmGet$endDate());
        builder.addString(columnInfo.partnerIndex, realmObjectSource.realmGet$partner());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        RealmList<OmvProduct> productsListList = realmObjectSource.realmGet$productsList();
        // A null source list is written as an empty list, so updating with null removes all
        // product links.
        if (productsListList != null) {
            RealmList<OmvProduct> productsListManagedCopy = new RealmList<OmvProduct>();
            for (int i = 0; i < productsListList.size(); i++) {
                OmvProduct productsListItem = productsListList.get(i);
                // Products already handled in this operation reuse their managed counterpart.
                OmvProduct cacheproductsList = (OmvProduct) cache.get(productsListItem);
                if (cacheproductsList != null) {
                    productsListManagedCopy.add(cacheproductsList);
                } else {
                    productsListManagedCopy.add(com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxy.OmvProductColumnInfo) realm.getSchema().getColumnInfo(OmvProduct.class), productsListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.productsListIndex, productsListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.productsListIndex, new RealmList<OmvProduct>());
        }
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.htmlDescriptionIndex, realmObjectSource.realmGet$htmlDescription());
        builder.addString(columnInfo.htmlDescriptionEnIndex, realmObjectSource.realmGet$htmlDescriptionEn());
        builder.addString(columnInfo.categoryIndex, realmObjectSource.realmGet$category());
        builder.addString(columnInfo.categoryNameIndex, realmObjectSource.realmGet$categoryName());
        builder.addBoolean(columnInfo.interactiveIndex, realmObjectSource.realmGet$interactive());
        builder.addInteger(columnInfo.startDateLongIndex, realmObjectSource.realmGet$startDateLong());
        builder.addInteger(columnInfo.endDateLongIndex, realmObjectSource.realmGet$endDateLong());
        builder.addBoolean(columnInfo.hasEndDateIndex, realmObjectSource.realmGet$hasEndDate());
        builder.addBoolean(columnInfo.availableAnywhereIndex, realmObjectSource.realmGet$availableAnywhere());
        builder.addBoolean(columnInfo.pushedLocallyIndex, realmObjectSource.realmGet$pushedLocally());
        builder.addString(columnInfo.hashedSmallImageIdIndex, realmObjectSource.realmGet$hashedSmallImageId());
        builder.addString(columnInfo.hashedLargeImageIdIndex, realmObjectSource.realmGet$hashedLargeImageId());
        builder.addBoolean(columnInfo.acceptedByUserIndex, realmObjectSource.realmGet$acceptedByUser());
        builder.addInteger(columnInfo.priorityIndex, realmObjectSource.realmGet$priority());
        builder.addString(columnInfo.largeImageUrlIndex, realmObjectSource.realmGet$largeImageUrl());
        builder.addString(columnInfo.smallImageUrlIndex, realmObjectSource.realmGet$smallImageUrl());

        // Values added above are held in the builder until this call writes them to the existing
        // row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists every field in schema order as {name:value} pairs inside "OmvOffer = proxy[...]", for
     * example "OmvOffer = proxy[{code:A1},{name:X},...]". An invalid object, such as one whose row
     * was deleted, prints "Invalid object" instead of failing in a getter.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OmvOffer = proxy[");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallImageId:");
        // Nullable fields print the word null when empty; required ones are appended as read.
        stringBuilder.append(realmGet$smallImageId() != null ? realmGet$smallImageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{largeImageId:");
        stringBuilder.append(realmGet$largeImageId() != null ? realmGet$largeImageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partner:");
        stringBuilder.append(realmGet$partner());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productsList:");
        // Only the list size is printed, for example RealmList<OmvProduct>[3]; the products
        // themselves are not shown.
        stringBuilder.append("RealmList<OmvProduct>[").append(realmGet$productsList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlDescription:");
        stringBuilder.append(realmGet$htmlDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlDescriptionEn:");
        stringBuilder.append(realmGet$htmlDescriptionEn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(realmGet$categoryName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{interactive:");
        stringBuilder.append(realmGet$interactive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDateLong:");
        stringBuilder.append(realmGet$startDateLong() != null ? realmGet$startDateLong() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDateLong:");
        stringBuilder.append(realmGet$endDateLong() != null ? realmGet$endDateLong() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasEndDate:");
        stringBuilder.append(realmGet$hasEndDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{availableAnywhere:");
        stringBuilder.append(realmGet$availableAnywhere());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pushedLocally:");
        stringBuilder.append(realmGet$pushedLocally());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashedSmallImageId:");
        stringBuilder.append(realmGet$hashedSmallImageId() != null ? realmGet$hashedSmallImageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashedLargeImageId:");
        stringBuilder.append(realmGet$hashedLargeImageId() != null ? realmGet$hashedLargeImageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acceptedByUser:");
        stringBuilder.append(realmGet$acceptedByUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(realmGet$priority() != null ? realmGet$priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{largeImageUrl:");
        stringBuilder.append(realmGet$largeImageUrl() != null ? realmGet$largeImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallImageUrl:");
        stringBuilder.append(realmGet$smallImageUrl() != null ? realmGet$smallImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Used by the static methods here to read a proxy's realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Mixes the realm path, table name and row index with the 17/31 scheme, matching equals. The
     * row index is folded from 64 to 32 bits by XOR with its high half: row 5 gives 5, and row
     * 4294967297 (2^32 + 1) gives 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point to the same row index of
     * the same table in the same realm file; a plain OmvOffer never equals a proxy, since getClass
     * differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy aOmvOffer = (com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOmvOffer.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOmvOffer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the cheaper-to-mismatch path and table name.
        if (proxyState.getRow$realm().getIndex() != aOmvOffer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
