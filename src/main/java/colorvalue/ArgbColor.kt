package colorvalue

/** The editors' name for a solid colour of a colour background. */
typealias ArgbColor = gradient.DefaultGradient
