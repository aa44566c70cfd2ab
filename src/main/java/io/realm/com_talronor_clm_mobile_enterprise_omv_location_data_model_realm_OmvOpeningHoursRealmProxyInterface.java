/*
 * Declares Realm's accessor pairs for one opening-hours entry: a day code string plus start and
 * end times, each split into separate hour and minute longs.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvOpeningHoursRealmProxyInterface {
    public String realmGet$dayCode();
    public void realmSet$dayCode(String value);
    /**
     * Hours and minutes are stored apart, so 08:30 is kept as startHour 8 and startMinute 30.
     */
    public long realmGet$startHour();
    public void realmSet$startHour(long value);
    public long realmGet$startMinute();
    public void realmSet$startMinute(long value);
    public long realmGet$endHour();
    public void realmSet$endHour(long value);
    public long realmGet$endMinute();
    public void realmSet$endMinute(long value);
}
