/*
 * The start command's host program (a stand-in for a device): starts the backend stand-in,
 * launches the app's launcher activity under Robolectric, lets the app run its own navigation,
 * prints each screen it reaches with the texts it shows, and saves a PNG of the last screen to
 * target/last-screen.png. Arguments are a user's actions on the way, applied in order after the
 * screen settles: "tap:<view id>", "type:<view id>=<text>",
 * "swipe:<ViewPager id>" (on to the next page), "back".
 */
package stubs.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

public class AppStart {
  public static void main(String[] args) {
    // Robolectric loads the test class again in its own class loader, so the actions travel as a
    // system property rather than a static field.
    System.setProperty("host.actions", String.join("\n", args));
    BackendServer server = Host.startBackend();
    Result result = new JUnitCore().run(Device.class);
    server.stop();
    result.getFailures().forEach(f -> System.out.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Device {
    @Test
    public void run() throws Exception {
      Host host = new Host();
      host.print = true;
      host.launch();
      host.settle(3000);
      for (String action : System.getProperty("host.actions", "").split("\n")) {
        if (action.isEmpty()) {
          continue;
        }
        System.out.println("> " + action);
        if (action.equals("back")) {
          host.back();
        } else if (action.startsWith("swipe:")) {
          host.swipe(action.substring(6));
        } else if (action.startsWith("tap:")) {
          host.tap(action.substring(4));
        } else if (action.startsWith("type:")) {
          String[] parts = action.substring(5).split("=", 2);
          host.type(parts[0], parts[1]);
        }
        host.settle(3000);
        print(host);
      }
      print(host);
      host.savePng("target/last-screen.png");
      System.out.println("screens: " + host.screens());
    }

    private static void print(Host host) {
      System.out.println("== " + host.current().getClass().getSimpleName());
      for (String text : host.texts()) {
        System.out.println("   " + text.replace('\n', ' '));
      }
    }
  }
}
