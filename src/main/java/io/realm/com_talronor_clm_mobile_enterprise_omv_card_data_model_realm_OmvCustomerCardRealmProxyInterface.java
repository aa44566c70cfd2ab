/*
 * Declares the Realm accessor pairs for a customer card record. It holds a numeric id, several
 * identifier forms (number, barcode, customer id and databar), a type code with its description, a
 * status and a redemption flag.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_card_data_model_realm_OmvCustomerCardRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    public String realmGet$identifierBarcode();
    public void realmSet$identifierBarcode(String value);
    /**
     * The customer identifier is a String here, unlike the numeric long id above.
     */
    public String realmGet$identifierCustomerId();
    public void realmSet$identifierCustomerId(String value);
    public String realmGet$identifierDatabar();
    public void realmSet$identifierDatabar(String value);
    public String realmGet$identifierTypeCode();
    public void realmSet$identifierTypeCode(String value);
    public String realmGet$identifierTypeDescription();
    public void realmSet$identifierTypeDescription(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * The redemption flag is a primitive boolean, so it can never be null; it reads false unless
     * it is set.
     */
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
}
