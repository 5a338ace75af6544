package com.example.androidffmpeg;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Base activity of the screens that run ffmpeg. Each method returns one ffmpeg command line, for
 * the caller to run with ProcessBuilder; ffmpeg is the binary found on the PATH.
 */
public class FfmpegAndroid extends Activity {

    /** Turns the numbered frames of framePattern, shown frameRate frames a second, into an AVI. */
    public List<String> gifFrmImages(Context context, String framePattern, String frameRate, String aviOut) {
        // -y overwrites the output. MJPEG at quality 2, near the best of its 2-31 scale, keeps the
        // frames close to the source before the palette step.
        return Arrays.asList("ffmpeg", "-y", "-framerate", frameRate, "-i", framePattern,
                "-c:v", "mjpeg", "-q:v", "2", "-pix_fmt", "yuvj420p", aviOut);
    }

    /** Turns the AVI into a GIF, one GIF frame per video frame, with a palette made for the video. */
    public List<String> videoToGif(Context context, String aviIn, String gifOut) {
        // palettegen reads the whole video before paletteuse runs, so the palette covers the
        // colours of every frame.
        return Arrays.asList("ffmpeg", "-y", "-i", aviIn,
                "-vf", "split[a][b];[a]palettegen[p];[b][p]paletteuse", gifOut);
    }
}
