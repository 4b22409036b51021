/*
 * Backs a spinner of DataBeanEduMonthSpinner items, writing each item's pass_month_spiner into the
 * txtNameedumonth TextView. getView and getDropDownView both delegate to createView, so the
 * selected value and the dropdown rows look the same.
 */
package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanEduMonthSpinner

/**
 * The layout resource 0 is never used by the base class here, since createView always inflates or
 * reuses its own row.
 */
class DataArrayAdapterAdmissionEduMonthCategorySpinner(ctx: Context, moods: List<DataBeanEduMonthSpinner>) :
    ArrayAdapter<DataBeanEduMonthSpinner>(ctx, 0, moods) {
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var recycledView = recycledView
        val `object` = getItem(position)
        // Inflating with the parent and false takes layout params from the spinner without
        // attaching the row yet.
        if (recycledView == null) {
            recycledView = LayoutInflater.from(context)
                .inflate(R.layout.item_list_edu_month_category_spinner, parent, false)
        }
        val view = recycledView!!.findViewById<TextView>(R.id.txtNameedumonth)
        view.text = `object`!!.pass_month_spiner
        return recycledView
    }

}
