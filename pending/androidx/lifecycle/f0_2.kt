/*
 * Groups unrelated small operations behind many interfaces, with no instance state, so each
 * override depends only on its argument. The overrides create fresh objects, score media codecs by
 * name prefix, and look up a FLAC extractor constructor by reflection. Others obtain a
 * KeyAgreement, turn a gw1 into a serialized ChaCha20Poly1305 key format, and parse an AES-GCM key
 * proto into a key object. The companion holds styled-attribute index arrays, prebuilt shared
 * instances, and static helpers that create, prune and join lists, mix hash values and map integer
 * type codes. Several methods read a static field of another class before working, which forces
 * that class to initialize first; no call order between methods is needed.
 */
package androidx.lifecycle

// The member b (the overlay items' factory) of androidx.lifecycle.f0_2 is built in src/main/java;
// the rest waits here: library code merged into the class, written against the obfuscated internals
// of the Mobile Ads SDK, which no registry serves.

import com.google.android.gms.internal.ads.az1
import com.google.android.gms.internal.ads.bh2
import com.google.android.gms.internal.ads.bj2
import com.google.android.gms.internal.ads.bz1
import com.google.android.gms.internal.ads.df1
import com.google.android.gms.internal.ads.dg0
import com.google.android.gms.internal.ads.dr0
import com.google.android.gms.internal.ads.ej2
import com.google.android.gms.internal.ads.ez1
import com.google.android.gms.internal.ads.f62
import com.google.android.gms.internal.ads.fw1
import com.google.android.gms.internal.ads.gk
import com.google.android.gms.internal.ads.gk1
import com.google.android.gms.internal.ads.gn1
import com.google.android.gms.internal.ads.gw1
import com.google.android.gms.internal.ads.h22
import com.google.android.gms.internal.ads.h52
import com.google.android.gms.internal.ads.hv1
import com.google.android.gms.internal.ads.hw1
import com.google.android.gms.internal.ads.i0_2
import com.google.android.gms.internal.ads.l32
import com.google.android.gms.internal.ads.m0_2
import com.google.android.gms.internal.ads.nh1
import com.google.android.gms.internal.ads.nz1
import com.google.android.gms.internal.ads.o02
import com.google.android.gms.internal.ads.oi2
import com.google.android.gms.internal.ads.ov1
import com.google.android.gms.internal.ads.qv1
import com.google.android.gms.internal.ads.ri0
import com.google.android.gms.internal.ads.ry1
import com.google.android.gms.internal.ads.t22
import com.google.android.gms.internal.ads.t70
import com.google.android.gms.internal.ads.te
import com.google.android.gms.internal.ads.uc2
import com.google.android.gms.internal.ads.uy1
import com.google.android.gms.internal.ads.wm1
import com.google.android.gms.internal.ads.wt1
import com.google.android.gms.internal.ads.wx1
import com.google.android.gms.internal.ads.y12
import com.google.android.gms.internal.ads.z32

import app.drawing.shape.StyledItem
import keys.KeyBytes
import app.shape2.RangeBandShape
import app.shape2.LowerRectShape
import app.shape2.BottomHandleShape
import app.shape2.RightHandleShape
import app.shape2.MidBandShape
import app.shape2.CenterBandShape
import app.shape2.CornerCutShape
import app.shape2.LeftWedge
import app.shape2.LeftTopWedge
import app.shape2.TopRightWedge
import app.shape2.FlagShape
import app.shape2.TrapezoidShape
import app.shape2.CurvedShape
import app.shape2.SlantedBarShape
import app.shape2.CornerTriangleShape
import app.shape2.RightCornerTab
import app.shape2.CornerTriangleRightShape
import app.shape2.BottomLeftTriangle
import app.shape2.TopTab
import app.shape2.BottomTriangle
import app.shape2.TriangleLeftShape
import app.shape2.RightWedgeShape
import app.shape2.BottomSlopeShape
import app.shape2.TopLeftSlant
import app.shape2.BottomRightWedge2
import app.shape2.BottomLeftSlant
import app.shape2.BottomRightSlant
import app.shape2.BottomTrapezoidShape
import app.shape2.BottomRightCornerTab
import app.shape2.TopLeftCornerTab
import app.shape2.TopRightCornerTab
import app.shape2.BottomLeftTab
import app.shape2.RightBottomTab
import app.shape2.LeftTabShape
import app.shape2.RightTabShape
import app.shape2.LeftBar
import app.shape2.RightBar
import app.shape2.BottomRightWedge
import app.shape2.BottomCenterWedge
import app.shape2.TopCenterWedge
import app.shape2.TriangleCornerShape
import support.InstanceSupplier

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Collections

import javax.crypto.KeyAgreement
import java.security.Provider
import java.security.GeneralSecurityException

/**
 * Instances hold no fields, so the prebuilt companion instances and fresh ones answer every
 * interface call identically.
 */
class f0_2() : i0_2, z32, bh2, ri0, wx1, ry1, uy1, gn1, bj2, InstanceSupplier {

    /**
     * The argument is not stored. f0_2(n) behaves the same as f0_2() for every n.
     */
    constructor(variant: Int) : this()

    /**
     * Everything here is built once, in declaration order, the first time any companion member is
     * touched. The arrays are ordinary mutable IntArrays exposed as fields, so every caller shares
     * the same array, and a write into one changes it for all readers.
     */
    companion object {

        // Styled-attribute arrays are read by position, so an attribute's index in its array is
        // how callers look it up. Inserting, removing or reordering an entry shifts every later
        // index. Framework attributes sit ahead of the app's own in each array.
        @JvmField
        val t: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.background,
            com.fenleza.mirror.R.attr.backgroundSplit,
            com.fenleza.mirror.R.attr.backgroundStacked,
            com.fenleza.mirror.R.attr.contentInsetEnd,
            com.fenleza.mirror.R.attr.contentInsetEndWithActions,
            com.fenleza.mirror.R.attr.contentInsetLeft,
            com.fenleza.mirror.R.attr.contentInsetRight,
            com.fenleza.mirror.R.attr.contentInsetStart,
            com.fenleza.mirror.R.attr.contentInsetStartWithNavigation,
            com.fenleza.mirror.R.attr.customNavigationLayout,
            com.fenleza.mirror.R.attr.displayOptions,
            com.fenleza.mirror.R.attr.divider,
            com.fenleza.mirror.R.attr.elevation,
            com.fenleza.mirror.R.attr.height,
            com.fenleza.mirror.R.attr.hideOnContentScroll,
            com.fenleza.mirror.R.attr.homeAsUpIndicator,
            com.fenleza.mirror.R.attr.homeLayout,
            com.fenleza.mirror.R.attr.icon,
            com.fenleza.mirror.R.attr.indeterminateProgressStyle,
            com.fenleza.mirror.R.attr.itemPadding,
            com.fenleza.mirror.R.attr.logo,
            com.fenleza.mirror.R.attr.navigationMode,
            com.fenleza.mirror.R.attr.popupTheme,
            com.fenleza.mirror.R.attr.progressBarPadding,
            com.fenleza.mirror.R.attr.progressBarStyle,
            com.fenleza.mirror.R.attr.subtitle,
            com.fenleza.mirror.R.attr.subtitleTextStyle,
            com.fenleza.mirror.R.attr.title,
            com.fenleza.mirror.R.attr.titleTextStyle
        )

        // One-entry array, so its only attribute is at index 0.
        @JvmField
        val u: IntArray = intArrayOf(
            android.R.attr.layout_gravity
        )

        // A one-entry array like u, so minWidth is read at index 0.
        @JvmField
        val v: IntArray = intArrayOf(
            android.R.attr.minWidth
        )

        // Six app attributes at indices 0 to 5. Several also appear in t at other positions:
        // height is index 3 here and 13 in t, so an index taken from one array must not be used
        // with another.
        @JvmField
        val w: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.background,
            com.fenleza.mirror.R.attr.backgroundSplit,
            com.fenleza.mirror.R.attr.closeItemLayout,
            com.fenleza.mirror.R.attr.height,
            com.fenleza.mirror.R.attr.subtitleTextStyle,
            com.fenleza.mirror.R.attr.titleTextStyle
        )

        // The framework layout attribute takes index 0. Seven app attributes follow in
        // alphabetical order, from buttonIconDimen at 1 to singleChoiceItemLayout at 7.
        @JvmField
        val x: IntArray = intArrayOf(
            android.R.attr.layout,
            com.fenleza.mirror.R.attr.buttonIconDimen,
            com.fenleza.mirror.R.attr.buttonPanelSideLayout,
            com.fenleza.mirror.R.attr.listItemLayout,
            com.fenleza.mirror.R.attr.listLayout,
            com.fenleza.mirror.R.attr.multiChoiceItemLayout,
            com.fenleza.mirror.R.attr.showTitle,
            com.fenleza.mirror.R.attr.singleChoiceItemLayout
        )

        // A framework drawable at 0 is followed by its compat source, tint and tint mode at 1 to
        // 3. z, E and F share this four-slot layout, so tintMode is index 3 here and
        // tickMarkTintMode is index 3 in z.
        @JvmField
        val y: IntArray = intArrayOf(
            android.R.attr.src,
            com.fenleza.mirror.R.attr.srcCompat,
            com.fenleza.mirror.R.attr.tint,
            com.fenleza.mirror.R.attr.tintMode
        )

        // Same four-slot shape as y: the framework thumb at 0, then tickMark, tickMarkTint and
        // tickMarkTintMode at 1, 2 and 3.
        @JvmField
        val z: IntArray = intArrayOf(
            android.R.attr.thumb,
            com.fenleza.mirror.R.attr.tickMark,
            com.fenleza.mirror.R.attr.tickMarkTint,
            com.fenleza.mirror.R.attr.tickMarkTintMode
        )

        // Framework drawable attributes only. B lists the compat counterparts separately, so
        // indices in the two arrays do not correspond.
        @JvmField
        val A: IntArray = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd
        )

        // Twenty-two entries. Only textAppearance at index 0 lines up with A. The app attributes
        // after it run alphabetically, so the five autoSize entries take 1 to 5,
        // drawableBottomCompat is 6 and drawableTopCompat lands at 13.
        @JvmField
        val B: IntArray = intArrayOf(
            android.R.attr.textAppearance,
            com.fenleza.mirror.R.attr.autoSizeMaxTextSize,
            com.fenleza.mirror.R.attr.autoSizeMinTextSize,
            com.fenleza.mirror.R.attr.autoSizePresetSizes,
            com.fenleza.mirror.R.attr.autoSizeStepGranularity,
            com.fenleza.mirror.R.attr.autoSizeTextType,
            com.fenleza.mirror.R.attr.drawableBottomCompat,
            com.fenleza.mirror.R.attr.drawableEndCompat,
            com.fenleza.mirror.R.attr.drawableLeftCompat,
            com.fenleza.mirror.R.attr.drawableRightCompat,
            com.fenleza.mirror.R.attr.drawableStartCompat,
            com.fenleza.mirror.R.attr.drawableTint,
            com.fenleza.mirror.R.attr.drawableTintMode,
            com.fenleza.mirror.R.attr.drawableTopCompat,
            com.fenleza.mirror.R.attr.emojiCompatEnabled,
            com.fenleza.mirror.R.attr.firstBaselineToTopHeight,
            com.fenleza.mirror.R.attr.fontFamily,
            com.fenleza.mirror.R.attr.fontVariationSettings,
            com.fenleza.mirror.R.attr.lastBaselineToBottomHeight,
            com.fenleza.mirror.R.attr.lineHeight,
            com.fenleza.mirror.R.attr.textAllCaps,
            com.fenleza.mirror.R.attr.textLocale
        )

        // The largest array, with 127 entries. windowIsFloating and windowAnimationStyle take
        // indices 0 and 1, so the first app attribute, actionBarDivider, is index 2 and the last,
        // windowNoTitle, is index 126. An entry inserted anywhere in the alphabetical run moves
        // every later index.
        @JvmField
        val C: IntArray = intArrayOf(
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            com.fenleza.mirror.R.attr.actionBarDivider,
            com.fenleza.mirror.R.attr.actionBarItemBackground,
            com.fenleza.mirror.R.attr.actionBarPopupTheme,
            com.fenleza.mirror.R.attr.actionBarSize,
            com.fenleza.mirror.R.attr.actionBarSplitStyle,
            com.fenleza.mirror.R.attr.actionBarStyle,
            com.fenleza.mirror.R.attr.actionBarTabBarStyle,
            com.fenleza.mirror.R.attr.actionBarTabStyle,
            com.fenleza.mirror.R.attr.actionBarTabTextStyle,
            com.fenleza.mirror.R.attr.actionBarTheme,
            com.fenleza.mirror.R.attr.actionBarWidgetTheme,
            com.fenleza.mirror.R.attr.actionButtonStyle,
            com.fenleza.mirror.R.attr.actionDropDownStyle,
            com.fenleza.mirror.R.attr.actionMenuTextAppearance,
            com.fenleza.mirror.R.attr.actionMenuTextColor,
            com.fenleza.mirror.R.attr.actionModeBackground,
            com.fenleza.mirror.R.attr.actionModeCloseButtonStyle,
            com.fenleza.mirror.R.attr.actionModeCloseContentDescription,
            com.fenleza.mirror.R.attr.actionModeCloseDrawable,
            com.fenleza.mirror.R.attr.actionModeCopyDrawable,
            com.fenleza.mirror.R.attr.actionModeCutDrawable,
            com.fenleza.mirror.R.attr.actionModeFindDrawable,
            com.fenleza.mirror.R.attr.actionModePasteDrawable,
            com.fenleza.mirror.R.attr.actionModePopupWindowStyle,
            com.fenleza.mirror.R.attr.actionModeSelectAllDrawable,
            com.fenleza.mirror.R.attr.actionModeShareDrawable,
            com.fenleza.mirror.R.attr.actionModeSplitBackground,
            com.fenleza.mirror.R.attr.actionModeStyle,
            com.fenleza.mirror.R.attr.actionModeTheme,
            com.fenleza.mirror.R.attr.actionModeWebSearchDrawable,
            com.fenleza.mirror.R.attr.actionOverflowButtonStyle,
            com.fenleza.mirror.R.attr.actionOverflowMenuStyle,
            com.fenleza.mirror.R.attr.activityChooserViewStyle,
            com.fenleza.mirror.R.attr.alertDialogButtonGroupStyle,
            com.fenleza.mirror.R.attr.alertDialogCenterButtons,
            com.fenleza.mirror.R.attr.alertDialogStyle,
            com.fenleza.mirror.R.attr.alertDialogTheme,
            com.fenleza.mirror.R.attr.autoCompleteTextViewStyle,
            com.fenleza.mirror.R.attr.borderlessButtonStyle,
            com.fenleza.mirror.R.attr.buttonBarButtonStyle,
            com.fenleza.mirror.R.attr.buttonBarNegativeButtonStyle,
            com.fenleza.mirror.R.attr.buttonBarNeutralButtonStyle,
            com.fenleza.mirror.R.attr.buttonBarPositiveButtonStyle,
            com.fenleza.mirror.R.attr.buttonBarStyle,
            com.fenleza.mirror.R.attr.buttonStyle,
            com.fenleza.mirror.R.attr.buttonStyleSmall,
            com.fenleza.mirror.R.attr.checkboxStyle,
            com.fenleza.mirror.R.attr.checkedTextViewStyle,
            com.fenleza.mirror.R.attr.colorAccent,
            com.fenleza.mirror.R.attr.colorBackgroundFloating,
            com.fenleza.mirror.R.attr.colorButtonNormal,
            com.fenleza.mirror.R.attr.colorControlActivated,
            com.fenleza.mirror.R.attr.colorControlHighlight,
            com.fenleza.mirror.R.attr.colorControlNormal,
            com.fenleza.mirror.R.attr.colorError,
            com.fenleza.mirror.R.attr.colorPrimary,
            com.fenleza.mirror.R.attr.colorPrimaryDark,
            com.fenleza.mirror.R.attr.colorSwitchThumbNormal,
            com.fenleza.mirror.R.attr.controlBackground,
            com.fenleza.mirror.R.attr.dialogCornerRadius,
            com.fenleza.mirror.R.attr.dialogPreferredPadding,
            com.fenleza.mirror.R.attr.dialogTheme,
            com.fenleza.mirror.R.attr.dividerHorizontal,
            com.fenleza.mirror.R.attr.dividerVertical,
            com.fenleza.mirror.R.attr.dropDownListViewStyle,
            com.fenleza.mirror.R.attr.dropdownListPreferredItemHeight,
            com.fenleza.mirror.R.attr.editTextBackground,
            com.fenleza.mirror.R.attr.editTextColor,
            com.fenleza.mirror.R.attr.editTextStyle,
            com.fenleza.mirror.R.attr.homeAsUpIndicator,
            com.fenleza.mirror.R.attr.imageButtonStyle,
            com.fenleza.mirror.R.attr.listChoiceBackgroundIndicator,
            com.fenleza.mirror.R.attr.listChoiceIndicatorMultipleAnimated,
            com.fenleza.mirror.R.attr.listChoiceIndicatorSingleAnimated,
            com.fenleza.mirror.R.attr.listDividerAlertDialog,
            com.fenleza.mirror.R.attr.listMenuViewStyle,
            com.fenleza.mirror.R.attr.listPopupWindowStyle,
            com.fenleza.mirror.R.attr.listPreferredItemHeight,
            com.fenleza.mirror.R.attr.listPreferredItemHeightLarge,
            com.fenleza.mirror.R.attr.listPreferredItemHeightSmall,
            com.fenleza.mirror.R.attr.listPreferredItemPaddingEnd,
            com.fenleza.mirror.R.attr.listPreferredItemPaddingLeft,
            com.fenleza.mirror.R.attr.listPreferredItemPaddingRight,
            com.fenleza.mirror.R.attr.listPreferredItemPaddingStart,
            com.fenleza.mirror.R.attr.panelBackground,
            com.fenleza.mirror.R.attr.panelMenuListTheme,
            com.fenleza.mirror.R.attr.panelMenuListWidth,
            com.fenleza.mirror.R.attr.popupMenuStyle,
            com.fenleza.mirror.R.attr.popupWindowStyle,
            com.fenleza.mirror.R.attr.radioButtonStyle,
            com.fenleza.mirror.R.attr.ratingBarStyle,
            com.fenleza.mirror.R.attr.ratingBarStyleIndicator,
            com.fenleza.mirror.R.attr.ratingBarStyleSmall,
            com.fenleza.mirror.R.attr.searchViewStyle,
            com.fenleza.mirror.R.attr.seekBarStyle,
            com.fenleza.mirror.R.attr.selectableItemBackground,
            com.fenleza.mirror.R.attr.selectableItemBackgroundBorderless,
            com.fenleza.mirror.R.attr.spinnerDropDownItemStyle,
            com.fenleza.mirror.R.attr.spinnerStyle,
            com.fenleza.mirror.R.attr.switchStyle,
            com.fenleza.mirror.R.attr.textAppearanceLargePopupMenu,
            com.fenleza.mirror.R.attr.textAppearanceListItem,
            com.fenleza.mirror.R.attr.textAppearanceListItemSecondary,
            com.fenleza.mirror.R.attr.textAppearanceListItemSmall,
            com.fenleza.mirror.R.attr.textAppearancePopupMenuHeader,
            com.fenleza.mirror.R.attr.textAppearanceSearchResultSubtitle,
            com.fenleza.mirror.R.attr.textAppearanceSearchResultTitle,
            com.fenleza.mirror.R.attr.textAppearanceSmallPopupMenu,
            com.fenleza.mirror.R.attr.textColorAlertDialogListItem,
            com.fenleza.mirror.R.attr.textColorSearchUrl,
            com.fenleza.mirror.R.attr.toolbarNavigationButtonStyle,
            com.fenleza.mirror.R.attr.toolbarStyle,
            com.fenleza.mirror.R.attr.tooltipForegroundColor,
            com.fenleza.mirror.R.attr.tooltipFrameBackground,
            com.fenleza.mirror.R.attr.viewInflaterClass,
            com.fenleza.mirror.R.attr.windowActionBar,
            com.fenleza.mirror.R.attr.windowActionBarOverlay,
            com.fenleza.mirror.R.attr.windowActionModeOverlay,
            com.fenleza.mirror.R.attr.windowFixedHeightMajor,
            com.fenleza.mirror.R.attr.windowFixedHeightMinor,
            com.fenleza.mirror.R.attr.windowFixedWidthMajor,
            com.fenleza.mirror.R.attr.windowFixedWidthMinor,
            com.fenleza.mirror.R.attr.windowMinWidthMajor,
            com.fenleza.mirror.R.attr.windowMinWidthMinor,
            com.fenleza.mirror.R.attr.windowNoTitle
        )

        // One app attribute, allowStacking, at index 0.
        @JvmField
        val D: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.allowStacking
        )

        // Four slots in the same order as y: checkMark at 0, then its compat drawable, tint and
        // tint mode at 1 to 3.
        @JvmField
        val E: IntArray = intArrayOf(
            android.R.attr.checkMark,
            com.fenleza.mirror.R.attr.checkMarkCompat,
            com.fenleza.mirror.R.attr.checkMarkTint,
            com.fenleza.mirror.R.attr.checkMarkTintMode
        )

        // Same four-slot shape: the framework button at 0, then buttonCompat, buttonTint and
        // buttonTintMode at 1 to 3.
        @JvmField
        val F: IntArray = intArrayOf(
            android.R.attr.button,
            com.fenleza.mirror.R.attr.buttonCompat,
            com.fenleza.mirror.R.attr.buttonTint,
            com.fenleza.mirror.R.attr.buttonTintMode
        )

        // Five framework layout attributes fill 0 to 4. The app divider therefore sits at index 5
        // here, although it is index 11 in t, and showDividers is the last entry at 8.
        @JvmField
        val G: IntArray = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum,
            com.fenleza.mirror.R.attr.divider,
            com.fenleza.mirror.R.attr.dividerPadding,
            com.fenleza.mirror.R.attr.measureWithLargestChild,
            com.fenleza.mirror.R.attr.showDividers
        )

        // Framework attributes only: the horizontal offset at 0 and the vertical offset at 1.
        @JvmField
        val H: IntArray = intArrayOf(
            android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset
        )

        // Six framework attributes and no app ones. enabled is index 0 here but index 1 in J,
        // where icon comes first.
        @JvmField
        val I: IntArray = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
        )

        // Twenty-three entries: thirteen framework attributes at 0 to 12, ending with onClick,
        // then ten app attributes from actionLayout at 13 to tooltipText at 22. The framework
        // title at 7 is a different attribute from the app title held in t and Q.
        @JvmField
        val J: IntArray = intArrayOf(
            android.R.attr.icon,
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.checked,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.title,
            android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut,
            android.R.attr.checkable,
            android.R.attr.onClick,
            com.fenleza.mirror.R.attr.actionLayout,
            com.fenleza.mirror.R.attr.actionProviderClass,
            com.fenleza.mirror.R.attr.actionViewClass,
            com.fenleza.mirror.R.attr.alphabeticModifiers,
            com.fenleza.mirror.R.attr.contentDescription,
            com.fenleza.mirror.R.attr.iconTint,
            com.fenleza.mirror.R.attr.iconTintMode,
            com.fenleza.mirror.R.attr.numericModifiers,
            com.fenleza.mirror.R.attr.showAsAction,
            com.fenleza.mirror.R.attr.tooltipText
        )

        // Seven framework attributes at 0 to 6 and two app ones, preserveIconSpacing at 7 and
        // subMenuArrow at 8. windowAnimationStyle is index 0 here but index 1 in C.
        @JvmField
        val K: IntArray = intArrayOf(
            android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider,
            android.R.attr.headerBackground,
            android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha,
            com.fenleza.mirror.R.attr.preserveIconSpacing,
            com.fenleza.mirror.R.attr.subMenuArrow
        )

        // popupBackground and popupAnimationStyle take 0 and 1, then the app overlapAnchor takes
        // 2.
        @JvmField
        val L: IntArray = intArrayOf(
            android.R.attr.popupBackground,
            android.R.attr.popupAnimationStyle,
            com.fenleza.mirror.R.attr.overlapAnchor
        )

        // App attributes only: paddingBottomNoButtons at 0 and paddingTopNoTitle at 1.
        @JvmField
        val M: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.paddingBottomNoButtons,
            com.fenleza.mirror.R.attr.paddingTopNoTitle
        )

        // Twenty-nine entries: seven framework attributes at 0 to 6, then app attributes
        // alphabetically from animateMenuItems at 7 to voiceIcon at 28. The app layout at 19 is
        // not the framework layout that x holds at 0.
        @JvmField
        val N: IntArray = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.fenleza.mirror.R.attr.animateMenuItems,
            com.fenleza.mirror.R.attr.animateNavigationIcon,
            com.fenleza.mirror.R.attr.autoShowKeyboard,
            com.fenleza.mirror.R.attr.backHandlingEnabled,
            com.fenleza.mirror.R.attr.backgroundTint,
            com.fenleza.mirror.R.attr.closeIcon,
            com.fenleza.mirror.R.attr.commitIcon,
            com.fenleza.mirror.R.attr.defaultQueryHint,
            com.fenleza.mirror.R.attr.goIcon,
            com.fenleza.mirror.R.attr.headerLayout,
            com.fenleza.mirror.R.attr.hideNavigationIcon,
            com.fenleza.mirror.R.attr.iconifiedByDefault,
            com.fenleza.mirror.R.attr.layout,
            com.fenleza.mirror.R.attr.queryBackground,
            com.fenleza.mirror.R.attr.queryHint,
            com.fenleza.mirror.R.attr.searchHintIcon,
            com.fenleza.mirror.R.attr.searchIcon,
            com.fenleza.mirror.R.attr.searchPrefixText,
            com.fenleza.mirror.R.attr.submitBackground,
            com.fenleza.mirror.R.attr.suggestionRowLayout,
            com.fenleza.mirror.R.attr.useDrawerArrowDrawable,
            com.fenleza.mirror.R.attr.voiceIcon
        )

        // The app popupTheme comes last, at 4. popupBackground is index 1 here but index 0 in L.
        @JvmField
        val O: IntArray = intArrayOf(
            android.R.attr.entries,
            android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            com.fenleza.mirror.R.attr.popupTheme
        )

        // Both the framework fontFamily and the app's fontFamily appear, at different indices.
        // Reading one does not read the other.
        @JvmField
        val P: IntArray = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.fenleza.mirror.R.attr.fontFamily,
            com.fenleza.mirror.R.attr.fontVariationSettings,
            com.fenleza.mirror.R.attr.textAllCaps,
            com.fenleza.mirror.R.attr.textLocale
        )

        // Thirty entries: gravity and minHeight at 0 and 1, then app attributes alphabetically
        // from buttonGravity at 2 to titleTextColor at 29. The contentInset group shares names
        // with t but is shifted: contentInsetStart is 9 here and 7 in t.
        @JvmField
        val Q: IntArray = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.minHeight,
            com.fenleza.mirror.R.attr.buttonGravity,
            com.fenleza.mirror.R.attr.collapseContentDescription,
            com.fenleza.mirror.R.attr.collapseIcon,
            com.fenleza.mirror.R.attr.contentInsetEnd,
            com.fenleza.mirror.R.attr.contentInsetEndWithActions,
            com.fenleza.mirror.R.attr.contentInsetLeft,
            com.fenleza.mirror.R.attr.contentInsetRight,
            com.fenleza.mirror.R.attr.contentInsetStart,
            com.fenleza.mirror.R.attr.contentInsetStartWithNavigation,
            com.fenleza.mirror.R.attr.logo,
            com.fenleza.mirror.R.attr.logoDescription,
            com.fenleza.mirror.R.attr.maxButtonHeight,
            com.fenleza.mirror.R.attr.menu,
            com.fenleza.mirror.R.attr.navigationContentDescription,
            com.fenleza.mirror.R.attr.navigationIcon,
            com.fenleza.mirror.R.attr.popupTheme,
            com.fenleza.mirror.R.attr.subtitle,
            com.fenleza.mirror.R.attr.subtitleTextAppearance,
            com.fenleza.mirror.R.attr.subtitleTextColor,
            com.fenleza.mirror.R.attr.title,
            com.fenleza.mirror.R.attr.titleMargin,
            com.fenleza.mirror.R.attr.titleMarginBottom,
            com.fenleza.mirror.R.attr.titleMarginEnd,
            com.fenleza.mirror.R.attr.titleMarginStart,
            com.fenleza.mirror.R.attr.titleMarginTop,
            com.fenleza.mirror.R.attr.titleMargins,
            com.fenleza.mirror.R.attr.titleTextAppearance,
            com.fenleza.mirror.R.attr.titleTextColor
        )

        // theme appears twice, the framework one at 0 and the app one at 4, and each is read
        // separately. The app attributes paddingEnd and paddingStart sit between them at 2 and 3.
        @JvmField
        val R: IntArray = intArrayOf(
            android.R.attr.theme,
            android.R.attr.focusable,
            com.fenleza.mirror.R.attr.paddingEnd,
            com.fenleza.mirror.R.attr.paddingStart,
            com.fenleza.mirror.R.attr.theme
        )

        // The framework background at 0 is not the app background found at index 0 of t and w.
        // backgroundTint and backgroundTintMode follow at 1 and 2.
        @JvmField
        val S: IntArray = intArrayOf(
            android.R.attr.background,
            com.fenleza.mirror.R.attr.backgroundTint,
            com.fenleza.mirror.R.attr.backgroundTintMode
        )

        // Framework attributes only: id at 0, layout at 1 and inflatedId at 2.
        @JvmField
        val T: IntArray = intArrayOf(
            android.R.attr.id,
            android.R.attr.layout,
            android.R.attr.inflatedId
        )

        // Two app attributes: keylines at 0 and statusBarBackground at 1.
        @JvmField
        val U: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.keylines,
            com.fenleza.mirror.R.attr.statusBarBackground
        )

        // layout_gravity at 0 is the same framework attribute as u's single entry. Six app layout
        // attributes follow, from layout_anchor at 1 to layout_keyline at 6.
        @JvmField
        val V: IntArray = intArrayOf(
            android.R.attr.layout_gravity,
            com.fenleza.mirror.R.attr.layout_anchor,
            com.fenleza.mirror.R.attr.layout_anchorGravity,
            com.fenleza.mirror.R.attr.layout_behavior,
            com.fenleza.mirror.R.attr.layout_dodgeInsetEdges,
            com.fenleza.mirror.R.attr.layout_insetEdge,
            com.fenleza.mirror.R.attr.layout_keyline
        )

        // alpha and lStar each appear twice, once as a framework attribute and once as an app
        // attribute, each with its own index.
        @JvmField
        val W: IntArray = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.fenleza.mirror.R.attr.alpha,
            com.fenleza.mirror.R.attr.lStar
        )

        // Seven app font-provider attributes, from fontProviderAuthority at 0 to
        // fontProviderSystemFontFamily at 6, with no framework entries.
        @JvmField
        val X: IntArray = intArrayOf(
            com.fenleza.mirror.R.attr.fontProviderAuthority,
            com.fenleza.mirror.R.attr.fontProviderCerts,
            com.fenleza.mirror.R.attr.fontProviderFetchStrategy,
            com.fenleza.mirror.R.attr.fontProviderFetchTimeout,
            com.fenleza.mirror.R.attr.fontProviderPackage,
            com.fenleza.mirror.R.attr.fontProviderQuery,
            com.fenleza.mirror.R.attr.fontProviderSystemFontFamily
        )

        // Five framework attributes fill 0 to 4 and five app attributes fill 5 to 9, but the two
        // halves are ordered differently, so adding 5 does not find the twin. The framework
        // fontWeight at 1 pairs with the app fontWeight at 8, not 6, which holds the app
        // fontStyle.
        @JvmField
        val Y: IntArray = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            com.fenleza.mirror.R.attr.font,
            com.fenleza.mirror.R.attr.fontStyle,
            com.fenleza.mirror.R.attr.fontVariationSettings,
            com.fenleza.mirror.R.attr.fontWeight,
            com.fenleza.mirror.R.attr.ttcIndex
        )

        // Twelve framework gradient attributes and no app ones. They are not alphabetical:
        // centerColor sits at 7 after tileMode at 6, and the start and end coordinates fill 8 to
        // 11.
        @JvmField
        val Z: IntArray = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )

        // The framework color at 0 and offset at 1. color is also index 0 in W, where alpha and
        // lStar follow.
        @JvmField
        val a0: IntArray = intArrayOf(
            android.R.attr.color,
            android.R.attr.offset
        )

        // These are separate instances rather than one shared object. Reference comparisons tell
        // them apart even though their behaviour is the same.
        @JvmField
        val g: f0_2 = f0_2()

        @JvmField
        val h: f0_2 = f0_2()

        // i, k, l, m and n are the only instances here whose type is not f0_2. Each constructor
        // argument is passed as written, and each object is made once, when the companion
        // initializes.
        @JvmField
        val i: t70 = t70(1)

        @JvmField
        val j: f0_2 = f0_2()

        @JvmField
        val k: te = te(2)

        @JvmField
        val l: df1 = df1()

        @JvmField
        val m: dr0 = dr0(2)

        @JvmField
        val n: nh1 = nh1()

        // The field o and the companion function o are separate members that share a name: one
        // holds an f0_2 and the other creates lists. The same holds for n, which is both an nh1
        // field and the list-pruning function. A call with arguments reaches the function, and a
        // bare reference reaches the field.
        @JvmField
        val o: f0_2 = f0_2()

        @JvmField
        val p: f0_2 = f0_2()

        @JvmField
        val q: f0_2 = f0_2()

        @JvmField
        val r: f0_2 = f0_2()

        @JvmField
        val s: f0_2 = f0_2()


        // A negative capacity skips the zero case and reaches the ArrayList constructor, which
        // throws IllegalArgumentException. Each positive call gives a new list that is not shared
        // with any other caller.
        @JvmStatic
        fun o(capacity: Int): List<Any?> =
            if (capacity == 0) {
                // The zero case returns the shared immutable empty list, where add throws
                // UnsupportedOperationException. Callers that mean to add elements must not pass
                // 0.
                Collections.emptyList()
            } else {
                // Capacity only presizes the backing array, so the list starts empty in both
                // branches.
                ArrayList<Any?>(capacity)
            }

        // MurmurHash3 mixing of a single 32-bit block
        @JvmStatic
        fun e(value: Int): Int {
            // Multiplying as Long and then truncating keeps the same low 32 bits that overflowing
            // Int arithmetic would. Example: e(0) is 0, so zero passes through unchanged.
            val k1 = (value * -862048943L).toInt()
            // The left rotation by 15 moves the top 15 bits of the first product into the low end,
            // so high input bits affect the low bits before the second multiply.
            val k2 = Integer.rotateLeft(k1, 15)
            // The second product is again truncated to 32 bits and returned directly. No further
            // shift or xor is applied here, so the result is only the mixed block.
            return (k2 * 461845907L).toInt()
        }

        // Edits the list in place, so it must be mutable and support removeAt. The matcher's d is
        // called once per index above toIndex, from the last element downward, and never for any
        // other position.
        @JvmStatic
        fun n(list: MutableList<Any?>, matcher: wm1<Any?>, fromIndex: Int, toIndex: Int) {
            // Scans from the end so a removal never shifts an index still to be visited.
            var i = list.size
            // Only indices above toIndex are tested against the matcher. Every index from
            // fromIndex to toIndex - 1 is removed unconditionally, and toIndex itself and
            // everything below fromIndex are kept. Example: with size 6, fromIndex 1 and toIndex
            // 3, positions 5 and 4 go only if the matcher accepts them, positions 2 and 1 always
            // go, and positions 0 and 3 stay.
            while (--i > toIndex) {
                if (matcher.d(list[i])) {
                    // Removing position i shifts only elements above i, which have already been
                    // visited, so the next lower index still points at an element not yet tested.
                    list.removeAt(i)
                }
            }
            // toIndex must not exceed the list size, or removeAt throws IndexOutOfBoundsException.
            // A fromIndex at or above toIndex removes nothing here.
            var end = toIndex
            // This loop must run after the matcher loop. It touches only positions below toIndex,
            // which the earlier removals above toIndex never shift, so the indices used here stay
            // valid.
            while (--end >= fromIndex) {
                // A negative fromIndex lets the loop reach removeAt(-1) after removing position 0.
                // That throws IndexOutOfBoundsException with part of the range already gone.
                list.removeAt(end)
            }
        }

        // Only codes 5 to 12, 14 to 18 and 20 are accepted, so every code below 5 also throws.
        // Example: k(5) is 80000, k(11) is 16000 and k(20) is 63750.
        @JvmStatic
        fun k(codecType: Int): Int = when (codecType) {
            // Types 6 and 18 map to the same value. Any type not listed, such as 13 or 19, throws
            // IllegalArgumentException with no message.
            5 -> 80000
            6 -> 768000
            18 -> 768000
            7 -> 192000
            8 -> 2250000
            9 -> 40000
            10 -> 100000
            11 -> 16000
            12 -> 7000
            14 -> 3062500
            15 -> 8000
            16 -> 256000
            17 -> 336000
            20 -> 63750
            else -> throw IllegalArgumentException()
        }

        // Hashes any object by routing its hashCode through e. For a non-null x the result is
        // e(x.hashCode()), so equal objects give equal results.
        @JvmStatic
        fun l(value: Any?): Int {
            // A null value hashes as 0, and e(0) is 0, so null and any object whose hashCode is 0
            // yield the same result, 0.
            val hash = (value?.hashCode() ?: 0)
            return e(hash)
        }

        // Joins the elements into the given builder in iteration order and returns nothing. The
        // builder is changed in place, and any text already in it stays in front.
        @JvmStatic
        fun m(
            builder: StringBuilder,
            iterable: Iterable<Any>,
            separator: String
        ) {
            try {
                // An empty iterable appends nothing. The separator goes only between elements, so
                // ["a", "b", "c"] with ", " appends "a, b, c" with no trailing separator.
                val iterator = iterable.iterator()
                if (iterator.hasNext()) {
                    // next is called only after hasNext returns true, so an empty iterable never
                    // reaches it and never throws NoSuchElementException.
                    val first = iterator.next()
                    // CharSequence elements are appended as they are, and other elements go
                    // through toString().
                    builder.append(if (first is CharSequence) first else first.toString())
                    while (iterator.hasNext()) {
                        // The separator is appended before every element after the first, so n
                        // elements receive n - 1 separators and a single-element iterable gets
                        // none.
                        builder.append(separator)
                        val next = iterator.next()
                        builder.append(if (next is CharSequence) next else next.toString())
                    }
                }
            } catch (e: IOException) {
                // Any IOException is rethrown as an AssertionError with the original as its cause.
                throw AssertionError(e)
            }
        }

        // MurmurHash3 mixing of a single 32-bit block
        @JvmStatic
        fun j(value: Int): Int {
            // Same constants and steps as e, so j(x) equals e(x) for every x.
            val k1 = (value * -862048943L).toInt()
            val k2 = Integer.rotateLeft(k1, 15)
            return (k2 * 461845907L).toInt()
        }
    }

    /**
     * Builds a uc2 with its no-argument constructor and returns it typed as Any.
     */
    override fun a_5(): Any {
        // Returns a new object on every call, and nothing is cached.
        return uc2()
    }

    // Prefers codecs whose name starts with "OMX.google"
    override fun d_6(mediaCodecInfoOi: Any): Int {
        // The cast throws ClassCastException if the argument is not an oi2.
        val oi = mediaCodecInfoOi as oi2
        // reads the static field so its class is initialized first
        ej2.a
        // The prefix test is case-sensitive. The result is only 1 or 0, so all other codecs tie
        // with one another.
        return if (oi.a.startsWith("OMX.google")) {
            1
        } else 0
    }

    @Throws(GeneralSecurityException::class)
    override fun c(key: gk): Any {
        // Any key other than an nz1 is rejected here with ClassCastException. The returned object
        // is built without reading the key.
        val key = key as nz1
        return o02()
    }

    /**
     * The cast fails with ClassCastException for anything other than a dg0.
     */
    override fun d(target: Any) {
        (target as dg0).c()
    }

    /**
     * Each declared exception has a source here. Class.forName raises ClassNotFoundException when
     * a class is absent, getMethod and getConstructor raise NoSuchMethodException, and invoke
     * raises IllegalAccessException or wraps anything thrown by isAvailable in
     * InvocationTargetException.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Returns the constructor itself rather than an instance, so no extractor is built here;
     * whoever invokes it supplies the int argument. Every call repeats both lookups, since nothing
     * is cached.
     */
    override fun a(): Constructor<*>? {
        // isAvailable is static, hence the null receiver. Comparing with true means a false or
        // null result both lead to returning null.
        if ((Class.forName(
                "androidx.media3.decoder.flac.FlacLibrary"
            ).getMethod("isAvailable").invoke(null) == true)
        ) {
            // Only reached when the library reports itself available. asSubclass throws
            // ClassCastException if the extractor is not an m0_2, and the constructor returned
            // takes a single primitive int.
            return Class.forName(
                "androidx.media3.decoder.flac.FlacExtractor"
            ).asSubclass(m0_2::class.java).getConstructor(Int::class.javaPrimitiveType)
        }
        // Null means the classes were found but the library is not available. A missing class
        // instead reaches the caller as ClassNotFoundException.
        return null
    }

    /**
     * Returns a new KeyAgreement on every call, typed as Any. It is not yet initialized with a
     * key, so init must be called on it before any phase is run.
     */
    override fun f(algorithmName: String, provider: Provider?): Any {
        return if (provider == null) {
            // Without a provider, the JCA picks the most preferred installed provider that
            // supports the algorithm. An unsupported name throws NoSuchAlgorithmException in
            // either branch.
            KeyAgreement.getInstance(algorithmName)
        } else {
            // With an explicit provider, only that provider is consulted, even when another
            // installed provider supports the algorithm.
            KeyAgreement.getInstance(algorithmName, provider)
        }
    }

    /**
     * Turns a gw1 into a bz1. It fills a t22 builder with the ChaCha20Poly1305 key type URL, an
     * encoded h22 value and an output prefix type chosen from the key's variant, then wraps the
     * built t22 with bz1.a.
     */
    @Throws(GeneralSecurityException::class)
    override fun g(key: wt1): bz1 {
        // Any argument that is not a gw1 fails here with ClassCastException, before the builder is
        // created.
        var key = key as gw1
        // reads the static field so its class is initialized first
        hw1.a

        // A fresh builder is made on each call, so separate calls never share one.
        val keyFormat = t22.w()
        keyFormat.i("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
        // The value comes from a freshly built h22 through h22.x().a() and does not depend on the
        // key passed in.
        keyFormat.j(h22.x().a())

        // The variant is compared with the fw1 constants using ==, which in Kotlin calls equals.
        // Its a value is read only to build the error message.
        val variant = key.a
        val outputPrefixType =
            when {
                // Order matters: the TINK and CRUNCHY checks must run before the != test, or those
                // variants would reach the throw. Only fw1.d maps to RAW, and every other variant
                // is rejected.
                fw1.b == variant -> l32.TINK
                fw1.c == variant -> l32.CRUNCHY
                // Example: a variant equal to fw1.b yields TINK, while one equal to none of b, c
                // and d throws with variant.a in the message.
                fw1.d != variant -> throw GeneralSecurityException("Unable to serialize variant: " + variant.a)
                else -> l32.RAW
            }
        // The prefix type is set only after a variant is accepted, so a rejected key throws before
        // the builder is built or returned.
        keyFormat.h(outputPrefixType)
        // e() builds the t22, which is cast back to t22? for bz1.a. The cast allows null but does
        // not convert another type; an object of any other type throws ClassCastException.
        return bz1.a(keyFormat.e() as t22?)
    }

    /**
     * Turns an az1 proto into a key. It checks the type URL, parses proto.c as a y12 and requires
     * version 0. It then builds parameters from the y12 and proto.e, and combines them with key
     * bytes from KeyBytes.copyOf and with proto.f.
     */
    @Throws(GeneralSecurityException::class)
    override fun i(proto: ez1): gk {
        // A non-az1 argument fails here with ClassCastException, before the type URL is checked.
        val proto = proto as az1
        // reads the static field so its class is initialized first
        qv1.a
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
        // so callers catching only the latter will not intercept it.
        if (proto.a != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey")
        }
        try {
            // proto.c is parsed as a y12 with h52.c as the second argument, and any f62 thrown in
            // this block is caught below.
            val gcmKeyFormat: y12 =
                y12.z(proto.c, h52.c)
            // Any version other than 0 is rejected before the key bytes are used.
            if (gcmKeyFormat.w() != 0) {
                // The version check runs before any builder is made, so a rejected key creates no
                // parameters and no key object.
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = gk1()
            // The y12's A() value is used twice: m() feeds the parameter builder here, and f()
            // supplies the key bytes further down.
            parametersBuilder.b(gcmKeyFormat.A().m())
            parametersBuilder.a()
            parametersBuilder.c()
            // j is set from proto.e through qv1.a, on the same class whose static field was read
            // before the type URL check.
            parametersBuilder.j = qv1.a(proto.e)
            // g builds the parameters from everything set above, and the result becomes
            // keyBuilder.a.
            val parameters: ov1 = parametersBuilder.g()
            val keyBuilder = hv1()
            keyBuilder.a = parameters
            keyBuilder.b = KeyBytes.copyOf(gcmKeyFormat.A().f())
            // c takes proto.f straight from the proto, while the key bytes come from the parsed
            // y12.
            keyBuilder.c = proto.f
            // a() assembles the key from the parameters, bytes and c set above, and the result is
            // returned as a gk.
            return keyBuilder.a()
        } catch (e: f62) {
            // The parse exception is replaced, so its details are not carried into the
            // GeneralSecurityException.
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    /**
     * ArrayDeque grows without a fixed bound and is not synchronized. A deque handed out here
     * needs outside locking if it is shared across threads.
     */
    override fun h(): Any {
        // Returns a new empty deque per call. ArrayDeque rejects null elements with
        // NullPointerException even though the declared element type allows null.
        return ArrayDeque<Any?>()
    }
}
