package SplashScreen;

import java.awt.MediaTracker;

import javax.swing.ImageIcon;

/**
 * Loads the splash image on its own thread, then sizes the splash screen to it and repaints it.
 */
public class CL_AsyncImageLoader extends Thread {

	private CL_SplashScreen m_splashScreen = null;
	private String m_sPath = null;

	public CL_AsyncImageLoader(CL_SplashScreen _splashScreen, String _sPath) {
		m_splashScreen = _splashScreen;
		m_sPath = _sPath;
	}

	public void run() {
		ImageIcon img = new ImageIcon(m_sPath);
		// Only a fully loaded image is used. On any other status the statics stay as they were and
		// nothing is resized or repainted.
		if (img.getImageLoadStatus() == MediaTracker.COMPLETE) {
			CL_SplashScreen.splashImage = img.getImage();
			CL_SplashScreen.imageLoaded = true;
			// The window takes the image's own pixel size.
			m_splashScreen.positionAtCenter(img.getIconWidth(), img.getIconHeight());
			m_splashScreen.repaint();
		}
	}
}
