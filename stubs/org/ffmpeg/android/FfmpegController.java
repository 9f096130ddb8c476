// Stand-in for the android-ffmpeg library's FfmpegController: there is no ffmpeg binary here, so a video is not re-encoded: "compressing" keeps it as it is (copied to the target), cropping cuts it at key frames with Android's MediaExtractor/MediaMuxer.
package org.ffmpeg.android;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class FfmpegController {
    /** Prepares the working folder (IOException when it can't be made). */
    public FfmpegController(Context context, File workDir) throws IOException {
        if (workDir != null && !workDir.isDirectory() && !workDir.mkdirs()) {
            throw new IOException("cannot create " + workDir);
        }
    }

    /** Compresses to width x height: here the video is copied unchanged. */
    public void b(String in, String out, int width, int height, ShellUtils.ShellCallback callback) {
        try (InputStream src = new FileInputStream(in); OutputStream dst = new FileOutputStream(out)) {
            byte[] buf = new byte[65536];
            for (int n; (n = src.read(buf)) > 0; ) {
                dst.write(buf, 0, n);
            }
        } catch (Exception e) {
            new File(out).delete();
            callback.shellOut("cannot copy video: " + e);
            callback.processComplete(1);
            return;
        }
        callback.shellOut("ffmpeg not available: video kept at its size");
        callback.processComplete(0);
    }

    /** Keeps durationMs of the video from startMs (from the key frame at or before it). */
    void crop(String in, String out, long startMs, long durationMs, ShellUtils.ShellCallback callback) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(in);
            muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buf = ByteBuffer.allocate(4 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long first = -1;
            long end = (startMs + durationMs) * 1000;
            while ((info.size = extractor.readSampleData(buf, 0)) >= 0 && extractor.getSampleTime() <= end) {
                if (first < 0) {
                    first = extractor.getSampleTime();
                }
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime() - first;
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buf, info);
                extractor.advance();
            }
            muxer.stop();
        } catch (Exception e) {
            new File(out).delete();
            callback.shellOut("cannot crop video: " + e);
            callback.processComplete(1);
            return;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
        callback.processComplete(0);
    }
}
