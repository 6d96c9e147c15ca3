/*
 * Shows a slide-in popup window listing the mail messages reported through addMessage1, with icons
 * for blacklist state and download size, and lets the user add or remove blacklist criteria for
 * the selected senders. Messages are stored as beans in m_vecMessages1, with one header entry for
 * the recipient placed first. setVisible() starts a thread that filters the beans by the blacklist
 * dialog's display setting, rebuilds the table model and slides the dialog up from the
 * bottom-right corner of the screen. setUnvisible() starts a thread that slides it back down and
 * hides it, and both slides are serialised by m_oSlideLock and guarded by the m_isVisible flag.
 * Double-clicking the table opens the configured mail-client path or the parameters dialog, and
 * then reset() empties the list, counters and title; the popup menu entries go to actionPerformed,
 * which writes through CL_BlackList and refreshes the blacklist dialog.
 */
package SelvaLin;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_BlackList;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanBlackList;
import Bean.CL_BeanMessagePopup;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Dateformat;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//##################################################################################################################
///##
///#
///#    DESCRIPTION:
///#        Messages Popup dialog
///#
///##
///#
public class CL_SelvaLinDialog extends JDialog implements CL_Constants, ActionListener {

    private static final long serialVersionUID = -5421946953976932747L;

    //==================================================================================================================
    //      CLASS ATTRIBUTES

    private CL_Controller                           m_controller          = null;

    /**
     * Requested state of the slide, set and cleared only inside the frame methods under
     * m_oSlideLock; setVisible() and setUnvisible() read it without the lock only to decide
     * whether to start a thread.
     */
    private boolean                                 m_isVisible           = false;
    // Held by each slide, so that one slide runs at a time; not the dialog itself, which the
    // event thread locks too.
    private final Object                            m_oSlideLock          = new Object();

    private JTable                                  m_tabMessages         = null;
    private DefaultTableModel                       m_modMessages         = null;
    /**
     * Five empty column headers, matching the five cells built per row: status icon, address,
     * subject, blacklist icon, and size or count.
     */
    private final Object[]                          m_sColumns            = {"", "", "", "", ""};
    /**
     * Rows currently shown. They are rebuilt from m_vecMessages1 on each slide-in and cut to zero
     * rows by reset().
     */
    private Object[][]                              m_oDatas              = null;

    /**
     * Right-click menu on the table. Its four items are created by CL_AWT.createMenuItem with this
     * dialog passed in, and actionPerformed tells them apart by identity.
     */
    private JPopupMenu                              m_popupMenu           = null;
    private JMenuItem                               m_mnuAddBlackList = null;
    private JMenuItem                               m_mnuAddBlackListName = null;
    private JMenuItem                               m_mnuAddBlackListDomain = null;
    private JMenuItem                               m_mnuDeleteBlackList = null;

    /**
     * Every message added since the last reset, in arrival order. Index 0 is the header entry that
     * addMessage1 inserts before the first message.
     */
    private Vector<CL_BeanMessagePopup>             m_vecMessages1        = null;

    private int                                     m_iMessages           = 0;
    private int                                     m_iBlackList          = 0;

    /**
     * Routes the window-close button through setUnvisible(), so closing the dialog clears
     * m_isVisible and runs the slide-out like any other hide request. Without it the flag would
     * stay true and later setVisible() calls would start no thread.
     */
    class WindowHandler extends WindowAdapter {
        public void windowClosing(WindowEvent e) {
            setUnvisible();
        }
    }

    //##############################################################################################
    //###
    //###     METHOD:  getVisible()
    //###     Purpose: returns frame visible
    //###
    //###     Returns:
    //###          - Frame visible
    //###
    //###############################################################################################
    //##
    //#
    public boolean getVisible() {
        // Reports Swing's own visibility of the dialog, not m_isVisible. During a slide-in the
        // flag is already true before the window is shown, and during a slide-out the flag is
        // already false while the window is still on screen.
        return isVisible();
    } // ->

    //==================================================================================================================
    //######################################################################################################################
    //######################################################################################################################
    //
    //      CONSTRUCTOR
    //      CONSTUCTEUR
    //
    //######################################################################################################################
    //######################################################################################################################

    public CL_SelvaLinDialog(CL_Controller _controller) {

        // Builds the menu, table and scroll pane once. The table model stays empty, without rows
        // or columns, until setVisibleFrame() or reset() fills it.
        this.setFont(FONT_ARIAL_PLAIN_13);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

        // Must be assigned before setTitleMessages() below, which calls
        // m_controller.getBlackListDlg(), so the controller's blacklist dialog has to exist when
        // this dialog is built.
        m_controller = _controller;

        this.addWindowListener(new WindowHandler());

        m_popupMenu = new JPopupMenu();
        // The three add entries share translation 108. The second and third append a sample built
        // from translations 119 and 120, showing whether the part before '@' or the domain from
        // '@' onwards is what gets blacklisted.
        m_popupMenu.add(m_mnuAddBlackList = CL_AWT.createMenuItem(this, CL_Translations.translateByID(108, CL_Application.m_sLang)));
        m_popupMenu.add(m_mnuAddBlackListName = CL_AWT.createMenuItem(this, CL_Translations.translateByID(108, CL_Application.m_sLang) + " (" + CL_Translations.translateByID(119, CL_Application.m_sLang) + "@)"));
        m_popupMenu.add(m_mnuAddBlackListDomain = CL_AWT.createMenuItem(this, CL_Translations.translateByID(108, CL_Application.m_sLang) + " (@" + CL_Translations.translateByID(120, CL_Application.m_sLang) + ".net)"));
        m_popupMenu.addSeparator();
        m_popupMenu.add(m_mnuDeleteBlackList = CL_AWT.createMenuItem(this, CL_Translations.translateByID(109, CL_Application.m_sLang)));
        
        // Icons are loaded from the images folder under CL_Path.getDefault(); the delete entry
        // gets its own icon.
        m_mnuAddBlackList.setIcon(new ImageIcon(CL_Path.getDefault()+"images/add.png"));
        m_mnuAddBlackListName.setIcon(new ImageIcon(CL_Path.getDefault()+"images/add.png"));
        m_mnuAddBlackListDomain.setIcon(new ImageIcon(CL_Path.getDefault()+"images/add.png"));
        m_mnuDeleteBlackList.setIcon(new ImageIcon(CL_Path.getDefault()+"images/delete.png"));
        
        // Created before setTitleMessages() and the table, because reset() and addMessage1 use it
        // without a null check.
        m_vecMessages1 = new Vector<CL_BeanMessagePopup>();

        setTitleMessages();

        m_modMessages = new DefaultTableModel();
        m_tabMessages = new JTable(m_modMessages);
        m_tabMessages.setRowHeight(25);
        m_tabMessages.setFont(FONT_ARIAL_PLAIN_13);
        // Auto-resize is off so the preferred widths set per column in setVisibleFrame() stay as
        // given. Their sum of 845 pixels fits inside the 900-pixel scroll pane.
        m_tabMessages.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_tabMessages.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                // If DIRCLIENTPATH is non-empty, names an existing file or folder, and the desktop
                // supports OPEN, it is opened with the default handler. If it is empty or missing
                // on disk, the mail client parameters dialog is shown instead, and if OPEN is
                // unsupported nothing is opened. In all three cases the list is then cleared by
                // reset().
                if (e.getClickCount() == 2) {
                    if (!CL_Parameters.get("DIRCLIENTPATH").equals("")) {
                        if (new File(CL_Parameters.get("DIRCLIENTPATH")).exists()) {
                            if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                                try {
                                    Desktop.getDesktop().open(new File(CL_Parameters.get("DIRCLIENTPATH")));
                                } catch (IOException e1) {
                                    // An open failure is only printed; the reset below still runs.
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            m_controller.getParameterClientMailDlg().setVisible(true);
                        }
                    } else {
                        m_controller.getParameterClientMailDlg().setVisible(true);
                    }
                    // Clearing here also hides the dialog when it is showing and calls
                    // setIconFree() on the controller.
                    reset();
                }
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
                // Forwarded so that the popup trigger is tested on both press and release.
                mouseReleased(e);
            }

            public void mouseReleased(MouseEvent e) {
                // The popup is shown on the press or the release that the platform reports as the
                // popup trigger.
                if (e.isPopupTrigger()) {
                    m_popupMenu.show((Component) e.getSource(), e.getX(), e.getY());
                }
            }

        });
        m_tabMessages.setGridColor(Color.LIGHT_GRAY);
        // Multiple intervals let one menu action work on several rows at once.
        m_tabMessages.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        JScrollPane scrMessages = new JScrollPane(m_tabMessages);
        scrMessages.setPreferredSize(new Dimension(900, 300));

        getContentPane().add(scrMessages, BorderLayout.CENTER);

        // Packed here with an empty table and packed again in setVisibleFrame() once the columns
        // exist.
        this.pack();
        // Kept above other windows and at a fixed size. The dialog starts hidden and is shown only
        // through setVisible().
        this.setAlwaysOnTop(true);
        this.setResizable(false);
        this.setVisible(false);

    } // ->

    //==========================================================================================================================
    //###################################################################################################################
    //###
    //###     METHOD:  reset()
    //###     Purpose: Clear data table.
    //###
    //###     List of parameters:
    //###          NONE
    //###
    //###################################################################################################################
    //##
    //#@
    public void reset() {
        // setUnvisible() starts the slide-out on its own thread, and the clearing below does not
        // wait for it, so the table may empty while the dialog is still moving away.
        if (isVisible()) {
            setUnvisible();
        }
        m_vecMessages1.removeAllElements();
        m_vecMessages1.clear();
        // A zero-row array with five columns keeps the model at five columns while removing every
        // row.
        m_oDatas = new Object[0][5];
        m_modMessages.setDataVector(m_oDatas, m_sColumns);
        m_iMessages = 0;
        m_iBlackList = 0;
        // Rebuilt after zeroing so the title shows 0 messages. setIconFree() on the controller
        // runs on every reset, whether or not anything was stored.
        setTitleMessages();
        m_controller.setIconFree();
    } // ->

    //=====================================================================================================================
    //###########################################################################################################
    //#
    //#     METHCOD: addMessage1(String, String, String, int, int, int, int, int)
    //#     Purpose: Add a message
    //#
    //#     List of parameters:
    //#          - String   (P1) < The sender (From) >
    //#          - String   (P2) < The recipient (To) >
    //#          - String   (P3) < The message >
    //#          - int      (P4) < The Spamassassin score as EX >
    //#          - int      (P5) < The Spamassassin score as IN >
    //#          - int      (P6) < The Spamassassin score as IA >
    //#          - int      (P7) < Message in black liste or not >
    //#          - int      (P8) < The size of downloa >
    //#
    //###########################################################################################################
    //##@
    public void addMessage1(String _sFrom, String _sTo, String _sMessage, int _iSpamEx, int _iSpamIn, int _iSpamIA, int _iBlackList, int _iLenght) {

        // m_iMessages counts every message added since the last reset, including messages later
        // filtered out of the table. m_iBlackList counts only the messages flagged ISBLACKLIST.
        // Both feed the window title and the getters below.
        m_iMessages++;
        if (_iBlackList == ISBLACKLIST) {
            m_iBlackList++;
        }
        // On the first message after a reset, a header bean is stored first. It carries the
        // recipient as its address, an empty subject, zero scores, blacklist code 0 and length -1;
        // length -1 is what setVisibleFrame() uses to draw the header row with the mail icon and
        // the message count. For example, three calls leave four beans, with the header at index
        // 0.
        if (m_vecMessages1.size() == 0) {
            m_vecMessages1.add(new CL_BeanMessagePopup(_sTo, "", 0, 0, 0, 0, -1));
        }
        // Each message bean carries the sender as its address and the message text as its subject,
        // which setVisibleFrame() reads back through getEmail() and getSubject().
        m_vecMessages1.add(new CL_BeanMessagePopup(_sFrom, _sMessage, _iSpamEx, _iSpamIn, _iSpamIA, _iBlackList, _iLenght));

    } // ->

    //=============================================================================================================================
    //##################################################################################################################
    //#
    //#     METHODE: calcTitles()
    //#     Purpose: Calculates the number of titles in the message window.
    //#
    //#     List of parameters:
    //#          NONE
    //#
    //##################################################################################################################
    //#
    public int calcTitles() {
        // Returns 1 when any message is stored and 0 after a reset, because addMessage1 inserts
        // the header only while the vector is empty and only reset() empties it.
        int iTitles = 0;
        if (m_vecMessages1.size() > 0) {
            iTitles++;
        }
        return iTitles;
    } // ->

    //==========================================================================================================================
    //##################################################################################################################
    //#
    //#     METHOD:  setVisible()
    //#     Purpose: Visibility the window
    //#
    //##################################################################################################################
    //##
    //#@
    public void setVisible() {
        // Overload with no argument, distinct from JDialog.setVisible(boolean) used inside the
        // frame methods. It starts a slide-in thread only while the flag is false, and the caller
        // returns without waiting for the slide.
        if (!m_isVisible) {
            new threadVisible().start();
        }
    } // ->

    //==========================================================================================================================
    //##################################################################################################################
    //#
    //#     METHOD:  setUnvisible()
    //#     Purpose: disable visibility the window
    //#
    //#     List of parameters:
    //#          NONE
    //#
    //##################################################################################################################
    //##
    //#
    public void setUnvisible() {
        // Starts the slide-out on a new thread only while the flag is set. A call made while the
        // dialog is already hidden or hiding does nothing.
        if (m_isVisible) {
            new threadUnvisible().start();
        }
    } // ->

    //=============================================================================================================
    class threadVisible extends Thread implements Runnable {

        /**
         * Runs the slide-in on its own thread so the caller is not held through the animation's
         * sleeps.
         */
        public void run() {
            setVisibleFrame();
        }

    } // ->


    /**
     * Counterpart thread for the slide-out. Each request creates a fresh instance, because a
     * Thread can be started only once.
     */
    class threadUnvisible extends Thread implements Runnable {

        public void run() {
            setUnvisibleFrame();
        }

    } // ->

    //==========================================================================================================
    //##################################################################################################################
    //#
    //#     METHOD:  setVisibleFrame()
    //#     Purpose: Visibility the window
    //#
    //#     List of parameters:
    //#          NONE
    //#
    //##################################################################################################################
    //##
    //#
    public void setVisibleFrame() {

        // Works only if the flag is still false when the lock is taken. A slide-in queued behind
        // another finds the flag already set and returns without rebuilding.
        synchronized (m_oSlideLock) {
            if (!m_isVisible) {
                // The flag is set, under the slide lock, before the table is rebuilt, so repeated
                // setVisible() calls made before this thread finishes start no second rebuild or
                // animation.
                m_isVisible = true;
            
                // Filtered copy used only for this rebuild. m_vecMessages1 is left unchanged, so a
                // later change to the blacklist display setting applies at the next slide-in.
                Vector<CL_BeanMessagePopup> vecMessages1 = new Vector<CL_BeanMessagePopup>();
                for (int i = 0; i < m_vecMessages1.size(); i++) {
                    // Filter for each stored message. ISBLACKLIST and ISBLACKLISTERROR in getBlackList()
                    // stand for a blacklisted message and a blacklist error. Each pair keeps its code
                    // only when isNoDisplay() is false and keeps every other code, so with both pairs
                    // required either code is dropped when isNoDisplay() is true, and other messages
                    // always stay.
                    boolean isBlackListVisible = (!m_controller.getBlackListDlg().isNoDisplay() && m_vecMessages1.get(i).getBlackList() == ISBLACKLIST);
                    boolean isOtherVisible = (m_vecMessages1.get(i).getBlackList() != ISBLACKLIST);
                    boolean isBlackListVisibleError = (!m_controller.getBlackListDlg().isNoDisplay() && m_vecMessages1.get(i).getBlackList() == ISBLACKLISTERROR);
                    boolean isOtherVisibleError = (m_vecMessages1.get(i).getBlackList() != ISBLACKLISTERROR);
                
                    if((isBlackListVisible || isOtherVisible) && (isBlackListVisibleError || isOtherVisibleError)){
                    	vecMessages1.add(m_vecMessages1.get(i));
                    }
                }
                m_oDatas = new Object[vecMessages1.size()][5];
                for (int i = 0; i < vecMessages1.size(); i++) {
                    // Column 0 is chosen by length: 0 gives the blank icon, -1 (the header) gives
                    // the mail icon, and any other value gives the ask icon.
                    if (vecMessages1.get(i).getLength() == 0) {
                        m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
                    } else {
                        if (vecMessages1.get(i).getLength() == -1) {
                            m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/mail.png");
                        } else {
                            m_oDatas[i][0] = new ImageIcon(CL_Path.getDefault() + "images/ask.png");
                        }
                    }
                
                    // Column 1 holds the bean's address (the recipient for the header, the sender
                    // for messages) and column 2 its subject text. actionPerformed reads column 1
                    // back to build blacklist criteria.
                    m_oDatas[i][1] = vecMessages1.get(i).getEmail();
                    m_oDatas[i][2] = vecMessages1.get(i).getSubject();

                    // Column 3 shows the error icon for ISBLACKLISTERROR, the blacklist icon for
                    // ISBLACKLIST, and a blank icon for any other code. The error code is tested
                    // first.
                    if(vecMessages1.get(i).getBlackList() == ISBLACKLISTERROR){
                    	m_oDatas[i][3] = new ImageIcon(CL_Path.getDefault() + "images/error_25x25.png");
                    }else{
                    	if (vecMessages1.get(i).getBlackList() == ISBLACKLIST) {
                            m_oDatas[i][3] = new ImageIcon(CL_Path.getDefault() + "images/blacklist_25x25.png");
                        } else {
                            m_oDatas[i][3] = new ImageIcon(CL_Path.getDefault() + "images/noicon.png");
                        }
                    }
                
                    // Column 4 holds a row of dots for length 0, the header's count for -1, and
                    // otherwise the formatted size in parentheses. For example, 2500000 bytes
                    // becomes "(2.5 Mo)".
                    if (vecMessages1.get(i).getLength() == 0) {
                        m_oDatas[i][4] = ".........................";
                    } else {
                        if (vecMessages1.get(i).getLength() == -1) {
                            // The count is the filtered list size minus one for the header, so the
                            // header plus three kept messages shows "-3-". The leading '-' is how
                            // the renderer and actionPerformed recognise the header row, since the
                            // dots and the "(" form never start with it.
                            m_oDatas[i][4] = "-" + (vecMessages1.size() - 1) + "-";
                        } else {
                            m_oDatas[i][4] = "(" + giga(vecMessages1.get(i).getLength() + "") + ")";
                        }
                    }

                }
                // setDataVector makes the table rebuild its columns from the model. The widths,
                // renderers and editors below therefore have to be set again after every refresh,
                // which is why they are set here and not in the constructor.
                m_modMessages.setDataVector(m_oDatas, m_sColumns);
            
                TableColumnModel tcm = m_tabMessages.getColumnModel();
                TableColumn tc = null;
            
                // Each column gets its own renderer and editor instance, so label state left
                // behind by one column, such as an icon, never appears in another.
                tc = tcm.getColumn(0);
                tc.setPreferredWidth(25);
                tc.setCellRenderer(new AttributiveCellRenderer());
                tc.setCellEditor(new AttributiveCellEditor());
  
                tc = tcm.getColumn(1);
                tc.setPreferredWidth(300);
                tc.setCellRenderer(new AttributiveCellRenderer());
                tc.setCellEditor(new AttributiveCellEditor());
  
                tc = tcm.getColumn(2);
                tc.setPreferredWidth(420);
                tc.setCellRenderer(new AttributiveCellRenderer());
                tc.setCellEditor(new AttributiveCellEditor());
  
                tc = tcm.getColumn(3);
                tc.setPreferredWidth(25);
                tc.setCellRenderer(new AttributiveCellRenderer());
                tc.setCellEditor(new AttributiveCellEditor());
  
                tc = tcm.getColumn(4);
                tc.setPreferredWidth(75);
                tc.setCellRenderer(new AttributiveCellRenderer());
                tc.setCellEditor(new AttributiveCellEditor());

                // After packing, the dialog is placed at the right edge of the screen with its top
                // at the screen's height, just below the visible area. It is then shown and
                // painted before the slide begins.
                this.pack();
                this.setLocation(new Point((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()));
                this.setVisible(true);
                // Forces a paint of the new contents now, before the loop below starts moving the
                // window.
                this.update(this.getGraphics());

                // Moves the top edge up two pixels per 10 ms step (the loop decrement plus the
                // extra one inside). It stops once the top is no longer above screen height minus
                // dialog height minus 50. With a 1080-pixel screen and a 340-pixel dialog the
                // target is 690: the top goes 1080, 1078, ..., 692, so the bottom ends 48 pixels
                // above the screen edge after 195 steps, about 1.95 s of sleeps.
                for (int i = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight(); i > ((int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() - this.getHeight() - 50); i--) {
                    this.setLocation(new Point((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), i));
                    i = i - 1;
                    // An interrupt is ignored and the slide continues with the next step.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                    }
                }
            }
        }

    } // ->

    //=======================================================================================================================
    //##################################################################################################################
    //#
    //#     METHOD:  setUnvisibleFrame()
    //#     Purpose: Disable visibility the window
    //#
    //#     List of parameters:
    //#          NONE
    //#
    //##################################################################################################################
    //##
    //#
    public void setUnvisibleFrame() {

        synchronized (m_oSlideLock) {
            if (m_isVisible) {
                // The flag is cleared before the animation starts, so a second setUnvisible() call
                // during the slide starts no second thread. Both frame methods hold the slide lock,
                // so a slide-in asked for during the slide waits until the slide-out has ended.
                m_isVisible = false;

                // Reverses the slide: the top starts at screen height minus dialog height minus 50
                // and moves down two pixels per 10 ms step until it reaches the screen's height.
                // With the same 1080 and 340 figures it goes 690, 692, ..., 1078, which is 195
                // steps.
                for (int i = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - this.getHeight() - 50); i < (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight(); i++) {
                    this.setLocation(new Point((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth()), i));
                    i++;
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                    }
                }

                // Hidden only after the window has moved off screen, so the whole downward slide
                // stays visible.
                this.setVisible(false);

            }
        }

    } // ->

    //=============================================================================================================================
    //##############################################################################################################################
    //#
    //#     METHCOD: setTitleMessages()
    //#     Purpose: Sets the title of the window
    //#
    //#     List of parameters:
    //#          NONE
    //#
    //##############################################################################################################################
    //##
    //#
    public void setTitleMessages() {
        // Built fresh on each call from the current date and time, the SOFTWARE constant, and the
        // message count followed by translation 78. The blacklist count is added only while the
        // blacklist dialog reports isActive(); for example, 3 messages with 1 blacklisted give a
        // title ending "- 3 <translation 78> - BL=1". addMessage1 does not call this, so the
        // counts in the title change only when it is called again.
        String sTitle = CL_Dateformat.getddMMyyyyHHmm().format(new Date()) + " : " + SOFTWARE;

        sTitle += " - " + m_iMessages + " " + CL_Translations.translateByID(78, CL_Application.m_sLang);

        if (m_controller.getBlackListDlg().isActive()) {
            sTitle += " - BL=" + m_iBlackList;
        }

        this.setTitle(sTitle);

    } // ->

    //============================================================================================================
    //###########################################################################################################
    //#
    //#     METHOD:  actionPerformed(ActionEvent)
    //#     Purpose: traite les actions de l'utilisateur
    //#
    //#     List of parameters:
    //#          - ActionEvent  (P1) < Action from user >
    //#
    //###########################################################################################################
    //##@
    public void actionPerformed(ActionEvent e) {

        // Dispatches on the menu item that fired. Each branch reads the selected view rows, skips
        // the header row (column 4 starting with '-'), writes through CL_BlackList, and then
        // refreshes the blacklist dialog with displayAll(). With no selection nothing is written
        // or refreshed.
        if (e.getSource() == m_mnuAddBlackList) {

            if (m_tabMessages.getSelectedRowCount() > 0) {
                int[] iRows = m_tabMessages.getSelectedRows();
                for (int i = 0; i < iRows.length; i++) {
                    
                    if(!m_tabMessages.getValueAt(iRows[i], 4).toString().startsWith("-")){
	                    // The whole address text becomes the criteria, added with N set to 0 only
	                    // when no record with that criteria exists yet, so repeating the action
	                    // adds no duplicate.
	                    if (!CL_BlackList.existsByCriteria(m_tabMessages.getValueAt(iRows[i], 1).toString())) {
	                        CL_BeanBlackList bb = new CL_BeanBlackList();
	                        bb.setCriteria(m_tabMessages.getValueAt(iRows[i], 1).toString());
	                        bb.setN(0);
	                        CL_BlackList.addRecord(bb);
	                    }
                    }
                }
                m_controller.getBlackListDlg().displayAll();
            }

        } else {
            if (e.getSource() == m_mnuAddBlackListName) {

                if (m_tabMessages.getSelectedRowCount() > 0) {
                    int[] iRows = m_tabMessages.getSelectedRows();
                    String sEmail = "";
                    for (int i = 0; i < iRows.length; i++) {
                        
                        if(!m_tabMessages.getValueAt(iRows[i], 4).toString().startsWith("-") && m_tabMessages.getValueAt(iRows[i], 1).toString().contains("@")){
	                        sEmail = m_tabMessages.getValueAt(iRows[i], 1).toString();
	                        if (!CL_BlackList.existsByCriteria(sEmail.substring(0, sEmail.indexOf("@") + 1))) {
	                            CL_BeanBlackList bb = new CL_BeanBlackList();
	                            bb.setCriteria(sEmail.substring(0, sEmail.indexOf("@") + 1));
	                            bb.setN(0);
	                            CL_BlackList.addRecord(bb);
	                        }
                        }
                    }
                    m_controller.getBlackListDlg().displayAll();
                }
            } else {
                if (e.getSource() == m_mnuAddBlackListDomain) {

                    if (m_tabMessages.getSelectedRowCount() > 0) {
                        int[] iRows = m_tabMessages.getSelectedRows();
                        String sEmail = "";
                        for (int i = 0; i < iRows.length; i++) {
                            
                            if(!m_tabMessages.getValueAt(iRows[i], 4).toString().startsWith("-") && m_tabMessages.getValueAt(iRows[i], 1).toString().contains("@")){
	                            sEmail = m_tabMessages.getValueAt(iRows[i], 1).toString();
	                            // Prints the domain criteria to standard output before the lookup.
	                            System.out.println(sEmail.substring(sEmail.indexOf("@"), sEmail.length()));
	                            if (!CL_BlackList.existsByCriteria(sEmail.substring(sEmail.indexOf("@"), sEmail.length()))) {
	                                CL_BeanBlackList bb = new CL_BeanBlackList();
	                                bb.setCriteria(sEmail.substring(sEmail.indexOf("@"), sEmail.length()));
	                                bb.setN(0);
	                                CL_BlackList.addRecord(bb);
	                            }
                            }
                        }
                        m_controller.getBlackListDlg().displayAll();
                    }
                } else {
                    if (e.getSource() == m_mnuDeleteBlackList) {

                        if (m_tabMessages.getSelectedRowCount() > 0) {
                            int[] iRows = m_tabMessages.getSelectedRows();
                            for (int i = 0; i < iRows.length; i++) {
                            	// Deletion matches the whole address text only. A criteria added
                            	// by the name or domain entry is removed here only if it equals
                            	// the full address.
                            	if(!m_tabMessages.getValueAt(iRows[i], 4).toString().startsWith("-")){
	                                if (CL_BlackList.existsByCriteria(m_tabMessages.getValueAt(iRows[i], 1).toString())) {
	                                    CL_BlackList.deleteRecordByCriteria(m_tabMessages.getValueAt(iRows[i], 1).toString());
	                                }
                                }
                            }
                            m_controller.getBlackListDlg().displayAll();
                        }
                    }
                }
            }
        }

    } // ->

   

    /**
     * Installed on every column only to refuse editing. isCellEditable(EventObject) returns false,
     * so JTable starts no editor even though DefaultTableModel reports every cell editable; the
     * other methods are empty or return null or false.
     */
    class AttributiveCellEditor extends JLabel implements TableCellEditor {

        private static final long serialVersionUID = 966306323481420694L;

        public AttributiveCellEditor() {
            setOpaque(true);
        } // ->

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            return null;
        } // ->

        public void addCellEditorListener(CellEditorListener arg0) {
        } // ->

        public void cancelCellEditing() {
        } // ->

        public Object getCellEditorValue() {
            return null;
        } // ->

        public boolean isCellEditable(EventObject arg0) {
            return false;
        } // ->

        public void removeCellEditorListener(CellEditorListener arg0) {
        } // ->

        public boolean shouldSelectCell(EventObject arg0) {
            return false;
        } // ->

        public boolean stopCellEditing() {
            return false;
        } // ->

    }

    /**
     * One JLabel is reused for every cell of its column, so each call sets the background again
     * and sets the text or icon for the column being drawn.
     */
    class AttributiveCellRenderer extends JLabel implements TableCellRenderer {

        private static final long serialVersionUID = 2871120209159693402L;

        public AttributiveCellRenderer() {
            setOpaque(true);
        } // ->

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The font is reset on every call because the header branch below switches this shared
            // label to the bold font.
            this.setFont(FONT_ARIAL_PLAIN_13);

            // The background alternates by view row, with even rows light grey and odd rows white;
            // a selected row is drawn cyan instead.
            if (row % 2 == 0) {
                setBackground(new Color(204, 204, 204));
            } else {
                setBackground(Color.WHITE);
            }

            if (isSelected) {
                setBackground(Color.CYAN);
            }

            // Columns 0 and 3 hold ImageIcons built in setVisibleFrame(), so the value is cast and
            // the text cleared. Columns 1, 2 and 4 hold Strings shown in blue, black and red.
            if (column == 0 || column == 3) {
                ImageIcon img = (ImageIcon) value;
                setText(null);
                setIcon(img);
            } else {

                if (column == 1) {
                    this.setForeground(Color.BLUE);
                    setText((String) value);
                } else {
                    if (column == 2) {
                        this.setForeground(Color.BLACK);
                        setText((String) value);
                    } else {
                        if (column == 4) {
                            this.setForeground(Color.RED);
                            setText((String) value);
                        }
                    }
                }
            }
            
            
            
            // The header row is detected from column 4 of the same row, not from this cell's
            // value. Every cell of that row, icon cells included, is therefore drawn white on
            // black in the larger bold font, even when selected.
            if(table.getValueAt(row, 4).toString().startsWith("-")){
                this.setForeground(Color.WHITE);
                this.setBackground(Color.BLACK);
                this.setFont(FONT_ARIAL_BOLD_14);
            }
            
            
            return this;

        } // ->

    }

    //#####################################################################################################################
    //###
    //###     METHOD:  getMessages()
    //###     Purpose: returns the number of messages downloaded to the client
    //###
    //###
    //###
    //###
    //###############################################################################################
    //##
    //#
    public int getMessages() {
        // Count of every message added since the last reset, including messages the display filter
        // hides.
        return m_iMessages;
    } // ->

    //==========================================================================================================================
    //##################################################################################################################
    //#
    //#     METHOD:  getBlackList()
    //#     Purpose: returns the number of messages in the black list downloaded
    //#
    //#
    //#
    //#
    //##################################################################################################################
    //##
    //#
    public int getBlackList() {
        // Count of messages added with the ISBLACKLIST code since the last reset; ISBLACKLISTERROR
        // messages are not counted.
        return m_iBlackList;
    } // ->

    //================================================================================================================
    private String giga(String _sValue) {
        // Formats a byte count given as decimal text, using powers-of-1000 thresholds and the
        // French unit letters; Long.parseLong throws NumberFormatException on non-numeric text.
        // "2500000" is above 1000001, so it becomes "2.5 Mo", while exactly 1000000 falls through
        // to "1000.0 Ko". Values from 1 to 1001 keep the float's text form, so 512 gives "512.0
        // o", and zero or negative values give "0 o".
        float f = Long.parseLong(_sValue);

        if (f > 1000000000) {
            return dec(f / 1000000000f) + " Go";
        } else {
            if (f > 1000001) {
                return dec(f / 1000000f) + " Mo";
            } else {
                if (f > 1001) {
                    return dec(f / 1000f) + " Ko";
                } else {
                    if (f > 0) {
                        return f + " o";
                    } else {
                        return "0 o";
                    }
                }
            }
        }
    } // ->

    //==============================================================================================================
    private String dec(float _fValue) {
        // Truncates without rounding to at most one digit after the decimal point by cutting the
        // float's text. 1.234567 gives "1.2" and 1.99 gives "1.9", and text with no '.' after its
        // first character is returned unchanged.
        String s = _fValue + "";
        int i = s.indexOf(".");
        if (i > 0) {
            if (s.substring(s.indexOf(".")).length() > 2) {
                return s.substring(0, s.indexOf(".") + 2);
            }
            return s;
        }
        return s;
    } // ->

} // ->
