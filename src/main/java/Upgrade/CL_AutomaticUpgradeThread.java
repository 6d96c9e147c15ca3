/*
 * Checks for a newer release in a background thread and, with the user's consent, downloads and
 * launches an installer. The thread starts as soon as it is constructed. It fetches a version file
 * and compares it with VERSION. If it is newer and the user answers yes, it picks a Windows setup
 * program or a Java installer by operating system and downloads it with a progress dialog. It then
 * opens the installer with the desktop, stores the new version number and exits the program. If an
 * automatic check finds nothing newer, it stays silent; a manual check shows a message instead.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
		
	/**
	 * When true, the "no newer version" message is suppressed.
	 */
	boolean isAutomatic = false;
			
	/**
	 * Each download URL calls getRandomServer on its own, once, while the fields are set up.
	 */
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	/**
	 * Installers are saved in the Upgrade folder under the default path, which must exist for the
	 * file to be created.
	 */
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	
	/**
	 * Field initializers run before this body, so the URLs are ready when run begins. Since start
	 * is called here, callers must not call start again, or Thread throws
	 * IllegalThreadStateException.
	 */
	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		
		isAutomatic = _isAutomatic;
		
		start();
		
	}
	
	public void run() {
			
		// The version file is fetched without a progress dialog. If this fails, the thread ends
		// without telling the user.
		if (CL_HTTPGetFile.getFile("https://www.softvendor.example/UPGRADE/emailblacklister.txt", PATH_UPGRADE)) {
	            
			// Only a newer version leads to the prompt, and the dialog title shows
			// CL_UpgradeSoftwares.VERSIONUPGRADE.
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {
				
				int answer = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(71, CL_Application.m_sLang), "EmailBlacklister " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				
				if (answer == JOptionPane.YES_OPTION) {
		
		    		// Any os.name containing "win", in any case, gets the Windows setup program.
		    		// Every other system gets the jar installer.
		    		if (System.getProperty("os.name").toLowerCase().contains("win")) {
		            		
		        		if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
		        			
		        			try {
		        			        			    
		        				// If the download fails or OPEN is unsupported, the thread ends
		        				// and the program keeps running. Desktop.getDesktop throws when
		        				// desktop support is missing, and the outer catch swallows that.
		        				if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
		        				   
		        					try {
		        						Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
		        						// the version is stored and the program ends only once the installer has opened
		        						CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
		        						System.exit(0);
		        					} catch (IOException e1) {
		        						// The version is not stored and the program keeps running.
		        						e1.printStackTrace();
		        					}
		                            
		        				}
		
		        			} catch (Exception e) {
		        			      
		        			}
		        			
		        		}
		        		
		    		} else {
		            		
		    			// Mirrors the Windows branch with the jar's URL and local path.
		    			if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
		    				
		        			try {
		        			      		    
		        				if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
		        				   
		        					try {
		        						Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
		        						// the version is stored and the program ends only once the installer has opened
		        						CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
		        						System.exit(0);
		        					} catch (IOException e1) {
		        						e1.printStackTrace();
		        					}
		                            
		        				}
		
		        			} catch (Exception e) {
		        			      
		        			}
		        			
		        		}
		        		
		    		}
					            	    		
				}
				
			} else {
				
				// Only a manual check reports that no newer version exists.
				if (!isAutomatic) {
					
					CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang)), "EmailBlacklister", JOptionPane.ERROR_MESSAGE);
					
				}
				
			}
			
    	}
		
    }
    
}
