/*
 * Measures running time that leaves out paused spans: resume moves the start forward by the length
 * of the pause. A clock reset at 1000 ms and resumed at 3000 ms reads 2000 at 5000 ms. Every
 * method is synchronized on the clock.
 */
package com.obvelor.grid;

final class StopWatchClock {
	private long startMillis = 0L;
	private long lastMillis = 0L;
	private boolean running = false;

	public StopWatchClock(StopWatchPanel panel) {
		this.reset();
	}

	public final synchronized long getElapsed() {
		return this.running ? System.currentTimeMillis() - this.startMillis
				: this.lastMillis - this.startMillis;
	}

	public final synchronized void reset() {
		this.running = false;
		this.startMillis = System.currentTimeMillis();
		this.lastMillis = this.startMillis;
	}

	public final synchronized void resume() {
		if (!this.running) {
			this.startMillis += System.currentTimeMillis() - this.lastMillis;
			this.running = true;
		}
	}

	public final synchronized void pause() {
		this.running = false;
		this.lastMillis = System.currentTimeMillis();
	}
}
