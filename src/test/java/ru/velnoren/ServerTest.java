package ru.velnoren;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.StandInServer;

/**
 * Base of the tests that drive the plug-in through the stand-in server's console. Each test class
 * runs in a JVM of its own (see the pom), in a working directory whose plugins folder is wiped
 * first; a subclass writes its data files, then calls start().
 */
public abstract class ServerTest {

	protected static final File DATA = new File("plugins/ElephantItems");
	protected static StandInServer server;

	@BeforeAll
	static void wipe() throws IOException {
		Path plugins = Path.of("plugins");
		if (Files.exists(plugins))
			try (Stream<Path> paths = Files.walk(plugins)) {
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
	}

	@AfterAll
	static void stop() {
		if (server != null)
			server.stop();
		server = null;
	}

	/** Writes a file under the plug-in's data folder. */
	protected static void write(String path, String text) throws IOException {
		File file = new File(DATA, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
	}

	/** Reads a file under the plug-in's data folder. */
	protected static String read(String path) throws IOException {
		return Files.readString(new File(DATA, path).toPath(), StandardCharsets.UTF_8);
	}

	protected static void start() {
		server = StandInServer.start();
	}

	/** Runs console lines and returns what they printed. */
	protected static String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(server.execute(line));
		return out.toString();
	}
}
