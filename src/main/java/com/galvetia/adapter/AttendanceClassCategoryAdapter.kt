/*
 * Feeds class names to an adapter view, one row per AttendanceClassCategoryDataItem from the list
 * given at construction. getView inflates category_spiner only when no view is offered for reuse.
 * It keeps the found TextView in the view's tag, so later calls skip the lookup.
 */
package com.galvetia.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.galvetia.aacacincollege.R
import com.galvetia.model.AttendanceClassCategoryDataItem

import java.util.ArrayList

class AttendanceClassCategoryAdapter(
    private val activity: AppCompatActivity,
    mCategoryData: List<AttendanceClassCategoryDataItem>
) :
    BaseAdapter() {
    /**
     * The empty ArrayList is replaced in init by the caller's list, which is kept by reference.
     */
    private var mCategoryData: List<AttendanceClassCategoryDataItem> = ArrayList()

    init {
        this.mCategoryData = mCategoryData
    }


    override fun getCount(): Int {
        return mCategoryData.size
    }

    override fun getItem(position: Int): Any {
        return mCategoryData.size
    }

    /**
     * Ids are just positions, so an id changes whenever items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val content: ListContent
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.category_spiner, null)
            content = ListContent()
            content.categroyName = convertView.findViewById<View>(R.id.categroyName) as TextView
            convertView.tag = content
        } else {
            content = convertView.tag as ListContent
        }
        content.categroyName!!.text = "" + mCategoryData[position].classname
        return convertView!!
    }

    private inner class ListContent {
        var categroyName: TextView? = null
    }

}
