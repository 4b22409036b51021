package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanQuizSpinner

/**
 * Lists the exams of the quiz by subject.
 * One layout serves both the closed spinner and its drop-down, through createView.
 */
class DataArrayAdapterQuizSpinner(ctx: Context, moods: List<DataBeanQuizSpinner>) :
    ArrayAdapter<DataBeanQuizSpinner>(ctx, 0, moods) {
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var recycledView = recycledView
        // getItem can return null for a null list entry, and the !! below then throws.
        val `object` = getItem(position)
        if (recycledView == null) {
            recycledView = LayoutInflater.from(context)
                .inflate(R.layout.item_list_feedback_spinner, parent, false)
        }
        // A recycled view is reused as it is, so it must come from item_list_feedback_spinner or
        // the lookup finds nothing.
        val view = recycledView!!.findViewById<TextView>(R.id.txtNamefeedback)
        view.text = `object`!!.subject
        return recycledView
    }

}
