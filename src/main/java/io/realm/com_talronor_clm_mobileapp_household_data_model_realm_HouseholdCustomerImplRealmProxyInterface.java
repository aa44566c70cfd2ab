/*
 * Declares the accessor contract that Realm uses for a stored household customer, with one
 * realmGet$/realmSet$ pair per persisted field, so reads and writes go through Realm's proxy
 * rather than plain Java fields. The record holds scalar ids, name and status strings, two lists
 * of HouseholdBalanceImpl rows and several boolean flags. Each getter's return type matches its
 * setter's parameter type, which keeps every pair symmetric.
 */
package io.realm;

import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl;

public interface com_talronor_clm_mobileapp_household_data_model_realm_HouseholdCustomerImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    /**
     * Balance and contribution are two separate RealmList fields of the same element type, so the
     * two sets of rows are read and written independently.
     */
    public RealmList<HouseholdBalanceImpl> realmGet$_pointTypesBalance();
    public void realmSet$_pointTypesBalance(RealmList<HouseholdBalanceImpl> value);
    public RealmList<HouseholdBalanceImpl> realmGet$_pointTypesContribution();
    public void realmSet$_pointTypesContribution(RealmList<HouseholdBalanceImpl> value);
    public String realmGet$mainIdentifier();
    public void realmSet$mainIdentifier(String value);
    /**
     * mainPointsBalance is a boxed Long and may hold null, while mainPointContribution below is a
     * primitive long that always holds a number, so callers must check for null before unboxing
     * this getter.
     */
    public Long realmGet$mainPointsBalance();
    public void realmSet$mainPointsBalance(Long value);
    public long realmGet$mainPointContribution();
    public void realmSet$mainPointContribution(long value);
    public boolean realmGet$redemptionPrivilege();
    public void realmSet$redemptionPrivilege(boolean value);
    public boolean realmGet$takeLoanPrivilege();
    public void realmSet$takeLoanPrivilege(boolean value);
    public boolean realmGet$childEnrolmentPrivilege();
    public void realmSet$childEnrolmentPrivilege(boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * guardianId is likewise a boxed Long, so a customer with no guardian can read as null rather
     * than 0.
     */
    public Long realmGet$guardianId();
    public void realmSet$guardianId(Long value);
    public String realmGet$householdRelationshipType();
    public void realmSet$householdRelationshipType(String value);
    public boolean realmGet$loanEnabled();
    public void realmSet$loanEnabled(boolean value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
}
