package pro

/** The editors' name for the free user's try-outs of the full version. */
typealias TryOutManager = tryout.TryOutManager
