/*
 * Screen for refunding a deposit. It hands the work to an injected RefundPresenter, which reports
 * back through the RefundView methods. showMsg reads the presenter's message codes: "1" marks the
 * user as renting and shows an alert, "2" opens a confirm dialog that can lead to a second dialog
 * when credits are negative, "3" calls showDialog, "success" shows a success alert, and any other
 * text is toasted. While the screen is resumed it also listens on the event bus for login events
 * and closes itself on status 3.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.RefundPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.RefundView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

public class RefundActivity extends BaseActivity implements RefundView {

    @Inject
    RefundPresenter presenter;
    @BindView(R.id.tv_amount_refund)
    TextView tv_amount_refund;
    @BindView(R.id.img_toast_refund)
    ImageView img_toast;

    private Unbinder bind;
    private CompositeDisposable disposable;
    private AlertDialog feeDialog;
    private AlertDialog agreeDialog;
    /**
     * Set by showMsg("1") and never cleared in this class, so later refund taps re-show that alert
     * instead of calling the presenter.
     */
    private boolean isRent ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Injection has to come before the presenter is used; when it is null, the screen shows
        // its layout but never loads or refunds.
        getApplicationComponent().plus(getActivityModule())
                .inject(this);
        bind = ButterKnife.bind(this);
        if(presenter!=null){
            presenter.setLoadView(this);
            // setLoadView must come before resume so the presenter has a view to report to when
            // resume runs.
            presenter.resume();
        }
    }

    @OnClick(R.id.img_back_refund)
    public void toBack(){
        finish();
    }

    @OnClick(R.id.tv_refund)
    public void toRefund(){
      // Once isRent is true, a tap just re-runs the "1" branch of showMsg, which shows the alert
      // again and returns before any refund or logging.
      if(isRent){
          showMsg("1");
          return;
      }
        if(presenter == null) return;
        presenter.refund();
        // The "Refund" event is logged once per tap that reaches presenter.refund(); the
        // dialog-driven refunds inside showMsg are not logged.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Refund");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on each resume keeps at most one live bus subscription, even though nothing
        // here unsubscribes on pause.
        if(disposable== null)disposable = new CompositeDisposable();
        else disposable.clear();
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if(observable != null){
            DisposableObserver<LoginEvent> subscribeWith = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            if (loginEvent != null) {
                                // Only status 3 does anything here (it closes the screen); every
                                // other status is ignored.
                                switch (loginEvent.getStatus()) {
                                    case 3:
                                        finish();
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            disposable.add(subscribeWith);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear in onResume, makes the container refuse later additions, so it is
        // also set to null.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        disposable = null;
        if(presenter!=null)presenter.destroy();
        presenter = null;
        // logoutDialog and loadDialog are not declared in this class; they are only nulled here,
        // while feeDialog and agreeDialog are dismissed first so no window stays attached to the
        // finished activity.
        logoutDialog = null;
        if(feeDialog!=null)feeDialog.dismiss();
        feeDialog = null;
        if(agreeDialog!=null)agreeDialog.dismiss();
        agreeDialog = null;
        loadDialog = null;
        if(bind!=null)bind.unbind();
        bind = null;
    }

    @Override
    public void initView() {
        // The disk cache is skipped for this bundled drawable, so each load decodes it from the
        // app resources.
        Glide.with(this)
                .load(R.drawable.noti_gray)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_toast);
    }

    @Override
    public void showMsg(String msg) {
        if("1".equals(msg)){
            isRent = true;
            if (loadDialog != null){
                final Resources resources = getResources();
                loadDialog.setTitleText(resources.getString(R.string.alert))
                        .setContentText(resources.getString(R.string.prevent_scan))
                        .setConfirmText(resources.getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        }).changeAlertType(1);
                // The same loadDialog instance is retitled and given a new alert type on each
                // call; show runs only if it is not already visible.
                if(!loadDialog.isShowing())loadDialog.show();
            }
            return;
        }

        // "2" builds the fee dialog once and then reuses it, so credits captured on the first
        // build stay fixed for later showings until the user leaves to top up.
        if("2".equals(msg)){
            if(feeDialog == null){
                if(presenter == null) return;
                final double credits = presenter.getCredits();
                final Resources resources = getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(resources.getString(R.string.ask_refund));
                // The message argument is the presenter's deposit count plus one, so a value of 2
                // is formatted as 3.
                builder.setMessage(resources.getString(R.string.refund_fee,presenter.getDeposit_times()+1));
                builder.setPositiveButton(resources.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative credits send the user to a second dialog that offers to refund
                        // anyway or to top up, instead of refunding at once.
                        if(credits < 0){
                            if(agreeDialog == null){
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(RefundActivity.this);
                                builder1.setTitle(resources.getString(R.string.ask_refund));
                                UserModel.DataBean user = getStoredUser();
                                String currency = null;
                                if (user != null) {
                                    currency = Util.getCurrency(user.getCurrency());
                                }

                                int start;
                                // The bold red span starts at a fixed offset chosen by the device
                                // language, either 10 or 32 characters into the formatted string.
                                if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())){
                                    start = 10;
                                }else {
                                    start = 32;
                                }
                                String refund_toast = resources.getString(R.string.refund_toast,currency,
                                        String.format("%.0f",Math.abs(credits)));
                                // The span ends at the first comma; if the string has none,
                                // agreeDialog is never built and this tap shows nothing.
                                int end = refund_toast.indexOf(",");
                                if(end!=-1){
                                    SpannableString spannableString = new SpannableString(refund_toast);
                                    spannableString.setSpan(new RelativeSizeSpan(1f),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder1.setMessage(spannableString);
                                    builder1.setPositiveButton(resources.getString(R.string.next_refund), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //确定
                                            feeDialog.dismiss();
                                            agreeDialog.dismiss();
                                            // setConfirm(true) is called before refund, so the
                                            // presenter sees the user's choice when the refund
                                            // runs.
                                            presenter.setConfirm(true);
                                            //直接退押金
                                            presenter.refund();
                                        }
                                    });
                                    builder1.setNegativeButton(resources.getString(R.string.top_up), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Both dialogs hold the credits from before the top up,
                                            // so the next refund tap builds them again.
                                            feeDialog = null;
                                            agreeDialog = null;
                                            if (navigator != null) {
                                                navigator.toTopUpActivity(RefundActivity.this, BigDecimal.ZERO);
                                            }
                                        }
                                    });
                                    agreeDialog = builder1.create();
                                    agreeDialog.show();
                                }
                            }else{
                                // This branch is reached only on later confirm taps, after an
                                // earlier tap has built agreeDialog; it is shown again rather than
                                // rebuilt.
                                if(!agreeDialog.isShowing())agreeDialog.show();
                            }
                            return;
                        }
                        //确定
                        feeDialog.dismiss();
                        // With zero or positive credits, confirming closes the dialog and runs the
                        // refund directly.
                        presenter.setConfirm(true);
                        //直接退押金
                        presenter.refund();
                    }
                });
                builder.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                        feeDialog.dismiss();
                    }
                });
                feeDialog = builder.create();
                feeDialog.show();
            }else{
                // A dialog built earlier is shown again with its original message and the credits
                // captured then.
                if(!feeDialog.isShowing())feeDialog.show();
            }
            return;
        }

        if("3".equals(msg)){
            // Code "3" is passed on to showDialog with this activity as its argument.
            showDialog(this);
            return;
        }

        if ("success".equalsIgnoreCase(msg)){
            if (loadDialog != null){
               final Resources resources = getResources();
                // Success reuses the shared loadDialog, and confirming it closes both the dialog
                // and the screen.
                loadDialog.setTitleText(resources.getString(R.string.refund_success))
                        .setContentText(resources.getString(R.string.refund_deposit_detail))
                        .setConfirmText(resources.getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        }).changeAlertType(2);
                if(!loadDialog.isShowing())loadDialog.show();
            }
            return;
        }
        // Any message that is not one of the codes above is treated as text to display and shown
        // as a long toast.
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application-wide context from the component instead of this activity.
        return getApplicationComponent().context();
    }

    @Override
    public void render(int credits) {
        // The int is widened to double only so it can be printed with two decimals: 15 becomes
        // "15.00", using the default locale's decimal separator.
        tv_amount_refund.setText(String.format("%.2f",credits*1.0));
    }

    @Override
    public Activity activity() {
        return this;
    }
}
