package unnamed;

/**
 * Writes log lines to the console.
 */
public final class Log {
	public static void writeLog(String line) {
		System.out.println(line);
	}
}
