// Stand-in for the Mobile Ads SDK's AdMob adapter, which no registry serves: it names the
// network whose extras (such as "npa") an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
