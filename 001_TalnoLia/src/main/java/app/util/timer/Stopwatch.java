package app.util.timer;

/**
 * The Class Stopwatch.
 * 
 */
public final class Stopwatch {

	/** The start. */
	private long start;

	/** The elapsed. */
	private long elapsed;

	/**
	 * Instantiates a new stopwatch.
	 */
	private Stopwatch() {
	}

	/**
	 * Creates the stopwatch.
	 * 
	 * @return the stopwatch
	 */
	public static Stopwatch create() {
		return new Stopwatch();
	}

	/**
	 * Start timing.
	 */
	public final void start() {
		start = System.nanoTime();
	}

	/**
	 * Stop timing.
	 */
	public final void stop() {
		elapsed = System.nanoTime() - start;
	}

	/**
	 * Gets the elapsed time in milliseconds.
	 * 
	 * @return the elapsed time
	 */
	public final float getElapsedMillis() {
		return elapsed / 1000000f;
	}
}
