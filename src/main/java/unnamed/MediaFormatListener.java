/*
 * Callback reporting a track's new MediaFormat along with playback and packet timestamps.
 */
package unnamed;

import android.media.MediaFormat;

public interface MediaFormatListener {
   void onMediaFormatChanged(long playbackTimeNs, long packetTimestampUs, TrackType trackType, MediaFormat mediaFormat);
}
