package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanCollegeProfessorSpinner

/**
 * Lists the professors of the professor feedback by name.
 */
class DataArrayAdapterProfessorCollegeSpinner(ctx: Context, moods: List<DataBeanCollegeProfessorSpinner>) :
    LabelSpinnerAdapter<DataBeanCollegeProfessorSpinner>(ctx, moods, R.layout.item_list_feedback_spinner, R.id.txtNamefeedback, { it.name })
