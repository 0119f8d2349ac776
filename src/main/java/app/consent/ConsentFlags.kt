package app.consent

/**
 * Two consent choices, both false until set.
 */
class ConsentFlags {
  var personalized = false
  var adFree = false
}
