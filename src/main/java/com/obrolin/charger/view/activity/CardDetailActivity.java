/*
 * Shows one payment card from intent extras and lets the user make it the default card or delete
 * it. Both actions go to the injected CardDetailPresenter, which gets the card id and default flag
 * from initView. The presenter answers through showMsg, which either opens a dialog, updates the
 * default label or shows a toast. onDestroy releases the presenter, the dialogs and the view
 * bindings.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.CardDetailPresenter;
import com.obrolin.charger.view.LoadView;

import javax.inject.Inject;

public class CardDetailActivity extends BaseActivity implements LoadView {
    /**
     * Built on the first delete tap and reused after that, so each later tap only shows the same
     * dialog again.
     */
    private SweetAlertDialog dialog;
    @BindView(R.id.tv_card_type_detail)
    TextView tv_card_type;
    @BindView(R.id.tv_card_number_detail)
    TextView tv_card_number;
    /**
     * Mask put in front of the card number extra, so "4242" is shown as "**** **** **** 4242".
     */
    private String pre="**** **** **** ";
    @BindView(R.id.layout_left)
    View layout_left;
    @BindView(R.id.layout_right)
    View layout_right;
    private Unbinder bind;
    /**
     * Not bound by ButterKnife; initView looks it up inside layout_left, so showMsg can only
     * relabel it after initView has run.
     */
    private TextView tv_default;

    @Inject
    CardDetailPresenter presenter;

    /**
     * Injection must come before the presenter null check, because the injector is what fills
     * presenter; binding comes before resume so the bound views exist for any callback the
     * presenter makes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    /**
     * layout_left and layout_right each hold a child with the ids img_common and tv_common, so the
     * lookups are scoped to each container to reach the right copy. The presenter must already be
     * injected, because setParame is called on it without a null check.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        String card_num = intent.getStringExtra("card_number");
        String type = intent.getStringExtra("card_brand");
        boolean isdefault = intent.getBooleanExtra("card_default", false);
        String id = intent.getStringExtra("card_id");
        presenter.setParame(id, isdefault);
       tv_card_type.setText(type);
        ImageView img_common_left = layout_left.findViewById(R.id.img_common);
        tv_default = layout_left.findViewById(R.id.tv_common);
        // The label shows the current state when the card is already the default, and offers the
        // action otherwise.
        if(isdefault){
            tv_default.setText(this.getResources().getString(R.string.def));
        }else {
            tv_default.setText(this.getResources().getString(R.string.set_default));
        }
        Glide.with(this)
                .load(R.drawable.card_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_common_left);
        tv_card_number.setText(pre+card_num);
        ImageView img_common_right = layout_right.findViewById(R.id.img_common);
        TextView tv_delete=layout_right.findViewById(R.id.tv_common);
        tv_delete.setText(this.getResources().getString(R.string.delete));
        Glide.with(this)
                .load(R.drawable.delete)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_common_right);

    }

    /**
     * "1" opens the inherited dialog and "default success" relabels the card as default; any other
     * text is shown to the user as it stands.
     */
    @Override
    public void showMsg(String msg) {
            if("1".equals(msg)){
                showDialog(this);
            }else if("default success".equals(msg)){
                tv_default.setText(this.getResources().getString(R.string.def));
                Toast.makeText(getApplicationContext(),this.getResources().getString(R.string.set_default_suc),Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
            }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Returns the application-wide context from the component, not this activity.
     */
    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @OnClick(R.id.img_back_carddetail)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.layout_left)
    public void setDefault() {
        presenter.setDefault();
    }

    /**
     * When the dialog already exists, it is only shown again if it is not already on screen, so
     * repeated taps never stack dialogs. Confirming asks the presenter to delete the card, and
     * cancelling just dismisses the dialog.
     */
    @OnClick(R.id.layout_right)
    public void delete() {
        if(dialog==null){
            Resources res = getResources();
            dialog=new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(res.getString(R.string.delete))
                    .setContentText(res.getString(R.string.delete_card))
                    .setConfirmText(res.getString(R.string.ok))
                    .setCancelText(res.getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if(presenter!=null){
                                presenter.setDelete();
                            }
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }else {
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    @Override
    public Activity activity() {
        return this;
    }

    /**
     * The presenter is destroyed before its reference is cleared, and unbind runs at most once
     * because bind is set to null afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.destroy();
        }
        presenter=null;
        dialog=null;
        loadDialog = null;
        logoutDialog = null;
        if(null!=bind){
            bind.unbind();
        }
        bind=null;
    }
}
