package app.consent

/**
 * Two consent choices and two start-up flags, all false until set.
 */
class ConsentFlags {
  var personalized = false
  var adFree = false
  @JvmField var privacyPrefsReady = false
  @JvmField var firstLaunch = false
}
