/*
 * Geometry and text helpers. Each path helper adds one segment whose end y is value * factor, then
 * returns a value unrelated to that segment.
 */
package app.chooser;

import android.graphics.Path;

import androidx.recyclerview.widget.RecyclerView;

import app.icons3.ZigZagIcon;

public final class ShapeUtilsKt {
	public static float quadToScaled(float value, float factor, Path path, float controlX, float controlY, float endX, float multiplicand, float multiplier) {
		// Only the end point's y is scaled. The control point is used as given, and the result is
		// multiplicand * multiplier.
		path.quadTo(controlX, controlY, endX, factor * value);
		return multiplicand * multiplier;
	}

	public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
		// Multiplies before dividing, and integer division truncates. Example: value 7, numerator
		// 3, denominator 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. A denominator of 0 throws
		// ArithmeticException.
		return ((numerator * value) / denominator) + offset;
	}

	public static Path lineToAndGetLeadPath(float value, float factor, Path path, float x, ZigZagIcon zigZagIcon) {
		path.lineTo(x, factor * value);
		return zigZagIcon.getLeadPath();
	}

	public static String appendLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
		stringBuilder.append(recyclerView.B());
		// Returns the builder's whole content, including anything it held before.
		return stringBuilder.toString();
	}

	public static void throwNull(int first, int second, Class clazz) {
		// Always throws NullPointerException, whatever the arguments.
		throw null;
	}
}
