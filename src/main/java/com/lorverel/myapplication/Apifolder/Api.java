/*
 * Holds the verifier API's endpoint URLs, each formed by adding a script path to BASEURL.
 */
package com.lorverel.myapplication.Apifolder;

public class Api {
    /**
     * The other fields are built from this value once, when the class loads, so changing it
     * afterwards does not change them.
     */
    public static String BASEURL = "https://api.example/magento/sx_scan_dev/";

    public static String LOGIN = BASEURL+"supermaxpos/api/go/verifier/verifierlogin.php";
    public static String GETVERIFY = BASEURL+"supermaxpos/api/go/verifier/getVerifier.php";
    public static String BASKET_CODE = BASEURL+"supermaxpos/api/go/verifier/createBasket.php";
    /**
     * Ends in "?" so that callers can append query parameters directly, as the scanner does with
     * "ordercode=".
     */
    public static String ORDERVERIFY = BASEURL+"supermaxpos/api/go/verifier/verifyOrder.php?";
}
