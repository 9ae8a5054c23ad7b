// Stand-in for AndroidAudioConverter (com.github.adrielcafe:AndroidAudioConverter, an FFmpeg wrapper), which no registry here serves.
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
