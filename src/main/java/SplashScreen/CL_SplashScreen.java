/*
 * Shows a window that paints a shared static splash image with the program's major version drawn
 * over it. Nothing is drawn until the static imageLoaded flag is true, and splashImage must be
 * non-null by then. The window repaints whenever it gains or loses focus, and positionAtCenter
 * sets its size and screen position in one call.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {
	
	private static final long serialVersionUID = -5734243938589578280L;
	
	/**
	 * Both fields are static, so every instance paints the same image and reads the same flag.
	 */
	public static Image splashImage = null;
    public static boolean imageLoaded = false;
    
    public CL_SplashScreen()
    {
        setTitle("EmailBlacklister");
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
        setUndecorated(false);
        setResizable(false);

        // Repainting on each focus change redraws the image and version after other windows cover
        // or uncover the frame.
        addWindowFocusListener(new WindowFocusListener()
        {
            public void windowGainedFocus(WindowEvent event)
            {
                repaint();
            }
            public void windowLostFocus(WindowEvent event)
            {
                repaint();
            }
        });
    }

    /**
     * Centers a box of the given size. For example, on a 1920x1080 screen with width 400 and
     * height 300, x = (1920 - 400) / 2 = 760 and y = (1080 - 300) / 2 = 390.
     */
    public void positionAtCenter(int width, int height)
    {
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((size.width - width) / 2, (size.height - height) / 2, width, height);
    }
    /**
     * VERSION must contain a dot, or substring(0, -1) throws. For example, "3.2" draws "3". The
     * baseline is half the image height plus 50, so a 300-pixel-high image puts the text at y =
     * 200.
     */
    public void paint(Graphics g)
    {
        if (imageLoaded)
        {
            g.drawImage(splashImage, 0, 0, null);
            g.setColor(Color.GRAY);
            g.setFont(CL_Constants.FONT_ARIAL_PLAIN_52);
            // Draws the major version number over the splash image
            g.drawString(VERSION.substring(0, VERSION.indexOf(".")), 120, (splashImage.getHeight(null) / 2 + 20 + 30));
        }
    }
    /**
     * Sends update straight to paint.
     */
    public void update(Graphics g)
    {
        paint(g);
    }
}
