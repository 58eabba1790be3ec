package com.obrolin.charger.net;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit for the old API ({@link RestApi}). Its calls carry the session as a query parameter, so
 * no auth header is added here. Responses are read with the same snake_case mapper as the v1 API.
 */
public class RetrofitManager {
  private Retrofit retrofit;
  private OkHttpClient okHttpClient;

  @Inject
  public RetrofitManager() {
    // Order matters: initRetrofit hands okHttpClient to the builder, which rejects null.
    initOkHttp();
    initRetrofit();
  }

  //初始化Retrofit
  private void initRetrofit() {
    final ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
    // The base URL must end with a slash, or Retrofit rejects it.
    retrofit = new Retrofit.Builder().client(okHttpClient)
        .baseUrl(System.getProperty("charger.api.url", "https://api.charger.example/api/"))
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  //设置OkHttp的过程
  private void initOkHttp() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    //Log拦截器
    builder.addInterceptor(loggingInterceptor);
    //设置超时时间
    builder.connectTimeout(20L, TimeUnit.SECONDS);
    builder.readTimeout(20L, TimeUnit.SECONDS);
    builder.writeTimeout(20L, TimeUnit.SECONDS);
    okHttpClient = builder.build(); //返回一个OkHttp
  }

  //类传过来，返回该类对象
  public <T> T getApiService(Class<T> clz) {
    return retrofit.create(clz);
  }
}
