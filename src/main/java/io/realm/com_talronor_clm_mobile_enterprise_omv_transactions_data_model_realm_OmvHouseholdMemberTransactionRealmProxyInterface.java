/*
 * Accessor pairs for a household member's transaction, holding its type and status with their
 * display names, ids and numbers, date, amounts, points, location, partner, identifier and
 * currency fields. It carries the same scalar fields as the full transaction model. It has none of
 * that model's lists of attributes, balances, coupons, products, rules or counters, and it also
 * lacks typeImageId and typeNameAndDate.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvHouseholdMemberTransactionRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public long realmGet$transactionId();
    public void realmSet$transactionId(long value);
    public String realmGet$transactionNo();
    public void realmSet$transactionNo(String value);
    /**
     * The date is kept both as a Date here and as a long in dateLong; they are separate fields,
     * and each setter writes only its own.
     */
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public long realmGet$dateLong();
    public void realmSet$dateLong(long value);
    public String realmGet$comments();
    public void realmSet$comments(String value);
    /**
     * totalValue is a float, while incentiveValue and discountValue below are doubles, so the
     * three amounts differ in precision.
     */
    public float realmGet$totalValue();
    public void realmSet$totalValue(float value);
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$trnNo();
    public void realmSet$trnNo(String value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public long realmGet$delayedPoints();
    public void realmSet$delayedPoints(long value);
    /**
     * Unlike date, processDate is a plain string.
     */
    public String realmGet$processDate();
    public void realmSet$processDate(String value);
    public double realmGet$incentiveValue();
    public void realmSet$incentiveValue(double value);
    public double realmGet$discountValue();
    public void realmSet$discountValue(double value);
    public String realmGet$reasonCode();
    public void realmSet$reasonCode(String value);
    public long realmGet$locationId();
    public void realmSet$locationId(long value);
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    /**
     * Long is boxed, unlike the other ids, so a transaction can have no order id and read back
     * null.
     */
    public Long realmGet$orderId();
    public void realmSet$orderId(Long value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public long realmGet$identifierId();
    public void realmSet$identifierId(long value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
    public String realmGet$paymentMethodName();
    public void realmSet$paymentMethodName(String value);
}
