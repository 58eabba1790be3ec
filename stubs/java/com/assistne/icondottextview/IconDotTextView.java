// Stand-in for com.assistne.icondottextview.IconDotTextView (an icon with a badge dot and a
// label), not available here. Written from the app's calls (setDotVisibility). Built in code: an
// ImageView with a small red dot at its top-right corner, and a TextView below. Having no
// resources of its own, it reads the standard android:src and android:text attributes from XML.
package com.assistne.icondottextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconDotTextView extends LinearLayout {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView iconView;
    private final View dotView;
    private final TextView textView;

    public IconDotTextView(Context context) {
        this(context, null);
    }

    public IconDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        int dotSize = Math.round(8 * density);
        iconFrame.addView(dotView, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            iconView.setImageDrawable(a.getDrawable(0));
            CharSequence text = a.getText(1);
            a.recycle();
            textView.setText(text);
        }
        textView.setVisibility(textView.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setDotVisibility(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isDotVisible() {
        return dotView.getVisibility() == VISIBLE;
    }
}
