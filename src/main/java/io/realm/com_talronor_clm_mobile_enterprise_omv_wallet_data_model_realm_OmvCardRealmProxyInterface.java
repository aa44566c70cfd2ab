/*
 * Accessor pairs for a wallet card: a long id and string fields for number, name, two colors and
 * barcode format.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_wallet_data_model_realm_OmvCardRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * color1 and color2 are kept as strings, not parsed color values.
     */
    public String realmGet$color1();
    public void realmSet$color1(String value);
    public String realmGet$color2();
    public void realmSet$color2(String value);
    public String realmGet$barcodeFormat();
    public void realmSet$barcodeFormat(String value);
}
