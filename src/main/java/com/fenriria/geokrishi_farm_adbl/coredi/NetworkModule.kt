/*
 * Builds the HTTP stack for the server. A disk cache and a logging interceptor feed two OkHttp
 * clients, and Retrofit wraps the unqualified client with scalar and Gson converters to produce
 * RetrofitService. Each client adds a Bearer token from the stored session user. When a request
 * carries isCacheAvailable: yes, the client lets the cache answer with stale data. Dagger calls
 * each @Provides method once per component, while provideAPIService and
 * provideAPIServiceForSamuhik call them directly.
 */
package com.fenriria.geokrishi_farm_adbl.coredi

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import timber.log.Timber

@Module
class NetworkModule {

    val HTTP_DIR_CACHE = "geo_krishi"
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries once the directory grows
     * past this size.
     */
    val CACHE_SIZE: Int = 10 * 1024 * 1024 // 10MB

    @Provides
    @Singleton
    fun provideCache(context: Context): Cache {
        return Cache(File(context.cacheDir, HTTP_DIR_CACHE), CACHE_SIZE.toLong())
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {

        val httpLoggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)

        // BASIC logs only the request line and response status, never headers or bodies; the
        // Authorization header is redacted as well.
        httpLoggingInterceptor.redactHeader("Authorization")
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        context: Context,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        cache: Cache
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                // Runs for each call from this client, before the cache and the network, so the
                // CacheControl set below is what the cache acts on.
                override fun intercept(chain: Interceptor.Chain): Response {
                    var original = chain.request()

                    // Left as the empty string when there is no session record or the record holds
                    // no user; the Authorization header below is added either way.
                    var token = ""

                    SessionManager.getInstance(context)?.let {
                        it.findOne()?.user?.let { user ->
                            token = "Bearer " + user.token
                            Timber.v("token attached")
                        }
                    }

                    // Accepts a cached response up to 30 days past its freshness instead of
                    // requiring a fresh one.
                    val offlineCacheControl: CacheControl = CacheControl.Builder()
                        .maxStale(30, TimeUnit.DAYS)
                        .build()

                    // newBuilder copies the original headers, so isCacheAvailable is sent as well.
                    // addHeader appends rather than replaces, so a header of the same name set by
                    // the caller is kept alongside.
                    var requestBuilder: Request.Builder =
                        original.newBuilder()
                            .addHeader("Project", context.resources.getString(R.string.project))
                            .addHeader("App-Type", "farmer")
                            .addHeader(
                                "App-Version",
                                context.resources.getString(R.string.app_version_for_server)
                            )
                            .addHeader("Authorization", token)
                            .method(original.method, original.body)
                    // Only the exact value yes turns on the stale cache; a missing header or any
                    // other value leaves the default caching.
                    if (original.header("isCacheAvailable")?.equals("yes") == true) { // offline cache available
                        requestBuilder = requestBuilder.cacheControl(offlineCacheControl)
                    }

                    return chain.proceed(requestBuilder.build())


                }
            })
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .cache(cache)
            .build()
    }

    /**
     * Qualified by name so it can sit next to the unqualified client. provideRetrofit takes the
     * unqualified one, so the Retrofit that Dagger builds never uses this client.
     */
    @Named("SamuhikOkHttpClient")
    @Provides
    @Singleton
    fun provideSamuhikOkHttpClient(
        context: Context,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        cache: Cache
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    var original = chain.request()

                    var token = ""

                    SessionManager.getInstance(context)?.let {
                        it.findOne()?.user?.let { user ->
                            token = "Bearer " + user.token
                            Timber.v("token attached")
                        }
                    }

                    val offlineCacheControl: CacheControl = CacheControl.Builder()
                        .maxStale(30, TimeUnit.DAYS)
                        .build()

                    // Unlike the main client, this one sends only the Authorization header,
                    // without Project, App-Type or App-Version.
                    var requestBuilder: Request.Builder =
                        original.newBuilder()
                            .addHeader("Authorization", token)
                            .method(original.method, original.body)

                    if (original.header("isCacheAvailable")
                            ?.equals("yes") == true
                    ) { // offline cache available
                        requestBuilder = requestBuilder.cacheControl(offlineCacheControl)
                    }

                    return chain.proceed(requestBuilder.build())


                }
            })
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .cache(cache)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson =
        GsonBuilder().serializeNulls()
            .setPrettyPrinting()
            .create()


    @Provides
    @Singleton
    fun provideGSonConverterFactory(gSon: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gSon)
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gSonConverterFactory: GsonConverterFactory
    ): Retrofit {

        // Converters are tried in order: the scalars converter takes String and primitive bodies,
        // and every other type falls to Gson. The base URL is read once here, so changing the
        // system property later does not affect this Retrofit.
        return Retrofit.Builder().baseUrl(API_BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(gSonConverterFactory)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofitService(retrofit: Retrofit): RetrofitService {
        return retrofit.create(RetrofitService::class.java)
    }

    /**
     * Builds the whole chain outside Dagger, so each call makes a new OkHttpClient, Cache and
     * Retrofit. The returned service shares none of the injected singletons.
     */
    fun provideAPIService(context: Context): RetrofitService {
        var gSonConverterFactory = provideGSonConverterFactory(provideGson())
        var retrofit: Retrofit = provideRetrofit(
            provideOkHttpClient(
                context,
                provideHttpLoggingInterceptor(),
                provideCache(context)
            ),
            gSonConverterFactory
        )
        return retrofit.create(RetrofitService::class.java)
    }

    /**
     * Works the same as provideAPIService but uses the Samuhik client, so its requests carry only
     * the Authorization header.
     */
    fun provideAPIServiceForSamuhik(context: Context): RetrofitService {
        var gSonConverterFactory = provideGSonConverterFactory(provideGson())
        var retrofit: Retrofit = provideRetrofit(
            provideSamuhikOkHttpClient(
                context,
                provideHttpLoggingInterceptor(),
                provideCache(context)
            ),
            gSonConverterFactory
        )
        return retrofit.create(RetrofitService::class.java)
    }

    companion object {
        /** The server; the system property geokrishi.api.host points it elsewhere (e.g. at a local one). */
        val API_BASE_URL get() = System.getProperty("geokrishi.api.host", "https://service-host.example") + "/api/"
        val API_PIC_URL get() = System.getProperty("geokrishi.api.host", "https://service-host.example")
        /** Weather icons by code (10d.png); the system property geokrishi.weather.icon.host points them elsewhere. */
        val WEATHER_ICON_URL get() = System.getProperty("geokrishi.weather.icon.host", "http://openweathermap.org") + "/img/w/"

        var instancee: NetworkModule? = null

        /**
         * Creates one NetworkModule on the first call and returns that same object afterwards. It
         * is a different object from the module instance that the Dagger component creates.
         */
        fun getInstance(): NetworkModule {
            if (instancee == null)
                instancee = NetworkModule()

            return instancee!!
        }
    }
}
