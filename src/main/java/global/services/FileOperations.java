package global.services;

import java.io.FileWriter;
import java.io.IOException;

public abstract class FileOperations {

	/**
	 * Replaces the file with the content. A failure is printed, not thrown.
	 */
	public static void writeFile(String content, String filePath) {
		try (FileWriter fw = new FileWriter(filePath)) {
			fw.write(content);
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
}
