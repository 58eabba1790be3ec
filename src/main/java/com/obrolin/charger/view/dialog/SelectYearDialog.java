/*
 * Offers a bottom popup with a wheel of the last 100 years and reports the chosen year. showDialog
 * builds a PopupWindow nine rows tall and fills the wheel with years counting back from the
 * current one. It then preselects an index, and on a tap of the confirm text it passes the
 * selected text and index to the listener and closes. Opening dims the activity window, and
 * closing restores it.
 */
package com.obrolin.charger.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrolin.charger.R;
import com.obrolin.charger.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectYearDialog {


    private PopupWindow popupWindow;
    private Activity activity;
    private int width, height;

    public SelectYearDialog(Activity activity) {
        this.activity = activity;
        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Nine rows of 44dp; at a density of 3, 44dp is 132 px, giving a height of 1188 px.
        height = ScreenUtil.dip2px(getActivity(), 44) * 9;
    }

    public View showDialog(final OnItemConfirmListener onItemConfirmListener, Integer expiryDate) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_year, null);

        // The popup is 40dp narrower than the screen; true makes it focusable.
        popupWindow = new PopupWindow(view, width - ScreenUtil.dip2px(getActivity(), 40), height, true);
        //设置窗口动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
        popupWindow.setBackgroundDrawable(dw);
        //设置窗口显示的位置
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景透明度
        backgroundAlpha(0.7f);
        //设置窗口关闭监听
        popupWindow.setOnDismissListener(new popupDismissListener());

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final WheelView wheelView = (WheelView) view.findViewById(R.id.wvYear);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        ArrayList<String> data = new ArrayList<>();
        // Index i holds currentYear - i: if the current year is Y, index 0 is Y and index 99 is
        // Y-99.
        for (int i = 0; i < 100; i++) {
            data.add(String.valueOf(currentYear - i));
        }
        wheelView.setData(data);
        // The stored year is turned into a wheel index as currentYear - expiryDate. With current
        // year Y and expiryDate Y-5, index 5 is selected, which shows Y-5.
        if (expiryDate != null) {
            Calendar calendar = Calendar.getInstance();
            try {
                Integer year = calendar.get(Calendar.YEAR);
                if (expiryDate != null) {
                    wheelView.setDefault(year - expiryDate);
                }
            } catch (Exception e) {
                // If setDefault throws, index 20 is used instead, which is the year twenty before
                // the current one.
                wheelView.setDefault(20);
            }
        } else {
            // With no stored year, index 20 is preselected, which is the current year minus 20.
            wheelView.setDefault(20);
        }
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = wheelView.getSelectedText();
                // value is the year as text, and the position is the wheel index counted back from
                // the current year.
                onItemConfirmListener.onItemConfirm(value, wheelView.getSelected());
                // Closing after the callback fires the dismiss listener, which restores the window
                // alpha.
                dismiss();
            }
        });

        return view;
    }

    public void dismiss() {
        // Does nothing before the first showDialog; only the most recent popup is closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies only after the modified params are written back with setAttributes.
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

    public interface OnItemConfirmListener {
        void onItemConfirm(String value, int position);
    }
}
