/*
 * Shows the user's referral code, reward per invite, total invite earnings and invite count, and
 * lets the user share or copy an invitation text. The fields are first filled from the stored user
 * in initView. They are then overwritten when the presenter delivers a UserRewardModel to
 * onUserRewardModel. Both paths set resources, code and amount, which the share and copy handlers
 * need, and until one of them runs those handlers do nothing. The presenter is attached in
 * onCreate and resumed again on every onResume.
 */
package com.obrolin.charger.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.data.entities.UserRewardModel;
import com.obrolin.charger.presenter.InvitePresenter;
import com.obrolin.charger.view.InviteView;

import javax.inject.Inject;

public class InviteActivity extends BaseActivity implements InviteView {
    @BindView(R.id.tv_code_invite)
    TextView tv_code_invite;
    @BindView(R.id.tv_amount_invite)
    TextView tv_amount_invite;
    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;
    @BindView(R.id.tv_time_invite)
    TextView tv_time_invite;
    @BindView(R.id.img_toast_wallet)
    ImageView img_toast_wallet;
    @BindView(R.id.tv_return_instruction)
    TextView tvReturnInstruction;
    private Unbinder bind;
    @Inject
    InvitePresenter presenter;
    private Resources resources;
    private String amount;
    private String code;
    private Toast toast;
    /**
     * These flags are set after the first copy and the first share-intent build. Later taps reuse
     * the text made from the code and amount known at that moment.
     */
    private boolean isCopy;
    private boolean isInvite;
    private Intent sharingIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        bind = ButterKnife.bind(this);
        // Injection must finish before the next line, which uses presenter.
        getApplicationComponent()
                .plus(getActivityModule())
                .inject(this);
        presenter.setLoadView(this);
        // resume is also called from onResume, so on first start it runs twice.
        presenter.resume();
    }

    @OnClick(R.id.img_back_reward)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_invite)
    public void toInvite() {
        // resources is set only after initView finds a stored user or reward data arrives, so taps
        // before that build nothing.
        if (resources != null && !isInvite) {
            String content = resources.getString(R.string.invite_copy_content, code, amount,"https://www.app-maker.example/download/");
            sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
            isInvite = true;
        }
        if (sharingIntent != null) {
            // Every tap opens a chooser on the cached intent. With no intent built yet, the tap
            // does nothing.
            startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.velravik_coupon)));
        }
    }

    @OnClick(R.id.tv_code_invite)
    public void toCopy() {
        if (resources != null && !isCopy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // The clip text formats code, amount, the credit label and a store link into the
            // invite_copy_content string.
            ClipData clip = ClipData.newPlainText(resources.getString(R.string.velravik_coupon),
                    resources.getString(R.string.invite_copy_content, code, amount, resources.getString(R.string.credit),"https://play.google.com/store/apps/details?id=com.obrolin.charger"));

            cm.setPrimaryClip(clip);
            isCopy = true;
        }
        if (resources == null) {
            return;
        }
        // A single Toast is reused, so rapid taps show it again instead of stacking new ones. It
        // is placed at the top, 250 pixels down.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), resources.getString(R.string.copied), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 250);

        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resources = null;
        amount = null;
        code = null;
        toast = null;
        sharingIntent = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void initView() {
        // Without a stored user the text fields keep their layout values and loadSetting is not
        // called, but the icon still loads.
        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            resources = getResources();
            code = user.getReferral_code();
            tv_code_invite.setText(code);
            // A fixed default of 2, formatted with the default locale to two decimals, for example
            // "2.00". Reward data later replaces it.
            amount = String.format("%.2f", 2 * 1.0);
            tv_amount_invite.setText(resources.getString(R.string.invite_single_amount, amount, resources.getString(R.string.credit)));
            // Multiplying by 1.0 makes the value a double, so %.2f accepts it even if the getter
            // returns an integer type. Earnings of 15 show as "15.00" followed by the credit
            // label.
            tv_total_invite.setText(String.format("%.2f", user.getInvite_earnings() * 1.0) + " " + resources.getString(R.string.credit));
            tv_time_invite.setText(String.valueOf(user.getInvite_times()));
            presenter.loadSetting();
        }
        // DiskCacheStrategy.NONE loads the bundled drawable without writing it to Glide's disk
        // cache.
        Glide.with(this).load(R.drawable.ic_info_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_toast_wallet);
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.resume();
        }
        super.onResume();
    }

    @Override
    public void onUserRewardModel(UserRewardModel model) {
        // data is not null-checked, so the model passed in must carry data.
        UserRewardModel.ResultBean data=model.getData();
        resources = getResources();
        code = data.getReferral_code();
        tv_code_invite.setText(code);
        // Uses the same formatting as initView, now with the reward from the data; for example, 3
        // becomes "3.00".
        amount = String.format("%.2f", data.getInvite_reward() * 1.0);
        tv_amount_invite.setText(resources.getString(R.string.invite_single_amount, amount, resources.getString(R.string.credit)));
        tv_total_invite.setText(String.format("%.2f", data.getInvite_earnings() * 1.0) + " " + resources.getString(R.string.credit));
        tv_time_invite.setText(String.valueOf(data.getInvite_times()));
    }
}
