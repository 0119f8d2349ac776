package com.fenleza.reflection.ui

import android.graphics.Bitmap
import com.fenleza.mirror.ui.AppStart
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReflectionEditorTest {
	@get:Rule
	val start = AppStart()

	@Test
	fun thePickedPhotoOpensWithItsReflection() {
		val editor = start.reflectionEditor()
		AppStart.screen(editor, "reflection-editor")
	}
}
