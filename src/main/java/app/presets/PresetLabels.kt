package app.presets

import app.chooser.PathCurves

/**
 * The label array and the lazily built value list, each shared process-wide.
 */
object PresetLabels {
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var labels: Array<String>

    object ValueSets {
        private var values: ArrayList<Int>? = null
        var labels: ArrayList<String>? = null

        // Built on first read: 0 first, then PathCurves.addValue with 1 to 4. Later reads return
        // the same list, so caller edits persist.
        val valueList: ArrayList<Int>
            get() {
                if (values == null) {
                    values = ArrayList()
                    values!!.add(0)
                    PathCurves.addValue(values!!, 1)
                    PathCurves.addValue(values!!, 2)
                    PathCurves.addValue(values!!, 3)
                    PathCurves.addValue(values!!, 4)
                }
                return values!!
            }
    }
}
