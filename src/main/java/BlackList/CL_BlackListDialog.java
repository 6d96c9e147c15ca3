/*
 * Dialog that lists the stored blacklist criteria in a read-only table and lets the user add,
 * update, delete or shorten them. It also holds three checkboxes whose states other code reads
 * through isActive, isNoDisplay and isDelete. displayAll() loads the rows from
 * CL_BlackList.selectAll() into m_oDatas for display and puts each record's ID at the same index
 * in m_iDatas, so a selected row number maps directly to an ID. The add dialog calls back
 * displayAll() after storing. The active checkbox is saved as soon as it changes, while the other
 * two are saved only by the close button.
 */
package BlackList;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_BlackList;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanBlackList;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_BlackListDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 2930629885592449045L;

	/**
	 * Same object as this. It is passed as the parent to the child dialogs and as the owner of the
	 * message boxes.
	 */
	private CL_BlackListDialog m_this								= null;
	private CL_BlackListAddDialog 				m_addBlackListDlg	    = null;
	private CL_BlackListUpdateDialog			m_updateBlackListDlg    = null;
	
	private int 			m_intLine 		= 0;
	/**
	 * Record IDs parallel to the table rows: m_iDatas[r] is the ID shown in row r, and m_intLine
	 * counts the rows filled during a reload.
	 */
	private int []			m_iDatas		= null;
	
	private JButton 		m_btnNew	    = null;
	private JButton 		m_btnUpdate 	= null;
	private JButton 		m_btnDelete 	= null;
	private JButton 		m_btnCancel 	= null;
	
	private JTable 			m_tabBlackList 				= null;
	private DefaultTableModel 	m_tabBlackListModel	 	= null; 			
	private Object[][] 			m_oDatas       			= null;
	/**
	 * The second column has an empty header and shows each record's getN() value.
	 */
	private String[] 			m_sColumns     			= {CL_Translations.translateByID(105, CL_Application.m_sLang), ""};
	
	private JPopupMenu 	m_popupMenu   		    = null;
	private JMenuItem 	m_mnuModifyBlackListName    = null;
	private JMenuItem 	m_mnuModifyBlackListDomain  = null;
	
	private JCheckBox 	m_chkActive			= null;
	private JCheckBox   m_chkDelete	        = null;
	private JCheckBox   m_chkDisplay        = null;
	
	public CL_BlackListDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(101, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		m_this = this;
		
		// Each child dialog gets this dialog so that it can reload the list after a change.
		m_addBlackListDlg = new CL_BlackListAddDialog(m_this);
		m_updateBlackListDlg = new CL_BlackListUpdateDialog(m_this);
		
		m_popupMenu = new JPopupMenu();
		// actionPerformed handles clicks on both menu items, next to the buttons.
		m_popupMenu.add(m_mnuModifyBlackListName = CL_AWT.createMenuItem(this, CL_Translations.translateByID(121, CL_Application.m_sLang)+ " (" + CL_Translations.translateByID(119, CL_Application.m_sLang) + "@)"));
		m_popupMenu.add(m_mnuModifyBlackListDomain = CL_AWT.createMenuItem(this, CL_Translations.translateByID(121, CL_Application.m_sLang) + " (@" + CL_Translations.translateByID(120, CL_Application.m_sLang) + ".net)"));
		m_mnuModifyBlackListName.setIcon(new ImageIcon(CL_Path.getDefault()+"images/modify.png"));
		m_mnuModifyBlackListDomain.setIcon(new ImageIcon(CL_Path.getDefault()+"images/modify.png"));
		
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		
		c.gridx = 0; c.gridy = 0;
		pnlCenter.add(m_chkActive = CL_AWT.createCheckBox(CL_Translations.translateByID(102, CL_Application.m_sLang)), c);
		
		// Boolean.parseBoolean returns false for a missing parameter or any text other than "true"
		// (case ignored), so the box starts unchecked unless the parameter was saved as true.
		m_chkActive.setSelected(Boolean.parseBoolean(CL_Parameters.get("CHKBLACKLISTS")));
		m_chkActive.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				CL_Parameters.set("CHKBLACKLISTS",m_chkActive.isSelected() + "");
			}
		});
		
		c.gridx = 0; c.gridy = 1;
		JTextArea taa = new JTextArea(CL_Translations.translateByID(104, CL_Application.m_sLang));
		taa.setFont(FONT_ARIAL_PLAIN_13);
		taa.setPreferredSize(new Dimension(600, 35));
		taa.setLineWrap(true);
		taa.setEditable(false);
		pnlCenter.add(taa, c);
		
		c.gridx = 0; c.gridy = 2;
		// Uses the non-editable model below, so clicking a cell never opens an editor.
		m_tabBlackListModel = new myTableModel();
		m_tabBlackList = new JTable(m_tabBlackListModel);
		m_tabBlackList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Several rows can be selected for delete and for shortening, while update requires
		// exactly one.
		m_tabBlackList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_tabBlackList.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) 	{ }
			public void mouseEntered(MouseEvent e) 	{ }
			public void mouseExited(MouseEvent e) 	{ }
			public void mousePressed(MouseEvent e)  { mouseReleased(e); }
			public void mouseReleased(MouseEvent e) {
				// The popup appears on the press or the release that the platform reports as a
				// popup trigger.
				if (e.isPopupTrigger()) {
					m_popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
				}
			}
		});
		JScrollPane scrBlackList = new JScrollPane(m_tabBlackList);
		scrBlackList.setPreferredSize(new Dimension(600, 400));
		pnlCenter.add(scrBlackList, c);
		
		c.gridx = 0; c.gridy = 3;
		pnlCenter.add(CL_AWT.createLabel400BM16(CL_Translations.translateByID(25, CL_Application.m_sLang)), c);

		c.gridx = 0; c.gridy = 5;
		pnlCenter.add(m_chkDelete = CL_AWT.createCheckBox600(CL_Translations.translateByID(113, CL_Application.m_sLang)), c);
		
		c.gridx = 0; c.gridy = 6;
		pnlCenter.add(m_chkDisplay = CL_AWT.createCheckBox600(CL_Translations.translateByID(38, CL_Application.m_sLang)), c);

		getContentPane().add(pnlCenter, BorderLayout.CENTER);
		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnNew = CL_AWT.createButton120(this, CL_Translations.translateByID(47, CL_Application.m_sLang)));
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByID(48, CL_Application.m_sLang)));
		pnlButton.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByID(49, CL_Application.m_sLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(14, CL_Application.m_sLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		// Applies the saved checkbox states before pack() and before the dialog is first shown.
		restoreParameters();

		pack();
		setResizable(false);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);
		setVisible(false);
	}
	
	private void restoreParameters() {
		m_chkDelete.setSelected(Boolean.parseBoolean(CL_Parameters.get("CHKBLACKLISTSDELETE")));
		m_chkDisplay.setSelected(Boolean.parseBoolean(CL_Parameters.get("CHKBLACKLISTSDISPLAY")));
	}
	
	/**
	 * Called only from the close button handler.
	 */
	private void saveParameters() {
		CL_Parameters.set("CHKBLACKLISTSDELETE", m_chkDelete.isSelected() + "");
		CL_Parameters.set("CHKBLACKLISTSDISPLAY", m_chkDisplay.isSelected() + "");
	}
	
	/**
	 * Reloads the whole list from the store. It runs after delete, after each shortening pass and
	 * when the add dialog stores a record.
	 */
	public void displayAll() {
		displayResultSet(CL_BlackList.selectAll());
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnNew) {
			m_addBlackListDlg.setLocationRelativeTo(m_this);
			m_addBlackListDlg.setVisible(true);
		} else if (e.getSource() == m_btnUpdate) {
			// No row sorter is set, so the selected view row is also the index into m_iDatas.
			if (m_tabBlackList.getSelectedRows().length == 1) {
				m_updateBlackListDlg.setRule(m_iDatas[m_tabBlackList.getSelectedRow()]);
				m_updateBlackListDlg.setLocationRelativeTo(m_this);
				m_updateBlackListDlg.setVisible(true);
			} else {
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang)), "EmailBlacklister", JOptionPane.INFORMATION_MESSAGE);
			}
		} else if (e.getSource() == m_btnDelete) {
			if (m_tabBlackList.getSelectedRows().length > 0) {
				// Passes the table and the parallel ID array so the selected rows can be turned
				// into record IDs, then reloads the list.
				CL_BlackList.deleteRecordsFromTable(m_tabBlackList, m_iDatas);
				displayAll();
			} else {
				JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByID(46, CL_Application.m_sLang)), "EmailBlacklister", JOptionPane.INFORMATION_MESSAGE);
			}
		} else if (e.getSource() == m_btnCancel) {
			saveParameters();
			setVisible(false);
		} else if (e.getSource() == m_mnuModifyBlackListName) {
			// Reduce each selected address to its "name@" part
			if (m_tabBlackList.getSelectedRowCount() > 0) {
				int []iRows = m_tabBlackList.getSelectedRows();
				for (int i = 0; i < iRows.length; i++) {
					String sEmail = m_tabBlackList.getValueAt(iRows[i], 0).toString();
					if (sEmail.contains("@") && !sEmail.startsWith("@") && !sEmail.endsWith("@") && !CL_BlackList.existsByCriteria(sEmail.substring(0, sEmail.indexOf("@") + 1))) {
						CL_BlackList.updateRecordByCriteria(sEmail, sEmail.substring(0, sEmail.indexOf("@") + 1));
					}
				}
				// One reload after the loop. The rows are read from the table, which is not
				// refreshed until this point, so the row indexes stay valid throughout the loop.
				displayAll();
			}
		} else if (e.getSource() == m_mnuModifyBlackListDomain) {
			// Reduce each selected address to its "@domain" part
			if (m_tabBlackList.getSelectedRowCount() > 0) {
				int []iRows = m_tabBlackList.getSelectedRows();
				for (int i = 0; i < iRows.length; i++) {
					String sEmail = m_tabBlackList.getValueAt(iRows[i], 0).toString();
					if (sEmail.contains("@") && !sEmail.startsWith("@") && !sEmail.endsWith("@") && !CL_BlackList.existsByCriteria(sEmail.substring(sEmail.indexOf("@"), sEmail.length()))) {
						CL_BlackList.updateRecordByCriteria(sEmail, sEmail.substring(sEmail.indexOf("@"), sEmail.length()));
					}
				}
				displayAll();
			}
		}
	}
	
	/**
	 * Rebuilds both arrays from empty, expanding each before writing at m_intLine, so row r and ID
	 * r always stay paired. An empty list gives a table with headers and no rows.
	 */
	private void displayResultSet(ArrayList<CL_BeanBlackList> al) {
		m_intLine = 0;
		m_oDatas = new String[0][2];
		m_iDatas = new int[0];
		
		for (int i = 0; i < al.size(); i++) {
			m_oDatas = CL_Array.arrayExpand(m_oDatas);
			m_iDatas = CL_Array.arrayExpand(m_iDatas);
			
			m_iDatas[m_intLine] = al.get(i).getID();
			m_oDatas[m_intLine][0] = al.get(i).getCriteria();
			m_oDatas[m_intLine][1] = al.get(i).getN();
			m_intLine++;
		}
		
		// setDataVector signals a structure change, which makes the JTable rebuild its columns, so
		// the renderers and widths must be set again after every reload.
		m_tabBlackListModel.setDataVector(m_oDatas, m_sColumns);
		TableColumn col0 = m_tabBlackList.getColumnModel().getColumn(0);
		col0.setCellRenderer(new myLabelRenderer());
		TableColumn col1 = m_tabBlackList.getColumnModel().getColumn(1);
		col1.setCellRenderer(new myLabelRenderer());
		// 400 + 70 = 470 pixels fits inside the 600-pixel scroll pane, since auto-resize is off.
		m_tabBlackList.getColumnModel().getColumn(0).setPreferredWidth(400);
		m_tabBlackList.getColumnModel().getColumn(1).setPreferredWidth(70);
	}

	class myTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 8978872185985240302L;
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	class myCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 8618176883417046299L;
		public myCheckBoxRenderer() {
			super();
			setHorizontalAlignment(JLabel.CENTER);
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			setFont(FONT_ARIAL_PLAIN_13);
			if ((row%2)==0) setBackground(Color.LIGHT_GRAY);
			else setBackground(Color.WHITE);
			if (isSelected) setBackground(Color.CYAN);
			setSelected((value != null && ((Boolean)value).booleanValue()));
			return this;
		}
	}

	/**
	 * Even rows (0, 2, ...) are light gray and odd rows white, and selection turns any row cyan.
	 * setOpaque(true) is needed for a JLabel to paint that background.
	 */
	class myLabelRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = -6021478807915090L;
		public myLabelRenderer() {
			super();
			setOpaque(true);
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (value != null) {
				setText(value.toString());
			}
			setFont(FONT_ARIAL_PLAIN_13);
			if ((row%2)==0) setBackground(Color.LIGHT_GRAY);
			else setBackground(Color.WHITE);
			if (isSelected) setBackground(Color.CYAN);
			return this;
		}
	}

	/**
	 * These three read the checkboxes live, so they reflect unsaved changes too. isNoDisplay reads
	 * m_chkDisplay.
	 */
	public boolean isActive() {
		return m_chkActive.isSelected();
	}
	
	public boolean isNoDisplay() {
		return m_chkDisplay.isSelected();
	}
	
	public boolean isDelete() {
		return m_chkDelete.isSelected();
	}
}
