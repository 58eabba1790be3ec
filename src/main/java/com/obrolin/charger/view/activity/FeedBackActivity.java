/*
 * Feedback screen that passes the text typed in its edit box to a FeedbackPresenter when submit is
 * tapped. It shows the presenter's results through the LoadView callbacks. onCreate injects the
 * presenter, binds the views and registers itself with the presenter, and onDestroy undoes these
 * steps.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;
import com.obrolin.charger.presenter.FeedbackPresenter;
import com.obrolin.charger.view.LoadView;

import javax.inject.Inject;

public class FeedBackActivity extends BaseActivity implements LoadView {
    @Inject
    FeedbackPresenter presenter;
    @BindView(R.id.edit_feedback)
    EditText edit;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Injection must come before the presenter check below, and binding must follow
        // setContentView so the views exist.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);

        if (presenter != null) {
            presenter.setLoadView(this);
        }
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back_feedback)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_submit_feedback)
    public void toSubmit() {
        // presenter is null after onDestroy or if injection left it unset, and a tap then does
        // nothing.
        if (presenter == null) {
            return;
        }

        // Sends the raw text, including an empty string; any checking is left to the presenter.
        presenter.submit(edit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        logoutDialog = null;

        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void showMsg(String msg) {
        // The exact string "1" opens a dialog instead of being shown as a toast.
        if ("1".equals(msg)) {
            showDialog(this);
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public Context context() {
        // Returns the application component's context, not this activity.
        return getApplicationComponent().context();
    }
}
