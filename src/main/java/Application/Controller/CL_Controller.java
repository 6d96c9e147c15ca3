package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import BlackList.CL_BlackListDialog;

import ClientMail.CL_ClientMailDialog;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Options.CL_OptionsDialog;

import POP.CL_ParameterPOPDialog;
import POP.CL_ReceptionDialog;

import Sound.CL_AePlayWave;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Dateformat;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class CL_Controller extends JFrame implements ActionListener,CL_Constants
{
	private static final long serialVersionUID = -2482392353143829231L;
	private JPopupMenu popup = new JPopupMenu();//Menu popup en cliquant sur l'icône systray
	private TrayIcon trayIcon = null;//Icône systray
	/**
	 * Last known count of waiting messages, compared in setMessage to detect a change.
	 */
	public static int m_iAccountMem = 0;//Nombre de messages en attente
	public static boolean m_IsInterrogate = false;//Interrogation du serveurs POP en cours
	
	//Items pour le popup
	private JMenuItem m_mnuConfigPOP = null;//Paramètres POP
	private JMenuItem m_mnuConfigClientEmail = null;//Client email
	private JMenuItem m_mnuOpenClientMail = null;//Ouvrir client email
	private JMenuItem m_mnuAskMail = null;//Nouveaux messages
	private JMenuItem m_mnuOptions = null;//Options...
	private JMenuItem m_mnuLastVersion = null;//Dernière version
	private JMenuItem m_mnuHelp = null;//Aide...
	private JMenuItem m_mnuExit = null;//Quitter
	private JMenuItem m_mnuAbout = null;//A propos de...
	private JMenuItem m_mnuBlackList = null;//Liste noire
	private JMenu m_mnuConfig = null;//Configuration
	public JMenuItem m_mnuItemEuropeSoftwares = null;//Site web
	
	//Boites de dialogue
	private CL_AboutDialog m_dlgAbout = null;//A propos de EmailBlacklister
	private CL_ParameterPOPDialog m_dlgParameterPOP = null;//Paramètres POP
	private CL_ClientMailDialog m_dlgParameterMail = null;//Paramètres Client email
	private CL_OptionsDialog m_dlgOptions = null;//Options
	private CL_ReceptionDialog m_dlgReception = null;//Réception...
	private CL_BlackListDialog m_dlgBlackList = null;//Liste noire...
	
	//Icones
	final Image icon = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/emailblacklister.gif");//Pas de message
	final Image zicon = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/zemailblacklister.gif");//En exécution
	final Image icon0 = Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/emailblacklister0.gif");//Messages en attente
	
	//Constructeur
	public CL_Controller()
	{
		//Font
		setFont(FONT_ARIAL_PLAIN_13);		
		
		//Icone de la fenêtre
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		//Boite de dialogue à propos de .. 
		m_dlgAbout = new CL_AboutDialog();
		
		//Dialogues proprement dit
		m_dlgParameterPOP = new CL_ParameterPOPDialog(this);//Paramètres POP
		m_dlgBlackList = new CL_BlackListDialog(this);//Liste noire
		m_dlgOptions = new CL_OptionsDialog(this);//Options
		m_dlgReception = new CL_ReceptionDialog(this);//Réception...
		m_dlgParameterMail = new CL_ClientMailDialog();//Client Email
		
		//Définition du systray
		if (SystemTray.isSupported()) 
		{
			//Items du menu popup
			m_mnuOpenClientMail = CL_AWT.createMenuItem(this,CL_Translations.translateByID(22,CL_Application.m_sLang));
			// The only item built with createMenuItemB.
			m_mnuAskMail = CL_AWT.createMenuItemB(this,CL_Translations.translateByID(34,CL_Application.m_sLang));
			m_mnuConfigPOP = CL_AWT.createMenuItem(this,CL_Translations.translateByID(23,CL_Application.m_sLang));
			m_mnuConfigClientEmail = CL_AWT.createMenuItem(this,CL_Translations.translateByID(24,CL_Application.m_sLang));
			m_mnuOptions = CL_AWT.createMenuItem(this,CL_Translations.translateByID(25,CL_Application.m_sLang));
			m_mnuHelp = CL_AWT.createMenuItem(this,CL_Translations.translateByID(2,CL_Application.m_sLang));
			m_mnuAbout = CL_AWT.createMenuItem(this,CL_Translations.translateByID(11,CL_Application.m_sLang));
			m_mnuExit = CL_AWT.createMenuItem(this,CL_Translations.translateByID(4,CL_Application.m_sLang));
			m_mnuLastVersion = CL_AWT.createMenuItem(this,CL_Translations.translateByID(72,CL_Application.m_sLang));
			m_mnuConfig = CL_AWT.createMenu(CL_Translations.translateByID(1,CL_Application.m_sLang));
			m_mnuBlackList = CL_AWT.createMenuItem(this,CL_Translations.translateByID(101,CL_Application.m_sLang));
			
			// The menu text is the site address itself; the click opens it with the language
			// parameter added.
			m_mnuItemEuropeSoftwares = CL_AWT.createMenuItem(this,"https://www.vendor.example/");
			
			m_mnuOpenClientMail.setIcon(new ImageIcon(CL_Path.getDefault() + "images/open.png"));
			m_mnuAskMail.setIcon(new ImageIcon(CL_Path.getDefault() + "images/ask.png"));
			m_mnuConfigPOP.setIcon(new ImageIcon(CL_Path.getDefault() + "images/config.png"));
			m_mnuConfigClientEmail.setIcon(new ImageIcon(CL_Path.getDefault() + "images/client.png"));
			m_mnuOptions.setIcon(new ImageIcon(CL_Path.getDefault() + "images/parameters.png"));
			m_mnuHelp.setIcon(new ImageIcon(CL_Path.getDefault() + "images/help.png"));
			m_mnuAbout.setIcon(new ImageIcon(CL_Path.getDefault() + "images/about.png"));
			m_mnuExit.setIcon(new ImageIcon(CL_Path.getDefault() + "images/exit.png"));
			m_mnuLastVersion.setIcon(new ImageIcon(CL_Path.getDefault() + "images/download.png"));
			m_mnuBlackList.setIcon(new ImageIcon(CL_Path.getDefault() + "images/blacklist.png"));
			m_mnuConfig.setIcon(new ImageIcon(CL_Path.getDefault() + "images/parameters.png"));
			
			m_mnuConfig.add(m_mnuConfigPOP);
			m_mnuConfig.add(m_mnuConfigClientEmail);
			m_mnuConfig.addSeparator();
			m_mnuConfig.add(m_mnuBlackList);
			
			//Contruction du popup menu à l'aide des menuitems - Construct popup menu
			popup.add(m_mnuAskMail);
			popup.addSeparator();
			popup.add(m_mnuOpenClientMail);
			popup.addSeparator();
			popup.add(m_mnuConfig);
			popup.addSeparator();
			popup.add(m_mnuOptions);
			popup.addSeparator();
			popup.add(m_mnuHelp);
			popup.add(m_mnuAbout);
			popup.addSeparator();
			popup.add(m_mnuLastVersion);
			popup.addSeparator();
			popup.add(m_mnuItemEuropeSoftwares);
			popup.addSeparator();
			popup.add(m_mnuExit);
			
			// construct a TrayIcon
			
			trayIcon = new TrayIcon(icon,"EmailBlacklister",null);
			// Scales the gif to whatever tray size the platform uses.
			trayIcon.setImageAutoSize(true);
			
			try 
			{
				// If adding the icon fails, the error is only printed and setup goes on with an
				// icon that is never shown.
				SystemTray.getSystemTray().add(trayIcon);
				
			} catch (AWTException ex) {
				ex.printStackTrace();
			}
			
			// With m_fTempo = 2 the loop runs 120 one-second steps and the tooltip goes 0%, 0%,
			// 1%, ... up to 99%; it never shows 100% because w stops at 60*m_fTempo. This runs
			// inside the constructor, so the constructor does not return until the delay ends.
			if (CL_Application.m_fTempo>0)
			{
				// set the icon in here
				setIconWork();
				float w = 0;
				try 
				{
					//Temporisation au démarrage avec progression en pourcentage
					while (w<60*CL_Application.m_fTempo)
					{
						// The percentage is the elapsed seconds divided by the total seconds, e.g.
						// w = 30 of 120 gives 25%.
						trayIcon.setToolTip((int)(100*w/(60*CL_Application.m_fTempo))+"%");
						Thread.sleep(1000);
						w++;
					}
				}
				catch (InterruptedException e1) {e1.printStackTrace();}
				setIconFree();
			}			
			trayIcon.setToolTip("EmailBlacklister");
			trayIcon.addMouseListener(new MouseAdapter()
			{
				// X11 reports the popup trigger on the press, Windows on the release.
				public void mousePressed(MouseEvent e)
				{
					if (e.isPopupTrigger())
						mouseReleased(e);
				}
				public void mouseReleased(MouseEvent e)
				{
					if (e.isPopupTrigger()) 
			        { 
						// Moves the menu up by its own height so it opens above the cursor. On the
						// first opening the height can still be 0 because the menu has not been
						// laid out yet.
						popup.setLocation(e.getX(), e.getY()-popup.getHeight());
			            // The menu is its own invoker because a TrayIcon is not a Swing component
			            // and cannot act as one.
			            popup.setInvoker(popup); 
			            popup.setVisible(true);
			        }
					else if (e.getClickCount()==2) 
			        { 
						// A double click is ignored while a reception is running, so the messages
						// popup is only shown from a finished reception.
						if (!m_dlgReception.isRunning())
							m_dlgReception.getSelvaLinDlg().setVisible();
			        }
				}
			}
			);
			
			//Tache qui interroge le serveur POP périodiquement
			new TimeThread().start();
			
			//Lancement dialogues à l'init du programme - Initial dialogs
			if (CL_Application.m_bFirst)
				m_dlgParameterPOP.setVisible(true);
		} else {
			// Without a system tray no menu, icon or polling thread is created, and the trayIcon
			// methods below would throw on null.
			System.err.println("Tray not supported");
		}
	}
	
	//Actions boutons
	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource()==m_mnuConfigPOP)
			m_dlgParameterPOP.setVisible(true);
		else if (e.getSource()==m_mnuItemEuropeSoftwares)
		{
			// Browsing is skipped silently when the desktop has no browser action.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
		        try 
		        {
					Desktop.getDesktop().browse(new URI(URL_EUROPESOFTWARES+CL_Application.m_sLang));
				} catch (IOException e1) {e1.printStackTrace();
				} catch (URISyntaxException e1) {e1.printStackTrace();}
			}
		}
		else if (e.getSource()==m_mnuConfigClientEmail)
			m_dlgParameterMail.setVisible(true);
		else if (e.getSource()==m_mnuOptions)
			m_dlgOptions.setVisible(true);
		else if (e.getSource()==m_mnuOpenClientMail)
		{
			// An empty or missing client path opens the client settings dialog instead of trying
			// to launch anything.
			if (!CL_Parameters.get("DIRCLIENTPATH").equals(""))
			{
				if (new File(CL_Parameters.get("DIRCLIENTPATH")).exists())
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			        {
						try 
						{
							Desktop.getDesktop().open(new File(CL_Parameters.get("DIRCLIENTPATH")));
							// The unread list is reset only after the client was opened without an
							// IOException.
							m_dlgReception.getSelvaLinDlg().reset();
						} catch (IOException e1) {e1.printStackTrace();}
			        }
				}
				else
					m_dlgParameterMail.setVisible(true);
			}
			else
				m_dlgParameterMail.setVisible(true);
		}
		else if (e.getSource()==m_mnuAskMail)
		{
			if (!m_dlgReception.isRunning())
			{
				// m_IsInterrogate is set only for a manual request. The periodic thread starts
				// receptions without setting it.
				m_IsInterrogate=true;
				m_dlgReception.startReception();
			}
		}
		else if (e.getSource()==m_mnuAbout)
			m_dlgAbout.setVisible(true);
		else if (e.getSource()==m_mnuHelp)
		{
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
	        {
				try 
				{
					Desktop.getDesktop().browse(new URI("https://help.vendor.example/default.aspx?SOFTWARE=BL0&LANGUAGE="+CL_Application.m_sLang));
				} catch (URISyntaxException e1) {e1.printStackTrace();
				} catch (IOException e1) {e1.printStackTrace();}
	        }
		}
		else if (e.getSource()==m_mnuExit)
			System.exit(0);
		else if (e.getSource()==m_mnuBlackList)
		{
			// The list is refilled before the dialog is shown so it reflects the current entries.
			m_dlgBlackList.displayAll();
			m_dlgBlackList.setVisible(true);
		}
		else if (e.getSource()==m_mnuLastVersion)
			new CL_AutomaticUpgradeThread(false);
	}
	
	//Thread qui interroge le serveur POP périodiquement
	class TimeThread extends Thread implements Runnable 
	{
		public void run() 
		{
			// This loop never ends. A reception starts right away, then again after each sleep,
			// unless the previous one is still running. An interrupt is only printed and the loop
			// goes on.
			while (true)
			{
				try 
				{
					if (!m_dlgReception.isRunning())
						m_dlgReception.startReception();
					// getFrequency() is in minutes, e.g. 5 gives 300000 ms. A value of 0 makes the
					// loop poll with no pause. A negative value makes sleep throw
					// IllegalArgumentException, which is not caught and ends the thread.
					Thread.sleep(m_dlgOptions.getFrequency()*60*1000);//toutes les minutes à partir du temps mis en paramètres
					Thread.yield(); 
				} 
				catch(InterruptedException ex) {ex.printStackTrace();}
			}
		}
	}
	
	//Fixe les données au moment de l'arrivée de données
	public void setMessage(int _iMessage,int _iBlackList)
	{
		String sMessage = _iMessage + " " + CL_Translations.translateByID(78,CL_Application.m_sLang);
		// The blacklist count is added only while the blacklist dialog is the active window.
		if (m_dlgBlackList.isActive())
			sMessage += " - BL=" + _iBlackList;
		//Affiche une info systray
		if ((_iMessage>0)&&(!m_dlgOptions.isNoDisplay()))
			trayIcon.displayMessage("EmailBlacklister (" + CL_Dateformat.getddMMyyyyHHmm().format(new Date()) + ")",sMessage,TrayIcon.MessageType.INFO);
		//Ouvre le client email (si le seuil est atteint)
		if ((m_dlgOptions.getFreqMail()<=_iMessage)&&(m_dlgOptions.isOpenClientMail()))
		{
			//Joue un son uniquement si affiche uniquement des informations
			if ((m_dlgOptions.getBeep())&&(!m_dlgOptions.isNoDisplay()))
				new CL_AePlayWave(CL_Path.getDefault() + "Sound/DingDong.wav");
			//Ouvre le client email
			m_dlgOptions.openClientMail();
		}
		//Si l'option nouveaux messages est inactive ou si le nombre de messages est différent du précédent
		if ((!m_dlgOptions.getNewMail())||((m_dlgOptions.getNewMail()&&(_iMessage!=m_iAccountMem))))
		{
			//Joue un son uniquement si affiche uniquement des informations et pas d'ouverture du client email
			if ((m_dlgOptions.getBeep())&&(!m_dlgOptions.isNoDisplay())&&(!m_dlgOptions.isOpenClientMail()))
				new CL_AePlayWave(CL_Path.getDefault() + "Sound/DingDong.wav");
			//Affiche tooltip
			setToolTip(_iMessage,_iBlackList);
		}
	}
	
	//Dialogue d'erreur si besoin
	public void setMessageError(String _sMessage)
	{
		// The dialog is shown only when isDisplayError() is false, so the option works as a "hide
		// errors" switch.
		if (!m_dlgOptions.isDisplayError())
			CL_OptionPane.showMessageDialog(null,_sMessage,"EmailBlacklister",JOptionPane.ERROR_MESSAGE); 
	}
	
	//Affichage du tooltip 
	public void setToolTip(int _iMessage,int _iBlackList)
	{
		String sMessage = DATEFORMATHHmm.format(new Date()) + " : " + _iMessage + " " + CL_Translations.translateByID(78,CL_Application.m_sLang);
		if (m_dlgBlackList.isActive())
			sMessage += " - BL=" + _iBlackList;
		trayIcon.setToolTip(sMessage);
	}
	
	//Ecriture dans la barre de tâches (cas où appel direct)
	public void setToolTip(int _i,int _t,String _s)
	{
		// Shows a progress text as time : current/total(label), e.g. "10:15 : 3/12(name)".
		trayIcon.setToolTip(DATEFORMATHHmm.format(new Date()) + " : " + _i + "/" + _t + "(" + _s + ")");
	}
	
	//Icône en exécution
	public void setIconWork()
	{
		trayIcon.setImage(zicon);
	}
	
	/**
	 * Picks the tray icon after a reception: icon0 if unread messages remain, otherwise the idle
	 * icon and a tooltip reset to zero.
	 */
	public void setIconFree()
	{
		if (m_dlgReception.getSelvaLinDlg().getMessages()>0)
			trayIcon.setImage(icon0);
		else
		{
			trayIcon.setImage(icon);
			setToolTip(0,0);
		}
	}
	
	//Getters
	public CL_ParameterPOPDialog getParameterPOPDlg()
	{
		return m_dlgParameterPOP;
	}
	
	public CL_ClientMailDialog getParameterClientMailDlg()
	{
		return m_dlgParameterMail;
	}
	
	public CL_OptionsDialog getOptionsDlg()
	{
		return m_dlgOptions;
	}
	
	public CL_ReceptionDialog getReceptionDlg()
	{
		return m_dlgReception;
	}
	
	public CL_BlackListDialog getBlackListDlg()
	{
		return m_dlgBlackList;
	}
}
