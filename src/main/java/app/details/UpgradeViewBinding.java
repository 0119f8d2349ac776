/*
 * Holds the upgrade panel's views in final fields: the price and product texts, the money image
 * and two button rows.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.buttonrow.ButtonRowBinding;

/**
 * Views of the upgrade panel (@id/upgrade_view) of fragment_upgrade_to_pro_v1.
 */
public final class UpgradeViewBinding {
    public final LinearLayout root;
    /**
     * The close and upgrade buttons are nested ButtonRowBinding objects, so their inner views are
     * reached through these fields and not through this class.
     */
    public final ButtonRowBinding btnClose;   // @id/btn_close
    public final ButtonRowBinding btnUpgrade; // @id/btn_upgrade
    public final ImageView imgMoney;          // @id/img_money
    public final TextView price;              // @id/price
    public final TextView skuDescription;     // @id/sku_description
    public final TextView skuTitle;           // @id/sku_title

    public UpgradeViewBinding(@NonNull LinearLayout root, @NonNull ButtonRowBinding btnClose,
            @NonNull ButtonRowBinding btnUpgrade, @NonNull ImageView imgMoney, @NonNull TextView price,
            @NonNull TextView skuDescription, @NonNull TextView skuTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnUpgrade = btnUpgrade;
        this.imgMoney = imgMoney;
        this.price = price;
        this.skuDescription = skuDescription;
        this.skuTitle = skuTitle;
    }
}
