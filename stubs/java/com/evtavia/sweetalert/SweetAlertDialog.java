// Stand-in for com.evtavia.sweetalert.SweetAlertDialog, the maker's alert dialog library, which is
// not available here. Written from the app's calls only: a plain android.app.Dialog with a layout
// built in code (an icon or progress bar for the alert type, a title, a content text and
// cancel/confirm Buttons). Tests can read the texts through the getters and click the real
// Buttons returned by getConfirmButton()/getCancelButton().
package com.evtavia.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Every setter except the listener setters stores its value and calls refresh(), which rebuilds
 * all visibility and text from the fields, so setters may be called in any order, before or after
 * show(). PROGRESS_TYPE shows the spinner and hides both buttons. ERROR_TYPE, SUCCESS_TYPE and
 * WARNING_TYPE show a coloured text symbol, and any other type shows no icon; the library draws
 * animated icons and a progress wheel instead. The cancel button appears only when showCancel is
 * set and the type is not PROGRESS_TYPE. With no listener set, confirm dismisses the dialog and
 * cancel cancels it, so a set listener must close the dialog itself.
 */
public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    /** Called with the dialog when its confirm or cancel button is clicked. */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /** Colours the spinner shown by PROGRESS_TYPE. */
    public class ProgressHelper {
        public void setBarColor(int barColor) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
        }
    }

    private int alertType;
    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private boolean showCancel;
    private boolean showContent = true;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    private final TextView iconView;
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private final ProgressHelper progressHelper = new ProgressHelper();

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        iconView = new TextView(context);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        iconView.setGravity(Gravity.CENTER);
        root.addView(iconView, wrap());

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, wrap());

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, wrap());

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.GRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, 0);
        root.addView(contentView, wrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = new Button(context);
        cancelButton.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(SweetAlertDialog.this);
            } else {
                cancel();
            }
        });
        buttons.addView(cancelButton, wrap());
        confirmButton = new Button(context);
        confirmButton.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(SweetAlertDialog.this);
            } else {
                dismiss();
            }
        });
        buttons.addView(confirmButton, wrap());
        root.addView(buttons, wrap());

        setContentView(root);
        this.alertType = alertType;
        refresh();
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog showContentText(boolean show) {
        showContent = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    /** A non-empty cancel text also makes the cancel button visible. */
    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        if (!TextUtils.isEmpty(text)) {
            showCancel = true;
        }
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        refresh();
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public int getAlertType() {
        return alertType;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getContentText() {
        return contentText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    private void refresh() {
        boolean progress = alertType == PROGRESS_TYPE;
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        switch (alertType) {
            case ERROR_TYPE:
                showIcon("\u2715", Color.parseColor("#F27474"));
                break;
            case SUCCESS_TYPE:
                showIcon("\u2713", Color.parseColor("#A5DC86"));
                break;
            case WARNING_TYPE:
                showIcon("!", Color.parseColor("#F8BB86"));
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(showContent && !TextUtils.isEmpty(contentText) ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText);
        confirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(!progress && showCancel ? View.VISIBLE : View.GONE);
    }

    private void showIcon(String symbol, int color) {
        iconView.setText(symbol);
        iconView.setTextColor(color);
        iconView.setVisibility(View.VISIBLE);
    }

    private LinearLayout.LayoutParams wrap() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
