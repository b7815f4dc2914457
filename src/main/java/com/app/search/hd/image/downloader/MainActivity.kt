/*
 * Runs the main screen: a three-page pager of CategoryFragment, ImageSearchFragment and
 * SavedImagesFragment with icon tabs, a navigation drawer, a toolbar menu of search filters and a
 * back-button exit flow. Filter dialogs report through onFilterSelected, which updates the shared
 * filterModel and calls searchImages. There each query waits 500 ms on a fresh Timer, so a newer
 * call replaces it. onCreate preloads one native ad from AdConfig's provider, and AdLoadAction
 * tries the other provider on failure. The final back press, when online, requests an in-app
 * review or shows the stored ad in a bottom sheet; otherwise it finishes.
 */
package com.app.search.hd.image.downloader

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import database.DatabaseClient
import com.app.search.hd.image.downloader.ui.AboutActivity
import com.app.search.hd.image.downloader.ui.BrowseActivity
import com.app.search.hd.image.downloader.ui.SearchActivity
import com.app.search.hd.image.downloader.ui.SettingsActivity
import app.filter.dialog.FilterDialogFragment
import app.search.list.CategoriesFragment as CategoryFragment
import app.search.list.OnlineImagesFragment as ImageSearchFragment
import app.search.list.LocalImagesFragment2 as SavedImagesFragment
import app.search.list.SearchHistoryFragment
import com.app.search.hd.image.downloader.ui.models.FilterModel
import app.ads.banner.AdConfig
import app.ads.banner.BannerAds
import app.ads.banner.SearchUtils as AppUtils
import app.review.flow.FilterRefreshTask as SearchTimerTask
import app.review.flow.FinishOnErrorListener
import app.review.flow.ReviewFlowListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.TaskExecutors
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import java.util.ArrayList
import java.util.Timer

import com.google.android.gms.ads.nativead.NativeAd as GoogleNativeAd

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    FilterDialogFragment.OnFilterSelectedListener {
    /**
     * Current filter values and query, created in onCreate before any menu or dialog callback can
     * run. Those callbacks use it and its query with !!, so both must be set by then.
     */
    @JvmField var filterModel: FilterModel? = null
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Private preferences opened in onCreate. The "israting" flag read here decides whether the
     * saved-row observer is attached and which exit path onBackPressed takes.
     */
    @JvmField var preferences: SharedPreferences? = null
    private var toolbar: Toolbar? = null
    /**
     * Each searchImages call cancels this timer and installs a new one, so only the latest
     * scheduled search can run; onDestroy cancels it too.
     */
    private var mSearchTimer: Timer? = null
    /**
     * False until the delayed startup search runs or a refresh reruns the search page. While
     * false, a back press moves to page ZERO and sets it true instead of going on to the exit
     * flow.
     */
    private var isSearchDone = false
    /**
     * Shown in place of tabLayout and viewPager while SearchHistoryFragment is displayed; the
     * three visibilities are switched together in onNavigationItemSelected and onBackPressed.
     */
    private var fragmentContainer: FrameLayout? = null
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    lateinit var reviewManager: ReviewManager
    /**
     * Row count from filterModelDao().getAllData(), refreshed by the LiveData observer. The review
     * prompt needs 5 or more.
     */
    private var savedFilterCount = 0
    /**
     * Ad from the Facebook loader. It is assigned before loading starts, so it is non-null even
     * while loading or after a failure; the exit code therefore also checks isAdLoaded before
     * showing it.
     */
    private var facebookNativeAd: NativeAd? = null
    /**
     * Ad from the AdMob loader. It is assigned only in the forNativeAd callback, so non-null means
     * an ad arrived; the exit flow prefers it over the Facebook ad.
     */
    private var adMobNativeAd: GoogleNativeAd? = null

    /**
     * The pager is set before the startup search is posted, since searchImages reads
     * viewPager.currentItem. Preferences are opened before the "israting" check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val adLayout = findViewById<ViewGroup>(R.id.banner_ad_container)
        BannerAds.loadBanner(this, adLayout)
        // All numeric filter values start at zero; the filter dialogs later overwrite one value at
        // a time.
        filterModel = FilterModel(0, "", 0, 0, 0, 0, 0)
        preferences = getSharedPreferences("com.app.search.hd.image.downloader", Context.MODE_PRIVATE)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        // The toggle links the drawer to the toolbar's navigation icon; calling syncState after
        // adding the listener makes the icon match the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        // A null tint list makes the drawer show menu icons in their own colors instead of a
        // uniform tint.
        navigationView.itemIconTintList = null
        fragmentContainer = findViewById(R.id.fragment_container)
        viewPager = findViewById(R.id.view_pager_container)
        tabLayout = findViewById(R.id.tabs)
        // Add order fixes the positions: 0 is CategoryFragment, 1 ImageSearchFragment, 2
        // SavedImagesFragment. ZERO, ONE, TWO, TabIconProvider and the position-based tag lookups
        // depend on it.
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(this)
                .add(CategoryFragment::class.java.canonicalName, CategoryFragment::class.java)
                .add(ImageSearchFragment::class.java.canonicalName, ImageSearchFragment::class.java)
                .add(SavedImagesFragment::class.java.canonicalName, SavedImagesFragment::class.java)
                .create()
        )
        viewPager.adapter = adapter
        // A limit of 4 is above the page count, so every page keeps its view while off screen.
        viewPager.offscreenPageLimit = 4

        tabLayout.setCustomTabView(TabIconProvider(LayoutInflater.from(this), resources))
        tabLayout.setViewPager(viewPager)
        viewPager.currentItem = ONE
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // FragmentPagerAdapter tags each page fragment "android:switcher:<pager
                // id>:<position>", so selecting position 2 finds the SavedImagesFragment instance;
                // a page not yet created yields null.
                val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_container}:$position")
                if (fragment is SavedImagesFragment)
                    // Reloads saved images whenever that page is selected, so its list reflects
                    // changes made while another page was showing.
                    fragment.loadLocalImages()

                // Any page change ends a selection action mode stored in SavedImagesFragment's
                // shared actionMode and clears the reference, so it is not finished twice.
                SavedImagesFragment.actionMode?.let {
                    it.finish()
                    SavedImagesFragment.actionMode = null
                }
            }
        })


        // The 500 ms delay gives the pager time to create its page fragments, which searchImages
        // finds by tag. With searchImages' own 500 ms timer, the startup query runs about a second
        // after onCreate, and only if page ONE is still current.
        Handler().postDelayed({
            searchImages("ultra hd wallpaper 4k")
            isSearchDone = true
        }, 500)

        // Enables the Play Core dialog wrapper activity used by the in-app review flow
        val receiveState = ComponentName(
            packageName,
            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
        )
        packageManager.setComponentEnabledSetting(receiveState, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

        val manager: ReviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        reviewManager = manager
        // The saved-row count is tracked only while the user has not rated. Once "israting" is
        // true, savedFilterCount stays 0, and the rated exit path does not read it.
        if (!preferences!!.getBoolean("israting", false)) {
            val dao = DatabaseClient.getInstance(this).appDatabase.filterModelDao()
            val allData = dao.getAllData()

            // The observer is bound to this activity's lifecycle, so it receives updates only
            // while started and is removed on destroy; savedFilterCount holds the last list size
            // delivered.
            allData.observe(this@MainActivity, Observer { list ->
                savedFilterCount = list.size
            })
        }

        when {
            // Preloads the exit ad from AdConfig.tertiaryProvider. The failure callback
            // AdLoadAction(0) starts a Facebook load and AdLoadAction(1) an AdMob load, each with
            // an empty callback, so at most one fallback follows. Any other provider value loads
            // no ad.
            AdConfig.tertiaryProvider == "google" -> loadAdMobNativeAd(AdLoadAction(0, this))
            AdConfig.tertiaryProvider == "facebook" -> loadFacebookNativeAd(AdLoadAction(1, this))
        }
    }


    /**
     * Debounces searches: each call cancels the pending timer and schedules a SearchTimerTask 500
     * ms ahead, so two calls 200 ms apart run only the second query. Queries of one character or
     * none, pages other than ImageSearchFragment and offline states schedule nothing; offline
     * shows a toast.
     */
    fun searchImages(query: String) {
        mSearchTimer?.cancel()
        mSearchTimer = Timer()
        val currentView = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_container}:${viewPager.currentItem}")
        if (query.length > 1 && currentView is ImageSearchFragment) {
            if (AppUtils.isNetworkConnected(baseContext)) {
                val timerTask = SearchTimerTask(this@MainActivity, query, currentView)
                mSearchTimer?.schedule(timerTask, 500)
            } else {
                AppUtils.showToast(baseContext, "Please connect your internet")
            }
        }
    }

    /**
     * filterListener is set to this activity so the choice comes back through onFilterSelected.
     * sizeArgs holds "dialog_type" and the current value under the key chosen in
     * onOptionsItemSelected.
     */
    private fun showFilterDialog(sizeArgs: Bundle) {
        val filterDialogFragment = FilterDialogFragment()
        filterDialogFragment.filterListener = this
        filterDialogFragment.arguments = sizeArgs
        filterDialogFragment.show(supportFragmentManager, FilterDialogFragment::class.java.canonicalName)
    }

    /**
     * Home and downloads select page ONE or TWO and show the pager; search history hides it and
     * shows SearchHistoryFragment instead. Every item closes the drawer, and returning true marks
     * it selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                viewPager.setCurrentItem(ONE)
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                fragmentContainer!!.visibility = View.GONE
            }
            R.id.nav_download_image -> {
                viewPager.setCurrentItem(TWO)
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                fragmentContainer!!.visibility = View.GONE
            }
            R.id.nav_search_histories -> {
                tabLayout.visibility = View.GONE
                viewPager.visibility = View.GONE
                fragmentContainer!!.visibility = View.VISIBLE
                val fragmentManager1 = supportFragmentManager
                val fragmentTransaction1 = fragmentManager1.beginTransaction()
                // replace swaps out any fragment already in the container. Adding to the back
                // stack lets onBackPressed pop it and restore the pager.
                fragmentTransaction1.replace(R.id.fragment_container, SearchHistoryFragment())
                fragmentTransaction1.addToBackStack(null)
                fragmentTransaction1.commit()
            }
            // Tries the Play Store app first; if no activity handles the market URI,
            // ActivityNotFoundException leads to the same page in a browser.
            R.id.nav_rate_us -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.app.search.hd.image.downloader")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.app.search.hd.image.downloader")
                    )
                )
            }
            R.id.nav_more_apps -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://developer?id=Sample+Developer")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri
                            .parse(
                                "http://play.google.com/store/apps/developer?id=Sample+Developer"
                            )
                    )
                )
            }
            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.app_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.nav_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=com.app.search.hd.image.downloader"
                )
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Back handling in priority order: the drawer or startup state first, then the history
     * fragment on the back stack, and only then the exit flow.
     */
    override fun onBackPressed() {
        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        // Before the startup search has run, back moves to page ZERO instead of exiting. Traced:
        // back within the first 500 ms selects CategoryFragment, so the delayed searchImages finds
        // no ImageSearchFragment current and schedules nothing.
        if (drawer.isDrawerOpen(GravityCompat.START) || !isSearchDone) {
            if (!isSearchDone) {
                viewPager.setCurrentItem(ZERO)
            }
            isSearchDone = true
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > ZERO) {
            // popBackStack is asynchronous, but the visibility switch applies at once, so the
            // pager reappears as the history fragment is removed.
            supportFragmentManager.popBackStack()
            if (viewPager.visibility == View.GONE) {
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                fragmentContainer!!.visibility = View.GONE
            }
        } else {
            // Online means an active network over cellular, Wi-Fi or Ethernet, read from network
            // capabilities on API 23+ and from activeNetworkInfo's type before that. A missing
            // network counts as offline, which finishes at once.
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connMgr.activeNetwork
                val capabilities = if (network == null) null else connMgr.getNetworkCapabilities(network)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val networkInfo = connMgr.activeNetworkInfo
                networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI
                        || networkInfo.type == ConnectivityManager.TYPE_MOBILE
                        || networkInfo.type == ConnectivityManager.TYPE_ETHERNET)
            }
            // Online exit flow. If not rated and at least 5 saved rows exist, request an in-app
            // review: its completion records "israting" and a failure finishes the activity. With
            // fewer rows, or once rated, show the native ad sheet instead.
            if (isConnected) {
                if (!preferences!!.getBoolean("israting", false)) {
                    if (!preferences!!.getBoolean("israting", false)) {
                        if (savedFilterCount >= 5) {
                            // The request is asynchronous: this method returns at once, and what
                            // follows is left to the two listeners.
                            val requestReviewFlow = reviewManager.requestReviewFlow()
                            requestReviewFlow.addOnCompleteListener(ReviewFlowListener<ReviewInfo>(this))
                            requestReviewFlow.addOnFailureListener(TaskExecutors.MAIN_THREAD, FinishOnErrorListener(this))
                        } else {
                            // The AdMob ad comes first. A Facebook ad is shown only if isAdLoaded,
                            // since facebookNativeAd is assigned before its load completes; with
                            // no usable ad the activity finishes.
                            if (adMobNativeAd != null) {
                                val adMobBottomSheet = AdMobBottomSheet(adMobNativeAd!!)
                                adMobBottomSheet.show(supportFragmentManager, "")
                            } else if (facebookNativeAd != null) {
                                if (facebookNativeAd!!.isAdLoaded) {
                                    val facebookBottomSheet = FacebookBottomSheet(facebookNativeAd!!)
                                    facebookBottomSheet.show(supportFragmentManager, "")
                                } else {
                                    finish()
                                }
                            } else {
                                finish()
                            }
                        }
                    }
                } else {
                    if (adMobNativeAd != null) {
                        val adMobBottomSheet = AdMobBottomSheet(adMobNativeAd!!)
                        adMobBottomSheet.show(supportFragmentManager, "")
                    } else if (facebookNativeAd != null) {
                        if (facebookNativeAd!!.isAdLoaded) {
                            val facebookBottomSheet = FacebookBottomSheet(facebookNativeAd!!)
                            facebookBottomSheet.show(supportFragmentManager, "")
                        } else {
                            finish()
                        }
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
    }


    /**
     * Only the value matching dialogType is stored (0 type, 1 color, 2 size, 3 time, 4 license, as
     * sent by onOptionsItemSelected). For example, dialogType 2 with sizeValue 3 sets size to 3,
     * keeps the rest and reruns the stored query. An unknown dialogType still searches.
     */
    override fun onFilterSelected(typeValue: Int, sizeValue: Int, colorValue: Int, dialogType: Int, timeValue: Int, licenseValue: Int) {
        when (dialogType) {
            0 -> filterModel!!.setType(typeValue)
            1 -> filterModel!!.setColor(colorValue)
            2 -> filterModel!!.setSize(sizeValue)
            3 -> filterModel!!.setTime(timeValue)
            4 -> filterModel!!.setLicense(licenseValue)
        }
        searchImages(filterModel!!.query!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Each filter item opens the dialog with "dialog_type" and the current value under its own
     * key; the codes must stay in step with onFilterSelected. All branches fall through to the
     * superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val sizeArgs = Bundle()
        val id = item.itemId

        if (id == R.id.action_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
        } else if (id == R.id.size_option) {
            sizeArgs.putInt("TYPE_SIZE", filterModel!!.size)
            sizeArgs.putInt("dialog_type", 2)
            showFilterDialog(sizeArgs)
        } else if (id == R.id.color_option) {
            sizeArgs.putInt("TYPE_COLOR", filterModel!!.color)
            sizeArgs.putInt("dialog_type", 1)
            showFilterDialog(sizeArgs)
        } else if (id == R.id.type_option) {
            sizeArgs.putInt("TYPE_VALUE", filterModel!!.type)
            sizeArgs.putInt("dialog_type", 0)
            showFilterDialog(sizeArgs)
        } else if (id == R.id.time_option) {
            sizeArgs.putInt("TYPE_TIME", filterModel!!.time)
            sizeArgs.putInt("dialog_type", 3)
            showFilterDialog(sizeArgs)
        } else if (id == R.id.license_option) {
            sizeArgs.putInt("TYPE_USAGE_RIGHT", filterModel!!.license)
            sizeArgs.putInt("dialog_type", 4)
            showFilterDialog(sizeArgs)
        } else if (id == R.id.action_refresh) {

            // Refresh acts on whichever page is current. Categories repopulate; the search page
            // reruns the stored query and marks the startup search done; saved images reload. If
            // no fragment is found, nothing happens.
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_container}:${viewPager.currentItem}")
            if (fragment is CategoryFragment) {
                fragment.populateCategories()
            } else if (fragment is ImageSearchFragment) {
                searchImages(filterModel!!.query!!)
                isSearchDone = true
            } else if (fragment is SavedImagesFragment) {
                fragment.loadLocalImages()
            }
        } else if (id == R.id.privacy_policy_option) {
            val intent = Intent(this, BrowseActivity::class.java)
            intent.putExtra("url", "https://privacy.example/image_Search_privacy_policy.html")
            startActivity(intent)
        } else if (id == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads saved images (position 2) on each resume, for example when coming back from another
     * activity; before the fragment exists, the type check skips it.
     */
    override fun onResume() {
        super.onResume()
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager_container}:2")
        if (fragment is SavedImagesFragment) {
            fragment.loadLocalImages()
        }
    }

    /**
     * Cancelling ends the timer's thread and drops any pending SearchTimerTask, so no search runs
     * after the activity is gone.
     */
    override fun onDestroy() {
        mSearchTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Builds each tab as an ImageView icon chosen by pager position. Positions follow the
     * adapter's add order and any position past TWO throws, so a new page needs a new branch here.
     */
    inner class TabIconProvider(private val layoutInflater: LayoutInflater, private val resources: Resources) :
        SmartTabLayout.TabProvider {
        override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
            val icon = layoutInflater.inflate(R.layout.custom_tab_icon1, container, false) as ImageView
            val drawable: Drawable
            when (position) {
                ZERO -> drawable = resources.getDrawable(R.drawable.ic_category_list_icon)
                ONE -> drawable = resources.getDrawable(R.drawable.ic_home_white_24dp)
                TWO -> drawable = resources.getDrawable(R.drawable.ic_save_image)
                else -> throw IllegalStateException("Invalid position: $position")
            }
            icon.setImageDrawable(drawable)
            return icon
        }
    }

    /**
     * Pager positions, matching the adapter's add order. They are used by the tabs, navigation,
     * back handling and the onCreate start page.
     */
    companion object {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
    }

    /**
     * Stores the ad before loading, so facebookNativeAd is non-null from here on. On error it
     * invokes b; from onCreate that is AdLoadAction(1, this), which starts the AdMob load.
     */
    fun loadFacebookNativeAd(b: () -> Unit) {
        facebookNativeAd = NativeAd(this, getString(R.string.facebook_native_ad))
        facebookNativeAd!!.loadAd(
            facebookNativeAd!!
                .buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onLoggingImpression(ad: Ad?) {
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        print(adError!!.errorMessage)
                        b.invoke()
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // Detaches the ad from any previously registered views;
                        // FacebookBottomSheet registers its own when the sheet is shown.
                        facebookNativeAd!!.unregisterView()
                        print("LOAD")
                    }

                    override fun onAdClicked(ad: Ad?) {

                    }

                    override fun onMediaDownloaded(ad: Ad?) {

                    }
                })
                .build()
        )
    }

    private fun showNativeAdDialog() {
        if (adMobNativeAd != null) {
            val adMobBottomSheet = AdMobBottomSheet(adMobNativeAd!!)
            adMobBottomSheet.show(supportFragmentManager, "")
        } else if (facebookNativeAd != null) {
            if (facebookNativeAd!!.isAdLoaded) {
                val facebookBottomSheet = FacebookBottomSheet(facebookNativeAd!!)
                facebookBottomSheet.show(supportFragmentManager, "")
            } else {
                finish()
            }
        } else {
            finish()
        }
    }


    /**
     * Exit sheet for an AdMob ad passed in the constructor, not through fragment arguments. The
     * dialog is made non-cancelable; onCancel calls finishAffinity, finishing this activity and
     * those below it in the task with the same affinity.
     */
    class AdMobBottomSheet(private val nativeAd: GoogleNativeAd? = null) :
        BottomSheetDialogFragment() {
        override fun setupDialog(dialog: Dialog, style: Int) {
            // Rebuilt after a recreation, the sheet has no ad and goes away.
            val nativeAd = nativeAd ?: return dismiss()
            val contentView = View.inflate(context, R.layout.fragment_bottomsheet, null)
            val adsContainer = contentView.findViewById<RelativeLayout>(R.id.bottomsheet_ads)
            val adView =
                layoutInflater.inflate(
                    R.layout.ad_unified_backpress,
                    null
                ) as NativeAdView
            // If filling fails, for example when the ad has no media content, the stack trace is
            // printed and the sheet still shows the partly filled view.
            try {
                populateNativeAdView(nativeAd, adView)
            } catch (e: Exception) {
                e.printStackTrace()
                print(Unit)
            }
            adsContainer.removeAllViews()
            adsContainer.addView(adView)
            dialog.setContentView(contentView)
            // Neither a back press nor an outside tap dismisses the dialog itself.
            dialog.setCancelable(false)
            (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        }

        override fun onCancel(dialog: DialogInterface) {
            requireActivity().finishAffinity()
        }

        /**
         * Registers each asset view on the NativeAdView, fills it, and calls setNativeAd last so
         * the ad binds to filled views. mediaContent!! throws when absent. A missing call to
         * action or star rating turns INVISIBLE, keeping its space, while a missing icon is GONE.
         */
        private fun populateNativeAdView(nativeAd: GoogleNativeAd, adView: NativeAdView) {
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)
            adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById<RatingBar>(R.id.ad_stars)
            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView)
                    .setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * Exit sheet for a Facebook NativeAd, built like AdMobBottomSheet. onBackPressed creates it
     * only once isAdLoaded is true, because the views are filled from the loaded ad's fields.
     */
    class FacebookBottomSheet(private val nativeAd: NativeAd? = null) :
        BottomSheetDialogFragment() {
        override fun setupDialog(dialog: Dialog, style: Int) {
            val nativeAd = nativeAd ?: return dismiss()
            val contentView = View.inflate(context, R.layout.fragment_bottomsheet_facebook, null)
            val adView = contentView.findViewById<NativeAdLayout>(R.id.testing_Ads)
            val adOptionsView = AdOptionsView(context, nativeAd, adView)
            val adChoicesContainer =
                adView.findViewById<LinearLayout>(R.id.backpress_ads_option)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            populateNativeAdView(nativeAd, adView)
            adView.visibility = View.VISIBLE
            dialog.setContentView(contentView)
            dialog.setCancelable(false)
            (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        }

        override fun onCancel(dialog: DialogInterface) {
            requireActivity().finishAffinity()
        }

        /**
         * Fills the text views, then registers the icon, media and button as the clickable views,
         * with nativeAdMedia as the media view and adIcon as the icon. Finally it tags five views
         * with their component roles.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {

            val adIcon = nativeAdLayout.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = nativeAdLayout.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdBody = nativeAdLayout.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = nativeAdLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdSocialContext = nativeAdLayout.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdCallToAction = nativeAdLayout.findViewById<Button>(R.id.native_ad_call_to_action)
            val nativeAdMedia = nativeAdLayout.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media)

            val nativeAdMediaListener = object : MediaViewListener {
                override fun onPlay(mediaView: com.facebook.ads.MediaView?) {}
                override fun onVolumeChange(mediaView: com.facebook.ads.MediaView?, volume: Float) {}
                override fun onPause(mediaView: com.facebook.ads.MediaView?) {}
                override fun onComplete(mediaView: com.facebook.ads.MediaView?) {}
                override fun onEnterFullscreen(mediaView: com.facebook.ads.MediaView?) {}
                override fun onExitFullscreen(mediaView: com.facebook.ads.MediaView?) {}
                override fun onFullscreenBackground(mediaView: com.facebook.ads.MediaView?) {}
                override fun onFullscreenForeground(mediaView: com.facebook.ads.MediaView?) {}
            }
            nativeAdMedia.setListener(nativeAdMediaListener)

            nativeAdSocialContext.text = nativeAd.adSocialContext
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE

            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            sponsoredLabel.text = requireContext().getString(R.string.sponsored)
            nativeAdCallToAction.text = nativeAd.adCallToAction

            val clickableViews = ArrayList<View>()
            clickableViews.add(adIcon)
            clickableViews.add(nativeAdMedia)
            clickableViews.add(nativeAdCallToAction)

            nativeAd.registerViewForInteraction(
                nativeAdLayout, nativeAdMedia, adIcon, clickableViews
            )

            NativeAdBase.NativeComponentTag.tagView(adIcon, NativeAdBase.NativeComponentTag.AD_ICON)
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE)
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY)
            NativeAdBase.NativeComponentTag.tagView(
                nativeAdSocialContext,
                NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT
            )
            NativeAdBase.NativeComponentTag.tagView(
                nativeAdCallToAction,
                NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION
            )
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * adMobNativeAd is set only inside the forNativeAd callback, so it stays null until an ad
     * arrives. On failure FailedAdListener runs failedListener; onCreate passes AdLoadAction(0,
     * this), which starts the Facebook load. Video in the ad starts unmuted.
     */
    fun loadAdMobNativeAd(failedListener: () -> Unit) {
        val builder = AdLoader.Builder(this, getString(R.string.admob_native_ad))
        builder.forNativeAd { ad: GoogleNativeAd -> adMobNativeAd = ad }
        builder.withAdListener(FailedAdListener(failedListener))
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()

        val options = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)


        builder.withNativeAdOptions(options.build())
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build())
    }
}
