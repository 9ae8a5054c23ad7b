// Stand-in for AndroidAudioConverter (com.github.adrielcafe:AndroidAudioConverter, an FFmpeg wrapper), which no registry here serves.
package cafe.adriel.androidaudioconverter.model;

import java.util.Locale;

public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, FLAC;

    /** The file extension of the format, e.g. "flac". */
    public String getFormat() {
        return name().toLowerCase(Locale.US);
    }
}
