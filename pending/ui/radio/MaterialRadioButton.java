package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.activity.z;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.fenleza.mirror.R;

import compat.ButtonTintCompat;

import overlay.ThemeOverlay;

import resources.ColorResources;

import styleable.Styleables;

import theme.ThemeAttributes;

/**
 * Radio button that can tint its button from theme colors when useMaterialThemeColors is set and
 * no other button tint is present.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * Rows pair by index with the colors built in getMaterialThemeColorsTintList. ColorStateList
   * picks the first matching row, so the enabled rows must stay ahead of the disabled ones.
   */
  public static final int[][] stateSets = {
    {android.R.attr.state_enabled, android.R.attr.state_checked},
    {android.R.attr.state_enabled, -android.R.attr.state_checked},
    {-android.R.attr.state_enabled, android.R.attr.state_checked},
    {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(
        ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);
    // Reads attributes through the wrapped context handed to super, so the theme overlay applies.
    context = getContext();
    TypedArray a =
        ThemeAttributes.obtainStyledAttributes(context, attrs, Styleables.materialRadioButton, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // A tint is applied only when index 0 is set, so the default tint is otherwise kept.
    if (a.hasValue(0)) {
      ButtonTintCompat.setButtonTintList(this, ColorResources.getColorStateList(context, a, 0));
    }
    useMaterialThemeColors = a.getBoolean(1, false);
    a.recycle();
  }

  @NonNull
  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so later theme changes do not rebuild it.
    if (materialTintList == null) {
      int[][] stateSet = stateSets;
      int colorControlActivated = z.o(this, R.attr.colorControlActivated);
      int colorOnSurface = z.o(this, R.attr.colorOnSurface);
      int colorSurface = z.o(this, R.attr.colorSurface);
      int[] defaultColors =
          new int[] {
            z.s(1f, colorSurface, colorControlActivated),
            z.s(0.54f, colorSurface, colorOnSurface),
            z.s(0.38f, colorSurface, colorOnSurface),
            z.s(0.38f, colorSurface, colorOnSurface)
          };
      materialTintList = new ColorStateList(stateSet, defaultColors);
    }
    return materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint already set from attributes or code wins over the flag.
    if (useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off clears any button tint, including one that came from attributes.
      ButtonTintCompat.setButtonTintList(this, null);
    }
  }
}
