// Stand-in for the Umeng share SDK (com.umeng.socialize, a service not rebuilt here): its global
// switches.
package com.umeng.socialize;

public class Config {
    /** Turns on the SDK's debug log (utils.Log). */
    public static boolean DEBUG = false;
    /** Whether sharing asks the platform to authorise first. */
    public static boolean isNeedAuth = false;
}
