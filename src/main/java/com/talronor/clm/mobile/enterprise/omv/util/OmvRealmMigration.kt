/*
 * Upgrades an on-device Realm database, one step at a time, to the schema the app's model classes
 * now expect. Realm calls migrate with the file's stored version. Each private step is keyed to
 * one old version number and edits the dynamic schema: it adds, drops, renames or retypes fields,
 * creates classes, or moves primary keys, and some steps rewrite existing rows with transform.
 * Steps run in ascending order and share only the DynamicRealm, so each step sees every change
 * made before it. Most steps look a class up with a null-safe get, so if that class is absent the
 * step changes nothing.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

/**
 * Holds no state, so one instance can serve any number of migrations; equals and hashCode below
 * make all instances interchangeable.
 */
class OmvRealmMigration : RealmMigration {
    /**
     * The if blocks are not else-if, so a file enters at its own version and falls through every
     * later step. For example, a file at version 20 runs steps 20, 21, … 52 in that order, and a
     * file at 52 runs only step 52. The order is required, because later steps read classes and
     * fields that earlier steps create.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // A file older than 7 also passes this test, so it gets every step from 7 upward.
        if(oldVersion <= 7){
            updateFromVersion7(realm)
        }
        if(oldVersion <= 8){
            updateFromVersion8(realm)
        }
        if(oldVersion <= 9){
            updateFromVersion9(realm)
        }
        if(oldVersion <= 10){
            updateFromVersion10(realm)
        }
        if(oldVersion <= 11){
            updateFromVersion11(realm)
        }
        if(oldVersion <= 12){
            updateFromVersion12(realm)
        }
        if(oldVersion <= 13){
            updateFromVersion13(realm)
        }
        if(oldVersion <= 14){
            updateFromVersion14(realm)
        }
        if(oldVersion <= 15){
            updateFromVersion15(realm)
        }
        if(oldVersion <= 16){
            updateFromVersion16(realm)
        }
        if(oldVersion <= 17){
            updateFromVersion17(realm)
        }
        if(oldVersion <= 18){
            updateFromVersion18(realm)
        }
        if(oldVersion <= 19){
            updateFromVersion19(realm)
        }
        if(oldVersion <= 20){
            updateFromVersion20(realm)
        }
        if(oldVersion <= 21){
            updateFromVersion21(realm)
        }
        if(oldVersion <= 22){
            updateFromVersion22(realm)
        }
        if(oldVersion <= 23){
            updateFromVersion23(realm)
        }
        if(oldVersion <= 24){
            updateFromVersion24(realm)
        }
        if(oldVersion <= 25){
            updateFromVersion25(realm)
        }
        if(oldVersion <= 26){
            updateFromVersion26(realm)
        }
        if(oldVersion <= 27){
            updateFromVersion27(realm)
        }
        if(oldVersion <= 28){
            updateFromVersion28(realm)
        }
        if(oldVersion <= 29){
            updateFromVersion29(realm)
        }
        if(oldVersion <= 30){
            updateFromVersion30(realm)
        }
        if(oldVersion <= 31){
            updateFromVersion31(realm)
        }
        if(oldVersion <= 32){
            updateFromVersion32(realm)
        }
        if(oldVersion <= 33){
            updateFromVersion33(realm)
        }
        if(oldVersion <= 34){
            updateFromVersion34(realm)
        }
        if(oldVersion <= 35){
            updateFromVersion35(realm)
        }
        if(oldVersion <= 36){
            updateFromVersion36(realm)
        }
        if(oldVersion <= 37){
            updateFromVersion37(realm)
        }
        if(oldVersion <= 38){
            updateFromVersion38(realm)
        }
        if(oldVersion <= 39){
            updateFromVersion39(realm)
        }
        if(oldVersion <= 40){
            updateFromVersion40(realm)
        }
        if(oldVersion <= 41){
            updateFromVersion41(realm)
        }
        if(oldVersion <= 42){
            updateFromVersion42(realm)
        }
        if(oldVersion <= 43){
            updateFromVersion43(realm)
        }
        if(oldVersion <= 44){
            updateFromVersion44(realm)
        }
        if(oldVersion <= 45){
            updateFromVersion45(realm)
        }
        if(oldVersion <= 46){
            updateFromVersion46(realm)
        }
        if(oldVersion <= 47){
            updateFromVersion47(realm)
        }
        if(oldVersion <= 48){
            updateFromVersion48(realm)
        }
        if(oldVersion <= 49){
            updateFromVersion49(realm)
        }
        if(oldVersion <= 50){
            updateFromVersion50(realm)
        }
        if(oldVersion <= 51){
            updateFromVersion51(realm)
        }
        if(oldVersion <= 52){
            updateFromVersion52(realm)
        }
    }

    /**
     * Gives OmvOffer a boolean column.
     */
    private fun updateFromVersion7(realm: DynamicRealm){
        var offer = realm.schema.get("OmvOffer")
        // Boolean::class.java is Kotlin's primitive boolean, so Realm makes a non-null column and
        // existing rows read false. The ?. skips the step when the schema has no OmvOffer class.
        offer?.addField("acceptedByUser", Boolean::class.java)
        // OmvOffer.acceptedByUser
    }

    private fun updateFromVersion8(realm: DynamicRealm){
        var offer = realm.schema.get("OmvLocation")
        offer?.addField("serviceCorner", Boolean::class.java)
        offer?.addField("atm", Boolean::class.java)
        // OmvLocation.serviceCorner
        // OmvLocation.atm
    }

    private fun updateFromVersion9(realm: DynamicRealm){
        var offer = realm.schema.get("OmvLocation")
        offer?.addField("restaurant", Boolean::class.java)
        // addField returns the class schema, so setRequired can be chained onto it. The ?. carries
        // the null check through the chain, and the required flag makes the new string column
        // non-null.
        offer?.addField("siteType", String::class.java)?.setRequired("siteType", true)
        // OmvLocation.restaurant
        // OmvLocation.siteType
    }

    private fun updateFromVersion10(realm: DynamicRealm){
        // Creates a new class keyed by transactionId. The primitive Long, Float and Double fields
        // are non-null by default. orderId is the only numeric field switched to nullable, and
        // every string field is set as required.
        realm.schema.create("OmvHouseholdMemberTransaction")
            .addField("transactionId", Long::class.java).addPrimaryKey("transactionId")
            .addField("accountId", Long::class.java)
            .addField("customerId", Long::class.java)
            .addField("type", String::class.java).setRequired("type", true)
            .addField("date", Date::class.java)
            .addField("typeName", String::class.java).setRequired("typeName", true)
            .addField("points", Long::class.java)
            .addField("status", String::class.java).setRequired("status", true)
            .addField("statusName", String::class.java).setRequired("statusName", true)
            .addField("totalValue", Float::class.java)
            .addField("channel", String::class.java).setRequired("channel", true)
            .addField("location", String::class.java).setRequired("location", true)
            .addField("locationName", String::class.java).setRequired("locationName", true)
            .addField("transactionNo", String::class.java).setRequired("transactionNo", true)
            .addField("locationId", Long::class.java)
            .addField("identifierNo", String::class.java).setRequired("identifierNo", true)
            .addField("identifierId", Long::class.java)
            .addField("currencyCode", String::class.java).setRequired("currencyCode", true)
            .addField("currencyName", String::class.java).setRequired("currencyName", true)
            .addField("partner", String::class.java).setRequired("partner", true)
            .addField("partnerName", String::class.java).setRequired("partnerName", true)
            .addField("processDate", String::class.java).setRequired("processDate", true)
            .addField("incentiveValue", Double::class.java)
            .addField("discountValue", Double::class.java)
            .addField("delayedPoints", Long::class.java)
            .addField("comments", String::class.java).setRequired("comments", true)
            .addField("reasonCode", String::class.java).setRequired("reasonCode", true)
            .addField("trnNo", String::class.java).setRequired("trnNo", true)
            .addField("orderId", Long::class.java).setRequired("orderId", false)
            .addField("paymentMethodName", String::class.java).setRequired("paymentMethodName", true)
            .addField("dateLong", Long::class.java)
        // OmvHouseholdMemberTransaction.transactionId
        // OmvHouseholdMemberTransaction.accountId
        // OmvHouseholdMemberTransaction.customerId
        // OmvHouseholdMemberTransaction.type
        // OmvHouseholdMemberTransaction.typeName
        // OmvHouseholdMemberTransaction.date
        // OmvHouseholdMemberTransaction.points
        // OmvHouseholdMemberTransaction.status
        // OmvHouseholdMemberTransaction.statusName
        // OmvHouseholdMemberTransaction.totalValue
        // OmvHouseholdMemberTransaction.channel
        // OmvHouseholdMemberTransaction.location
        // OmvHouseholdMemberTransaction.locationName
        // OmvHouseholdMemberTransaction.transactionNo
        // OmvHouseholdMemberTransaction.locationId
        // OmvHouseholdMemberTransaction.identifierNo
        // OmvHouseholdMemberTransaction.identifierId
        // OmvHouseholdMemberTransaction.currencyCode
        // OmvHouseholdMemberTransaction.currencyName
        // OmvHouseholdMemberTransaction.partner
        // OmvHouseholdMemberTransaction.partnerName
        // OmvHouseholdMemberTransaction.processDate
        // OmvHouseholdMemberTransaction.incentiveValue
        // OmvHouseholdMemberTransaction.discountValue
        // OmvHouseholdMemberTransaction.delayedPoints
        // OmvHouseholdMemberTransaction.comments
        // OmvHouseholdMemberTransaction.reasonCode
        // OmvHouseholdMemberTransaction.trnNo
        // OmvHouseholdMemberTransaction.orderId
        // OmvHouseholdMemberTransaction.paymentMethodName
        // OmvHouseholdMemberTransaction.dateLong
    }

    private fun updateFromVersion11(realm: DynamicRealm){
        val offer = realm.schema.get("OmvLocation")
        offer?.addField("maxxMotion", Boolean::class.java)
        offer?.addField("maxxMotion100", Boolean::class.java)
        offer?.addField("maxxMotionDiesel", Boolean::class.java)
        // OmvLocation.maxxMotion
        // OmvLocation.maxxMotion100
        // OmvLocation.maxxMotionDiesel
    }

    private fun updateFromVersion12(realm: DynamicRealm){
        val offer = realm.schema.get("OmvLocation")
        offer?.addField("washHall", Boolean::class.java)
        // OmvLocation.washHall
    }

    private fun updateFromVersion13(realm: DynamicRealm){
        // The key is a required string, so each stored row needs a distinct, non-null code. step
        // 17 later moves the key from code to property.
        realm.schema.create("OmvVerificationData")
            .addField("code", String::class.java).setRequired("code", true).addPrimaryKey("code")
            .addField("mandatory", Boolean::class.java)
            .addField("name", String::class.java).setRequired("name", true)
        // OmvVerificationData.code
        // OmvVerificationData.mandatory
        // OmvVerificationData.name
    }

    private fun updateFromVersion14(realm: DynamicRealm){
        val coupon = realm.schema.get("OmvCoupon")
        coupon?.addField("name", String::class.java)?.setRequired("name", true)
        coupon?.addField("marketingText", String::class.java)?.setRequired("marketingText", true)
        // OmvCoupon.name
        // OmvCoupon.marketingText
    }

    private fun updateFromVersion15(realm: DynamicRealm){
        val verificationData = realm.schema.get("OmvVerificationData")
        // Creates the OmvVerificationPattern class inside the call and links it as a one-to-many
        // list, so a verification entry can hold several pattern objects.
        verificationData?.addRealmListField("pattern",
            realm.schema.create("OmvVerificationPattern").addField("pattern", String::class.java))
        // OmvVerificationData.pattern
        // OmvVerificationPattern.pattern
    }

    private fun updateFromVersion16(realm: DynamicRealm){
        val location = realm.schema.get("OmvLocation")
        // String fields are nullable unless marked required, so existing locations get no value
        // here.
        location?.addField("fsService", String::class.java)
        // OmvLocation.fsService
    }

    private fun updateFromVersion17(realm: DynamicRealm){
        val verificationData = realm.schema.get("OmvVerificationData")
        verificationData?.apply {
            // Clears the key flag from "code" first. Until this runs, the key cannot move to
            // "property" and "code" cannot be removed.
            removePrimaryKey()
            addField("property", String::class.java)
                .setRequired("property", true)
            // Runs once per stored row. A row whose code is "X" ends with property "X", so the
            // uniqueness the old key enforced carries over to the new key.
            transform { obj -> obj.setString("property", obj.getString("code")) }
            removeField("code")
            // "property" is added as required and only then made the key. Existing rows take
            // their value from "code", which was unique, before it is dropped.
            addPrimaryKey("property")
        }
    }

    private fun updateFromVersion18(realm: DynamicRealm){
        val verificationData = realm.schema.get("OmvVerificationData")
        verificationData?.apply {
            // The old list of OmvVerificationPattern objects is dropped and not copied. Existing
            // entries start with an empty "_pattern" list of plain strings.
            removeField("pattern")
            addRealmListField("_pattern", String::class.java)
        }
    }

    private fun updateFromVersion19(realm: DynamicRealm){
        val location = realm.schema.get("OmvCustomerDetails")
        location?.apply {
            // A Date field is nullable by default, so existing customer details hold no acceptance
            // date after this step.
            addField("termAndConditionAcceptedDate", Date::class.java)
        }
    }

    private fun updateFromVersion20(realm: DynamicRealm){
        // Rows are keyed by name, so saving a place under a name that is already stored would
        // clash. distance is the one numeric field made nullable.
        realm.schema.create("OmvRecentlySearchLocation")
            .addField("name", String::class.java).setRequired("name", true).addPrimaryKey("name")
            .addField("address", String::class.java).setRequired("address", true)
            .addField("latitude", Double::class.java)
            .addField("longitude", Double::class.java)
            .addField("distance", Long::class.java).setRequired("distance", false)
        // OmvRecentlySearchLocation.name
        // OmvRecentlySearchLocation.address
        // OmvRecentlySearchLocation.latitude
        // OmvRecentlySearchLocation.longitude
        // OmvRecentlySearchLocation.distance
    }

    private fun updateFromVersion21(realm: DynamicRealm){
        realm.schema.get("OmvLocation")?.apply {
            addField("brand", String::class.java).setRequired("brand", true)
        }
        // OmvLocation.brand
    }

    private fun updateFromVersion22(realm: DynamicRealm){
        realm.schema.get("OmvRecentlySearchLocation")?.apply {
            // The name key is removed before the numeric id is added and made the new key.
            removePrimaryKey()
            // The counter is captured by the transform lambda below and increases once per row, so
            // existing rows get ids 0, 1, 2 … in iteration order. Distinct values are what let
            // addPrimaryKey on the next line succeed.
            var nextId = 0L
            addField("id", Long::class.java).transform { obj -> obj.setLong("id", nextId++) }
            addPrimaryKey("id")
        }
    }

    private fun updateFromVersion23(realm: DynamicRealm){
        realm.schema.get("OmvRecentlySearchLocation")?.apply {
            // The Date is required, so every existing and future row must hold a date.
            addField("date", Date::class.java)
                .setRequired("date", true)
        }
    }

    private fun updateFromVersion24(realm: DynamicRealm){
        realm.schema.get("OmvAddress")?.apply {
            addField("roadNumber", String::class.java)
                .setRequired("roadNumber", true)
        }
    }

    private fun updateFromVersion25(realm: DynamicRealm){
        // The same nullable Boolean is added to two classes. Each class is looked up on its own,
        // so one can be missing while the other still changes.
        realm.schema.get("OmvCustomerDetailsPermissions")?.apply {
            addField("segmentation", Boolean::class.java).setRequired("segmentation", false)
        }
        realm.schema.get("PermissionsImpl")?.apply {
            addField("segmentation", Boolean::class.java).setRequired("segmentation", false)
        }
    }

    private fun updateFromVersion26(realm: DynamicRealm){
        realm.schema.get("OmvLocation")?.apply {
            // Creates OmvOpeningHours inline as the element type of a new list on OmvLocation.
            // Hours and minutes are stored as separate non-null longs.
            addRealmListField("openingHours", realm.schema.create("OmvOpeningHours")
                .addField("dayCode", String::class.java).setRequired("dayCode", true)
                .addField("startHour", Long::class.java)
                .addField("startMinute", Long::class.java)
                .addField("endHour", Long::class.java)
                .addField("endMinute", Long::class.java))
        }
        // OmvLocation.openingHours
        // OmvOpeningHours.dayCode
        // OmvOpeningHours.startHour
        // OmvOpeningHours.startMinute
        // OmvOpeningHours.endHour
        // OmvOpeningHours.endMinute
    }

    private fun updateFromVersion27(realm: DynamicRealm){
        // Five classes are created here with no primary keys. The user class and the file class
        // come first because the message and room classes link to them.
        realm.schema.create("ChatUserImpl")
            .addField("userId", String::class.java)
            .addField("userType", String::class.java)
            .addField("firstName", String::class.java)
            .addField("lastName", String::class.java)
            .addField("email", String::class.java)
            .addField("fullName", String::class.java)
        // Only id and fileSizeError are required; every other text field can be null.
        realm.schema.create("ChatLocalesImpl")
            .addField("id", String::class.java).setRequired("id", true)
            .addField("title", String::class.java)
            .addField("introduce", String::class.java)
            .addField("name", String::class.java)
            .addField("mail", String::class.java)
            .addField("accept", String::class.java)
            .addField("terms", String::class.java)
            .addField("start", String::class.java)
            .addField("validMail", String::class.java)
            .addField("requiredMail", String::class.java)
            .addField("requiredName", String::class.java)
            .addField("mustAccept", String::class.java)
            .addField("typeSth", String::class.java)
            .addField("waiting", String::class.java)
            .addField("closeChat", String::class.java)
            .addField("close", String::class.java)
            .addField("cancel", String::class.java)
            .addField("assistant", String::class.java)
            .addField("unabled", String::class.java)
            .addField("fileSizeError", String::class.java).setRequired("fileSizeError", true)
            .addField("read", String::class.java)
            .addField("sent", String::class.java)
            .addField("delivered", String::class.java)

        // Created before ChatMessageImpl, which links to it through the "file" field.
        realm.schema.create("ChatMessageFileImpl")
            .addField("contentType", String::class.java).setRequired("contentType", true)
            .addField("size", String::class.java).setRequired("size", true)
            .addField("fileId", String::class.java).setRequired("fileId", true)

        // The !! lookups here cannot fail, because ChatMessageFileImpl and ChatUserImpl were
        // created earlier in this same step.
        realm.schema.create("ChatMessageImpl")
            .addField("messageId", String::class.java).setRequired("messageId", true)
            .addField("content", String::class.java)
            .addField("senderName", String::class.java)
            .addField("senderEmail", String::class.java)
            .addField("postDate", Date::class.java).setRequired("postDate", true)
            .addField("status", String::class.java)
            .addField("type", String::class.java)
            .addField("userId", String::class.java)
            .addField("userType", String::class.java)
            .addRealmObjectField("file", realm.schema.get("ChatMessageFileImpl")!!)
            .addField("userMessageId", String::class.java)
            .addRealmObjectField("_author", realm.schema.get("ChatUserImpl")!!)

        // A room holds lists of users and messages, so this class must follow both of those
        // classes.
        realm.schema.create("ChatRoomImpl")
            .addField("id", String::class.java).setRequired("id", true)
            .addField("startDate", Date::class.java)
            .addField("endDate", Date::class.java)
            .addField("channel", String::class.java)
            .addField("tenant", String::class.java)
            .addField("status", String::class.java).setRequired("status", true)
            .addRealmListField("_participants", realm.schema.get("ChatUserImpl")!!)
            .addRealmListField("_messages", realm.schema.get("ChatMessageImpl")!!)

        // A separate class with no links to the other chat classes.
        realm.schema.create("ChatTopicImpl")
            .addField("groupId", String::class.java).setRequired("groupId", true)
            .addField("name", String::class.java)
    }

    private fun updateFromVersion28(realm: DynamicRealm){
        realm.schema.get("MessageImpl")?.apply {
            // Dropping and re-adding the field changes its type to String, and every existing
            // sentDate value is lost in the process.
            removeField("sentDate")
            addField("sentDate", String::class.java)
        }
    }

    private fun updateFromVersion29(realm: DynamicRealm){
        realm.schema.get("MessageImpl")?.apply {
            // Swaps sentDate for a field named sendDate. Nothing is copied over, so existing rows
            // start with null.
            removeField("sentDate")
            addField("sendDate", String::class.java)
        }
    }

    private fun updateFromVersion30(realm: DynamicRealm){
        // Required string columns, here and in the similar steps below, make the field non-null
        // for all existing and new rows.
        realm.schema.get("RewardImpl")?.apply {
            addField("categoryName", String::class.java)
                .setRequired("categoryName", true)
        }
    }

    private fun updateFromVersion31(realm: DynamicRealm){
        realm.schema.get("OmvOffer")?.apply {
            // Creates OmvProduct inline and links it as a list on OmvOffer. code and productName
            // are required, and the other two text fields stay nullable.
            addRealmListField("productsList", realm.schema.create("OmvProduct")
                .addField("code", String::class.java).setRequired("code", true)
                .addField("imageId", String::class.java)
                .addField("productName", String::class.java).setRequired("productName", true)
                .addField("productDisplayDescription", String::class.java))
        }
    }

    private fun updateFromVersion32(realm: DynamicRealm){
        realm.schema.get("RewardImpl")?.apply {
            // Both calls go through the same apply receiver, so both fields land on RewardImpl, or
            // neither does if the class is absent.
            addField("categoryDisplayCode", String::class.java)
                .setRequired("categoryDisplayCode", true)
            addField("categoryDisplayName", String::class.java)
                .setRequired("categoryDisplayName", true)
        }
    }

    private fun updateFromVersion33(realm: DynamicRealm){
        realm.schema.get("RewardImpl")?.apply {
            // The primitive Long is made nullable, so a reward can store no probability at all.
            addField("advertProbability", Long::class.java)
                .setRequired("advertProbability", false)
        }
    }

    private fun updateFromVersion34(realm: DynamicRealm){
        realm.schema.get("OmvOffer")?.apply {
            // Adds a required HTML text column to offers.
            addField("htmlDescription", String::class.java)
                .setRequired("htmlDescription", true)
        }
    }

    private fun updateFromVersion35(realm: DynamicRealm){
        // Adds a required text column to PricePlanImpl.
        realm.schema.get("PricePlanImpl")?.apply {
            addField("pointTypeName", String::class.java)
                .setRequired("pointTypeName", true)
        }
    }

    private fun updateFromVersion36(realm: DynamicRealm){
        realm.schema.get("OmvOffer")?.apply {
            // A second required HTML column on OmvOffer, next to the one added in step 34.
            addField("htmlDescriptionEn", String::class.java)
                .setRequired("htmlDescriptionEn", true)
        }
    }

    private fun updateFromVersion37(realm: DynamicRealm){
        realm.schema.get("OmvCoupon")?.apply {
            // The start date is stored as text, not as a Date field.
            addField("usageStartDate", String::class.java)
                .setRequired("usageStartDate", true)
        }
    }

    private fun updateFromVersion38(realm: DynamicRealm){
        // Converts the long primary key "id" into a String key
        realm.schema.get("OmvCoupon")?.apply {
            // A temporary column is needed because Realm cannot change a field's type in place.
            // FieldAttribute.REQUIRED makes it non-null from the start.
            addField("id_temp", String::class.java, FieldAttribute.REQUIRED)
            // Copies each row's numeric id as decimal text, so 42 becomes "42". Distinct numbers
            // give distinct strings, and that keeps the later key valid.
            transform { obj ->
                obj.setString("id_temp", obj.getLong("id").toString())
            }
            // The old field must be gone before the rename below, because two fields in one class
            // cannot share the name "id".
            removeField("id")
            renameField("id_temp", "id")
            // The key is added only after every row has its string id filled in.
            addPrimaryKey("id")
        }
    }

    private fun updateFromVersion39(realm: DynamicRealm){
        realm.schema.get("OmvBalance")?.apply {
            // Drops and re-adds points as a primitive long. Old balances are not copied, and every
            // existing row starts with the column's default value.
            removeField("points")
            addField("points", Long::class.java)
        }
    }

    private fun updateFromVersion40(realm: DynamicRealm){
        realm.schema.get("RewardImpl")?.apply {
            // Both priority fields are nullable longs, so rows that have no priority can store
            // null instead of a number.
            addField("rewardPriority", Long::class.java)
                    .setRequired("rewardPriority", false)
        }
        realm.schema.get("OmvOffer")?.apply {
            addField("priority", Long::class.java)
                    .setRequired("priority", false)
        }
    }

    private fun updateFromVersion41(realm: DynamicRealm){
        realm.schema.get("OmvCustomerCard")?.apply {
            // Two nullable string fields added to the same card class.
            addField("identifierBarcode", String::class.java)
            addField("identifierDatabar", String::class.java)
        }
    }

    private fun updateFromVersion42(realm: DynamicRealm){
        realm.schema.get("RewardImpl")?.apply {
            // Unlike rewardPriority from step 40, this priority is stored as text.
            addField("globalPriority", String::class.java)
        }
    }

    private fun updateFromVersion43(realm: DynamicRealm){
        realm.schema.get("OmvCoupon")?.apply {
            // OmvCoupon and OmvOffer are looked up separately. Each class gets its own nullable
            // string fields, and a missing class skips only its own part.
            addField("valueTypeName", String::class.java)
            addField("smallImageUrl", String::class.java)
        }

        realm.schema.get("OmvOffer")?.apply {
            addField("largeImageUrl", String::class.java)
            addField("smallImageUrl", String::class.java)
        }
    }

    private fun updateFromVersion44(realm: DynamicRealm){
        realm.schema.get("HouseholdCustomerImpl")?.apply {
            // mainPointBalance becomes a nullable long here; step 47 later renames it.
            addField("mainPointBalance", Long::class.java)
                    .setRequired("mainPointBalance", false)
            // The !! means the migration throws if the schema has no HouseholdBalanceImpl class.
            // The null-safe apply only protects against a missing HouseholdCustomerImpl.
            addRealmListField("_pointTypesBalance", realm.schema.get("HouseholdBalanceImpl")!!)
        }
    }

    private fun updateFromVersion45(realm: DynamicRealm){
        // Created first, because CmsNavigationImpl below links to it through a list. This class
        // has no key, and its order field is a non-null long.
        realm.schema.create("CmsNavigationItemImpl").addField("order", Long::class.java)
                .addField("name", String::class.java)
                .addField("urlType", String::class.java)
                .addField("url", String::class.java)


        // Keyed by alias, a required string, so each stored navigation needs a distinct alias.
        realm.schema.create("CmsNavigationImpl")
                .addField("alias", String::class.java).setRequired("alias", true).addPrimaryKey("alias")
                .addField("name", String::class.java)
                .addField("navigationHeader", String::class.java)
                .addRealmListField("_navigationItems", realm.schema.get("CmsNavigationItemImpl")!!)

        // Must exist before CmsLanguageConfigurationImpl, whose _languages list links to it.
        realm.schema.create("CmsLanguageImpl").addField("isoCode", String::class.java)
                .setRequired("isoCode", true)
                .addField("name", String::class.java)
                .addField("imageUrl", String::class.java)
                .addField("rtl", Boolean::class.java)
                .addField("code", String::class.java)

        // Keyed by project. defaultLangIsoCode is required, and the other text fields are
        // nullable.
        realm.schema.create("CmsLanguageConfigurationImpl")
                .addField("defaultLangIsoCode", String::class.java).setRequired("defaultLangIsoCode", true)
                .addField("project", String::class.java).setRequired("project", true).addPrimaryKey("project")
                .addField("updatedAt", String::class.java)
                .addField("createdAt", String::class.java)
                .addField("defaultLangCode", String::class.java)
                .addRealmListField("_languages", realm.schema.get("CmsLanguageImpl")!!)

    }

    private fun updateFromVersion46(realm: DynamicRealm){
        realm.schema.get("OmvProgressTracker")?.apply {
            // Removing the field also discards its stored values in every row.
            removeField("ticks")
        }
    }

    private fun updateFromVersion47(realm: DynamicRealm){
        realm.schema.get("HouseholdCustomerImpl")?.apply {
            // A rename keeps the stored values, unlike the drop-and-add steps above. It assumes
            // step 44 has already created mainPointBalance.
            renameField("mainPointBalance", "mainPointsBalance")
        }
    }

    private fun updateFromVersion48(realm: DynamicRealm){
        realm.schema.get("OmvCustomerCard")?.apply {
            addField("identifierCustomerId", String::class.java)
        }
    }

    private fun updateFromVersion49(realm: DynamicRealm){
        realm.schema.get("OmvProgressTracker")?.apply {
            // Both image fields are nullable strings; step 50 renames them.
            addField("detailsImage", String::class.java)
            addField("mainImage", String::class.java)
        }
    }

    private fun updateFromVersion50(realm: DynamicRealm){
        realm.schema.get("OmvProgressTracker")?.apply {
            // Renames the fields that step 49 added, so a file crossing both steps ends with only
            // the "Id" names.
            renameField("detailsImage", "detailsImageId")
            renameField("mainImage", "mainImageId")
        }
    }

    private fun updateFromVersion51(realm: DynamicRealm){
        realm.schema.get("OmvCoupon")?.apply {
            // A required string, so each coupon must hold a non-null QR code value.
            addField("qrCode", String::class.java).setRequired("qrCode", true)
        }
    }

    private fun updateFromVersion52(realm: DynamicRealm){
        realm.schema.get("OmvCoupon")?.apply {
            // Both description fields on OmvCoupon are required strings, added in one step.
            addField("additionalDescriptionTitle", String::class.java).setRequired("additionalDescriptionTitle", true)
            addField("additionalDescription", String::class.java).setRequired("additionalDescription", true)
        }
    }

    /**
     * RealmConfiguration equality takes its migration object into account. Treating every instance
     * as equal lets configurations built with separate instances of this class still match.
     */
    override fun equals(other: Any?): Boolean {
        return other is OmvRealmMigration
    }

    override fun hashCode(): Int {
        // Uses the class's hash, not an identity-based one, so that hashCode stays consistent with
        // equals across instances.
        return OmvRealmMigration::class.java.hashCode()
    }
}
