package imageloading

import android.content.Context
import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import okhttp3.OkHttpClient

/**
 * Network client of the app's image loader: Coil's OkHttp client sending the app's User-Agent
 * with every image request.
 */
class ImageNetworkClient(context: Context) : NetworkClient by OkHttpClient.Builder()
    .addInterceptor(UserAgentInterceptor(context.applicationContext))
    .build()
    .asNetworkClient()
