// Stand-in for AndroidAudioConverter (com.github.adrielcafe:AndroidAudioConverter, an FFmpeg wrapper), which no registry here serves.
// It converts nothing: convert() hands back a copy of the recording under the target format's
// extension, so whoever reads the file gets the recorded bytes as they are.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidAudioConverter {
    private static boolean loaded;

    private final Context context;
    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter(Context context) {
        this.context = context;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** Nothing to load here, so it always succeeds. */
    public static void load(Context context, ILoadCallback callback) {
        loaded = true;
        callback.onSuccess();
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Reports the result to the callback later, on the main thread. */
    public void convert() {
        final IConvertCallback cb = callback;
        if (cb == null) {
            return;
        }
        Exception failure = null;
        File converted = null;
        if (!loaded) {
            failure = new Exception("FFmpeg not loaded");
        } else if (audioFile == null || !audioFile.exists()) {
            failure = new IOException("File not exists");
        } else if (!audioFile.canRead()) {
            failure = new IOException("Can't read the file. Missing permission?");
        } else if (format == null) {
            failure = new IllegalStateException("No target format set");
        } else {
            converted = convertedFile(audioFile, format);
            try {
                // When the recording's name already ends in the target extension, no copy is
                // written and the original file itself is handed to onSuccess.
                if (!converted.equals(audioFile)) {
                    copy(audioFile, converted);
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        final Exception error = failure;
        final File result = converted;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    cb.onFailure(error);
                } else {
                    cb.onSuccess(result);
                }
            }
        });
    }

    private static File convertedFile(File original, AudioFormat format) {
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(original.getParentFile(), base + "." + format.getFormat());
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
