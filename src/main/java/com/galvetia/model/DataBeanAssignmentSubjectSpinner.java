package com.galvetia.model;

/**
 * Subject spinner item (staff/get_subjects.php); the subject name is also the value sent.
 */
public class DataBeanAssignmentSubjectSpinner {
    /**
     * Null until set; the getter gives no default.
     */
    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
