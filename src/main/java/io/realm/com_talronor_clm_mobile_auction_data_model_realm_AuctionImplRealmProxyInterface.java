/*
 * Declares the accessor contract for an auction record that the Realm library uses to read and
 * write each stored field. Each field has a realmGet$ and realmSet$ pair with matching types, and
 * one field links to a separate reward object.
 */
package io.realm;

import com.talronor.clm.mobile.auction.data.model.realm.AuctionRewardImpl;

import java.util.Date;

public interface com_talronor_clm_mobile_auction_data_model_realm_AuctionImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * Start and end times are java.util.Date objects, not strings or epoch numbers, so callers
     * compare them as dates.
     */
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public double realmGet$changeTime();
    public void realmSet$changeTime(double value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * The minimum bidder count is a boxed Integer, so it can hold null to mean no value, while
     * numberOfBidders below is a primitive int and cannot.
     */
    public Integer realmGet$minimumNumberOfBidders();
    public void realmSet$minimumNumberOfBidders(Integer value);
    public double realmGet$minimumSalePrice();
    public void realmSet$minimumSalePrice(double value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * The reward is held as a linked AuctionRewardImpl object, while rewardCode keeps a separate
     * plain string.
     */
    public AuctionRewardImpl realmGet$_reward();
    public void realmSet$_reward(AuctionRewardImpl value);
    public String realmGet$rewardCode();
    public void realmSet$rewardCode(String value);
    public double realmGet$bidStep();
    public void realmSet$bidStep(double value);
    public double realmGet$currentMaxBid();
    public void realmSet$currentMaxBid(double value);
    public double realmGet$openingPrice();
    public void realmSet$openingPrice(double value);
    public int realmGet$numberOfBidders();
    public void realmSet$numberOfBidders(int value);
    /**
     * The bidder-limit flag is a boxed Boolean, so it has three states: true, false or null.
     */
    public Boolean realmGet$extBiddersLimit();
    public void realmSet$extBiddersLimit(Boolean value);
    public long realmGet$quantity();
    public void realmSet$quantity(long value);
    public double realmGet$priceLimit();
    public void realmSet$priceLimit(double value);
}
