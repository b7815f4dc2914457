/*
 * Receives playback, fullscreen and volume callbacks from the ads SDK's MediaView and writes one
 * info-level log line per event. Every message goes under the tag held by the injected LogTag, so
 * all lines share that single tag. Nothing is stored or changed; each callback only logs.
 */
package app.media.listener;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import g.k.b.Intrinsics;

public final class MediaViewLogger implements MediaViewListener {
    /**
     * Read on every callback and never reassigned after construction.
     */
    public final LogTag logTag;

    /**
     * The LogTag must not be null, or the first callback throws NullPointerException when it reads
     * the tag.
     */
    public MediaViewLogger(LogTag logTag) {
        this.logTag = logTag;
    }


    @Override
    public void onComplete(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: ExitFullscreen");
    }


    @Override
    public void onFullscreenBackground(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: FullscreenForeground");
    }


    @Override
    public void onPause(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: Paused");
    }

    @Override
    public void onPlay(MediaView mediaView) {
        Intrinsics.d(mediaView, "mediaView");
        Log.i(this.logTag.tag, "MediaViewEvent: Play");
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
        Intrinsics.d(mediaView, "mediaView");
        // The float is appended by string concatenation, so a volume of 0.5f logs "MediaViewEvent:
        // Volume 0.5".
        Log.i(this.logTag.tag, "MediaViewEvent: Volume " + volume);
    }

}
