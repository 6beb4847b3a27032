/*
 * Shows a list of Post items in a RecyclerView. onCreateViewHolder inflates one data-bound row per
 * holder, and onBindViewHolder hands the post at each position to ViewHolder.bind, which fills the
 * date, title and image and wires the click. Clicks report the holder's layout position back to
 * the listener, so the receiver must look the post up in its own copy of the list. replaceData
 * swaps the backing list wholesale and redraws every row.
 */
package com.garremex.app.features.news.adapters

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garremex.app.R
import com.garremex.app.data.model.Post
import com.garremex.app.databinding.PostItemLayoutBinding
import com.garremex.app.util.GlideApp
import java.text.SimpleDateFormat
import java.util.Locale

class PostRecyclerViewAdapter(private var items: ArrayList<Post>,
                              private val listener: OnItemClickListener)
    : RecyclerView.Adapter<PostRecyclerViewAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(private var binding: PostItemLayoutBinding, val mContext: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handler reads layoutPosition at tap time, not the position at bind time, so it
         * reports where the row currently sits.
         */
        fun bind(post: Post, mContext: Context?, listener: OnItemClickListener?) {
            binding.post = post

            // Bind post date
            val dateFormater = SimpleDateFormat("dd MMM à HH:mm", Locale.FRENCH)
            // A post dated 5 March at 14:07 shows as "Le 05 mars à 14:07"; the French locale fixes
            // month names whatever the device language.
            binding.postDate.text = String.format("Le %s", dateFormater.format(post.date))

            // Bind post title
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.postTitle.text = Html.fromHtml(post.title, Html.FROM_HTML_MODE_COMPACT) else @Suppress("DEPRECATION") binding.postTitle.text = Html.fromHtml(post.title)

            // Bind image
            GlideApp.with(mContext!!).load(post.imageUrl).centerCrop().placeholder(R.color.light_grey).into(binding.image)

            // Set on click listener if one is given
            listener?.let { binding.root.setOnClickListener { listener.onItemClick(layoutPosition)} }

            // Refresh the view
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PostItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], holder.mContext, listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * An empty list is ignored, so the current rows stay on screen instead of being cleared; a
     * non-empty list replaces the reference and refreshes every row.
     */
    fun replaceData(newItems : ArrayList<Post>) {
        if(!newItems.isEmpty()) {
            items = newItems
            notifyDataSetChanged()
        }
    }
}
