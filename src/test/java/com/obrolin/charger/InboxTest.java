package com.obrolin.charger;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {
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
  public void explore() {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    host.settle(3000);
    System.out.println("MAIN: " + host.texts());
    host.tap("layout_inbox");
    host.settle(2000);
    System.out.println("SCREEN " + host.current() + " " + host.texts());
    host.tap("tv_title");
    host.settle(3000);
    System.out.println("SCREEN " + host.current() + " " + host.texts());
  }
}
