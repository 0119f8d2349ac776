/*
 * Adds the reflection editor's names to GridTouchController as extension members. Each one reads
 * or writes a member of the controller, so these names hold no state of their own. A change made
 * under either name is the same change.
 */
package controller

import android.graphics.Bitmap
import app.collage.touch.GridTouchController

/**
 * The reflection editor's canvas controller: the touch router over its four layers
 * (background, grids, items, touch), with the names the editor gives its members.
 */
internal typealias ReflectionController = GridTouchController

/** The canvas's size in the view. */
internal val ReflectionController.viewSize get() = size

/**
 * Forwards to setSize; viewSize reads the same size back.
 */
internal fun ReflectionController.setViewSize(width: Int, height: Int) = setSize(width, height)

/** The saved picture's scale over the view (-1: no picture could be made). */
internal var ReflectionController.outputScale: Float
	get() = scale
	set(value) { scale = value }

/** The picture the save renders into. */
internal var ReflectionController.outputBitmap: Bitmap?
	get() = bitmap
	set(value) { bitmap = value }

/**
 * The grids container and the items container, exactly as the controller exposes them.
 */
internal val ReflectionController.gridsContainerView get() = gridsView
internal val ReflectionController.sbItemsContainerView get() = sbView

/** The touch mode: 0 none, 1 dividers, 6 the photo, 7 the selected item, 17 the grids area, 18 items. */
internal var ReflectionController.mode: Int
	get() = touchMode
	set(value) { touchMode = value }
