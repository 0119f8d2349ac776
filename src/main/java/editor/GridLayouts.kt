package editor

/**
 * The mirror editor's name for the banner's settings, which it hands its pages as their
 * AdHostProvider (getSettings).
 */
typealias GridLayouts = app.mirror.BannerAdConfig
