/*
 * Runs the first step of a password reset. The user picks a country code from a dialog and types a
 * phone number. toNext strips the code down to its digits and sends both in an
 * updateOpenUserPassword request. On success, the screen opens step two with the phone number and
 * the stripped code. On an HTTP error, the message from the error body goes to showMsg, which maps
 * known server texts to localized strings in tv_error_sign. A LoginEvent subscription closes the
 * screen on status 1, and onDestroy disposes both the request and that subscription.
 */
package com.obrolin.charger.view.activity.resetpwd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.skyfishjy.library.RippleBackground;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.user.UserOtpModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class ResetPwdOneActivity extends BaseActivity implements LoadView {

    @BindView(R.id.layout_phone_sign)
    View layout_phone_sign;

    @BindView(R.id.layout_sign_line)
    View layout_sign_line;

    @BindView(R.id.tv_sign_next)
    View tv_sign_next;

    @Inject
    RestRetrofitManager manager;

    /**
     * Label showing the chosen country code; toNext reads the code back from this text.
     */
    private TextView tv_input_phone;
    private AlertDialog phoneDialog;

    private RippleBackground rp;
    /**
     * Index of the last tapped country. It stays 0 until an item is tapped, so confirming with
     * nothing tapped uses countries[0], and reopening the dialog keeps the previous pick.
     */
    private int select;
    private EditText edit_input_phone;
    private String code = "+ 65";
    /**
     * Loaded on the first toSelect call and reused after that.
     */
    private String[] countries;
    private Resources resources;

    private CompositeDisposable disposable;
    /**
     * Remembers the live bus observer so that initView and each onResume do not subscribe again
     * while it is still active.
     */
    private Disposable busObserver;
    private Unbinder bind;

    @BindView(R.id.tv_error_sign)
    TextView tv_error_sign;

    @BindView(R.id.tv_title_step)
    TextView tv_title_step;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_stepone);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // initView runs here, before onResume, so the first registerListener call comes from
        // initView.
        initView();

    }

    @OnClick(R.id.tv_sign_next)
    public void toNext(){
        // The phone number is used exactly as typed; only emptiness is checked.
        final String phone = edit_input_phone.getText().toString();
        String phoneCode = tv_input_phone.getText().toString();
        // Keeps everything after the first '+', trimmed, so the default "+ 65" becomes "65".
        if (!TextUtils.isEmpty(phoneCode)){
            // If the label has no '+', its text is sent unchanged as the country code.
            int index = phoneCode.indexOf("+");
            if (index !=-1){
                phoneCode = phoneCode.substring(index+1,phoneCode.length()).trim();
            }
        }
        // An empty number shows a toast and returns before any loading dialog or request.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.input_phone), Toast.LENGTH_LONG).show();
            return;
        }
        final String country_code = phoneCode;

        AndroidOpenClient apiService = manager.getApiService(AndroidOpenClient.class);
        // Each outcome below calls hideLoading, so the dialog closes on success, HTTP error and
        // transport failure alike.
        showLoading();
        Single<Response<Void>> single = apiService.updateOpenUserPassword(UserOtpModel.newUserOtpBuilder().countryCode(country_code).mobile(phone).build());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the request in disposable lets onDestroy cancel it and its
                        // callbacks.
                        if (disposable != null) disposable.add(d);
                    }

                    @Override
                    public void onSuccess(Response<Void> response) {
                        hideLoading();
                        if (response.isSuccessful()){
                            // The next step gets the stripped code; for example, a label of "+ 65"
                            // passes "65".
                            navigator.toResetPwdStepTwoActivity(activity(),phone,country_code);
                        }else {
                            ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
                            try {
                                // A non-successful response's error body is parsed as
                                // ErrorContentModel, and its message goes through showMsg's
                                // mapping.
                                ErrorContentModel errorModel = objectMapper.readValue(response.errorBody().bytes(), ErrorContentModel.class);
                                String message = errorModel.getMessage();
                                showMsg(message);
                            } catch (IOException e) {
                                // If the body cannot be read or parsed, the exception's own
                                // message is shown instead.
                                showMsg(e.getMessage());
                            }
                        }
                    }

                    // Transport failures close the loading dialog and show the send failure message.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showMsg(resources.getString(R.string.send_fail));
                    }
                });
    }

    @OnClick(R.id.img_back_sign)
    public void toBack(){
        finish();
    }

    @OnClick(R.id.ll_phone_code)
    public void toSelect(){

        if (countries ==null){
            countries = Const.getCountryCodes(resources);
        }

        if(phoneDialog ==null){
            // The dialog is built once on first use and kept; later calls only show it again.
            AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ResetPwdOneActivity.this);
            builder.setTitle(resources.getString(R.string.select_code));
            // -1 starts with no item checked, and each tap only records the index until confirm.
            builder.setSingleChoiceItems(countries, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    select = which;
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Keeps the entry's text before its first space; for an entry shaped like "+62
                    // Name", the code becomes "+62" and the label updates.
                    code = countries[select];
                    if (!TextUtils.isEmpty(code)){
                        int index = code.indexOf(" ");
                        // An entry with no space leaves code holding the whole entry, and the
                        // label is not updated.
                        if (index !=-1){
                            code = code.substring(0,index);
                            tv_input_phone.setText(code);
                        }
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            phoneDialog = builder.create();
            phoneDialog.show();
        }else {
            // Show the kept dialog again only if it is not already on screen.
            if (!phoneDialog.isShowing()) phoneDialog.show();
        }
    }

    @OnClick(R.id.tv_to_login)
    public void toLogin(){
        // Without an injected navigator nothing happens and the screen stays open.
        if (navigator ==null)return;
        navigator.toLoginActivity(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerListener();
    }

    private void registerListener() {
        if (disposable == null) disposable = new CompositeDisposable();

        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        // Subscribe only when there is no observer or the previous one was disposed; this blocks a
        // duplicate subscription on each resume.
        if (observable != null && (busObserver == null || busObserver.isDisposed())) {
            // Events arrive on the main thread because onNext may call finish.
            DisposableObserver<LoginEvent> disposableObserver = (DisposableObserver<LoginEvent>) observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent o) {
                            if (o == null) return;
                            // Only status 1 closes the screen; any other status is ignored.
                            if (o.getStatus() == 1) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            disposable.add(disposableObserver);
            busObserver = disposableObserver;
        }

        // Starts the ripple on each resume; onPause stops it again.
        if (rp != null) rp.startRippleAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rp != null) rp.stopRippleAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any running reset request and the bus subscription together.
        if(disposable !=null && !disposable.isDisposed())disposable.dispose();
        disposable =null;
        loadDialog =null;
        edit_input_phone =null;
        tv_sign_next =null;
        rp =null;
        code =null;
        countries =null;
        phoneDialog =null;
        logoutDialog =null;
        resources = null;
        // Unbinding comes last, after the fields that depend on the views are cleared.
        if (bind !=null) bind.unbind();
        bind = null;
    }

    @Override
    public void initView(){
        resources = getResources();
        tv_title_step.setText(resources.getString(R.string.forget_psw));
        rp = (RippleBackground) layout_sign_line.findViewById(R.id.rp);
        // The shared phone layout shows its country-code row only where a screen makes it visible,
        // as this one does.
        layout_phone_sign.findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
        tv_input_phone = (TextView) layout_phone_sign.findViewById(R.id.tv_input_phone);
        tv_input_phone.setText(code);
        edit_input_phone = (EditText)layout_phone_sign.findViewById(R.id.edit_input_phone);
        edit_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides a previously shown error.
                tv_error_sign.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable ==null) return;
                // Only the button's background changes here: green for non-empty text, gray when
                // empty. toNext still checks for emptiness itself.
                if (!TextUtils.isEmpty(editable.toString())){
                    tv_sign_next.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.round_green));
                }else {
                    tv_sign_next.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.round_gray));
                }
            }
        });
        tv_input_phone.setVisibility(View.VISIBLE);
        // rp is set above, so this first registration also starts the ripple.
        registerListener();
    }

    @Override
    public void showMsg(String tips) {
        // Null or empty messages are ignored and leave the error view as it was.
        if (TextUtils.isEmpty(tips)) return;

        // Known server texts are matched ignoring case; for example, "Mobile Not Exist" shows the
        // phone_number_noexit string. Any other text is shown as given.
        if ("mobile existed".equalsIgnoreCase(tips)){
            tv_error_sign.setText(resources.getString(R.string.phone_number_exit));
        }else if ("mobile not exist".equalsIgnoreCase(tips)){
            tv_error_sign.setText(resources.getString(R.string.phone_number_noexit));
        }else if ("send fail".equalsIgnoreCase(tips)){
            tv_error_sign.setText(resources.getString(R.string.send_fail));
        }else {
            tv_error_sign.setText(tips);
        }
        tv_error_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application component's context rather than this activity.
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }
}
