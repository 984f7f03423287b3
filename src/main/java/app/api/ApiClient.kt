/*
 * Builds Retrofit services for the backend and a map of device and app attributes for request
 * bodies. Every service's client passes calls through EncryptedHttpInterceptor.INSTANCE, and all
 * services start from one lazily made OkHttp builder and one Retrofit builder. context must be set
 * before commonParams is first called, because the device map reads it when first used.
 */
package app.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak", "HardwareIds")
object ApiClient {

    /**
     * Read by deviceInfo on first use; if it is still unset, that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @JvmField
    val jsonMediaType = "application/json".toMediaType()

    /** The backend's URL: the system property app.api.baseUrl, else the app's own backend. */
    val baseUrl: String = System.getProperty("app.api.baseUrl") ?: "https://api.backend.example"

    private val httpClientBuilder by lazy {
        OkHttpClient.Builder().also {
            it.addInterceptor(EncryptedHttpInterceptor.INSTANCE)
        }
    }

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .client(httpClientBuilder.build())
    }

    // The long timeouts go to copies, so the shared builders keep the default ones.
    fun createService(longRun: Boolean): RetrofitApi {
        // With longRun false the shared Retrofit builder is built unchanged, so calls keep
        // OkHttp's default timeouts.
        var builder = retrofit
        if (longRun) {
            var client = httpClientBuilder.build().newBuilder()
                .callTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()
            // Building and then calling newBuilder yields a copy, so swapping the client here
            // leaves the shared builder's client in place.
            builder = builder.build().newBuilder().client(client)
        }
        return builder
            .build()
            .create(RetrofitApi::class.java)
    }

    /**
     * Filled once on first use and then reused; getAdvertisingIdInfo blocks and must not run on
     * the main thread.
     */
    private val deviceInfo by lazy {
        HashMap<String, Any?>().also {
            var telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            var pm = context.packageManager
            var packageInfo = pm.getPackageInfo(context.packageName, 0)

            it["kitNumber"] = Build.VERSION.SDK_INT
            it["advId"] = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            it["langue"] = Locale.getDefault().language
            it["nationName"] = Locale.getDefault().country
            it["sim"] = telephonyManager.simCountryIso
            it["innerAppTime"] = packageInfo.firstInstallTime
            it["publicNet"] = telephonyManager.networkOperator.takeIf { op -> !op.isNullOrEmpty() } ?: telephonyManager.simOperator
            // longVersionCode exists from API 28; toInt keeps its low 32 bits, which are the
            // versionCode part.
            it["ver"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt();
            } else {
                packageInfo.versionCode;
            }
            it["deviceNumber"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "";
            it["pkgName"] = context.packageName
        }
    }

    fun commonParams(): Map<String, Any?> {
        // Copying keeps the cached map untouched, so each call adds its own timestamp.
        val params = HashMap<String, Any?>(deviceInfo)
        params.put("times", System.currentTimeMillis())
        return params
    }

}
