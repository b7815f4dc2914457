/*
 * Shows a splash screen that waits for remote ad settings before opening the main screen. onCreate
 * starts a ten-second fallback timer and checks for a usable network. If there is one, it reads
 * the "settings" node from Firebase once into AdConfig. The settings read and the timer both lead
 * to checkPermissionAndProceed, and cancelling the timer decides which of them goes on. That
 * method asks for storage write permission on API 23+ and opens MainActivity once the permission
 * is held, while onRequestPermissionsResult opens it after any answer.
 */
package com.app.search.hd.image.downloader.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.app.search.hd.image.downloader.MainActivity
import com.app.search.hd.image.downloader.R
import app.ads.banner.AdConfig
import com.app.search.hd.image.downloader.ui.models.AppSettings
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Seconds the settings read may take before the splash goes on without it.
        val CONNECTION_TIMEOUT: Long = 10
        val executor = Executors.newSingleThreadScheduledExecutor()
        // If the settings haven't arrived within 10 seconds, this proceeds anyway, on the executor
        // thread, which hands it to the main thread.
        val timeout = executor.schedule(Runnable {
            runOnUiThread { checkPermissionAndProceed() }
        }, CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        // Shutting down does not drop the timer already scheduled; it still fires unless
        // cancelled, and the thread then ends.
        executor.shutdown()

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts the device as online only if its active network uses Wi-Fi, cellular or Ethernet;
        // any other transport, or no active network, gives false and skips the settings read.
        val hasInternet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // --- New API (Android 6.0 / API 23+)
            val activeNetwork = cm.activeNetwork
            if (activeNetwork == null) {
                false
            } else {
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            }
        } else {
            // --- Deprecated API (Android 5.1 / API 22 and below)
            @Suppress("DEPRECATION")
            val netInfo = cm.activeNetworkInfo
            // A null netInfo makes each comparison false, so having no active network means
            // offline.
            @Suppress("DEPRECATION")
            netInfo?.type == ConnectivityManager.TYPE_WIFI ||
                    netInfo?.type == ConnectivityManager.TYPE_MOBILE ||
                    netInfo?.type == ConnectivityManager.TYPE_ETHERNET
        }
        if (hasInternet) {
            val database: FirebaseDatabase =
                FirebaseDatabase.getInstance()
            val ref: DatabaseReference = database.getReference("settings")
            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // cancel returns true only if the timer has not run yet; if it already fired,
                    // the splash has gone on, so this read must not start MainActivity a second
                    // time.
                    val inTime = timeout.cancel(true)
                    val setting = snapshot.getValue(AppSettings::class.java)!!
                    // Values land in AdConfig before MainActivity is started only in the in-time
                    // case; a late reply still overwrites them afterwards.
                    AdConfig.tertiaryProvider = setting.native_ads_priority
                    AdConfig.primaryProvider = setting.interstitial_ads_priority
                    AdConfig.secondaryProvider = setting.banner_ads_priority
                    AdConfig.appOpenFrequency = setting.open_ads_click
                    AdConfig.interstitialFrequency = setting.interstitial_ads_click
                    if (inTime) checkPermissionAndProceed()
                }
                override fun onCancelled(error: DatabaseError) {
                }
            })
        }else{
            // Cancelling first keeps the timer from starting MainActivity a second time ten
            // seconds later.
            timeout.cancel(true)
            checkPermissionAndProceed()
        }
    }

    fun checkPermissionAndProceed() {
        // Permission is automatically granted on SDK < 23 upon installation
        if (Build.VERSION.SDK_INT >= 23) {
            // Set when a request is pending, so that onRequestPermissionsResult, not this method,
            // moves on.
            var denied = false
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Image_downloader_app", "Permission is granted")
            } else {
                Log.v("Image_downloader_app", "Permission is revoked")
                // Request code 1 is not checked when the answer arrives.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
                denied = true
            }
            if (!denied){
                startActivity(Intent(this, MainActivity::class.java))
                // finishAffinity removes the splash and any activities below it in the task, so
                // pressing back does not return here.
                finishAffinity()
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Image_downloader_app", "Permission is granted")
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Goes on whether the permission was granted or refused, since grantResults is not read.
        startActivity(Intent(this, MainActivity::class.java))
        finishAffinity()
    }
}
