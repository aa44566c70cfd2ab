/*
 * Accessor pairs for the full transaction model. Its scalar fields cover type, status, identity,
 * date, amounts, points, location, partner, identifier and currency. Seven to-many RealmLists link
 * attributes, point balances, issued and used coupons, products, triggered rules and qualifying
 * counters. The household member transaction repeats the scalar part without these lists.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistoryImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.IssuedCouponImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.ProductImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalanceImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRuleImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.UsedCouponImpl;

import java.util.Date;

public interface com_talronor_clm_mobile_enterprise_omv_transactions_data_model_realm_OmvTransactionRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * typeImageId and typeNameAndDate are string fields this model has beyond the household member
     * transaction.
     */
    public String realmGet$typeImageId();
    public void realmSet$typeImageId(String value);
    public long realmGet$transactionId();
    public void realmSet$transactionId(long value);
    public String realmGet$transactionNo();
    public void realmSet$transactionNo(String value);
    /**
     * typeNameAndDate is its own stored field; this interface has no link between it and typeName
     * or date, so changing either of those does not change it.
     */
    public String realmGet$typeNameAndDate();
    public void realmSet$typeNameAndDate(String value);
    /**
     * date as a Date and dateLong as a long are stored separately; writing one leaves the other as
     * it was.
     */
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public long realmGet$dateLong();
    public void realmSet$dateLong(long value);
    public String realmGet$comments();
    public void realmSet$comments(String value);
    /**
     * totalValue is a float, while incentiveValue and discountValue are doubles.
     */
    public float realmGet$totalValue();
    public void realmSet$totalValue(float value);
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$trnNo();
    public void realmSet$trnNo(String value);
    /**
     * points and delayedPoints are primitive long, so each always reads as a number, never null.
     */
    public long realmGet$points();
    public void realmSet$points(long value);
    public long realmGet$delayedPoints();
    public void realmSet$delayedPoints(long value);
    public String realmGet$processDate();
    public void realmSet$processDate(String value);
    public double realmGet$incentiveValue();
    public void realmSet$incentiveValue(double value);
    public double realmGet$discountValue();
    public void realmSet$discountValue(double value);
    public String realmGet$reasonCode();
    public void realmSet$reasonCode(String value);
    /**
     * The leading underscore is part of the field name and so appears in both accessor names; the
     * element type comes from the core package.
     */
    public RealmList<AttributeImpl> realmGet$_attributes();
    public void realmSet$_attributes(RealmList<AttributeImpl> value);
    /**
     * pointsBalances and the lists down to qualifyingCounters take their element types from the
     * shared transaction package.
     */
    public RealmList<TransactionPointBalanceImpl> realmGet$pointsBalances();
    public void realmSet$pointsBalances(RealmList<TransactionPointBalanceImpl> value);
    /**
     * Issued and used coupons are separate lists with distinct element types.
     */
    public RealmList<IssuedCouponImpl> realmGet$issuedCoupons();
    public void realmSet$issuedCoupons(RealmList<IssuedCouponImpl> value);
    public RealmList<UsedCouponImpl> realmGet$usedCoupons();
    public void realmSet$usedCoupons(RealmList<UsedCouponImpl> value);
    public RealmList<ProductImpl> realmGet$products();
    public void realmSet$products(RealmList<ProductImpl> value);
    public RealmList<TriggeredRuleImpl> realmGet$triggeredRules();
    public void realmSet$triggeredRules(RealmList<TriggeredRuleImpl> value);
    /**
     * qualifyingCounters holds counter history objects, not the counter period type the stamp
     * model links to.
     */
    public RealmList<CounterHistoryImpl> realmGet$qualifyingCounters();
    public void realmSet$qualifyingCounters(RealmList<CounterHistoryImpl> value);
    public long realmGet$locationId();
    public void realmSet$locationId(long value);
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    /**
     * orderId is a boxed Long, the only nullable numeric field in this model, so a missing order
     * reads as null.
     */
    public Long realmGet$orderId();
    public void realmSet$orderId(Long value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public long realmGet$identifierId();
    public void realmSet$identifierId(long value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
    public String realmGet$paymentMethodName();
    public void realmSet$paymentMethodName(String value);
}
