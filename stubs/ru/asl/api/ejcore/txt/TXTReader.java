// Stand-in for the core library's text file reader.
package ru.asl.api.ejcore.txt;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TXTReader {

	private final File file;

	public TXTReader(File file) {
		this.file = file;
	}

	public List<String> getLines() {
		try {
			return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
