package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanEduYearSpinner

/**
 * One layout serves both the closed spinner and its drop-down, through createView.
 */
class DataArrayAdapterAdmissionEduYearCategorySpinner(ctx: Context, moods: List<DataBeanEduYearSpinner>) :
    ArrayAdapter<DataBeanEduYearSpinner>(ctx, 0, moods) {
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var recycledView = recycledView
        val `object` = getItem(position)
        if (recycledView == null) {
            recycledView = LayoutInflater.from(context)
                .inflate(R.layout.item_list_category_spinner, parent, false)
        }
        val view = recycledView!!.findViewById<TextView>(R.id.txtNamecategory)
        view.text = `object`!!.pass_year_spiner
        return recycledView
    }

}
