/*
 * Builds Retrofit service proxies, each on a new OkHttp client configured from the values given to
 * the factory's builder. Each create call adds interceptors in a fixed order: Content-Type, API
 * header, optional bearer token, then a per-thread hook. It then picks a call adapter based on
 * whether a custom error converter was supplied. A check at class load decides whether the
 * ZonedDateTime string converter is registered.
 */
package com.evtavia.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Function;

import java.util.concurrent.TimeUnit;

import lombok.Builder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestClientFactory {
    /**
     * Set once when the class loads; false when java.time.ZonedDateTime cannot be loaded, so
     * create then skips the ZonedDateTime converter.
     */
    private static boolean SUPPORTED_ZT;
    static {
        try{
            Class.forName("java.time.ZonedDateTime");
            SUPPORTED_ZT = true;
        } catch (Exception e) {
            SUPPORTED_ZT = false;
        }
    }
    /**
     * The constructor always assigns this, so a builder call without version leaves it null rather
     * than -1, and that null reaches ApiHeaderInterceptor.
     */
    private Long version = -1L;
    private IApiHeaderInterceptor apiHeaderInterceptor;
    private TokenInterceptor tokenInterceptor;
    private ObjectMapper  mapper;
    private Function<ResponseBody, ApiException> exceptionConvert;

    @Builder
    RestClientFactory(IApiHeaderInterceptor apiHeaderInterceptor,
                      TokenInterceptor tokenInterceptor,
                      ObjectMapper mapper,
                      Function<ResponseBody, ApiException> exceptionConvert, Long version) {
        this.apiHeaderInterceptor = apiHeaderInterceptor;
        this.tokenInterceptor = tokenInterceptor;
        this.mapper = mapper;
        this.exceptionConvert = exceptionConvert;
        this.version = version;
    }

    public <T> T create(String baseUrl, Class<T> service) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Fixed timeouts for every client built here: up to 5 seconds to connect and 20 seconds
        // between reads.
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(5, TimeUnit.SECONDS);

        // addHeader appends, so a request that already carries a Content-Type ends up with a
        // second value.
        Interceptor contentTypeInterceptor = chain -> {
            Request original = chain.request();
            Request.Builder builder
                    = original.newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8");
            return chain.proceed(builder.build());
        };
        clientBuilder.addInterceptor(contentTypeInterceptor);
        // A supplied header interceptor replaces the default one, so the version is then not used.
        if(apiHeaderInterceptor!=null) {
            clientBuilder.addInterceptor(apiHeaderInterceptor);
        }else {
            clientBuilder.addInterceptor(new ApiHeaderInterceptor(version));
        }

        if(tokenInterceptor != null) {
            clientBuilder.addInterceptor(tokenInterceptor);

        }
        // Application interceptors run in the order added, so a per-thread interceptor sees the
        // request with all headers above already applied.
        clientBuilder.addInterceptor(new ThreadLocalInterceptorDelegate());
        OkHttpClient client = clientBuilder.build();

        CallAdapter.Factory adapterFactory = null;
        // Without a custom error converter, error bodies are decoded with the same ObjectMapper
        // used for JSON conversion.
        if(exceptionConvert == null) {
            adapterFactory = ApiCallAdapterFactory.create(new DefaultErrorTransfer(mapper));
        }else {
            adapterFactory = Jdk7CallAdapterFactory.create(exceptionConvert);
        }
        // Retrofit asks converter factories in registration order, so the download converter gets
        // the first chance at each body before Jackson.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new DownloadConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(adapterFactory)
                .addConverterFactory(new DateConverter());
        if(SUPPORTED_ZT) {
            builder = builder.addConverterFactory(new ZonedDateTimeConverter());
        }
        return builder.client(client)
                .build()
                .create(service);
    }

}
