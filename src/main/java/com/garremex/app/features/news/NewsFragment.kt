/*
 * Shows one category's posts, chosen by the category_nid and category_name arguments, in a
 * pull-to-refresh list that asks NewsViewModel for more items as the user scrolls. The view
 * model's posts LiveData is the single path into the list: each non-null emission replaces the
 * adapter data and ends any refresh. A banner ad loads 15 s after each resume, and pause cancels
 * that pending load. Tapping a post opens SinglePostActivity for it, and Firebase Analytics logs
 * both the category view and the post selection.
 */
package com.garremex.app.features.news

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garremex.app.R
import com.garremex.app.databinding.FragmentNewsBinding
import com.garremex.app.features.news.adapters.PostRecyclerViewAdapter
import com.garremex.app.features.singlePost.SinglePostActivity
import com.garremex.app.util.EndlessRecyclerViewScrollListener
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.ArrayList

class NewsFragment : Fragment(), PostRecyclerViewAdapter.OnItemClickListener, LifecycleOwner {

    lateinit var binding: FragmentNewsBinding
    var layoutManager: LinearLayoutManager? = null

    private var mFirebaseAnalytics : FirebaseAnalytics? = null

    private val showHandler = Handler()

    /**
     * Built once per fragment instance with an empty list and this fragment as click listener, so
     * it is reused when onCreateView runs again.
     */
    val postRecyclerViewAdapter: PostRecyclerViewAdapter = PostRecyclerViewAdapter(ArrayList(), this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false)
        val viewModel: NewsViewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)

        binding.viewModel = viewModel
        binding.executePendingBindings()

        // The fragment must be created with arguments, or these lines throw; a missing
        // category_nid key reads as 0.
        val category_nid: Long = arguments!!.getLong("category_nid")
        val category_name: String? = arguments!!.getString("category_name")

        layoutManager = LinearLayoutManager(activity)
        binding.postsRv.layoutManager = layoutManager
        binding.postsRv.setHasFixedSize(true)
        binding.swiperefresh.setOnRefreshListener { viewModel.refreshData(category_nid) }

        // Kept in a field because onItemClick also logs with it, so clicks depend on onCreateView
        // having run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!.applicationContext)
        val bundle = Bundle()
        bundle.putString("CATEGORY", category_name)
        mFirebaseAnalytics!!.logEvent("NEWS_CATEGORY", bundle)

        binding.postsRv.adapter = postRecyclerViewAdapter
        // Added once: one more listener per loaded page would ask for several pages at a time.
        binding.postsRv.addOnScrollListener(object: EndlessRecyclerViewScrollListener(layoutManager!!){
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel.loadMoreData(category_nid)
            }
        })

        // Tied to the view lifecycle so the observer is dropped with the view and is not added
        // twice when the view is recreated.
        viewModel.posts.observe(viewLifecycleOwner, Observer{ posts ->
            if(posts != null){
                // Any emission clears the spinner, whether it came from a refresh, the initial
                // load or loading more.
                if(binding.swiperefresh.isRefreshing) binding.swiperefresh.isRefreshing = false

                postRecyclerViewAdapter.replaceData(posts)
            }
        })

        // Called after the observer is attached, so the first result reaches the adapter.
        viewModel.initialLoadData(category_nid)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val req = Runnable {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        }
        // The ad request runs once per resume, 15000 ms (15 s) after it, unless a pause comes first.
        showHandler.postDelayed(req, 15000) //15 secondes
    }

    override fun onPause() {
        // A null token removes every pending callback and message on this handler, including the
        // ad runnable.
        showHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onItemClick(position: Int) {

        // Reads the view model's list, not the adapter's; an empty list skips the click, and
        // value!! throws if nothing has been emitted yet.
        if(binding.viewModel!!.posts.value!!.size != 0) {

            val intent = Intent(activity, SinglePostActivity::class.java)
            val bundle = Bundle()
            // The whole post goes as a Parcelable, with its category and id also put as separate
            // longs.
            bundle.putParcelable("post", binding.viewModel!!.posts.value!![position])
            bundle.putLong("category_nid", binding.viewModel!!.posts.value!![position].category_nid)
            bundle.putLong("post_id", binding.viewModel!!.posts.value!![position].post_nid)
            intent.putExtras(bundle)
            startActivity(intent)

            val bundle2 = Bundle()
            bundle2.putString("POST_TITLE", binding.viewModel!!.posts.value!![position].title)
            mFirebaseAnalytics!!.logEvent("POST_SELECTED", bundle2)

        }
    }

}
