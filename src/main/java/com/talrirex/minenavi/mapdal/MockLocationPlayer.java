/*
 * Replays a recorded location file line by line on its own thread, pushing each line as a fix to
 * the test provider that MockLocationProvider registered. Between lines it waits for the recorded
 * time gap divided by the play speed. All of its state, including the reader, the speed, the lock
 * and the thread it must match, comes from MockLocationProvider's static fields. Playback stops at
 * the end of the file, or as soon as MockLocationProvider.mThread no longer refers to the running
 * thread.
 */
package com.talrirex.minenavi.mapdal;

import android.location.Location;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 模拟位置播放器
 *
 */
final class MockLocationPlayer implements Runnable {


    @Override
    public void run() {

            String line;
            String[] positions;
            try {
                // A null first line means the file is empty, and the loop below never runs.
                line = MockLocationProvider.mFileReader.readLine();
                positions = null;
                if (line != null) positions = line.split(",");
                // Replacing or clearing MockLocationProvider.mThread from another thread ends
                // playback after the current line.
                while (MockLocationProvider.mThread == Thread.currentThread() && line != null) {
                    Location location = MockLocationProvider.getLocation(positions);
                    if (location != null) {
                        MockLocationProvider.mLocationManager.setTestProviderLocation(MockLocationProvider.PROVIDER, location);
                        if (MineNaviConfig.DEBUG) Logger.i(1, "[MockLocationProvider]", location.toString());
                    }
                    // skip lines that repeat the current one
                    String nextLine = MockLocationProvider.mFileReader.readLine();
                    // TextUtils.equals also treats two nulls as equal, so a repeated line is sent
                    // only once and the end of the file still stops the skipping.
                    while (TextUtils.equals(nextLine, line)) {
                        nextLine = MockLocationProvider.mFileReader.readLine();
                    }

                    if (nextLine == null) break;
                    String[] positions2 = nextLine.split(",");
                    // A next line without exactly 11 fields gets no wait; it still becomes the
                    // current line, and getLocation then rejects it and returns null.
                    if (positions2 != null && positions2.length == 11) {
                        // Field 0 is read as a millisecond time; lines at 1000 and 3000 with a
                        // speed of 2 give a wait of (3000 - 1000) / 2 = 1000 ms, and a gap of 0 or
                        // less skips the wait.
                        long delay = (Long.parseLong(positions2[0]) - Long.parseLong(positions[0])) / MockLocationProvider.mPlaySpeed;
                        if (delay > 0) {
                            synchronized (MockLocationProvider.synObject) {
                                try {
                                    // Waiting on the shared lock instead of sleeping lets a notify
                                    // on synObject end the pause early.
                                    MockLocationProvider.synObject.wait(delay);
                                } catch (InterruptedException e) {
                                    if (MineNaviConfig.DEBUG) e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The next line becomes the current line, so its field 0 is the base for the
                    // next delay.
                    positions = positions2;
                    line = nextLine;
                }

                if (MineNaviConfig.DEBUG) {
                    Logger.d("[MockLocationProvider]", "[start] -> mock location thead stopped");
                }
            } catch (IOException e) {
                if (MineNaviConfig.DEBUG) e.printStackTrace();
            }
    }

}
