/*
 * Drives the library's REST client and auth service against a local backend started once for the
 * class, with every client built on its base URL. factory() gives each test a fresh builder with
 * the client mapper and version 1, and a test then adds an error converter or token and header
 * interceptors. To capture request details, a test installs an ExtLoggingInterceptor through
 * ThreadLocalInterceptorDelegate before a call and cleans it in finally. The last test checks that
 * RequestContext is kept per thread.
 */
package com.evtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtavia.client.ApiException;
import com.evtavia.client.ApiHeaderInterceptor;
import com.evtavia.client.ClientCredentialTokenProvider;
import com.evtavia.client.ExtLoggingInterceptor;
import com.evtavia.client.RestClientFactory;
import com.evtavia.client.ThreadLocalInterceptorDelegate;
import com.evtavia.client.TokenInterceptor;
import com.evtavia.common.context.RequestContext;
import com.evtavia.common.json.ObjectMapperFactory;
import com.evtavia.data.auth.ClientAuthService;
import com.evtavia.data.auth.ClientCredential;
import com.evtavia.data.auth.PasswordAccessToken;
import com.evtavia.data.auth.RefreshTokenRequest;
import com.evtavia.data.auth.UserPassword;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.open.v1.OpenClient;

import example.LibraryExample.Files;

import java.io.ByteArrayOutputStream;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.money.Monetary;

import okhttp3.HttpUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackendServer;

/** com.evtavia's client, auth and context calls, as a caller uses them, against the backend stand-in. */
public class LibraryClientTest {
  private static BackendServer server;
  private static String base;

  @BeforeClass
  public static void start() {
    // base is built from the port the server reports and ends in a slash; the error URLs asserted
    // below are base plus the call's path.
    server = BackendServer.start(0);
    base = "http://127.0.0.1:" + server.port() + "/";
  }

  @AfterClass
  public static void stop() {
    server.stop();
  }

  private static RestClientFactory.RestClientFactoryBuilder factory() {
    return RestClientFactory.builder().mapper(ObjectMapperFactory.getClientMapper()).version(1L);
  }

  /**
   * Uses the mobile number the app tests log in with and the client pair the backend accepts, so
   * only the password differs between the success and refusal cases.
   */
  private static UserPassword alice(String password) {
    UserPassword user = new UserPassword();
    user.setUsername("81234567");
    user.setPassword(password);
    user.setClientId("example-client");
    user.setClientPassword("example-secret");
    return user;
  }

  @Test
  public void clientReturnsBodiesAndTurnsErrorsIntoApiException() {
    OpenClient open = factory().build().create(base, OpenClient.class);
    // A successful call returns the decoded body itself, here a list of devices, not a response
    // wrapper.
    List<DeviceModel> devices = open.getOpenDevices("1.29027,103.851959", 2, 1);
    assertEquals("BV-0001", devices.get(0).getCabinetId());
    try {
      open.getOpenDeviceByCabinetId("NO-SUCH");
      fail();
    } catch (ApiException e) {
      assertEquals(404, e.getResponseCode());
      assertEquals(base + "v1/open/device/NO-SUCH", e.getUrl());
      assertEquals("No Such Device", e.getErrorModel().getMessage());
    }
  }

  @Test
  public void customExceptionConvertIsUsedForErrors() {
    // The converter's exception replaces the default one, yet its URL is still filled in although
    // the lambda never set it.
    OpenClient open = factory().exceptionConvert(body -> new ApiException("converted"))
        .build().create(base, OpenClient.class);
    try {
      open.getOpenDeviceByCabinetId("NO-SUCH");
      fail();
    } catch (ApiException e) {
      assertEquals("converted", e.getMessage());
      assertEquals(base + "v1/open/device/NO-SUCH", e.getUrl());
    }
  }

  @Test
  public void oauthGrantsAndRefusals() throws Exception {
    ClientAuthService auth = new ClientAuthService(base);
    // A refused grant returns isSuccess false instead of throwing, both for a wrong client secret
    // and for a wrong user password.
    assertTrue(auth.getAccessToken(new ClientCredential("example-client", "example-secret")).isSuccess());
    assertFalse(auth.getAccessToken(new ClientCredential("example-client", "wrong")).isSuccess());
    assertFalse(auth.getAccessToken(alice("wrong")).isSuccess());

    PasswordAccessToken password = auth.getAccessToken(alice("alice123"));
    assertTrue(password.isSuccess());
    // A refresh needs the client pair as well as the refresh token, and it must yield an access
    // token different from the old one.
    RefreshTokenRequest refresh = new RefreshTokenRequest();
    refresh.setClientId("example-client");
    refresh.setClientPassword("example-secret");
    refresh.setRefresh(password.getRefresh());
    assertNotEquals(password.getToken(), auth.getAccessToken(refresh).getToken());
  }

  @Test
  public void bearerTokenIsSentAndARefusedTokenIsAnError() {
    TokenInterceptor provider = new TokenInterceptor(ClientCredentialTokenProvider.builder()
        .clientId("example-client").password("example-secret").url(base).build());
    ExtLoggingInterceptor logging = new ExtLoggingInterceptor();
    // The delegate is set for this thread and cleaned in finally, so the logging interceptor
    // records only this call.
    ThreadLocalInterceptorDelegate.set(logging);
    try {
      factory().tokenInterceptor(provider).build().create(base, OpenClient.class).getOpenDeposit();
      assertTrue(logging.build().getRequestHeader().get("Authorization").startsWith("Bearer "));
      assertEquals(200, logging.build().getResponseCode());
    } finally {
      ThreadLocalInterceptorDelegate.clean();
    }
    // A supplier returning a token the backend never issued makes the call fail as ApiException
    // with 401.
    Files files = factory().tokenInterceptor(new TokenInterceptor(() -> "forged")).build()
        .create(base, Files.class);
    try {
      files.notificationsSince(new Date());
      fail();
    } catch (ApiException e) {
      assertEquals(401, e.getResponseCode());
    }
  }

  @Test
  public void headersDatesAndDownloadsGoOutAsTheCallerSetThem() throws Exception {
    String token = new ClientAuthService(base).getAccessToken(alice("alice123")).getToken();
    // The header interceptor's version 3 is what goes out, not the factory's version 1.
    Files files = factory().apiHeaderInterceptor(new ApiHeaderInterceptor(3L))
        .tokenInterceptor(new TokenInterceptor(() -> token)).build().create(base, Files.class);
    ExtLoggingInterceptor logging = new ExtLoggingInterceptor();
    ThreadLocalInterceptorDelegate.set(logging);
    try {
      // The ZonedDateTime argument is sent as date and time joined by a space, with no offset.
      files.notificationsSince(ZonedDateTime.of(2020, 1, 2, 3, 4, 5, 0, ZoneId.of("UTC")));
      assertEquals("2020-01-02 03:04:05",
          HttpUrl.parse(logging.build().getUrl()).queryParameter("since"));
      assertEquals("3", logging.build().getRequestHeader().get(ApiHeaderInterceptor.VERSION_HEADER));
      assertEquals(36, logging.build().getRequestHeader().get(ApiHeaderInterceptor.TX_ID_HEADER).length());
      assertTrue(logging.build().getResponseBody().startsWith("["));
    } finally {
      ThreadLocalInterceptorDelegate.clean();
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // copy writes the download's raw bytes into the stream, which are then read as UTF-8 text.
    files.download("welcome.html").copy(out);
    assertTrue(out.toString("UTF-8").contains("<html"));
  }

  @Test
  public void requestContextIsPerThreadUntilCleared() throws Exception {
    RequestContext.set(Monetary.getCurrency("SGD"), ZoneId.of("Asia/Singapore"), Locale.UK, "tx-1", "t");
    // The flag starts true, so the assertion also fails if the other thread never ran its check;
    // join makes that thread's write visible here.
    AtomicBoolean seenElsewhere = new AtomicBoolean(true);
    Thread other = new Thread(() -> seenElsewhere.set(RequestContext.getData().isPresent()));
    other.start();
    other.join();
    assertFalse(seenElsewhere.get());
    assertEquals("tx-1", RequestContext.getTxId().get());
    assertEquals("+08:00", RequestContext.getZoneOffset().getId());
    // This class has no @After, so the test clears the context itself. Afterwards processing time
    // reads -1 and the zone falls back to UTC.
    RequestContext.clear();
    assertEquals(-1, RequestContext.getProcessingTime());
    assertEquals(ZoneId.of("UTC"), RequestContext.getTimeZone());
  }
}
