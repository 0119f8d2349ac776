/*
 * Binding for the text content page that holds its views as passed in. The font-picker row and the
 * title bar are kept as their own nested bindings, not as single views, and TextContentFragment
 * reaches the edited text through the text field.
 */
package app.details;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import app.buttonrow.ButtonRowBinding;
import com.fenleza.common.widget.ActionLayerKt;

/**
 * Views of fragment_sb_text_content, the text content page. The fonts tabs are the
 * btn_fonts_inside / btn_fonts_folder icons; noFontsView is the prompt shown when the fonts
 * folder holds no fonts.
 */
public final class DetailsBinding {
    public final LinearLayout root;
    public final ActionLayerKt alignmentList;   // @id/actions_layer
    public final RelativeLayout adViewContainer; // @id/ad_view_container
    public final ImageView extFontsTab;          // @id/btn_fonts_folder
    public final ImageView insideFontsTab;       // @id/btn_fonts_inside
    public final ImageView btnHideKeyboard;      // @id/btn_hide_keyboard
    public final ButtonRowBinding pickFonts;     // @id/btn_pick_fonts_folder
    /**
     * The page's typed text; the apply click reads its text and typeface from here.
     */
    public final EditText text;                  // @id/edit_text_area
    public final ScrollView noFontsView;         // @id/ext_fonts_prompt_container
    public final ListView fontList;              // @id/font_list
    public final ApplyTitleBarBinding titleBar;  // @id/title_bar

    /**
     * Arguments follow field order. The two ImageView font tabs and the hide-keyboard icon share a
     * type, so a swapped pair compiles unnoticed.
     */
    public DetailsBinding(@NonNull LinearLayout root, @NonNull ActionLayerKt alignmentList,
            @NonNull RelativeLayout adViewContainer, @NonNull ImageView extFontsTab,
            @NonNull ImageView insideFontsTab, @NonNull ImageView btnHideKeyboard,
            @NonNull ButtonRowBinding pickFonts, @NonNull EditText text,
            @NonNull ScrollView noFontsView, @NonNull ListView fontList, @NonNull ApplyTitleBarBinding titleBar) {
        this.root = root;
        this.alignmentList = alignmentList;
        this.adViewContainer = adViewContainer;
        this.extFontsTab = extFontsTab;
        this.insideFontsTab = insideFontsTab;
        this.btnHideKeyboard = btnHideKeyboard;
        this.pickFonts = pickFonts;
        this.text = text;
        this.noFontsView = noFontsView;
        this.fontList = fontList;
        this.titleBar = titleBar;
    }
}
