// Stand-in for net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout (a multi-line title
// variant), not available here. The app only calls setTitle, setCollapsedTitleTextColor and
// setExpandedTitleColor, which the design library's CollapsingToolbarLayout provides, so this is
// that class under the other name (titles stay single-line).
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
