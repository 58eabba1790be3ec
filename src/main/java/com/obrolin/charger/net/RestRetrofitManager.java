/*
 * Builds one OkHttp client and one Retrofit instance per manager, then hands out API
 * implementations bound to both. Each request first passes through an interceptor that stamps
 * language, currency, version and authorization headers taken from the stored user. It then passes
 * through a body-level logger that sees those headers. JSON is converted by a Jackson mapper that
 * uses snake_case names.
 */
package com.obrolin.charger.net;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.data.entities.UserModel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestRetrofitManager {
  public static final String API_VERSION = "1";
  private Retrofit retrofit;
  private OkHttpClient okHttpClient;

  @Inject
  public RestRetrofitManager() {
    // OkHttp must be built first, because initRetrofit passes okHttpClient to
    // Retrofit.Builder.client, which rejects null.
    initOkHttp();
    initRetrofit();

  }

  /**
   * Returns a fresh mapper on each call. Unknown JSON fields are ignored, unknown enum values fall
   * back to the constant marked as the default, and a property named cabinetId maps to the JSON
   * key cabinet_id.
   */
  public static ObjectMapper objectMapper() {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE,
        true);
    objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
    return objectMapper;
  }

  //初始化Retrofit
  private void initRetrofit() {
    final ObjectMapper objectMapper = objectMapper();
    // The base URL comes from the system property charger.rest.url when it is set; Retrofit
    // requires it to end in a slash.
    retrofit = new Retrofit.Builder().client(okHttpClient)
        .baseUrl(System.getProperty("charger.rest.url", "https://api.charger.example/v1/"))
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  //设置OkHttp的过程
  private void initOkHttp() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    HttpLoggingInterceptor loggingInterceptor= new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    loggingInterceptor.redactHeader("Authorization");
    //请求头拦截器，读取Hawk中已存的用户数据，放入请求头中
    Interceptor headerInterceptor=chain -> {
      // Read on every request, so a login or logout stored in Hawk takes effect without rebuilding
      // the client; with no stored user the request passes through untouched.
      UserModel.DataBean dataBean = Hawk.get("user");  //得到已登录用户
      if(dataBean!=null){
        String language= Locale.getDefault().getLanguage();
        // addHeader rejects null, so a stored user needs a currency and a session. A session of
        // abc gives "VELRAVIK abc".
        Request request=chain.request().newBuilder()
            .addHeader("X-JOVX-LANG",language)
            .addHeader("X-JOVX-CURRENCY",dataBean.getCurrency())
            .addHeader("X-JOVX-VERSION",API_VERSION)
            .addHeader("Authorization","VELRAVIK "+dataBean.getSession())
            .build();
        Response proceed = chain.proceed(request);
        return proceed;
      }
      return chain.proceed(chain.request());
    };
    //请求头拦截器
    builder.addInterceptor(headerInterceptor);
    //Log拦截器
    builder.addInterceptor(loggingInterceptor);
    //设置超时时间
    builder.connectTimeout(20L, TimeUnit.SECONDS);
    builder.readTimeout(20L,TimeUnit.SECONDS);
    builder.writeTimeout(20L,TimeUnit.SECONDS);
    okHttpClient = builder.build(); //返回一个OkHttp
  }

  //类传过来，返回该类对象
  public <T> T getApiService(Class<T> clz) {
    // clz must be an interface; every proxy created here shares this manager's single client.
    return retrofit.create(clz);
  }
}
