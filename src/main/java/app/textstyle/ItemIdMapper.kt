/*
 * Turns footer tab numbers into panel ids for TextBarPresenter.
 */
package app.textstyle

interface ItemIdMapper {
	fun mapShapeTab(flag: Int): Int
}
