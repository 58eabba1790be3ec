// Stand-in for tourguide.tourguide.TourGuide (an on-screen tutorial highlight), not available
// here. Written from the app's calls: init(activity).with(technique).playOn(view) lays a dimmed
// overlay over the activity's content with a clear ring around the target view; cleanUp() removes
// it. The overlay is not clickable, so touches still reach the highlighted view.
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;

public class TourGuide {

    /** How the user is told to interact with the highlighted view. */
    public enum Technique {
        Click
    }

    private final Activity activity;
    private Technique technique;
    private View overlay;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && target != null) {
            overlay = new Overlay(activity, target);
            content.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void cleanUp() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** Dims the screen and cuts a clear circle around the target. */
    private static final class Overlay extends View {
        private final View target;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] targetPos = new int[2];
        private final int[] selfPos = new int[2];

        Overlay(Context context, View target) {
            super(context);
            this.target = target;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            target.getLocationInWindow(targetPos);
            getLocationInWindow(selfPos);
            float cx = targetPos[0] - selfPos[0] + target.getWidth() / 2f;
            float cy = targetPos[1] - selfPos[1] + target.getHeight() / 2f;
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + 8;
            canvas.drawCircle(cx, cy, radius, clear);
        }
    }
}
