/*
 * Declares Realm's accessor pairs for a recently searched place: an id, a name, coordinates, a
 * Date, an address string and a distance.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvRecentlySearchLocationRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * distance is a boxed Long, so unlike id, latitude and longitude it can hold null, and callers
     * must check for null before unboxing it.
     */
    public Long realmGet$distance();
    public void realmSet$distance(Long value);
}
