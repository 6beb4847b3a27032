/*
 * Shows news categories as swipeable tabs, one page per category plus a fixed first page. The view
 * model's categories LiveData drives both the pager adapter and the tab strip, and each view
 * creation starts a remote fetch. The action bar is hidden while the screen is resumed.
 */
package com.garremex.app.features.customNewsTab

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garremex.app.R
import com.garremex.app.data.model.Category
import com.garremex.app.databinding.FragmentCustomNewsTabBinding
import com.garremex.app.features.customNewsTab.adapters.NewsFragmentPagerAdapter

 class CustomNewsTabFragment : Fragment(), LifecycleOwner {
    lateinit var binding : FragmentCustomNewsTabBinding

    var newsFragmentPagerAdapter: NewsFragmentPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_news_tab, container, false)

        val viewModel =  ViewModelProviders.of(this).get(CustomNewsTabViewModel::class.java)

        binding.viewModel = viewModel

        binding.executePendingBindings()

        // The adapter starts empty so the pager has one before any data arrives; pages are filled
        // only by the observer below.
        newsFragmentPagerAdapter = NewsFragmentPagerAdapter(childFragmentManager, ArrayList<Category>())
        binding.newsViewpager.adapter = newsFragmentPagerAdapter

        // Registered only when the repository exposed a LiveData, and bound to the view lifecycle.
        // For example, 3 stored categories yield 4 pages and 4 tabs, the first with id -1.
        viewModel.categories?.observe(viewLifecycleOwner, object : Observer<List<Category>> {
            override fun onChanged(categories: List<Category>?) {
                if (categories != null) {
                    var categoriesHolder: ArrayList<Category> = ArrayList<Category>(0);

                    categoriesHolder.add(Category(-1, "Accueil"))

                    for(cat in categories){
                        categoriesHolder.add(cat)
                    }
                    newsFragmentPagerAdapter?.replaceData(categoriesHolder)

                    // Tabs are cleared and rebuilt so that repeated emissions do not pile up
                    // duplicate tabs.
                    binding.slidingTabs.removeAllTabs()
                    for(cat in categoriesHolder){
                        binding.slidingTabs.addTab(binding.slidingTabs.newTab().setText(cat.name))
                    }
                }
            }
        })

        viewModel.fetchRemoteCategories()


        binding.slidingTabs.setupWithViewPager(binding.newsViewpager)


        // Any tabs present after linking the pager are cleared here; the observer repopulates them
        // from the category list.
        binding.slidingTabs.removeAllTabs()

        return binding.root
    }

     override fun onResume() {
         super.onResume()
         (activity as AppCompatActivity).supportActionBar!!.hide()
     }

     /**
      * Restores the action bar hidden in onResume, so these two callbacks must stay paired.
      */
     override fun onStop() {
         super.onStop()
         (activity as AppCompatActivity).supportActionBar!!.show()
     }
}
