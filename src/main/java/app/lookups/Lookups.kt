/*
 * Keeps shared lookup data. Labels must be assigned before they are read, and LevelCache builds
 * its level list on demand.
 */
package app.lookups

import app.chooser.PathCurves

object Lookups {

    lateinit var labels: Array<String>

    object LevelCache {

        var levelList: ArrayList<Int>? = null
        var nameList: ArrayList<String>? = null

        // On the first call, this creates the list, adds 0, and passes the list to
        // PathCurves.addValue for 1 through 4. Later calls return that same list object.
        fun levels(): ArrayList<Int> {
            if (levelList == null) {
                levelList = ArrayList()
                levelList!!.add(0)
                PathCurves.addValue(levelList!!, 1)
                PathCurves.addValue(levelList!!, 2)
                PathCurves.addValue(levelList!!, 3)
                PathCurves.addValue(levelList!!, 4)
            }
            return levelList!!
        }

    }
}
