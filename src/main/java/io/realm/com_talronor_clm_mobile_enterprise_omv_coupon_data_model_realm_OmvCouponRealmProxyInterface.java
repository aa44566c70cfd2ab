/*
 * Declares the Realm accessor pairs for a coupon, covering its identity, display text, image
 * references, value, QR code and dates. The expiry and usage dates are stored twice, once as a
 * long and once as a String. Setting one form does not touch the other, so callers that change one
 * must also update the other to keep them in step.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_coupon_data_model_realm_OmvCouponRealmProxyInterface {
    /**
     * The coupon key is a String, while identifierNo below is a separate long number.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$identifierNo();
    public void realmSet$identifierNo(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$usageScope();
    public void realmSet$usageScope(String value);
    public String realmGet$fileImageId();
    public void realmSet$fileImageId(String value);
    public String realmGet$visualUrl();
    public void realmSet$visualUrl(String value);
    public String realmGet$smallImageUrl();
    public void realmSet$smallImageUrl(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$marketingText();
    public void realmSet$marketingText(String value);
    public String realmGet$additionalDescription();
    public void realmSet$additionalDescription(String value);
    public String realmGet$additionalDescriptionTitle();
    public void realmSet$additionalDescriptionTitle(String value);
    /**
     * The coupon value is a float. The valueType and valueTypeName strings describe what kind of
     * value it is.
     */
    public float realmGet$value();
    public void realmSet$value(float value);
    public String realmGet$valueType();
    public void realmSet$valueType(String value);
    public String realmGet$valueTypeName();
    public void realmSet$valueTypeName(String value);
    public String realmGet$qrCode();
    public void realmSet$qrCode(String value);
    /**
     * The hasExpiryDate flag is a primitive boolean kept apart from the expiry fields, so code can
     * test it without parsing a date.
     */
    public boolean realmGet$hasExpiryDate();
    public void realmSet$hasExpiryDate(boolean value);
    public long realmGet$expiryDateLong();
    public void realmSet$expiryDateLong(long value);
    public String realmGet$expiryDate();
    public void realmSet$expiryDate(String value);
    public String realmGet$usageStartDate();
    public void realmSet$usageStartDate(String value);
    /**
     * The usage date has a long form and a String form, and usageStartDate is a third, separate
     * string.
     */
    public long realmGet$usageDateLong();
    public void realmSet$usageDateLong(long value);
    public String realmGet$usageDate();
    public void realmSet$usageDate(String value);
    public String realmGet$couponNumber();
    public void realmSet$couponNumber(String value);
}
