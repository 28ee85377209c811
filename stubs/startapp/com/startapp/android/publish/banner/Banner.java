/*
 * Stand-in for the StartApp ad SDK's banner view (an ad service, not rebuilt here).
 */
package com.startapp.android.publish.banner;

public class Banner {
}
