/*
 * Process-wide holder of seventeen nullable button drawables, presetA through presetQ. Each one is
 * null until some caller assigns it. Because this is an object, the values last for the life of
 * the process and are shared by every reader.
 */
package app.presets

import app.icons3.ButtonStateDrawable

object PresetRegistry {
    var presetA: ButtonStateDrawable? = null
    var presetB: ButtonStateDrawable? = null
    var presetC: ButtonStateDrawable? = null
    var presetD: ButtonStateDrawable? = null
    var presetE: ButtonStateDrawable? = null
    var presetF: ButtonStateDrawable? = null
    var presetG: ButtonStateDrawable? = null
    var presetH: ButtonStateDrawable? = null
    var presetI: ButtonStateDrawable? = null
    var presetJ: ButtonStateDrawable? = null
    var presetK: ButtonStateDrawable? = null
    var presetL: ButtonStateDrawable? = null
    var presetM: ButtonStateDrawable? = null
    var presetN: ButtonStateDrawable? = null
    var presetO: ButtonStateDrawable? = null
    var presetP: ButtonStateDrawable? = null
    var presetQ: ButtonStateDrawable? = null
}
