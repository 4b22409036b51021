package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanQuizSpinner

/**
 * Lists the exams of the quiz by subject.
 */
class DataArrayAdapterQuizSpinner(ctx: Context, moods: List<DataBeanQuizSpinner>) :
    LabelSpinnerAdapter<DataBeanQuizSpinner>(ctx, moods, R.layout.item_list_feedback_spinner, R.id.txtNamefeedback, { it.subject })
