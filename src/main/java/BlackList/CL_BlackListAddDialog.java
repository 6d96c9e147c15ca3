/*
 * Modal dialog for entering one new blacklist criterion, an expression in the ET/OU/NE form shown
 * as the default text. The owning blacklist dialog builds it once and shows it again for each new
 * entry. On Add, controls() must pass before the record is stored, the dialog hides and the
 * owner's list reloads through displayAll(). The assistant button runs the same check before
 * passing the text to the assistant dialog.
 */
package BlackList;

import Application.CL_Application;
import Application.Model.CL_BlackList;
import Application.Model.CL_Translations;

import Bean.CL_BeanBlackList;

import Constants.CL_Constants;

import ET_OU_NE.CL_AssistantDialog;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_BlackListAddDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = -7821497888177722419L;
	
	private CL_BlackListDialog 					m_BlackListDlg  	= null;
	private CL_AssistantDialog 					m_AssistantDlg  	= null;
	
	private JButton 			m_btnAdd    		= null;
	private JButton 			m_btnCancel 		= null;
	private JTextField 			m_txtCriteria		= null;
	private JButton             m_btnAssistant      = null;
	
	public CL_BlackListAddDialog(CL_BlackListDialog _BlackListDlg) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(106, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Modal, so the owner's setVisible(true) call blocks until this dialog is hidden again.
		setModal(true);

		m_BlackListDlg = _BlackListDlg;
		// Built once here and reused on every assistant click, with this dialog as its argument.
		m_AssistantDlg = new CL_AssistantDialog(this);
		
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 3;
		c.ipady = 3;
		
		c.gridx = 0; c.gridy = 0;
		pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(44, CL_Application.m_sLang)), c);
		
		c.gridx = 1; c.gridy = 0;
		// The sample expression is the initial text and is not cleared, so pressing Add without
		// editing stores it unless it already exists.
		pnlCenter.add(m_txtCriteria = CL_AWT.createTextField600B16("ET(OU(TEXT1;TEXT2);NE(TEXT3))"), c);
		
		c.gridx = 2; c.gridy = 0;
		pnlCenter.add(m_btnAssistant = CL_AWT.createButton120(this, "ET/OU/NE"), c);
		
		getContentPane().add(pnlCenter);
		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnAdd = CL_AWT.createButton120(this, CL_Translations.translateByID(47, CL_Application.m_sLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
	
		pack();
		setVisible(false);
		setResizable(false);
	}
	
	public void setEvaluationExpression(String _sEvaluationExpression) {
		m_txtCriteria.setText(_sEvaluationExpression);
	}

	/**
	 * Resets the field to white first so that an earlier red mark goes away once the input is
	 * corrected. It returns false for empty text or a criterion that already exists. Only the
	 * exact empty string counts as empty, so text made only of spaces passes the first test.
	 */
	private boolean controls() {
		boolean bOK = true;
		m_txtCriteria.setBackground(Color.WHITE);
		if (m_txtCriteria.getText().equals("")) {
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		} else if (CL_BlackList.existsByCriteria(m_txtCriteria.getText())) {
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		}
		return bOK;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == m_btnCancel) {
			setVisible(false);
			
		} else if (e.getSource() == m_btnAdd) {
			if (controls()) {
				// Hides the dialog before reloading the owner, so the new row shows in the list as
				// soon as control returns to it.
				CL_BlackList.addRecord(new CL_BeanBlackList(0, m_txtCriteria.getText()));
				setVisible(false);
				m_BlackListDlg.displayAll();
			}
		} else if (e.getSource() == m_btnAssistant) {
			// The same check gates the assistant, so an empty or already stored criterion never
			// reaches it.
			if (controls()) {
				m_AssistantDlg.setEvaluationExpression(m_txtCriteria.getText());
				m_AssistantDlg.setVisible(true);
			}
		}
	}
}
