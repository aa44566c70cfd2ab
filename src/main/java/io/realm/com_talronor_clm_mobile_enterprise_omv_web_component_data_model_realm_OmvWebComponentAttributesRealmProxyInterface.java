/*
 * Accessor pairs for a group of web component attributes, with a code and a string id, holding its
 * attributes as a to-many RealmList.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute;

public interface com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributesRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<OmvWebComponentAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<OmvWebComponentAttribute> value);
}
