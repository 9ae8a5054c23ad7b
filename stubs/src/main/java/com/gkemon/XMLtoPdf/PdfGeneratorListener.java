// Stand-in for Android-XML-to-PDF-Generator (com.github.Gkemon:Android-XML-to-PDF-Generator 1.x), which no registry here serves.
package com.gkemon.XMLtoPdf;

import com.gkemon.XMLtoPdf.model.FailureResponse;
import com.gkemon.XMLtoPdf.model.SuccessResponse;

/** Told how a PDF generation went; override what you need. */
public abstract class PdfGeneratorListener {

    public void onSuccess(SuccessResponse response) {
    }

    public void onFailure(FailureResponse failureResponse) {
    }

    public void showLog(String log) {
    }
}
