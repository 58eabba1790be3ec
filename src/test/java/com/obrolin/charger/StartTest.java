/*
 * Checks that the first launch shows the intro pages before the main screen, and that a later
 * launch in the same test goes straight to main.
 */
package com.obrolin.charger;

import static org.junit.Assert.assertEquals;

import com.obrolin.charger.view.activity.IntroActivity;
import com.obrolin.charger.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void firstRunShowsTheIntroThenTheMainScreenAndLaterLaunchesSkipIt() {
    Host host = new Host();
    host.launch();
    // settle(3000) waits out startup before the first screen is checked.
    assertEquals(IntroActivity.class, host.settle(3000).getClass());

    host.swipe("view_pager");
    host.swipe("view_pager");
    host.swipe("view_pager");
    assertEquals(MainActivity.class, host.tap("tv_intro").getClass());

    // A second Host in the same test sees the state the first run saved, so it skips the intro.
    Host again = new Host();
    again.launch();
    assertEquals(MainActivity.class, again.settle(3000).getClass());
  }
}
