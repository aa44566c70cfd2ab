/*
 * Declares Realm accessor pairs for a stored coupon. It holds a long id, number and identifier
 * strings, type and status text, a java.util.Date expiry, a description, a wishlist flag and two
 * image references stored as String.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobileapp_offer_data_model_realm_CouponImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$couponNumber();
    public void realmSet$couponNumber(String value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$expiryDate();
    public void realmSet$expiryDate(Date value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * isInWishlist is a primitive boolean, so it reads false until it is set and is never null.
     */
    public boolean realmGet$isInWishlist();
    public void realmSet$isInWishlist(boolean value);
    public String realmGet$typeImageId();
    public void realmSet$typeImageId(String value);
    public String realmGet$visualUrl();
    public void realmSet$visualUrl(String value);
}
