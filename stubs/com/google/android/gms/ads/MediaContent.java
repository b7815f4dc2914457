// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the media of a native ad; the stand-in's ads have no image or video.
package com.google.android.gms.ads;

public class MediaContent {
}
