package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galvetia.model.DataBeanAttendanceClassSpinner

/**
 * Class names for the class spinners; the closed spinner and its drop-down use the framework's
 * spinner rows.
 */
class DataArrayAdapterSyllabusClassSpinner(ctx: Context, moods: List<DataBeanAttendanceClassSpinner>) :
    ArrayAdapter<DataBeanAttendanceClassSpinner>(ctx, 0, moods) {
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent, android.R.layout.simple_spinner_item)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent, android.R.layout.simple_spinner_dropdown_item)
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup, layout: Int): View {
        var recycledView = recycledView
        val `object` = getItem(position)
        if (recycledView == null) {
            recycledView = LayoutInflater.from(context).inflate(layout, parent, false)
        }
        val view = recycledView!!.findViewById<TextView>(android.R.id.text1)
        view.text = `object`!!.classname
        return recycledView
    }

}
