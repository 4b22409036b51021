/*
 * Pairs an id with a subject; DataArrayAdapterSyllabusCollegeSpinner shows only the subject, so
 * the id travels unseen with the chosen item.
 */
package com.galvetia.model;

/**
 * One subject of the syllabus feedback spinner.
 */
public class DataBeanCollegeSyllabuysSpinner {

    private String id;
    private String subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
