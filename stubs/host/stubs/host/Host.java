/*
 * Stand-in for the Android device that hosts the app: under Robolectric it launches activities,
 * follows the app's own navigation (startActivity / startActivityForResult / finish with a
 * result), lets the main looper and the app's background work settle, and acts as a user would
 * (tap a view, type into a field, press back). Used by the start command (AppStart) and by tests.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.obrolin.charger.Const;
import com.obrolin.charger.utils.RxBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

public class Host {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Deque<Integer> requestCodes = new ArrayDeque<>();
  private final List<String> log = new ArrayList<>();
  /** When set (the start command), each screen is printed with its texts as it is reached. */
  public boolean print;

  /**
   * A device starts each app process with fresh static state. Robolectric keeps one class loader
   * for a whole test class, so the static state that would carry over from one run to the next is
   * set back here: ButterKnife's click debounce (a pending tap), the app's event bus (the earlier
   * run's screens still subscribed) and the completed-order flag.
   */
  public Host() {
    setStatic(DebouncingOnClickListener.class, "enabled", true);
    setStatic(RxBus.class, "defaultInstance", null);
    Const.ORDER_COMPLETE = false;
  }

  private static void setStatic(Class<?> cls, String name, Object value) {
    try {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the backend stand-in and points the app's two base URLs at it. */
  public static BackendServer startBackend() {
    BackendServer server = BackendServer.start(0);
    System.setProperty("charger.rest.url", "http://127.0.0.1:" + server.port() + "/v1/");
    System.setProperty("charger.api.url", "http://127.0.0.1:" + server.port() + "/api/");
    return server;
  }

  /** Launches the manifest's launcher activity, as the device's launcher does. */
  public Activity launch() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return start(intent, -1);
  }

  @SuppressWarnings("unchecked")
  public Activity start(Intent intent, int requestCode) {
    try {
      Class<? extends Activity> cls =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
          .getActivityInfo(intent.getComponent(), 0);
      for (ActivityController<? extends Activity> running : stack) {
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && running.get().getClass() == cls) {
          return bringBack(running, intent);
        }
      }
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
      if (!stack.isEmpty()) {
        stack.peek().pause().stop();
      }
      stack.push(controller);
      requestCodes.push(requestCode);
      controller.setup();
      reached(cls.getSimpleName());
      return controller.get();
    } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * A singleTask activity already running: the screens above it finish (the top one is paused and
   * stopped first), then it gets the new intent and is restarted and resumed.
   */
  private Activity bringBack(ActivityController<? extends Activity> running, Intent intent) {
    for (boolean top = true; stack.peek() != running; top = false) {
      ActivityController<? extends Activity> above = stack.pop();
      requestCodes.pop();
      if (top) {
        above.pause().stop();
      }
      above.destroy();
    }
    running.newIntent(intent).restart().resume();
    reached(running.get().getClass().getSimpleName());
    return running.get();
  }

  /** Runs the main looper while background work finishes, following any navigation. */
  public Activity settle() {
    return settle(1500);
  }

  public Activity settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    do {
      // The looper's clock follows real time, so the app's delayed messages come due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (follow()) {
        end = Math.max(end, System.currentTimeMillis() + 500);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    } while (System.currentTimeMillis() < end);
    shadowOf(Looper.getMainLooper()).idle();
    follow();
    return current();
  }

  private boolean follow() {
    boolean moved = false;
    while (!stack.isEmpty()) {
      Activity top = stack.peek().get();
      ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
      if (next != null) {
        if (next.intent.getComponent() != null) {
          start(next.intent, next.requestCode);
          moved = true;
        }
        continue;
      }
      if (!top.isFinishing()) {
        break;
      }
      ActivityController<? extends Activity> done = stack.pop();
      int requestCode = requestCodes.pop();
      int resultCode = shadowOf(top).getResultCode();
      Intent data = shadowOf(top).getResultIntent();
      done.pause().stop().destroy();
      moved = true;
      if (!stack.isEmpty()) {
        Activity parent = stack.peek().get();
        if (requestCode >= 0) {
          shadowOf(parent).receiveResult(new Intent().setComponent(top.getComponentName()),
              resultCode, data);
        }
        stack.peek().restart().resume();
        reached(parent.getClass().getSimpleName());
      }
    }
    return moved;
  }

  private void reached(String screen) {
    log.add(screen);
    if (print) {
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("== " + screen);
      for (String text : texts()) {
        System.out.println("   " + text.replace('\n', ' '));
      }
    }
  }

  public Activity current() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** Screens reached so far, in order. */
  public List<String> screens() {
    return log;
  }

  /** The shown view with this id on the current screen (or the first one when none is shown). */
  public View find(String idName) {
    Activity activity = current();
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    View view = id == 0 ? null : find(activity.getWindow().getDecorView(), id);
    if (view == null) {
      throw new IllegalArgumentException("no view " + idName + " on " + activity);
    }
    return view;
  }

  private static View find(View view, int id) {
    View first = null;
    if (view.getId() == id) {
      if (view.isShown()) {
        return view;
      }
      first = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), id);
        if (found != null && (found.isShown() || first == null)) {
          if (found.isShown()) {
            return found;
          }
          first = found;
        }
      }
    }
    return first;
  }

  /** Swipes a ViewPager on to its next page. */
  public Activity swipe(String idName) {
    ViewPager pager = (ViewPager) find(idName);
    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    return settle(300);
  }

  public Activity tap(String idName) {
    find(idName).performClick();
    return settle();
  }

  public Activity type(String idName, String text) {
    ((EditText) find(idName)).setText(text);
    return settle(300);
  }

  public Activity back() {
    current().onBackPressed();
    return settle();
  }

  /**
   * Runs the services the app has started since the last call, as the device does: each one is
   * created and started, an IntentService handles its intent on its own worker thread, and the
   * service is destroyed once it stops itself (or after 10 s). Then settles.
   */
  @SuppressWarnings("unchecked")
  public Activity runServices() {
    Application app = RuntimeEnvironment.getApplication();
    // Only those pending now: services they start in turn wait for the next call.
    List<Intent> pending = new ArrayList<>();
    for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
      pending.add(next);
    }
    for (Intent intent : pending) {
      try {
        Class<? extends Service> cls =
            (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        ServiceController<? extends Service> service =
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
          Thread.sleep(20);
        }
        service.destroy();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return settle();
  }

  /** The visible texts of the current screen and of the windows above it (dialogs, popups). */
  public List<String> texts() {
    List<String> out = new ArrayList<>();
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    View decor = current() == null ? null : current().getWindow().getDecorView();
    boolean above = decor == null;
    for (String name : windows.getViewRootNames()) {
      View root = windows.getRootView(name);
      above |= root == decor;
      if (above) {
        collect(root, out);
      }
    }
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        out.add(text.toString().trim());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  /** Draws the current screen into a PNG file. */
  public void savePng(String path) throws IOException {
    View decor = current().getWindow().getDecorView();
    int width = Math.max(decor.getWidth(), 1);
    int height = Math.max(decor.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
