// Stand-in for AndroidAudioConverter (com.github.adrielcafe:AndroidAudioConverter, an FFmpeg wrapper), which no registry here serves.
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
