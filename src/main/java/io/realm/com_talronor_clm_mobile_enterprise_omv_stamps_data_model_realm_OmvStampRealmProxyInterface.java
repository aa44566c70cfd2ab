/*
 * Declares one realmGet$ and one realmSet$ accessor for each persisted field of the stamp model,
 * covering ids, texts, a current value, a qualifying flag, a period link and three rule or result
 * codes.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod;

public interface com_talronor_clm_mobile_enterprise_omv_stamps_data_model_realm_OmvStampRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public long realmGet$currentValue();
    public void realmSet$currentValue(long value);
    public long realmGet$objectId();
    public void realmSet$objectId(long value);
    public String realmGet$domainName();
    public void realmSet$domainName(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    /**
     * Boxed Boolean, unlike the primitive fields here, so qualifying can be stored and read back
     * as null.
     */
    public Boolean realmGet$qualifying();
    public void realmSet$qualifying(Boolean value);
    /**
     * A to-one link to a counter period object; null means no period is linked.
     */
    public OmvCounterPeriod realmGet$period();
    public void realmSet$period(OmvCounterPeriod value);
    public String realmGet$trlResultCode();
    public void realmSet$trlResultCode(String value);
    public String realmGet$trnRuleCode();
    public void realmSet$trnRuleCode(String value);
    public String realmGet$trnRuleName();
    public void realmSet$trnRuleName(String value);
}
