/*
 * Fills each shop card in a BaseQuickAdapter list: title, discount, like count and icon, address,
 * distance from a given point, opening hours, phone and cover image. The row's child views are
 * registered for click callbacks, which BaseQuickAdapter passes to its item-child click listener,
 * so taps are handled outside this class. Each item's isOpen flag expands or collapses the details
 * section.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.obrolin.charger.R;
import com.obrolin.charger.data.local.PartnerModelEx;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.utils.Util;
import com.velravik.rest.common.models.v1.partner.PartnerDiscountModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;

import java.text.DecimalFormat;
import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<PartnerModelEx, BaseViewHolder> {

    /**
     * Reference point for distances, fixed at construction; every row measures from it.
     */
    private LatLng latLng;
    private Navigator navigator;
    private Context context;

    public ShopListAdapter(int layoutResId, @Nullable List<PartnerModelEx> data,
                           LatLng latLng,
                           Navigator navigator,
                           Context context) {
        super(layoutResId, data);
        this.latLng = latLng;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerModelEx item) {
        PartnerModel partnerModel = item.getPartnerModel();
        helper.setText(R.id.tv_title, partnerModel.getTitle());
        ImageView ivDiscount = helper.getView(R.id.iv_discount);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvHeart = helper.getView(R.id.tv_heart);
        ImageView ivLike = helper.getView(R.id.iv_like);
        PartnerDiscountModel discount = partnerModel.getDiscount();
        if (discount != null) {
            tvDiscount.setText(discount.getTitle());
            ivDiscount.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text matters because holders are reused; without it a shop with no
            // discount would show the previous row's discount.
            tvDiscount.setText("");
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            ivDiscount.setVisibility(View.INVISIBLE);
        }
        tvHeart.setText(String.valueOf(partnerModel.getNoOfLike()));
        int icon = partnerModel.getLiked() ? R.drawable.icon_like : R.drawable.icon_unlike;
        int color = partnerModel.getLiked() ? R.color.red : R.color.colorPrimary;
        Drawable drawable = mContext.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, 30, 30);
        ivLike.setImageDrawable(drawable);
        tvHeart.setTextColor(ContextCompat.getColor(mContext, color));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        helper.setText(R.id.tv_address, partnerModel.getAddress());
        // Great-circle distance in meters from latLng to the shop.
        double distance = SphericalUtil.computeDistanceBetween(latLng, new LatLng(partnerModel.getLat(), partnerModel.getLng()));
        // Meters become kilometres with two decimals: 2500 m gives 2.5, printed as "2.50km".
        helper.setText(R.id.tv_distance, decimalFormat.format((float) distance / 1000.0F) + "km");
        helper.setText(R.id.tv_business_hours, partnerModel.getOpeningHour());
        // Country code and number are joined with no separator.
        helper.setText(R.id.tv_telephone, partnerModel.getContactCountryCode() + partnerModel.getContactNumber());
        ImageView img = helper.getView(R.id.iv_top);
        Util.loadImage(mContext, img, partnerModel.getImage(), R.drawable.image_placeholder,true,false);
        // Each id registered here reaches the adapter's child click listener along with this row's
        // position.
        helper.addOnClickListener(R.id.iv_navigation);
        helper.addOnClickListener(R.id.iv_top);
        helper.addOnClickListener(R.id.tv_heart);
        helper.addOnClickListener(R.id.iv_hide);
        helper.addOnClickListener(R.id.rl_discount);
        helper.addOnClickListener(R.id.iv_like);
        LinearLayout view = helper.getView(R.id.ll_content);
        // isOpen is read from the item, not the view, so the expanded state survives recycling;
        // the arrow points up when open and down when closed.
        if (item.isOpen()) {
            view.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_hide, R.drawable.icon_arrows_top);
        } else {
            view.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_hide, R.drawable.icon_arrows_bottom);
        }
    }
}
