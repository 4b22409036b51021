/*
 * Declares an empty public class in the model package, with no fields or methods.
 */
package com.galvetia.model;

public class ModelResponseAdmissionUserDetails_$$ExternalSynthetic0 {}
