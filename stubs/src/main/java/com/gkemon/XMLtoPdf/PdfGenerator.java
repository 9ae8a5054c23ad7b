// Stand-in for Android-XML-to-PDF-Generator (com.github.Gkemon:Android-XML-to-PDF-Generator 1.x), which no registry here serves.
// It writes a real PDF through OpenPDF: the text of every visible TextView in the view, in order,
// then a picture of the view when the platform can render one.
package com.gkemon.XMLtoPdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gkemon.XMLtoPdf.model.FailureResponse;
import com.gkemon.XMLtoPdf.model.SuccessResponse;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PdfGenerator {

    public static ContextStep getBuilder() {
        return new Builder();
    }

    public interface ContextStep {
        FromSourceStep setContext(Context context);
    }

    public interface FromSourceStep {
        ViewSourceIntakeStep fromViewSource();
    }

    public interface ViewSourceIntakeStep {
        PageSizeStep fromView(View... views);
    }

    public interface PageSizeStep {
        FileNameStep setCustomPageSize(int widthInPX, int heightInPX);
    }

    public interface FileNameStep {
        Build setFileName(String fileName);
    }

    public interface Build {
        void build(PdfGeneratorListener listener);

        Build setFolderName(String folderName);

        Build openPDFafterGeneration(boolean open);
    }

    private static class Builder implements ContextStep, FromSourceStep, ViewSourceIntakeStep,
            PageSizeStep, FileNameStep, Build {
        private Context context;
        private List<View> views = new ArrayList<>();
        private int pageWidth = 2480;
        private int pageHeight = 3508;
        private String fileName;
        private String folderName = "";
        private boolean openAfter = true;
        private PdfGeneratorListener listener;

        @Override
        public FromSourceStep setContext(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public ViewSourceIntakeStep fromViewSource() {
            return this;
        }

        @Override
        public PageSizeStep fromView(View... views) {
            this.views = new ArrayList<>(Arrays.asList(views));
            return this;
        }

        @Override
        public FileNameStep setCustomPageSize(int widthInPX, int heightInPX) {
            pageWidth = widthInPX;
            pageHeight = heightInPX;
            return this;
        }

        @Override
        public Build setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        @Override
        public Build setFolderName(String folderName) {
            this.folderName = folderName == null ? "" : folderName;
            return this;
        }

        @Override
        public Build openPDFafterGeneration(boolean open) {
            openAfter = open;
            return this;
        }

        /** Writes <external storage>/<folder>/<file name>.pdf, one page a view. */
        @Override
        public void build(PdfGeneratorListener listener) {
            this.listener = listener;
            if (context == null) {
                fail(new FailureResponse("Context is null"));
                return;
            }
            File dir = Environment.getExternalStorageDirectory();
            if (dir == null) {
                log("External storage is not available; writing to the app's files directory");
                dir = context.getFilesDir();
            }
            if (!folderName.isEmpty()) {
                dir = new File(dir, folderName);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                log("Folder is not created: " + dir);
            }
            File file = new File(dir, fileName + ".pdf");
            try (OutputStream out = new FileOutputStream(file)) {
                Document document = new Document(new Rectangle(pageWidth, pageHeight), 36, 36, 36, 36);
                PdfWriter.getInstance(document, out);
                document.open();
                if (views.isEmpty()) {
                    log("View list null or zero sized");
                    document.add(new Paragraph(" "));
                }
                for (int i = 0; i < views.size(); i++) {
                    if (i > 0) {
                        document.newPage();
                    }
                    writeView(document, views.get(i));
                }
                document.close();
            } catch (Exception e) {
                fail(new FailureResponse(e));
                return;
            }
            if (listener != null) {
                listener.onSuccess(new SuccessResponse(file));
            }
            if (openAfter) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    fail(new FailureResponse(e));
                }
            }
        }

        private void writeView(Document document, View view) throws Exception {
            List<String> texts = new ArrayList<>();
            collectText(view, texts);
            for (String text : texts) {
                document.add(new Paragraph(text));
            }
            byte[] png = renderPng(view);
            if (png != null) {
                try {
                    Image image = Image.getInstance(png);
                    image.scaleToFit(pageWidth - 72, pageHeight - 72);
                    document.add(image);
                } catch (Exception e) {
                    log("No picture of the view: " + e);
                }
            }
        }

        private static void collectText(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString());
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectText(group.getChildAt(i), texts);
                }
            }
        }

        /** The view drawn on a white bitmap, as PNG; null when it cannot be drawn. */
        private byte[] renderPng(View view) {
            try {
                View content = view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0
                        ? ((ScrollView) view).getChildAt(0) : view;
                int width = content.getWidth();
                int height = content.getHeight();
                if (width <= 0 || height <= 0) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                content.draw(canvas);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)) {
                    return null;
                }
                bitmap.recycle();
                return bytes.toByteArray();
            } catch (RuntimeException e) {
                log("The view could not be drawn: " + e);
                return null;
            }
        }

        private void log(String message) {
            if (listener != null) {
                listener.showLog(message);
            }
        }

        private void fail(FailureResponse response) {
            log(response.getErrorMessage());
            if (listener != null) {
                listener.onFailure(response);
            }
        }
    }
}
