/*
 * Accessor pairs for a web component: a code and a RealmList of attribute groups, forming a
 * three-level tree of component, groups and attributes.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes;

public interface com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public RealmList<OmvWebComponentAttributes> realmGet$items();
    public void realmSet$items(RealmList<OmvWebComponentAttributes> value);
}
