// Stand-in for Android-XML-to-PDF-Generator (com.github.Gkemon:Android-XML-to-PDF-Generator 1.x), which no registry here serves.
package com.gkemon.XMLtoPdf.model;

import java.io.File;

/** Where the PDF was written. */
public class SuccessResponse {
    private final File file;

    public SuccessResponse(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
