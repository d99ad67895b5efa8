/*
 * Stand-in for the ad library's listener interface (not served by any registry): what an ad
 * request answers, once, to the screen that asked.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /** Element 0 is the ad's Image, element 1 its link. */
    void adsReceived(Vector data);

    void adsReceivedError(int code);
}
