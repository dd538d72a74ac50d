/*
 * Measures one interval with System.nanoTime. start records the moment, stop stores the
 * difference, and the getters convert that stored count to nanoseconds, milliseconds or seconds as
 * a float.
 */
package util;

public class Timing {
	
	private long timeStart;
	private long timeElapsed;

	private Timing() {
	}

	public static Timing getInstance() {
		return new Timing();
	}

	public void start() {
		this.timeStart = System.nanoTime();
	}

	public void stop() {
		this.timeElapsed = System.nanoTime() - timeStart;
	}

	public float getTimeElapsedNano() {
		return this.timeElapsed;
	}

	public float getTimeElapsedMilli() {
		return this.timeElapsed / 1000000f;
	}

	public float getTimeElapsedSeconds() {
		return this.timeElapsed / 1000000000f;
	}

	public String getFormatted(float f) {
		return String.format("%.4f", f);
	}
}
