package Application;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Test helper: a copy of the shipped install folder in a new temporary folder, made the program's
 * install folder. With _bFirstStartDone the shipped defaults stand in XML/ as after a first start.
 */
public class CL_TestInstall {

	public static Path create(boolean _bFirstStartDone) throws IOException {
		Path source = new File("src/main/install").toPath();
		// Each call makes a fresh folder, so tests share no files; the folder is not deleted
		// afterwards.
		Path target = Files.createTempDirectory("emailblacklister");
		try (Stream<Path> files = Files.walk(source)) {
			// Files.walk gives each folder before its contents, so directories exist before their
			// files are copied into them.
			for (Path p : (Iterable<Path>) files::iterator) {
				Path copy = target.resolve(source.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(p, copy, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		if (_bFirstStartDone) {
			// Files.move has no REPLACE_EXISTING here, so a name already present in XML makes it
			// throw.
			try (Stream<Path> files = Files.list(target.resolve("XMLNEW"))) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Files.move(p, target.resolve("XML").resolve(p.getFileName()));
				}
			}
			Files.delete(target.resolve("XMLNEW"));
		}
		// These statics are shared by every test in the JVM, so each test calls create() before
		// touching the program.
		CL_Application.DEFAULT_JAR = target.toString();
		CL_Application.m_sLang = "EN";
		return target;
	}
}
