/*
 * Shows a popup titled "PDPA Content & Disclaimer" that holds the given text, with any web URLs in
 * it made clickable. It reports which of its two buttons closed it through the IClickListener
 * passed to the constructor. Each showDialog call creates and shows a new PopupWindow and rebinds
 * tvTitle and tvText to that popup's views. popupOnClick dismisses the popup before calling the
 * listener, and the dismissal restores the activity window's alpha.
 */
package com.obrolin.charger.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrolin.charger.R;
import com.obrolin.charger.utils.ScreenUtil;

public class ShowTextDialog {


    private PopupWindow popupWindow;
    private Activity activity;
    private IClickListener iClickListener;
    private TextView tvText, tvTitle;
    private int width;

    public ShowTextDialog(Activity activity, IClickListener iClickListener) {
        this.activity = activity;
        this.iClickListener = iClickListener;
        // Screen width less 30dp, computed once at construction.
        width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 30);
    }

    public View showDialog(String text) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_show_text, null);

        popupWindow = new PopupWindow(view,
                width, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_call_dialog);

        popupWindow.setBackgroundDrawable(drawable);


        // The window is dimmed and the dismiss listener is set before showAtLocation, so closing
        // the popup always has a listener that resets the alpha.
        backgroundAlpha(0.7f);

        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("PDPA Content & Disclaimer");
        tvText = (TextView) view.findViewById(R.id.tv_text);
        // The mask is set before setText because links are found when the text is set; the
        // movement method makes those link spans respond to taps.
        tvText.setAutoLinkMask(Linkify.WEB_URLS); //设置超链接
        tvText.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        tvText.setText(text);
        // Links are drawn in the underline colour instead of the default link colour.
        tvText.setLinkTextColor(ContextCompat.getColor(getActivity(), R.color.underline));

        view.findViewById(R.id.tv_ok).setOnClickListener(popupOnClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(popupOnClick);

        return view;
    }

    /**
     * Shared by both buttons. It reads popupWindow, which showDialog sets before attaching this
     * listener. The popup is dismissed first, which resets the alpha, and then the caller learns
     * which button was tapped.
     */
    View.OnClickListener popupOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_cancel:
                    iClickListener.cancel(null, 0);
                    break;
                case R.id.tv_ok:
                    iClickListener.ok(null, 0);
                    break;
            }
        }

    };


    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha takes effect only once setAttributes writes the params back to the window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    public Activity getActivity() {
        return activity;
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * This class calls both methods with null and 0, since the popup has no item or position to
     * report.
     */
    public interface IClickListener {
        void cancel(Object obj, int position);

        void ok(Object obj, int position);
    }


}
