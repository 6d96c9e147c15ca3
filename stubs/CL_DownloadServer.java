/*
 * Stand-in for the vendor's download server, to try the upgrade check of Upgrade.CL_AutomaticUpgradeThread
 * on this machine: an HTTPS file server on 127.0.0.1:443 serving the files of a folder, the version file
 * under UPGRADE/ and the installers under DOWNLOADS/, as the thread's URLs name them.
 * Run (port 443: as root): java stubs/CL_DownloadServer.java FOLDER KEYSTORE.p12 PASSWORD
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CL_DownloadServer {

	public static void main(String[] args) throws Exception {
		
		Path root = Path.of(args[0]).toAbsolutePath().normalize();
		char[] password = args[2].toCharArray();
		
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(args[1]), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			boolean bFound = file.startsWith(root) && Files.isRegularFile(file);
			System.out.println((bFound ? 200 : 404) + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(bFound ? 200 : 404, bFound ? Files.size(file) : -1);
			if (bFound) {
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file, out);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("Serving " + root + " on https://127.0.0.1:443/");
		
	}
	
}
