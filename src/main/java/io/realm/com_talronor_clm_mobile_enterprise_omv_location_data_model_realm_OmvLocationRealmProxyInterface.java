/*
 * Declares the accessor contract that Realm's proxy for the location model implements, with one
 * realmGet$/realmSet$ pair per persisted field, so a location's reads and writes go through the
 * proxy to the stored row rather than plain Java fields. The scalar fields hold identity, naming
 * and status text, followed by a long run of boolean facility flags. The address is a single
 * linked object, while fuel prices, attributes and opening hours are linked lists of other model
 * objects. Each setter takes the same type its getter returns, so the persisted schema can be read
 * from these signatures.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvAddress;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvFuelPrice;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute;
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvOpeningHours;

/**
 * Realm requires every setter call on a managed object to run inside a write transaction, and that
 * includes the flag setters.
 */
public interface com_talronor_clm_mobile_enterprise_omv_location_data_model_realm_OmvLocationRealmProxyInterface {
    /**
     * The id is a primitive long, so it can never be null, and an unset id reads as 0.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The text columns from code through fsService are String references, so the type itself
     * permits null, unlike the primitive long and boolean columns.
     */
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$siteType();
    public void realmSet$siteType(String value);
    public String realmGet$fsService();
    public void realmSet$fsService(String value);
    /**
     * The address is a to-one link: the getter returns a single OmvAddress object, or null when no
     * link is set.
     */
    public OmvAddress realmGet$address();
    public void realmSet$address(OmvAddress value);
    /**
     * fuelPrices is a to-many relation held as a RealmList, and the setter takes a whole list, so
     * a caller changing one price either edits the returned list in place or passes a complete
     * replacement.
     */
    public RealmList<OmvFuelPrice> realmGet$fuelPrices();
    public void realmSet$fuelPrices(RealmList<OmvFuelPrice> value);
    /**
     * The flags from motorway through maxxMotionDiesel are primitive booleans, so each one is
     * always true or false, and an unset flag reads as false.
     */
    public boolean realmGet$motorway();
    public void realmSet$motorway(boolean value);
    public boolean realmGet$truckLane();
    public void realmSet$truckLane(boolean value);
    public boolean realmGet$electricCharger();
    public void realmSet$electricCharger(boolean value);
    public boolean realmGet$washAutomats();
    public void realmSet$washAutomats(boolean value);
    public boolean realmGet$washHall();
    public void realmSet$washHall(boolean value);
    public boolean realmGet$selfServiceWash();
    public void realmSet$selfServiceWash(boolean value);
    public boolean realmGet$vacuumCleaners();
    public void realmSet$vacuumCleaners(boolean value);
    public boolean realmGet$adblue();
    public void realmSet$adblue(boolean value);
    public boolean realmGet$lpg();
    public void realmSet$lpg(boolean value);
    public boolean realmGet$cng();
    public void realmSet$cng(boolean value);
    public boolean realmGet$shop();
    public void realmSet$shop(boolean value);
    public boolean realmGet$serviceParcel();
    public void realmSet$serviceParcel(boolean value);
    public boolean realmGet$restaurant();
    public void realmSet$restaurant(boolean value);
    public boolean realmGet$serviceCorner();
    public void realmSet$serviceCorner(boolean value);
    public boolean realmGet$vignette();
    public void realmSet$vignette(boolean value);
    public boolean realmGet$atm();
    public void realmSet$atm(boolean value);
    public boolean realmGet$viva();
    public void realmSet$viva(boolean value);
    public boolean realmGet$maxxMotion();
    public void realmSet$maxxMotion(boolean value);
    public boolean realmGet$maxxMotion100();
    public void realmSet$maxxMotion100(boolean value);
    public boolean realmGet$maxxMotionDiesel();
    public void realmSet$maxxMotionDiesel(boolean value);
    /**
     * openHours is a single String stored separately from the structured openingHours list further
     * down, and nothing here keeps the two consistent with each other.
     */
    public String realmGet$openHours();
    public void realmSet$openHours(String value);
    public boolean realmGet$tempClosed();
    public void realmSet$tempClosed(boolean value);
    public boolean realmGet$nonstop();
    public void realmSet$nonstop(boolean value);
    /**
     * attributes and openingHours are further to-many links, each a RealmList of its own model
     * type, and the opening-hour entries use the accessors declared for OmvOpeningHours below.
     */
    public RealmList<OmvLocationAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<OmvLocationAttribute> value);
    public RealmList<OmvOpeningHours> realmGet$openingHours();
    public void realmSet$openingHours(RealmList<OmvOpeningHours> value);
    /**
     * isFavourite is persisted as a column of the location itself, so toggling it is a write on
     * this object and needs a transaction like any other field change.
     */
    public boolean realmGet$isFavourite();
    public void realmSet$isFavourite(boolean value);
}
