/*
 * Collects a credit card's number, expiry, CVV and holder name, formats the number and expiry
 * while the user types, and passes the number, CVV and expiry to the injected CreditPresenter when
 * the add button is tapped. onCreate inflates the layout, injects the presenter and binds views,
 * then registers itself as the presenter's LoadView before calling resume. initView gives the
 * number and expiry fields their own formatting watchers and also adds the activity as a watcher
 * on all four fields. The activity's afterTextChanged runs verifyInput on every edit to colour the
 * add button. Results come back through showMsg, and onDestroy releases the presenter and the view
 * bindings.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;
import com.obrolin.charger.presenter.CreditPresenter;
import com.obrolin.charger.view.LoadView;

import javax.inject.Inject;

/**
 *  Add Credit Card Activity
 *
 */
public class CreditCardActivity extends BaseActivity implements TextWatcher, LoadView {

    /**
     * Filled by the injection call in onCreate; every later use is guarded by a null check.
     */
    @Inject
    CreditPresenter presenter;

    /**
     * Container layouts only; the EditTexts inside them are looked up by id in initView rather
     * than bound directly.
     */
    @BindView(R.id.layout_number_credit)
    View layout_number_credit;
    @BindView(R.id.layout_expire_credit)
    View layout_expire_credit;
    @BindView(R.id.layout_name_credit)
    View layout_name_credit;
    /**
     * Serves both as the add button (addPayment) and as the validity indicator whose background
     * afterTextChanged switches between green and gray.
     */
    @BindView(R.id.tv_add_payment)
    View tv_add_payment;//添加付款的布局

    private Unbinder bind;

    private EditText  edit_credit_number;
    private EditText  edit_expire_date;
    private EditText  edit_cvv;
    private EditText  edit_credit_holder;

    /**
     * Written by verifyInput exactly as shown on screen, so the number keeps its spaces and the
     * expiry its slash when sent to the presenter.
     */
    private String cardNumber;
    private String cvc;
    private String expire;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        // Binding follows setContentView so the ids resolve in the inflated layout, and injection
        // must run before the presenter null check below.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // Without a presenter the screen stays up but never registers as the presenter's view.
        if (presenter == null)
            return;
        presenter.setLoadView(this);
        presenter.resume();
    }

    @Override
    public void initView() {
        edit_credit_number = layout_number_credit.findViewById(R.id.edit_credit_number);
        // Groups the card number into blocks of four digits separated by spaces
        edit_credit_number.addTextChangedListener(new TextWatcher() {
            // isChanged marks a length change that needs reformatting; it also swallows the nested
            // callbacks fired by the setText call in afterTextChanged.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int spaceNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the old length and its space count, and empties the buffer so
                // onTextChanged can refill it with the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNumberB = 0;
                for (int i = 0;i < s.length();i++) {
                    if (s.charAt(i) == ' ')
                        spaceNumberB ++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No reformat when the length is unchanged, when there are three characters or
                // fewer, or when isChanged is already set, which means this is the nested call
                // from our own setText; resetting the flag there makes the nested afterTextChanged
                // do nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isChanged) {
                    location = edit_credit_number.getSelectionEnd();
                    int index = 0;
                    // Strips every space, then re-inserts one at indices 4, 9, 14 and 19 of the
                    // growing buffer; 12345 becomes 1234 5, and sixteen digits become 1234 5678
                    // 9012 3456.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index ++;
                        }
                    }
                    int spaceNumberA = 0;
                    for (int i = 0;i < buffer.length();i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            spaceNumberA ++;
                        }
                    }
                    // Moves the cursor past newly added spaces: typing 5 after 1234 leaves the
                    // cursor at 5, one space is added, so it moves to 6.
                    if (spaceNumberA > spaceNumberB) {
                        location += (spaceNumberA - spaceNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor to the new text before setText, which re-enters this
                    // watcher.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    edit_credit_number.setText(str);
                    Selection.setSelection(edit_credit_number.getText(), location);
                    isChanged = false;
                }
            }

        });

        edit_expire_date = layout_expire_credit.findViewById(R.id.edit_expire_date);
        // Formats the expiry date as MM/
        edit_expire_date.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only when text grew, so backspacing over the slash is left alone. A single
                // digit above 1 is padded, so 3 becomes 03/, while 1 waits for a second digit; two
                // characters get the slash, so 12 becomes 12/.
                if (onTextLength > beforeTextLength) {
                    if (editable.length() == 1) {
                        int month = Integer.parseInt(editable.toString());
                        if (month > 1) {
                            edit_expire_date.setText("0" + editable.toString() + "/");
                        }
                    }
                    if (editable.length() == 2) {
                        edit_expire_date.setText(editable.toString() + "/");
                    }
                    // The setText above re-enters this watcher with three characters, which
                    // matches neither branch; the cursor is then put at the end.
                    edit_expire_date.setSelection(edit_expire_date.getText().length());
                }
            }
        });

        edit_cvv = layout_expire_credit.findViewById(R.id.edit_cvv);
        edit_credit_holder = layout_name_credit.findViewById(R.id.edit_credit_holder);

        // Every edit in any of the four fields re-validates through afterTextChanged below,
        // including edits made by the formatters' own setText calls.
        edit_credit_number.addTextChangedListener(this);
        edit_expire_date.addTextChangedListener(this);
        edit_cvv.addTextChangedListener(this);
        edit_credit_holder.addTextChangedListener(this);
    }

    /**
     * Only afterTextChanged matters for the activity's own TextWatcher role.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application component's context, not this activity.
        return getApplicationComponent().context();
    }

    @OnClick(R.id.img_back_credit)
    public void toBack(){
        finish();
    }

    @OnClick(R.id.tv_add_payment)
    public void addPayment(){
        // Nothing happens when any field is empty; the gray button colour is the only feedback.
        if (verifyInput()){
            if (presenter == null)
                return;
            presenter.saveCreditCard(cardNumber, cvc, expire);
        }
    }

    /**
     * Has the side effect of refreshing the cached strings. Only emptiness is tested, not length
     * or format, and the holder name is checked but never stored.
     */
    private boolean verifyInput(){
        cardNumber = edit_credit_number.getText().toString();
        cvc = edit_cvv.getText().toString();
        expire = edit_expire_date.getText().toString();
        if (TextUtils.isEmpty(cardNumber)){
            return false;
        }
        if (TextUtils.isEmpty(cvc)){
            return false;
        }
        if (TextUtils.isEmpty(expire)){
            return false;
        }
        String holder = edit_credit_holder.getText().toString();
        return !TextUtils.isEmpty(holder);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Green when all four fields are non-empty, gray otherwise.
        if (verifyInput()){
            tv_add_payment.setBackground(getResources().getDrawable(R.drawable.round_green));
        }else {
            tv_add_payment.setBackground(getResources().getDrawable(R.drawable.round_gray));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter and view references; bind is nulled after unbind so it is not called
        // a second time.
        if (presenter != null)
            presenter.destroy();
        presenter = null;
        loadDialog = null;
        cardNumber = null;
        cvc = null;
        expire = null;
        edit_credit_holder = null;
        edit_credit_number = null;
        edit_expire_date = null;
        edit_cvv = null;
        logoutDialog = null;
        if (bind != null)
            bind.unbind();
        bind = null;
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        // A message of 1 shows the inherited dialog instead of a toast. The success text sets
        // result code 6 and finishes, and then still falls through to show the toast.
        if ("1".equals(msg)) {
            showDialog(this);
            return;
        }
        if ("Add Card Success".equals(msg)) {
            hideLoading();
            setResult(6);
            finish();
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
