/*
 * Help screen built from four sections that share one item layout. initView looks up each
 * section's icon, title and two entries inside that section, loads the icon with Glide and sets
 * the texts. Most entries open one FAQ web page through the activity's own onClick. The app
 * section's entries open the user guide and the report screen, and the second entry of the other
 * section opens a second web page. The back image finishes the activity, and every navigation is
 * skipped when navigator is null.
 */
package com.obrolin.charger.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_use_guide)
    ImageView img_use_guide;
    @BindView(R.id.img_right_guide)
    ImageView img_right_guide;
    @BindView(R.id.layout_hot_guide)
    View layout_hot_guide;
    @BindView(R.id.layout_rents_guide)
    View layout_rents_guide;
    @BindView(R.id.layout_app_guide)
    View layout_app_guide;
    @BindView(R.id.layout_other_guide)
    View layout_other_guide;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // Must run after binding, because initView reads the bound layout fields.
        initView();
    }

    @Override
    public void initView() {
        // Disk caching is turned off, so Glide keeps no disk copy of these bundled drawables.
        Glide.with(this)
                .load(R.drawable.arrow_l)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_right_guide);

        Glide.with(this)
                .load(R.drawable.icon_info)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_use_guide);

        //hot
        ImageView icon_hot = layout_hot_guide.findViewById(R.id.img_item_guide);
        // Every section uses the same child ids, so each lookup is made on its section view; a
        // search across the whole activity would find only the first match.
        TextView title_hot = layout_hot_guide.findViewById(R.id.tv_title_guide);
        TextView first_hot = layout_hot_guide.findViewById(R.id.tv_item_first);
        // The activity itself is the listener, and its onClick ignores which view was tapped. This
        // entry and all others registered with this therefore open the FAQ page.
        first_hot.setOnClickListener(this);
        TextView second_hot = layout_hot_guide.findViewById(R.id.tv_item_second);
        second_hot.setOnClickListener(this);

        Glide.with(this)
                .load(R.drawable.icon_hot)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(icon_hot);

        //rents
        ImageView icon_rents = layout_rents_guide.findViewById(R.id.img_item_guide);
        TextView title_rents = layout_rents_guide.findViewById(R.id.tv_title_guide);
        TextView first_rents = layout_rents_guide.findViewById(R.id.tv_item_first);
        first_rents.setOnClickListener(this);
        TextView second_rents = layout_rents_guide.findViewById(R.id.tv_item_second);
        second_rents.setOnClickListener(this);

        Glide.with(this)
                .load(R.drawable.icon_rentreturn)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(icon_rents);

        //app
        ImageView icon_app = layout_app_guide.findViewById(R.id.img_item_guide);
        TextView title_app = layout_app_guide.findViewById(R.id.tv_title_guide);
        TextView first_app = layout_app_guide.findViewById(R.id.tv_item_first);
        first_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigator is set by the inject call in onCreate; the check keeps a tap from
                // crashing if it was left null.
                if (navigator != null) {
                    navigator.toUserGuideActivity(GuideActivity.this);
                }
            }
        });
        TextView second_app = layout_app_guide.findViewById(R.id.tv_item_second);
        second_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    // Opens the report screen with both numeric arguments set to zero.
                    navigator.toReportActivity(GuideActivity.this, 0, 0);
                }
            }
        });

        Glide.with(this)
                .load(R.drawable.icon_about)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(icon_app);

        //other
        ImageView icon_other = layout_other_guide.findViewById(R.id.img_item_guide);
        TextView title_other = layout_other_guide.findViewById(R.id.tv_title_guide);
        TextView first_other = layout_other_guide.findViewById(R.id.tv_item_first);
        first_other.setOnClickListener(this);
        // Only the first entry here uses the shared FAQ handler; the second gets its own listener
        // below.
        TextView second_other = layout_other_guide.findViewById(R.id.tv_item_second);

        Glide.with(this)
                .load(R.drawable.icon_other)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(icon_other);

        second_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    // The page title is the same string that labels this entry, set further down.
                    navigator.toBaseWebView(GuideActivity.this, getResources().getString(R.string.about_charge),
                            "http://www.vendor.example/guide");
                }
            }
        });

        //set text
        title_hot.setText(R.string.hot);
        first_hot.setText(R.string.deposit_fee);
        second_hot.setText(R.string.operation_area);

        title_app.setText(R.string.use_app);
        first_app.setText(R.string.register_account);
        second_app.setText(R.string.report);

        // rent_return is a format string, and "&" is passed as its argument to build this
        // section's title.
        String rr = getString(R.string.rent_return, "&");
        title_rents.setText(rr);
        first_rents.setText(R.string.rent_power_bank);
        second_rents.setText(R.string.return_power_bank);

        title_other.setText(R.string.other);
        first_other.setText(R.string.rule_rental);
        second_other.setText(R.string.about_charge);
    }

    @OnClick(R.id.img_back_guide)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.rv_use_guide)
    public void toUse() {
        if (navigator != null) {
            // Passes true, unlike the app section's first entry, which calls the one-argument
            // form.
            navigator.toUserGuideActivity(GuideActivity.this, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // Clears the bound fields and the back and use-guide listeners; the entry listeners
            // set in initView are not removed here.
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void onClick(View view) {
        if (navigator != null) {
            navigator.toBaseWebView(this, getResources().getString(R.string.faq),
                    "http://www.vendor.example/guide/faq");
        }
    }
}
