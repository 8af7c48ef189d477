@file:JvmName("Utils")

package app.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Retrofit for the news API; its base URL is the "yahu.api.url" setting. Callbacks run on the main thread. */
fun retrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("yahu.api.url", "http://localhost:8080/"))
    .addConverterFactory(GsonConverterFactory.create())
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    .build()

/** A post date in epoch milliseconds, e.g. "05 Mar 2024, 09:30 AM". */
fun formatDate(postDate: Long): String =
    SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(Date(postDate))

fun openUrl(activity: Activity, url: String) =
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun View.setOnClick(action: () -> Unit) = setOnClickListener(RunnableClickListener(action))
