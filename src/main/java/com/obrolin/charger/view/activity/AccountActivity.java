/*
 * Shows the account list screen and serves as the LoadView that AccountPresenter reports to.
 * onCreate sets the layout, injects the presenter through an activity-scoped component, binds the
 * views and registers itself with the presenter. Each onResume and each tap on the reload text
 * asks the presenter to resume; initView then attaches the presenter's adapter. A "net error"
 * message reveals the error layout, which initView hides again. onDestroy releases the presenter,
 * the dialogs and the view bindings.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;
import com.obrolin.charger.adapters.AccountAdapter;
import com.obrolin.charger.presenter.AccountPresenter;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;

import javax.inject.Inject;

public class AccountActivity extends BaseActivity implements LoadView {

  @Inject
  AccountPresenter presenter;

  @BindView(R.id.rv_account)
  RecyclerView rv_account;
  @BindView(R.id.layout_net_error)
  View layout_net_error;

  private Unbinder bind;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_account);
    getApplicationComponent().plus(getActivityModule()).inject(this);
    // Binding must follow setContentView because the lookups search the inflated layout; binding
    // earlier would throw for the missing views.
    bind = ButterKnife.bind(this);

    if (presenter != null) {
      presenter.setLoadView(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.resume();
    }
  }

  @OnClick(R.id.tv_reload)
  public void reload() {
    if (presenter == null) {
      return;
    }
    presenter.resume();
  }

  /**
   * Reads presenter without a null check, so it relies on running before onDestroy clears it.
   * Hiding the error layout lets a successful reload replace the error state with the list.
   */
  @Override public void initView() {
    AccountAdapter adapter = presenter.getAdapter();
    layout_net_error.setVisibility(View.GONE);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_account.setLayoutManager(layoutManager);
    rv_account.setNestedScrollingEnabled(false);
    rv_account.setHasFixedSize(true);
    rv_account.setAdapter(adapter);
  }

  @Override public void logout(ErrorContentModel error) {
    // Skips the base class's check for a stored user and always requests the logout dialog, which
    // still appears only while the activity is not finishing or destroyed.
    super.logoutWithDialog();
  }

  @Override
  public void showMsg(String msg) {
    // The match ignores case, so "Net Error" also shows the inline error layout; any other text
    // becomes a long toast, and "log out" gets no special handling here.
    if ("net error".equalsIgnoreCase(msg)) {
      layout_net_error.setVisibility(View.VISIBLE);
    } else {
      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
  }

  @Override public void exit() {
    this.finish();
  }

  @Override public Context context() {
    return getApplicationComponent().context();
  }

  @Override public Activity activity() {
    return this;
  }

  @OnClick(R.id.img_back_account)
  public void toBack() {
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.destroy();
    }
    // With presenter cleared, any later reload or onResume call becomes a no-op through its null
    // check.
    presenter = null;
    loadDialog = null;
    logoutDialog = null;
    if (bind != null) {
      bind.unbind();
    }
    bind = null;
  }
}
