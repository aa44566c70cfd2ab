/*
 * Accessor pairs for an assignment: a long id, code, attribute name and value strings, a RealmList
 * of shared attribute objects, and start and end dates.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;

import java.util.Date;

public interface com_talronor_clm_mobileapp_assignment_data_realm_AssignmentImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * startDate and endDate are Date objects, unlike the survey dates kept as strings.
     */
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public String realmGet$attributeName();
    public void realmSet$attributeName(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public RealmList<AttributeImpl> realmGet$_attributes();
    public void realmSet$_attributes(RealmList<AttributeImpl> value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
}
