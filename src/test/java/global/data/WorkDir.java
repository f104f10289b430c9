package global.data;

import core.model.goals.Goal;
import core.structures.dsTree.DSTreeVariable;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The folder where the tests run the program (surefire's working directory): fresh copies of the
 * shipped inputs and empty output folders, so that no test changes a tracked file.
 */
public final class WorkDir {

	public static final Path ROOT = Path.of(System.getProperty("basedir"));

	public static void reset() throws IOException {
		if (Path.of("").toAbsolutePath().equals(ROOT.toAbsolutePath()))
			throw new IllegalStateException("the tests must run in surefire's working directory");
		for (String dir : new String[] { "inputs", "outputs", "streaming" })
			if (Files.exists(Path.of(dir)))
				try (Stream<Path> files = Files.walk(Path.of(dir))) {
					files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
				}
		for (String dir : new String[] { "outputs/nets", "outputs/topologies", "streaming/output" })
			Files.createDirectories(Path.of(dir));
		for (String dir : new String[] { "inputs", "streaming/input" })
			try (Stream<Path> files = Files.walk(ROOT.resolve(dir))) {
				for (Path f : (Iterable<Path>) files::iterator)
					Files.copy(f, Path.of(ROOT.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
	}

	/**
	 * Sets keys of the copied configuration file.
	 */
	@SuppressWarnings("unchecked")
	public static void configure(Map<String, Object> values) throws Exception {
		String path = Paths.INPUT_DEFAULT_CONFIG_FILE.getPath();
		JSONObject config = (JSONObject) new JSONParser().parse(new FileReader(path));
		config.putAll(values);
		try (FileWriter writer = new FileWriter(path)) {
			writer.write(config.toJSONString());
		}
	}

	/**
	 * The action codes that a goal's tree holds.
	 */
	public static Set<String> variables(Goal goal) {
		Set<String> codes = new HashSet<>();
		for (DSTreeVariable variable : goal.getDSTree().getVariables())
			codes.add(variable.getActionCode());
		return codes;
	}
}
