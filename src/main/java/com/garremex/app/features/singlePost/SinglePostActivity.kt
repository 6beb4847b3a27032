/*
 * Displays one post: its title as HTML, a French-formatted date, a header image, its category
 * name, and its body inside a WebView. A JavaScript bridge resizes that WebView to fit its
 * content. The post arrives in one of two ways: as a numeric id that the view model fetches and
 * publishes through LiveData, or as a parcelable plus a category id in the launching intent. Both
 * paths then ask the view model for the category and fill the views. Leaving by back or up
 * advances a counter kept in default shared preferences, which decides when the interstitial ad is
 * shown; closing that ad finishes the activity.
 */
package com.garremex.app.features.singlePost

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import com.garremex.app.R
import com.garremex.app.data.model.Post
import com.garremex.app.databinding.ActivitySinglePostBinding
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.util.GlideApp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Locale

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class SinglePostActivity : AppCompatActivity(), LifecycleOwner {
    /**
     * Data-binding object for the layout. It is set first in onCreate, and every other method
     * relies on it being initialised.
     */
    lateinit var binding:ActivitySinglePostBinding
    /**
     * Set by whichever load path succeeds. loadDataToUI dereferences it with !!, so it must be set
     * before that call; share checks it for null first.
     */
    var post: Post? = null
    /**
     * Category id of the current post, taken from the fetched post or from the intent's
     * "category_nid" extra.
     */
    var category_nid: Long? = null

    /**
     * Becomes true only when a non-zero "post_id" extra is present, and then keeps the parcelable
     * path below from running.
     */
    var dataFound = false
    /**
     * Created and sent a load request in onCreate; the back and up handlers check isLoaded before
     * showing it.
     */
    var mInterstitialAd: InterstitialAd? = null

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_single_post)
        // ViewModelProviders keys the model to this activity, so it survives configuration changes
        // and its LiveData keeps the fetched post and category.
        var viewModel = ViewModelProviders.of(this).get(SinglePostViewModel::class.java)
        binding.viewModel = viewModel
        // Forces the binding to apply the view model to the views now rather than on the next
        // frame.
        binding.executePendingBindings()
        MobileAds.initialize(applicationContext, this.getString(R.string.admob_app_id))
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Build the interstitial ad.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = this.getString(R.string.interstitiel_singlepost_ad_unit_id)
        requestNewInterstitial()
        // Closing the shown ad finishes the activity; the up handler relies on this when it shows
        // the ad instead of calling finish itself.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }


        try {
            // An absent extra yields the default 0, which is treated as "no id" and falls through
            // to the parcelable path.
            val post_nid: Long = intent.getLongExtra("post_id", 0)
            if (post_nid != 0L) {
                dataFound = true
                viewModel.retrieveRemotepost(post_nid);
                // Runs on every non-null emission, so each refresh of the post re-requests its
                // category and redraws all views. The observer is bound to this activity's
                // lifecycle.
                viewModel.post.observe(this, Observer {
                    if(it!=null) {
                        post=it
                        category_nid = it.category_nid
                        viewModel.retrieveCategoryFromNid(category_nid!!)
                        loadDataToUI()
                    }
                })
            }
        } catch (r: Exception) {
            Log.e("No post_nid received", r.toString())
        }

        // If the "post" parcelable is missing, loadDataToUI throws on post!!, and the catch logs
        // the error and finishes the activity.
        if (!dataFound) {
            try {
                val components = intent.extras
                if (components != null) {
                    post = components.getParcelable("post")
                    // getLong returns 0 when the key is absent, and that 0 is still passed to the
                    // view model.
                    category_nid = components.getLong("category_nid")
                    viewModel.retrieveCategoryFromNid(category_nid!!)
                    loadDataToUI()
                }
            } catch (e: Exception) {
                Log.e("Nid incorrect", e.toString())
                finish()
            }

        }

        // Any exception in this block, such as a missing action bar or font asset, is logged and
        // closes the activity.
        try {
            setSupportActionBar(binding.toolbar);

            val ab = supportActionBar
            ab!!.title = resources.getString(R.string.app_name)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeButtonEnabled(true)

            // The category arrives asynchronously from either load path, so its name is filled in
            // by this observer rather than by loadDataToUI.
            viewModel.category.observe(this, Observer {
                if(it!=null){
                    binding.postCategory.text = it.name
                }
            })
            val bold = Typeface.createFromAsset(assets, "fonts/roboto_medium.ttf")
            val thin = Typeface.createFromAsset(assets, "fonts/Roboto_Thin.ttf")
            val cond = Typeface.createFromAsset(assets, "fonts/Roboto_Condensed.ttf")
            binding.postTitle.typeface = bold
            binding.postCategory.typeface = cond
            binding.postDate.typeface = thin

        } catch (e: Exception) {
            Log.e("SinglePostActivity", "Error " + e.toString())
            finish()
        }
    }

    /**
     * Fills the date, body, title and image from post, so it must only run once post is non-null.
     * With Locale.FRENCH, 5 March at 14:30 becomes "Publié le 05 mars à 14:30".
     */
    private fun loadDataToUI() {
        val sdf = SimpleDateFormat("dd MMM à HH:mm", Locale.FRENCH)
        binding.postDate.text = String.format("Publié le %s", sdf.format( post!!.date))
        loadContentInWebview(post!!.body)

        // The title is parsed as HTML, and the image getter fetches any img sources over HTTP into
        // the text view.
        binding.postTitle.setHtml(
                post!!.title,
                HtmlHttpImageGetter(binding.postTitle))
        val iv = findViewById<ImageView>(R.id.image)
        GlideApp.with(this)
                .load(post!!.imageUrl)
                .centerCrop()
                .into(iv)
    }

    /**
     * The client and the bridge are attached before the body is loaded, so the page-finished
     * callback is in place to measure it.
     */
    private fun loadContentInWebview(post_content: String) {
        val webSettings = binding.postBody.settings
        // JavaScript is needed for the height measurement that calls back into the bridge. File
        // access stays off even though the base URL points at assets.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }
        // Exposed to page scripts as App; its one method forwards the measured height to the
        // activity's resize.
        binding.postBody.addJavascriptInterface(object {
            @JavascriptInterface
            fun resize(height: Float) {
                this@SinglePostActivity.resize(height)
            }
        }, "App");
        binding.postBody.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Measures the content element that optimisedHtml wraps around the body, and hands
                // its height in CSS pixels to the bridge.
                binding.postBody.loadUrl("javascript:App.resize(document.querySelector('content').getBoundingClientRect().height)")
                super.onPageFinished(view, url)
            }

            // Returning true cancels each navigation passed to this overload, so tapped links do
            // not replace the post inside the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }

        // The asset base URL lets the relative font URL in the stylesheet resolve to
        // fonts/Roboto_Light.ttf in the app's assets.
        binding.postBody.loadDataWithBaseURL("file:///android_asset/", optimisedHtml(post_content), "text/html", "UTF-8", null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.postBody.evaluateJavascript("var FunctionOne = function () {  try{document.getElementsByClassName('test')[0].style.color='red';}catch(e){}};",
                    null)
        } else {

            binding.postBody.loadUrl("javascript:var FunctionOne = function () {  try{document.getElementsByClassName('test')[0].style.color='red';}catch(e){}};")
        }
    }

    @JavascriptInterface
    fun resize(height: Float) {
        // Bridge calls arrive on a WebView background thread, hence runOnUiThread. CSS pixels are
        // scaled by density: an 800 px page on a 2.0 density screen gives a view 1600 px tall, and
        // the width is set to the full screen width. The new params replace any set before.
        runOnUiThread { binding.postBody.layoutParams = LinearLayout.LayoutParams(resources.displayMetrics.widthPixels, (height * resources.displayMetrics.density).toInt()) }

    }


    /**
     * Wraps the body, unescaped, in a page whose stylesheet fits images, iframes and children to
     * the width, loads the Roboto Light asset font, hides ins elements and pads the content
     * element that the resize script measures.
     */
    fun optimisedHtml(html: String): String {
        return "<html><head><style>@font-face {font-family: optimum; src: url('fonts/Roboto_Light.ttf'); } content {background: #fff; width: 100%; max-width: 100%; font-family: optimum; font-size: 17px; text-align:justify; /*line-height: 25px;*/padding-bottom:60px ;padding-top: 10px; padding-left: 10px; padding-right: 10px; margin:0; } content > *{width: 100% !important; max-width: 100% !important; overflow-x: wrap; } body {width: 95% !important; max-width: 95% !important; overflow-x: wrap; } h1,h2,h3,h4,h5,h6{font-size: 1.1em; } iframe{max-width: 100% !important; } body {font-family: optimum;}img{width:100% !important; height:auto; border:none; margin:10px 0;}br,p{ display:block; margin:10px 0; content:' '; }a{ color:#333; text-decoration: none; font-weight: bold; }ins{ display:none; }</style><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><content>" + html + "</content></html>"
    }

    override fun onResume() {
        super.onResume()
        // Both banners get a fresh request on every resume, including the first one after
        // onCreate.
        binding.adView.loadAd(AdRequest.Builder().build())
        binding.adViewInline.loadAd(AdRequest.Builder().build())
    }

    /**
     * Navigation happens before the ad logic. When this activity is alone in its task, it finishes
     * and opens HomeActivity instead of just going back.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            finish()
            startActivity(Intent(this, HomeActivity::class.java))
        }


        // Show the ad if it's ready, on every third turn of the counter.
        if (mInterstitialAd!!.isLoaded) {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = sharedPrefs.edit()
            // The counter is stored as a string and defaults to "10" on a first run. Trace: 10
            // shows the ad and stores 1; 1 stores 2; 2 shows the ad and stores 0; 0 stores 1.
            // After the first showing, the ad appears on every third exit. Other values below 2
            // are incremented, and values above 2 show the ad and reset to 0.
            val counter = sharedPrefs.getString("show_interstitiel", "10").toInt()

            when (counter) {
                0 -> {
                    editor.putString("show_interstitiel", "1")
                    editor.apply()
                }
                10 -> {
                    mInterstitialAd!!.show()
                    editor.putString("show_interstitiel", "1")
                    editor.apply()
                }
                else -> if (counter < 2) {
                    editor.putString("show_interstitiel", (counter + 1).toString())
                    editor.apply()
                } else {
                    mInterstitialAd!!.show()
                    editor.putString("show_interstitiel", "0")
                    editor.apply()
                }
            }
        } else {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = sharedPrefs.edit()
            // Same counter steps as the loaded branch, so an unloaded ad still advances the count
            // and that turn's showing is skipped.
            val counter = sharedPrefs.getString("show_interstitiel", "10").toInt()

            when (counter) {
                0 -> {
                    editor.putString("show_interstitiel", "1")
                    editor.apply()
                }
                10 -> {
                    editor.putString("show_interstitiel", "1")
                    editor.apply()
                }
                else -> if (counter < 2) {
                    editor.putString("show_interstitiel", (counter + 1).toString())
                    editor.apply()
                } else {
                    editor.putString("show_interstitiel", "0")
                    editor.apply()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.singlepost_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Up mirrors back, but here finish is called only when no ad is shown; when the ad is
        // shown, onAdClosed finishes the activity.
        if (item.itemId == android.R.id.home) {
            // Show the ad if it's ready, on every third turn of the counter.
            if (mInterstitialAd!!.isLoaded) {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = sharedPrefs.edit()
                val counter = sharedPrefs.getString("show_interstitiel", "10").toInt()

                when (counter) {
                    0 -> {
                        editor.putString("show_interstitiel", "1")
                        editor.apply()
                        finish()
                    }
                    10 -> {
                        mInterstitialAd!!.show()
                        editor.putString("show_interstitiel", "1")
                        editor.apply()
                    }
                    else -> if (counter < 2) {
                        editor.putString("show_interstitiel", (counter + 1).toString())
                        editor.apply()
                        finish()
                    } else {
                        mInterstitialAd!!.show()
                        editor.putString("show_interstitiel", "0")
                        editor.apply()
                    }
                }
            } else {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = sharedPrefs.edit()
                val counter = sharedPrefs.getString("show_interstitiel", "10").toInt()

                when (counter) {
                    0 -> {
                        editor.putString("show_interstitiel", "1")
                        editor.apply()
                    }
                    10 -> {
                        editor.putString("show_interstitiel", "1")
                        editor.apply()
                    }
                    else -> if (counter < 2) {
                        editor.putString("show_interstitiel", (counter + 1).toString())
                        editor.apply()
                    } else {
                        editor.putString("show_interstitiel", "0")
                        editor.apply()
                    }
                }
                // After the same counter steps, HomeActivity is opened only when this activity is
                // the task root, so up never leaves the app empty.
                if (isTaskRoot) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
                finish()
            }

        } else if (item.itemId == R.id.share) {

            share()

        }
        // Handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)

    }

    /**
     * Builds a default request; in this class only onCreate calls it, so the ad is loaded once per
     * activity instance.
     */
    private fun requestNewInterstitial() {
        val adRequest =  AdRequest.Builder()
                .build()
        mInterstitialAd!!.loadAd(adRequest)
    }

    private fun share() {

        // Nothing is shared until one load path has set post. The analytics event is logged with
        // an empty bundle.
        if (post != null) {
            val bundle = Bundle()
            mFirebaseAnalytics!!.logEvent("SHARE_POST", bundle)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The shared text is the title, a space, the post's lien value and a fixed suffix.
            shareIntent.putExtra(Intent.EXTRA_TEXT, post!!.title + " " + post!!.lien + " - Via Daily Example")
            shareIntent.type = "text/plain"
            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.share)))
        }
    }
}
