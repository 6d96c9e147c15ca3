/*
 * Starts the application: main reads the -p= and -t= options into static fields, then builds an
 * instance and runs initialize. initialize exits unless an install marker file is present, moves
 * XML files from the XMLNEW folder into XML, and applies the saved look and feel. It then shows a
 * splash screen for three seconds, may start an upgrade thread, and either opens the first-start
 * language dialog or calls start. start exits when the system tray is unsupported; otherwise it
 * creates and shows the controller, keeping it in a static field that getController returns.
 * Language, style, first-start flag and tempo are also shared through public static fields.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Options.CL_StartLangDialog;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Path;

import java.awt.SystemTray;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Class CL_Application start the application.<br>
 * To launch the application call the static method main.<br>
 *
 */
public class CL_Application implements CL_Constants
{
   // main controller of the application
   public static CL_Controller m_controller   = null;
   // language
   public static String        m_sLang        = null;
   // style
   public static String        m_sStyle       = null;
   // Boolean for first start
   public static boolean       m_bFirst       = false;
   // Path for jar
   public static String        DEFAULT_JAR    = System.getProperty("user.dir");
   // Float with the tempo
   public static float         m_fTempo       = 0.0f;

   /**
    * The steps run in a fixed order: marker check, XML migration, look and feel, splash, upgrade
    * check, then the first-start branch. The XML files are moved before any parameter is read, so
    * LANG and STYLE come from the migrated files.
    */
   public void initialize() {
      // test for the installation marker file
      try
      {
         // A missing marker and any exception while checking for it get the same handling. An
         // error dialog shows a java -jar command line built with File.separator, and the program
         // exits with status 0.
         if (!new File(CL_Path.getDefault()+"XML/EMAILBLACKLISTER.HERE").exists())
         { // error
            JOptionPane.showMessageDialog(null,
               "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"emailblacklister.jar' "+
               "'$INSTALL_PATH"+File.separator+"src"+File.separator+"'",
               "EmailBlacklister", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
         }
      }
      catch (Exception e)
      { // error
            JOptionPane.showMessageDialog(null,
               "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"emailblacklister.jar' "+
               "'$INSTALL_PATH"+File.separator+"src"+File.separator+"'",
               "EmailBlacklister", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
      }
      // make parameters backup
      CL_Parameters.makeBak();
      // copy XMLNEW file in XML
      // blacklist
      if (!(new File(CL_Path.getDefault()+"XML/BLACKLIST.XML").exists()) &&
          new File(CL_Path.getDefault()+"XMLNEW/BLACKLIST.XML").exists())
      {
         // The copy happens only when XML lacks the file and XMLNEW holds one, so an existing
         // blacklist is never overwritten. The copy in XMLNEW is then deleted.
         CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/BLACKLIST.XML"),
                      new File(CL_Path.getDefault()+"XML/BLACKLIST.XML"));
         new File(CL_Path.getDefault()+"XMLNEW/BLACKLIST.XML").delete();
      }
      // mailpop
      if (!(new File(CL_Path.getDefault()+"XML/MAILPOP.XML").exists()) &&
          new File(CL_Path.getDefault()+"XMLNEW/MAILPOP.XML").exists())
      {
         CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/MAILPOP.XML"),
                      new File(CL_Path.getDefault()+"XML/MAILPOP.XML"));
         new File(CL_Path.getDefault()+"XMLNEW/MAILPOP.XML").delete();
      }
      // parameters
      if (new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").exists())
      {
         // When both the new and the current PARAMETERS.XML exist, the new file is copied to
         // PARAMETERS3.XML. Each name/value pair from CL_Parameters.selectAll is then written into
         // it through CL_Parameters3.updateRecord. The merged file is finally copied back over
         // PARAMETERS.XML.
         if (new File(CL_Path.getDefault()+"XML/PARAMETERS.XML").exists())
         {
            CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML"),
                         new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML"));
            new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").delete();
            // read old
            ArrayList<CL_BeanParameter> oldParameters = CL_Parameters.selectAll();
            // store in new
            for (int i = 0; i < oldParameters.size(); i++)
            {
               CL_Parameters3.updateRecord(oldParameters.get(i).getName(), oldParameters.get(i).getValue());
            }
            CL_File.copy(new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML"),
                         new File(CL_Path.getDefault()+"XML/PARAMETERS.XML"));
         }
         else
         {
            // With no current parameter file, the new one is copied unchanged.
            // XMLNEW/PARAMETERS.XML is removed in the cleanup below, not here.
            CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML"),
                         new File(CL_Path.getDefault()+"XML/PARAMETERS.XML"));
         }
      }
      // languages
      if (!(new File(CL_Path.getDefault()+"XML/LANGUAGES.XML").exists()) &&
          new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML").exists())
      {
         // Unlike the blacklist and mailpop branches, the source file is not deleted here; the
         // cleanup block below removes it.
         CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML"),
                      new File(CL_Path.getDefault()+"XML/LANGUAGES.XML"));
      }
      // delete directory XMLNEW
      if (new File(CL_Path.getDefault()+"XMLNEW").exists())
      {
         // These deletions run only when XMLNEW exists. File.delete on a directory succeeds only
         // if it is empty, so any other file left in XMLNEW keeps the folder in place.
         new File(CL_Path.getDefault()+"XMLNEW/IA.XML").delete();
         new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").delete();
         new File(CL_Path.getDefault()+"XMLNEW/MAILPOP.XML").delete();
         new File(CL_Path.getDefault()+"XMLNEW/BLACKLIST.XML").delete();
         new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML").delete();
         new File(CL_Path.getDefault()+"XMLNEW").delete();
         // delete ad
         if (new File(CL_Path.getDefault()+"advertising.jar").exists())
         {
            // advertising.jar is removed only during this cleanup, that is, only when an XMLNEW
            // folder was present.
            new File(CL_Path.getDefault()+"advertising.jar").delete();
         }
      }
      // get saved language
      m_sLang = CL_Parameters.get("LANG");
      // get style
      m_sStyle = CL_Parameters.get("STYLE");
      // Each known style name selects a look and feel; any other value keeps the Swing default.
      // "Java" keeps the default look and feel and has frames and dialogs draw their own
      // decorations.
      if (m_sStyle.equals("Java"))
      {
         // use the look and feel window decoration
         JFrame.setDefaultLookAndFeelDecorated(true);
         JDialog.setDefaultLookAndFeelDecorated(true);
      }
      else if (m_sStyle.equals("Windows"))
      {
         try
         {
	    // A failure to load a look and feel is only printed, and startup goes on with the current
	    // look and feel. The same holds for every style branch below.
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	 }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      else if (m_sStyle.equals("Motif"))
      {
	 try
         {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
	 }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      else if (m_sStyle.equals("GTK"))
      {
         try
         {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
         }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      else if (m_sStyle.equals("MacOS"))
      {
         try
         {
	    UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
         }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      else if (m_sStyle.equals("Kunststoff"))
      {
         try
         {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
         }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      else if (m_sStyle.equals("Metal"))
      {
         try
         {
	    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
         }
         catch (ClassNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (InstantiationException e)
         {
            e.printStackTrace();
         }
         catch (IllegalAccessException e)
         {
            e.printStackTrace();
         }
         catch (UnsupportedLookAndFeelException e)
         {
            e.printStackTrace();
         }
      }
      // show start screen
      final CL_SplashScreen ss = new CL_SplashScreen();
      // The splash window has no frame decorations and is placed by positionAtCenter before it is
      // shown.
      ss.setUndecorated(true);
      ss.positionAtCenter(1, 1);
      ss.setVisible(true);
      // The image loads on a separate thread while this thread sleeps for 3000 ms. The splash is
      // hidden after the sleep whether or not loading has finished.
      CL_AsyncImageLoader AIL = new CL_AsyncImageLoader(ss, CL_Path.getDefault()+"Images/splashimage.gif");
      AIL.start();
      try
      {
         Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
         e.printStackTrace();
      }
      ss.setVisible(false);
     
      try
      {
         Calendar da = Calendar.getInstance();
         // AUTOMATICDOWNLOAD is parsed with DATEFORMATyyyyMMdd and 30 days are added. A date
         // stored 31 days ago becomes yesterday, which is before now, so the upgrade branch runs.
         // A date stored 10 days ago becomes 20 days ahead, and nothing happens.
         da.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
         da.add(Calendar.DAY_OF_YEAR, 30);
         if (da.getTime().before(new Date()))
         { // do download new jars
            // The upgrade thread is created with true, and the stored date is then reset to today,
            // so the next check falls 30 days later.
            new CL_AutomaticUpgradeThread(true);
            CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
         }
      }
      catch (Exception e)
      { // no valid date stored
         // Any failure, such as a missing or unparsable date, stores today's date. No upgrade
         // starts this time.
         CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
      }
      // test first start for dialog
      m_bFirst = Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART"));
      // Boolean.parseBoolean yields true only for "true" in any letter case. Any other value,
      // including null, skips the dialog and calls start directly.
      if (m_bFirst == true)
      {
         // The dialog receives this instance. In this branch start is not called here.
         CL_StartLangDialog d = new CL_StartLangDialog(this);
         d.setVisible(true);
      }
      else
      { // now start
         start();
      }		
   }

   /**
    * Reads LANG again instead of keeping the value from initialize, so a language stored after
    * initialize read it is used.
    */
   public void start() {
      // load language
      m_sLang = CL_Parameters.get("LANG");
      // system tray supported
      if (!SystemTray.isSupported())
      {
         // notify the user that the system tray is unsupported
         JOptionPane.showMessageDialog(null,
            CL_AWT.createLabel(CL_Translations.translateByID(79,m_sLang)+
                               " ("+System.getProperty("java.version")+")"),
            "EmailBlacklister", JOptionPane.INFORMATION_MESSAGE);
         // Message 79 is translated into the current language and followed by the running Java
         // version. The program then exits, because it cannot run without a system tray.
         System.exit(0);
      } 
      // do init for start
      m_controller = new CL_Controller();
      // The controller is assigned to the static field before it is made visible.
      m_controller.setVisible(true);
   }

   /**
    * Get the controller of the application.<br>
    * @return Instance of controller.<br>
    */
   public CL_Controller getController()
   {
      // Returns the static controller, which stays null until start has run.
      return m_controller;
   }

   /**
    * static main.<br>
    * 
    * @param args Command line arguments.<br>
    */
   public static void main(String[] args)
   {
      // set priority to minimum
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      // get all possible parameters
      for (int i = 0; i < args.length; i++)
      { // path
         // Because the argument starts with "-p=", indexOf returns 0 and the substring begins at
         // index 3. For example, "-p=/opt/app/" sets DEFAULT_JAR to "/opt/app/". A later -p=
         // overrides an earlier one, and unrecognised arguments are ignored.
         if (args[i].startsWith("-p="))
         {
            DEFAULT_JAR= args[i].substring(args[i].indexOf("-p=")+3,
                                           args[i].length());
         }
         // tempo
         else if (args[i].startsWith("-t="))
         {
            // "-t=1.5" sets m_fTempo to 1.5f. A value that is not a number makes Float.parseFloat
            // throw NumberFormatException, which ends main before initialize runs.
            m_fTempo = Float.parseFloat(args[i].substring(args[i].indexOf("-t=")+3,
                                                          args[i].length()));
         }
      }
      // initialize runs on the main thread, which was set to minimum priority above, not on the
      // Swing event thread.
      CL_Application theApp = new CL_Application();
      theApp.initialize();
   }
}
