package app.lookups

import app.chooser.SegmentBlend

object Lookups {

    /**
     * Must be assigned before use. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var labels: Array<String>

    object LevelCache {

        var levelList: ArrayList<Int>? = null
        var nameList: ArrayList<String>? = null

        // The list is built on the first call only, starting with 0. Later calls return that same
        // instance until levelList is set back to null.
        fun levels(): ArrayList<Int> {
            if (levelList == null) {
                levelList = ArrayList()
                levelList!!.add(0)
                SegmentBlend.addInt(levelList!!, 1)
                SegmentBlend.addInt(levelList!!, 2)
                SegmentBlend.addInt(levelList!!, 3)
                SegmentBlend.addInt(levelList!!, 4)
            }
            return levelList!!
        }

    }
}
