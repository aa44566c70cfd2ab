/*
 * Declares Realm accessor pairs for a stored news item with a String id. It holds text fields, a
 * thumbnail and a full image, each described by a URL plus an int width and height, and a
 * java.util.Date publication time.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobileapp_news_data_model_realm_NewsImplRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    /**
     * Widths and heights are primitive ints, so an item without known image sizes reads as 0
     * rather than null.
     */
    public int realmGet$thumbW();
    public void realmSet$thumbW(int value);
    public int realmGet$thumbH();
    public void realmSet$thumbH(int value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public int realmGet$imgW();
    public void realmSet$imgW(int value);
    public int realmGet$imgH();
    public void realmSet$imgH(int value);
    public String realmGet$cat();
    public void realmSet$cat(String value);
    public Date realmGet$pubDate();
    public void realmSet$pubDate(Date value);
    public String realmGet$body();
    public void realmSet$body(String value);
}
