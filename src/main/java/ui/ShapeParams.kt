package ui

/**
 * The shape a clip is made for (a cell's width and height); the rect clip page offers its ratio
 * as "fit bounds".
 */
class ShapeParams(val width: Float, val height: Float)
