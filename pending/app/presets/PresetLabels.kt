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

        // Built on first read: 0 first, then PathCurves.appendInt with 1 to 4. Later reads return
        // the same list, so caller edits persist.
        val valueList: ArrayList<Int>
            get() {
                if (values == null) {
                    values = ArrayList()
                    values!!.add(0)
                    PathCurves.appendInt(values!!, 1)
                    PathCurves.appendInt(values!!, 2)
                    PathCurves.appendInt(values!!, 3)
                    PathCurves.appendInt(values!!, 4)
                }
                return values!!
            }
    }
}
