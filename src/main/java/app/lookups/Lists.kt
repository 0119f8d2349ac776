/*
 * Two shared nullable lists that stay null until some caller assigns them.
 */
package app.lookups

object Lists {

    var intList: ArrayList<Int>? = null
    var stringList: ArrayList<String>? = null

}
