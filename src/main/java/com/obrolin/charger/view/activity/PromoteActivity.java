/*
 * Screen for typing a promotion code. A text watcher switches the apply button's background
 * between gray and green as the code is edited, and the back button closes the screen. ButterKnife
 * binds the fields and click methods in onCreate, and they are released in onDestroy.
 */
package com.obrolin.charger.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;

/**
 * 输入推广码
 */
public class PromoteActivity extends AppCompatActivity{
    @BindView(R.id.edit_promote) EditText edit_promote;
    @BindView(R.id.tv_apply_promote) View tv_apply_promote;
    private Unbinder bind;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        // Binding must come after setContentView because the views are looked up in the installed
        // layout; initView then depends on edit_promote already being set.
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        edit_promote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String res = charSequence.toString();
                // Only the length is checked, not the characters: an empty field or "12345" gives
                // the gray background, "123456" gives green, and a seventh character turns it gray
                // again.
                if(TextUtils.isEmpty(res) || res.length() != 6){
                    tv_apply_promote.setBackground(getResources().getDrawable(R.drawable.round_gray));
                    return;
                }
                tv_apply_promote.setBackground(getResources().getDrawable(R.drawable.round_green));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.tv_apply_promote)
    public void toApply(){

    }

    @OnClick(R.id.img_back_promote)
    public void toBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields and removes the click listeners; bind is then cleared
        // so the binding is released only once.
        if(bind!=null)bind.unbind();
        bind = null;
    }
}
