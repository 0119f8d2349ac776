// Stand-in for the consent library (com.google.ads.consent), which no registry serves: the
// members this app calls, deciding from settings of this machine instead of a server.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
