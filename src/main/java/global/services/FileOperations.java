package global.services;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class FileOperations {

	/**
	 * Replaces the file with the content. A failure is thrown as an UncheckedIOException.
	 */
	public static void writeFile(String content, String filePath) {
		try (FileWriter fw = new FileWriter(filePath)) {
			fw.write(content);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
