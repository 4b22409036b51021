package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner

/**
 * Lists the subjects of the syllabus feedback by subject.
 */
class DataArrayAdapterSyllabusCollegeSpinner(ctx: Context, moods: List<DataBeanCollegeSyllabuysSpinner>) :
    LabelSpinnerAdapter<DataBeanCollegeSyllabuysSpinner>(ctx, moods, R.layout.item_list_feedback_spinner, R.id.txtNamefeedback, { it.subject })
