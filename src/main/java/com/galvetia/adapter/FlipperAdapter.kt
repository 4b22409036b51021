/*
 * Feeds the home slider from a list of Hero items held by reference, so slide count and content
 * follow that list. Each slide reuses the view the flipper hands back, or inflates flipper_items,
 * then gets its title and a Glide image load with a placeholder until the picture arrives.
 */
package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvetia.aacacincollege.R
import com.galvetia.model.Hero

import java.util.ArrayList

/**
 * Slides of the home screen's AdapterViewFlipper: each slide shows its picture and its title.
 */
class FlipperAdapter(
    private val mContext: Context,
    private val heroes: ArrayList<Hero>
) : BaseAdapter() {

    override fun getCount(): Int {
        return heroes.size
    }

    override fun getItem(position: Int): Any {
        return heroes[position]
    }

    /**
     * The position doubles as the id, so ids do not stay with a Hero if the list changes order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(mContext).inflate(R.layout.flipper_items, parent, false)
        val hero = heroes[position]
        view.findViewById<TextView>(R.id.flipper_title).text = hero.title
        Glide.with(mContext)
            .load(hero.imageurl)
            .placeholder(R.drawable.image_placeholder)
            .into(view.findViewById<ImageView>(R.id.flipper_image))
        return view
    }
}
