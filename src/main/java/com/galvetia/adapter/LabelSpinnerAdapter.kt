package com.galvetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner adapter that shows one text field of each bean in the TextView textId of a row layout;
 * the closed spinner uses layout, its drop-down dropLayout (by default the same), through createView.
 */
open class LabelSpinnerAdapter<T>(
    ctx: Context, items: List<T?>?, private val layout: Int, private val textId: Int,
    private val label: (T) -> String?, private val dropLayout: Int = layout
) : ArrayAdapter<T>(ctx, 0, items) {
    /**
     * Both views come from createView, so the resource 0 given to ArrayAdapter is never inflated.
     */
    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent, layout)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent, dropLayout)
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup, layout: Int): View {
        var recycledView = recycledView
        val `object` = getItem(position)
        // A recycled row already has its layout, so only the text below is reset.
        if (recycledView == null) {
            recycledView = LayoutInflater.from(context).inflate(layout, parent, false)
        }
        val view = recycledView!!.findViewById<TextView>(textId)
        // A null label shows as empty text.
        view.text = label(`object`!!)
        return recycledView
    }

}
