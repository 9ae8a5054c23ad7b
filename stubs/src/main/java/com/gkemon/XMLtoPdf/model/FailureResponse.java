// Stand-in for Android-XML-to-PDF-Generator (com.github.Gkemon:Android-XML-to-PDF-Generator 1.x), which no registry here serves.
package com.gkemon.XMLtoPdf.model;

/** Why no PDF was written. */
public class FailureResponse {
    private final Throwable throwable;
    private final String errorMessage;

    public FailureResponse(Throwable throwable) {
        this.throwable = throwable;
        this.errorMessage = throwable == null ? null : throwable.getLocalizedMessage();
    }

    public FailureResponse(String errorMessage) {
        this.throwable = null;
        this.errorMessage = errorMessage;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
