/*
 * Loads audio from a URL into a Clip on the timer thread, then either loops it until stopped or
 * plays it once. A looping play blocks the timer thread while it polls, so tasks scheduled after
 * it wait until the loop ends. A one-shot play returns at once and closes its clip when playback
 * stops. Load or play failures are swallowed and leave nothing playing.
 */
package com.obvelor.product;

import java.io.IOException;
import java.net.URL;
import java.util.TimerTask;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

final class ClipTask extends TimerTask {

    private Clip clip = null;
    private boolean cancelled = false;
    private boolean looping = false;
    private URL url;

    public ClipTask(ClipScheduler clipScheduler, URL url, boolean looping) {
        this.url = url;
        this.looping = looping;
    }

    @Override
    public final boolean cancel() {
        // Only the looping poll reads this flag, so cancelling also ends a loop that is already
        // playing; a one-shot clip keeps playing.
        cancelled = true;
        return super.cancel();
    }

    @Override
    public final void run() {
        AudioInputStream ais = null;
        try {
            clip = null;
            if (url != null)
                ais = AudioSystem.getAudioInputStream(url);
            if (ais != null) {
                AudioFormat audioFormat = ais.getFormat();
                // The buffer size is frames times bytes per frame; 44100 frames of 4 bytes each
                // gives 176400.
                DataLine.Info info = new DataLine.Info(Clip.class, audioFormat, (int) ais.getFrameLength() * audioFormat.getFrameSize());
                if (AudioSystem.isLineSupported(info)) {
                    clip = (Clip) AudioSystem.getLine(info);
                    clip.open(ais);

                    if (looping) {
                        clip.loop(Clip.LOOP_CONTINUOUSLY);
                        try {
                            // This first pause comes before the isActive check, so a loop that has
                            // just started is not taken as stopped.
                            Thread.sleep(99);
                        }
                        catch (Exception ex) {
                        }

                        // Polls every 99 ms and ends when the clip stops, the task is cancelled or
                        // a sleep is interrupted.
                        while (clip.isActive() && Thread.currentThread() != null && !cancelled) {
                            try {
                                Thread.sleep(99);
                            }
                            catch (Exception ex) {
                                break;
                            }
                        }
                        clip.stop();
                        clip.close();
                    }
                    else {
                        // run returns right after start, so the clip closes itself from this
                        // listener when it sends STOP.
                        final Clip oneShot = clip;
                        oneShot.addLineListener(new LineListener() {
                            @Override
                            public void update(LineEvent event) {
                                if (event.getType() == LineEvent.Type.STOP)
                                    oneShot.close();
                            }
                        });
                        clip.start();
                    }
                }
            }
        }
        catch (Exception ex) {
            // A clip that was obtained before the failure is closed so its line is not held.
            if (clip != null)
                clip.close();
        }
        finally {
            // Clip.open has already read the audio, so the stream can be closed on every path.
            if (ais != null) {
                try {
                    ais.close();
                }
                catch (IOException ex) {
                }
            }
        }
    }
}
