/*
 * Carries one exam choice as an exam_id and a subject: two plain strings with no checks, each null
 * until its setter runs.
 */
package com.galvetia.model;

/**
 * One exam of the quiz spinner.
 */
public class DataBeanQuizSpinner {

    private String exam_id;
    private String subject;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
