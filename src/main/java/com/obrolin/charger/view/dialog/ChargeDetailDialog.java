/*
 * Shows the view_charge_detail layout as a popup at the bottom of the activity, nearly full screen
 * width and sized to its content. While the popup is open, the activity window is dimmed.
 * showDialog builds and shows a new PopupWindow and returns its content view so the caller can
 * fill it in. dismiss closes the popup, and the dismiss listener then restores full opacity.
 */
package com.obrolin.charger.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obrolin.charger.R;
import com.obrolin.charger.utils.ScreenUtil;

public class ChargeDetailDialog {


    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * Screen width in pixels, read once at construction, so a later rotation is not reflected.
     */
    private int width;

    public ChargeDetailDialog(Activity activity) {
        this.activity = activity;
        width = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public View showDialog(OnItemConfirmListener onItemConfirmListener){
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_charge_detail, null);

        // The popup is 10dp narrower than the screen; the final true makes it focusable so it
        // receives touches and the back key.
        popupWindow = new PopupWindow(view, width - ScreenUtil.dip2px(getActivity(),10), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置窗口动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        //设置窗口的背景
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
        popupWindow.setBackgroundDrawable(dw);
        //设置窗口显示的位置
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景透明度
        backgroundAlpha( 0.7f);
        //设置窗口关闭监听
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returning false leaves the touch unconsumed, so child views still get their events.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return view;
    }

    /**
     * Does nothing if showDialog was never called. Each showDialog replaces popupWindow, so only
     * the latest popup can be closed here.
     */
    public void dismiss(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // A change to lp.alpha takes effect only once setAttributes writes the params back to the
        // window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    public Activity getActivity() {
        return activity;
    }

    class popupDismissListener implements PopupWindow.OnDismissListener
    {
        @Override
        public void onDismiss() {
            backgroundAlpha( 1f);
        }
    }


    public interface OnItemConfirmListener{
        void onItemConfirm(String value, int position);
    }
}
