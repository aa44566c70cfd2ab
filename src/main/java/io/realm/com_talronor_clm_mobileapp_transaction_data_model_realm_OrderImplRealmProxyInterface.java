/*
 * Declares getter and setter pairs for a stored order. These cover its identity and customer, its
 * status and delivery codes with their names, its totals, and links to other stored objects.
 * Ordered items and point-type totals are to-many lists, while the invoice and delivery addresses
 * are single links to AddressImpl objects.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderItemImpl;
import com.talronor.clm.mobileapp.transaction.data.model.realm.PointTypeImpl;

import java.util.Date;

public interface com_talronor_clm_mobileapp_transaction_data_model_realm_OrderImplRealmProxyInterface {
    public long realmGet$orderId();
    public void realmSet$orderId(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$deliveryMethod();
    public void realmSet$deliveryMethod(String value);
    /**
     * Despite its name, rewards holds OrderItemImpl objects, each an entry of the order.
     */
    public RealmList<OrderItemImpl> realmGet$rewards();
    public void realmSet$rewards(RealmList<OrderItemImpl> value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$identifierNo();
    public void realmSet$identifierNo(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$deliveryLocation();
    public void realmSet$deliveryLocation(String value);
    public long realmGet$totalQuantity();
    public void realmSet$totalQuantity(long value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    /**
     * totalMoney is a primitive double and totalPoints a primitive long, so neither can be null. A
     * breakdown by point type is held separately in totalPointTypes.
     */
    public double realmGet$totalMoney();
    public void realmSet$totalMoney(double value);
    public long realmGet$totalPoints();
    public void realmSet$totalPoints(long value);
    public RealmList<PointTypeImpl> realmGet$totalPointTypes();
    public void realmSet$totalPointTypes(RealmList<PointTypeImpl> value);
    public String realmGet$partnerCode();
    public void realmSet$partnerCode(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public long realmGet$transactionId();
    public void realmSet$transactionId(long value);
    public String realmGet$deliveryMethodName();
    public void realmSet$deliveryMethodName(String value);
    /**
     * Both address accessors take single AddressImpl object references, which can be null.
     */
    public AddressImpl realmGet$invoiceAddress();
    public void realmSet$invoiceAddress(AddressImpl value);
    public AddressImpl realmGet$deliveryAddress();
    public void realmSet$deliveryAddress(AddressImpl value);
}
