/*
 * Feeds a ViewPager one NewsFragment per category, passing the category's nid and name as fragment
 * arguments. getItemPosition reads the nid back from a page's arguments to find where that
 * category now sits. So after replaceData calls notifyDataSetChanged, pages follow reordered
 * categories, and pages whose category is gone are dropped.
 */
package com.garremex.app.features.customNewsTab.adapters

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.garremex.app.data.model.Category
import com.garremex.app.features.news.NewsFragment

class NewsFragmentPagerAdapter (fm: FragmentManager, private var categories:ArrayList<Category>) : FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {

        val fragment = NewsFragment()
        val bundle = Bundle()
        bundle.putLong("category_nid", categories[position].nid)
        bundle.putString("category_name", categories[position].name)
        fragment.arguments = bundle
        return fragment
    }

    // Pages are kept under their category's id, and a kept page moves with its category or goes.
    override fun getItemId(position: Int): Long {
        return categories[position].nid
    }

    override fun getItemPosition(`object`: Any): Int {
        // The !! relies on every page coming from getItem, which always sets arguments; a missing
        // key reads as 0L.
        val position = categories.indexOfFirst { it.nid == (`object` as Fragment).arguments!!.getLong("category_nid") }
        return if (position < 0) POSITION_NONE else position
    }

    override fun getCount(): Int {
        return categories.size
    }


    override fun getPageTitle(position:  Int): CharSequence? {
        return  categories[position].name
    }

    fun replaceData(newItems:ArrayList<Category>) {
        categories = newItems
        notifyDataSetChanged()
    }
}
