/*
 * Declares getter and setter pairs for a stored issued coupon, with its status and type codes kept
 * beside their display names.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_transaction_data_model_realm_IssuedCouponImplRealmProxyInterface {
    public String realmGet$couponNumber();
    public void realmSet$couponNumber(String value);
    /**
     * The expiry date is kept as a String rather than a Date, so it must be parsed before any date
     * comparison.
     */
    public String realmGet$expiryDate();
    public void realmSet$expiryDate(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$srcTrlCode();
    public void realmSet$srcTrlCode(String value);
    /**
     * unlimitedUse is a boxed Boolean and may be null, so it needs a null check before unboxing,
     * while useQuantity is a primitive long.
     */
    public Boolean realmGet$unlimitedUse();
    public void realmSet$unlimitedUse(Boolean value);
    public long realmGet$useQuantity();
    public void realmSet$useQuantity(long value);
}
