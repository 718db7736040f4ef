/*
 * Mutable static payment identifiers, overwritten by WXPayHttp with values from each server
 * response.
 */
package com.soltetia;

public class Constants {

    public static String APP_ID = "YOUR_APP_ID";
    public static String PARTNER_ID = "YOUR_PARTNER_ID";
    public static String PARTNER_KEY = "YOUR_PARTNER_KEY";

}
