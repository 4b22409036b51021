/*
 * Wraps one AlertDialog.Builder: each setter passes its value to the builder and returns this, so
 * calls chain before show(). A button's listener receives that button's View, not the dialog.
 */
package com.galvetia.aacacincollege

import android.app.AlertDialog
import android.content.Context
import android.view.View

/** A confirmation dialog (title, message, OK and Cancel buttons) on a plain AlertDialog. */
class DialogSheet(context: Context) {
    private val builder = AlertDialog.Builder(context)

    interface OnPositiveClickListener {
        fun onClick(v: View?)
    }

    interface OnNegativeClickListener {
        fun onClick(v: View?)
    }

    fun setTitle(titleRes: Int): DialogSheet {
        builder.setTitle(titleRes)
        return this
    }

    fun setMessage(messageRes: Int): DialogSheet {
        builder.setMessage(messageRes)
        return this
    }

    fun setMessage(message: String): DialogSheet {
        builder.setMessage(message)
        return this
    }

    fun setPositiveButton(textRes: Int, listener: OnPositiveClickListener?): DialogSheet {
        // which is the button constant the builder passes, and getButton turns it into that
        // Button; with a null listener the click only closes the dialog.
        builder.setPositiveButton(textRes) { dialog, which ->
            listener?.onClick((dialog as AlertDialog).getButton(which))
        }
        return this
    }

    fun setNegativeButton(textRes: Int, listener: OnNegativeClickListener?): DialogSheet {
        builder.setNegativeButton(textRes) { dialog, which ->
            listener?.onClick((dialog as AlertDialog).getButton(which))
        }
        return this
    }

    fun show() {
        builder.show()
    }
}
