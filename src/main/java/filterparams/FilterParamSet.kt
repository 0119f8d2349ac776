package filterparams

/** The editors' name for a photo's filter adjustments (saturation, contrast, brightness). */
typealias FilterParamSet = app.filter.model.FilterSettings
