/*
 * Declares the Realm accessor pairs for a stored location: id and text fields, a list of
 * AttributeImpl objects, a list of plain strings, one linked AddressImpl and a float distance.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;

public interface com_talronor_clm_mobileapp_location_data_model_realm_LocationImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public boolean realmGet$automaticRewardSupply();
    public void realmSet$automaticRewardSupply(boolean value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public RealmList<AttributeImpl> realmGet$attributes();
    public void realmSet$attributes(RealmList<AttributeImpl> value);
    /**
     * typeImageId is a RealmList of String values, not of Realm objects, so it stores bare strings
     * with no linked rows behind them.
     */
    public RealmList<String> realmGet$typeImageId();
    public void realmSet$typeImageId(RealmList<String> value);
    /**
     * address links to a single AddressImpl object rather than a list, and the getter can return
     * null when no address is linked.
     */
    public AddressImpl realmGet$address();
    public void realmSet$address(AddressImpl value);
    public float realmGet$distance();
    public void realmSet$distance(float value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
}
