package Util;

import java.util.Random;

public class CL_Servers {

	/** The download hosts. */
	private static final String[] SERVERS = {"www.softvendor.example"};

	/**
	 * @return A download host picked at random.
	 */
	public static String getRandomServer() {
		// With the single host listed, nextInt(1) is always 0, so this host is always picked.
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
