/*
 * Calls each library feature once against the base URL from the first argument, or the local
 * default, and prints one line per result. Order matters: the password grant must run before the
 * refresh grant, because the refresh request carries that grant's refresh value. The Files
 * client's token interceptor also reads the same password token through a method reference. The
 * OpenClient sends tokens from a provider built with the client id and secret. The logging
 * interceptor and the request context are both set and cleared on this one thread around the calls
 * they cover.
 */
package example;

import com.evtavia.client.ApiException;
import com.evtavia.client.ApiHeaderInterceptor;
import com.evtavia.client.ClientCredentialTokenProvider;
import com.evtavia.client.ExtLoggingInterceptor;
import com.evtavia.client.FileDownload;
import com.evtavia.client.RestClientFactory;
import com.evtavia.client.ThreadLocalInterceptorDelegate;
import com.evtavia.client.TokenInterceptor;
import com.evtavia.common.context.RequestContext;
import com.evtavia.common.json.AndroidObjectMapperFactory;
import com.evtavia.common.json.JsonUtil;
import com.evtavia.common.json.ObjectMapperFactory;
import com.evtavia.common.util.HmacUtil;
import com.evtavia.data.auth.ClientAuthService;
import com.evtavia.data.auth.ClientCredential;
import com.evtavia.data.auth.PasswordAccessToken;
import com.evtavia.data.auth.RefreshToken;
import com.evtavia.data.auth.RefreshTokenRequest;
import com.evtavia.data.auth.UserPassword;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.open.v1.OpenClient;

import java.io.ByteArrayOutputStream;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The library's calls, one job each, against a backend (the stand-in: see the README).
 * Usage: LibraryExample <base url>, e.g. http://127.0.0.1:18080/
 */
public class LibraryExample {
  /**
   * The same id and secret go into all three grants and into the token provider below.
   */
  static final String CLIENT_ID = "example-client";
  static final String CLIENT_SECRET = "example-secret";

  /** A caller's own interface: a file download, and a query whose values are dates. */
  public interface Files {
    /**
     * {name} is filled from the argument; the FileDownload result is read later with copy, which
     * returns the byte count printed below.
     */
    @GET("static/{name}")
    FileDownload download(@Path("name") String name);

    /**
     * Both overloads hit one path and differ only in the since type, so how each date becomes the
     * query value depends on the client's converters.
     */
    @GET("v1/user/in-app-notification")
    List<Map<String, Object>> notificationsSince(@Query("since") Date since);

    @GET("v1/user/in-app-notification")
    List<Map<String, Object>> notificationsSince(@Query("since") ZonedDateTime since);
  }

  public static void main(String[] args) throws Exception {
    // With no argument the local default is used.
    String base = args.length > 0 ? args[0] : "http://127.0.0.1:18080/";

    // 2. OAuth2 tokens: the three grants, then a provider that adds "Bearer <token>".
    ClientAuthService auth = new ClientAuthService(base);
    System.out.println("client credentials: "
        + auth.getAccessToken(new ClientCredential(CLIENT_ID, CLIENT_SECRET)).isSuccess());
    UserPassword user = new UserPassword();
    user.setUsername("81234567");
    user.setPassword("alice123");
    user.setClientId(CLIENT_ID);
    user.setClientPassword(CLIENT_SECRET);
    // The password token is kept because the refresh grant needs its refresh value and the Files
    // client uses its getToken on each call.
    PasswordAccessToken password = auth.getAccessToken(user);
    System.out.println("password grant: " + password.isSuccess());
    RefreshTokenRequest refresh = new RefreshTokenRequest();
    refresh.setClientId(CLIENT_ID);
    refresh.setClientPassword(CLIENT_SECRET);
    refresh.setRefresh(password.getRefresh());
    RefreshToken refreshed = auth.getAccessToken(refresh);
    System.out.println("refresh grant: " + refreshed.isSuccess());
    TokenInterceptor bearer = new TokenInterceptor(ClientCredentialTokenProvider.builder()
        .clientId(CLIENT_ID).password(CLIENT_SECRET).url(base).build());

    // 1. A synchronous client whose methods return the body; errors become ApiException.
    OpenClient open = RestClientFactory.builder().mapper(ObjectMapperFactory.getClientMapper())
        .apiHeaderInterceptor(new ApiHeaderInterceptor(1L)).tokenInterceptor(bearer).version(1L)
        .build().create(base, OpenClient.class);
    for (DeviceModel device : open.getOpenDevices("1.29027,103.851959", 3, 1)) {
      System.out.println("device " + device.getCabinetId() + " " + device.getTitle());
    }
    // The unknown cabinet id is expected to fail, so the error arrives as an ApiException carrying
    // the response code, URL and parsed error model.
    try {
      open.getOpenDeviceByCabinetId("NO-SUCH");
    } catch (ApiException e) {
      System.out.println("ApiException " + e.getResponseCode() + " " + e.getUrl() + " "
          + e.getErrorModel().getMessage());
    }

    // 3. Headers and logging: a per-thread interceptor records the exchange.
    ExtLoggingInterceptor logging = new ExtLoggingInterceptor();
    // Set right before the call and cleaned right after, so only getOpenDeposit on this thread is
    // recorded.
    ThreadLocalInterceptorDelegate.set(logging);
    open.getOpenDeposit();
    ThreadLocalInterceptorDelegate.clean();
    System.out.println("logged " + logging.build().getResponseCode() + " "
        + logging.build().getUrl() + " version header "
        + logging.build().getRequestHeader().get(ApiHeaderInterceptor.VERSION_HEADER));

    // 4. Downloads and 5. date query values, with the user's token.
    Files files = RestClientFactory.builder().mapper(ObjectMapperFactory.getClientMapper())
        .tokenInterceptor(new TokenInterceptor(password::getToken)).version(1L).build()
        .create(base, Files.class);
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    // The body is copied into memory, and copy's return value is printed as the size.
    System.out.println("downloaded " + files.download("welcome.html").copy(page) + " bytes");
    System.out.println("notifications since 2000-01-01: "
        + files.notificationsSince(new Date(946684800000L)).size());
    // Same endpoint, this time through the ZonedDateTime overload.
    System.out.println("notifications since 2100-01-01: "
        + files.notificationsSince(ZonedDateTime.of(2100, 1, 1, 0, 0, 0, 0, ZoneId.of("UTC"))).size());

    // 6. JSON: money, currency, time zone and dates through the mappers; JsonUtil by path.
    Map<String, Object> values = Map.of("price", Money.of(12.5, "SGD"),
        "currency", Monetary.getCurrency("SGD"), "zone", ZoneId.of("Asia/Singapore"));
    // Nesting the values under "data" is what lets the path "data:price" below reach the price.
    String json = JsonUtil.toJson(Map.of("data", values));
    System.out.println("json " + json);
    System.out.println("price by path " + JsonUtil.fromJson(json, "data:price", Money.class));
    // The Android mapper is used on its own here to show how it writes Money.
    System.out.println("android mapper " + AndroidObjectMapperFactory.getMapper()
        .writeValueAsString(Map.of("price", Money.of(3, "SGD"))));

    // 7. HMAC.
    String key = HmacUtil.genKey();
    // Three hashes with the same key and message; the equality check shows the result is
    // repeatable for one key.
    System.out.println("hmac " + HmacUtil.hash(key, "payload").length() + " chars, stable "
        + HmacUtil.hash(key, "payload").equals(HmacUtil.hash(key, "payload")));

    // 8. Request context, per thread.
    RequestContext.set(Monetary.getCurrency("SGD"), ZoneId.of("Asia/Singapore"), Locale.UK,
        "tx-1", "token-1");
    // getTxId is an Optional, present here because the context was just set.
    System.out.println("context " + RequestContext.getCurrency() + " " + RequestContext.getTimeZone()
        + " " + RequestContext.getZoneOffset() + " " + RequestContext.getTxId().get() + " "
        + RequestContext.getCurrentToken());
    // Clearing drops this thread's context; the next line prints whether getData still finds any.
    RequestContext.clear();
    System.out.println("cleared " + RequestContext.getData().isPresent());
  }
}
