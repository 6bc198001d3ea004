// Stand-in for Google Mobile Ads (not served): the banner size the code names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
