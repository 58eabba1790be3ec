package com.obrolin.charger;

import static org.junit.Assert.assertEquals;

import com.obrolin.charger.view.activity.MainActivity;

import stubs.host.Host;

/** Test helper: the user's way from the app's start to the main screen, as guest or logged in. */
public final class AppRun {
  public static final String ALICE = "81234567";
  public static final String ALICE_PASSWORD = "alice123";

  private AppRun() {
  }

  /** Launches the app and finishes the intro, as a first-time user does. */
  public static Host toMain() {
    Host host = new Host();
    host.launch();
    host.settle(3000);
    host.swipe("view_pager");
    host.swipe("view_pager");
    host.swipe("view_pager");
    assertEquals(MainActivity.class, host.tap("tv_intro").getClass());
    return host;
  }

  /** Reaches the main screen logged in through the guide and the login screen (+65). */
  public static Host loggedIn(String mobile, String password) {
    return logIn(toMain(), mobile, password);
  }

  /** Logs a guest in from the main screen: the scan button, the guide, the login screen. */
  public static Host logIn(Host host, String mobile, String password) {
    host.tap("ll_scan");
    host.tap("tv_login_user_guide");
    host.type("edit_input_phone", mobile);
    host.type("et_pwd", password);
    host.tap("checkBox");
    host.tap("btn_login");
    assertEquals(MainActivity.class, host.settle(3000).getClass());
    return host;
  }
}
