package POP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_MailPOP;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialogue pour configurer le compte POP.<br>
 *
 */
public class CL_ParameterPOPDialog extends JDialog implements CL_Constants, ActionListener {
	
	private static final long serialVersionUID = -7679594664347986420L;
	
	/**
	 * Constructeur.<br>
	 */
	public CL_ParameterPOPDialog(CL_Controller _controller) {
		// Appeler la classe mère
		super();
		
		// Mettre la font
		setFont(FONT_ARIAL_PLAIN_13);
		
		// Changer la title et icon
		setTitle(CL_Translations.translateByID(23, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		// Reference vers le contrôleur
		m_controller = _controller;
		
		// Panneau principal
		JPanel pnl1 = new JPanel();
		pnl1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.WEST;
		c1.ipadx = 10;
		c1.ipady = 10;
		
		// Email POP
		c1.gridx = 1;
		c1.gridy = 2;
		pnl1.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLACK, 120, 30, "E-mail"), c1);
		c1.gridx = 2;
		c1.gridy = 2;
		pnl1.add(m_txtEmailPOP = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 350, 30, ""), c1);
		
		// Espace
		c1.gridx = 1;
		c1.gridy = 3;
		pnl1.add(new JLabel("   "), c1);
		
		// Serveur POP
		c1.gridx = 1;
		c1.gridy = 4;
		pnl1.add(CL_AWT.createLabel120(CL_Translations.translateByID(5, CL_Application.m_sLang)), c1);
		
		JPanel pnlServeurPOP = new JPanel();
		pnlServeurPOP.setLayout(new GridBagLayout());
		GridBagConstraints csPOP = new GridBagConstraints();
		csPOP.fill = GridBagConstraints.NONE;
		csPOP.anchor = GridBagConstraints.WEST;
		csPOP.ipadx = 10;
		csPOP.ipady = 10;
		
		// Protocole (le port par défaut suit le protocole et SSL)
		csPOP.gridx = 0;
		csPOP.gridy = 0;
		// Combo item order is a contract: isPOP/isPOPS/isIMAP/isIMAPS and the stored "IMAPPOP"
		// value all use the index (0 POP3, 1 POP3S, 2 IMAP, 3 IMAPS), so reordering or inserting
		// items changes what saved configs mean.
		pnlServeurPOP.add(m_cboIMAPPOP = CL_AWT2.createCombo(FONT_ARIAL_BOLD_16, Color.BLACK, 100, 30, false), csPOP);
		m_cboIMAPPOP.addItem("POP3");
		m_cboIMAPPOP.addItem("POP3S");
		m_cboIMAPPOP.addItem("IMAP");
		m_cboIMAPPOP.addItem("IMAPS");
		// Port defaults follow the SSL box, not the protocol name: POP3S and IMAPS still get
		// 110/143 when the box is unchecked, because only the "POP"/"IMAP" prefix is tested.
		// Picking a protocol overwrites any port typed by hand.
		m_cboIMAPPOP.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// m_chkSSLPOP is created after this listener is registered, so the combo must not
				// fire before the checkbox exists; selecting an item earlier would throw a
				// NullPointerException here.
				if (m_chkSSLPOP.isSelected()) {
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("POP")) {
						m_txtPortPOP.setText("995");
					}
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("IMAP")) {
						m_txtPortPOP.setText("993");
					}
				} else {
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("POP")) {
						m_txtPortPOP.setText("110");
					}
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("IMAP")) {
						m_txtPortPOP.setText("143");
					}
				}
			}
		});
		
		// Serveur auquel se connecter pour POP3
		csPOP.gridx = 1;
		csPOP.gridy = 0;
		pnlServeurPOP.add(m_txtServeurPOP = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 250, 30, ""), csPOP);
		
		// Check Box pour activer SSL
		csPOP.gridx = 2;
		csPOP.gridy = 0;
		pnlServeurPOP.add(m_chkSSLPOP = CL_AWT2.createCheckBox(FONT_ARIAL_BOLD_16, this, "TLS/SSL", false), csPOP);
		// Mirrors the combo listener, but reads the new state from the event because isSelected()
		// and the event are in step only after the change; toggling SSL also replaces a hand-typed
		// port.
		m_chkSSLPOP.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("POP")) {
						m_txtPortPOP.setText("995");
					}
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("IMAP")) {
						m_txtPortPOP.setText("993");
					}
				} else if (e.getStateChange() == ItemEvent.DESELECTED) {
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("POP")) {
						m_txtPortPOP.setText("110");
					}
					if(m_cboIMAPPOP.getSelectedItem().toString().startsWith("IMAP")) {
						m_txtPortPOP.setText("143");
					}
				}
			}
		});

		c1.gridx = 2;
		c1.gridy = 4;
		// Padding is cleared so the nested server panel, which pads its own cells, is not padded a
		// second time.
		c1.ipadx = 0;
		c1.ipady = 0;
		pnl1.add(pnlServeurPOP, c1);
		
		// Compte POP
		c1.gridx = 1;
		c1.gridy = 5;
		pnl1.add(CL_AWT.createLabel120(CL_Translations.translateByID(6, CL_Application.m_sLang)), c1);
		c1.gridx = 2;
		c1.gridy = 5;
		pnl1.add(m_txtComptePOP = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 300, 30, ""), c1);
		
		// Mot de passe POP
		c1.gridx = 1;
		c1.gridy = 6;
		pnl1.add(CL_AWT.createLabel120(CL_Translations.translateByID(7, CL_Application.m_sLang)), c1);
		c1.gridx = 2;
		c1.gridy = 6;
		pnl1.add(m_txtMotPassePOP = CL_AWT2.createPasswordField(FONT_ARIAL_BOLD_16, Color.BLACK, 300, 30, ""), c1);
		
		// Port POP
		c1.gridx = 1;
		c1.gridy = 7;
		pnl1.add(CL_AWT.createLabel120(CL_Translations.translateByID(52, CL_Application.m_sLang)), c1);
		c1.gridx = 2;
		c1.gridy = 7;
		pnl1.add(m_txtPortPOP = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 50, 30, ""), c1);
		
		// Bouton tester
		c1.gridx = 3;
		c1.gridy = 7;
		// Test runs with whatever the controller reads, which may be the saved values rather than
		// the unsaved fields; the account shown in the message is the field's current text.
		pnl1.add(m_btnTestPOP1 = CL_AWT.createButton120(this, CL_Translations.translateByID(58, CL_Application.m_sLang)), c1);
		
		// Ajouter dans le dialogue
		getContentPane().add(pnl1, BorderLayout.NORTH);
		
		// Panneau des boutons
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(10, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// Restaurer les paramètres s'il y en a
		restoreParameters();
		
		// Mettre des paramètres à la fenêtre
		pack();
		setResizable(false);
		
		// Centrer la fenêtre
		setLocationRelativeTo(null);
		
		// Rendre invisible pour l'instant
		setVisible(false);
	}
	
	/**
	 * Restaurer la configuration s'il y a lieu.
	 */
	private void restoreParameters() {
		
		// Restaurer une config s'il y a lieu
		m_cboIMAPPOP.setSelectedIndex(Integer.parseInt(CL_MailPOP.get("IMAPPOP")));
		m_txtEmailPOP.setText(CL_MailPOP.get("EMAILPOP"));
		m_txtServeurPOP.setText(CL_MailPOP.get("SERVEURPOP"));
		m_txtComptePOP.setText(CL_MailPOP.get("COMPTEPOP"));
		// The password is stored through CL_Crypto with the same 22 used by saveParameters; both
		// calls must change together or stored passwords stop reading back.
		m_txtMotPassePOP.setText(CL_Crypto.decr(CL_MailPOP.get("MOTPASSEPOP"), 22));
		// Anything other than "true" (case-insensitive), including null, leaves SSL unchecked.
		// Set before the port, whose saved value would otherwise be replaced by the SSL default.
		m_chkSSLPOP.setSelected(Boolean.parseBoolean(CL_MailPOP.get("SSL")));
		m_txtPortPOP.setText(CL_MailPOP.get("PORTPOP"));
	}
	
	/**
	 * Sauvegarder les paramètres dans le fichier de configuration.<br>
	 */
	private void saveParameters() {
		
		// Enregistrer tous les paramètres
		CL_MailPOP.set("IMAPPOP", m_cboIMAPPOP.getSelectedIndex()+"");
		CL_MailPOP.set("EMAILPOP", m_txtEmailPOP.getText());
		CL_MailPOP.set("SERVEURPOP", m_txtServeurPOP.getText());
		CL_MailPOP.set("COMPTEPOP", m_txtComptePOP.getText());
		// Paired with decr in restoreParameters; the 22 must match there.
		CL_MailPOP.set("MOTPASSEPOP", CL_Crypto.cr(new String(m_txtMotPassePOP.getPassword()), 22));
		CL_MailPOP.set("PORTPOP", m_txtPortPOP.getText());
		CL_MailPOP.set("SSL", m_chkSSLPOP.isSelected()+"");
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Sauvegarder les paramètres
		if (e.getSource() == m_btnSave) {
			// Si les paramètres sont bon
			if (controls()) {
				// Hidden before saving; the getters read the fields, so callers see the new values
				// even if saving to the config fails.
				setVisible(false);
				
				// Sauvegarder les paramètres
				saveParameters();
			}
		}
		
		// Test
		else if (e.getSource() == m_btnTestPOP1) {
			// Si les paramètres fonctionnent
			if(CL_POP.test1(m_controller)) {
				CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(61, CL_Application.m_sLang) + " (" + m_txtComptePOP.getText() + ")"), "EmailBlacklister", JOptionPane.INFORMATION_MESSAGE);
			} else {
				CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(62, CL_Application.m_sLang) + " (" + m_txtComptePOP.getText() + ")"), "EmailBlacklister", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		// Annuler
		else if (e.getSource() == m_btnCancel) {
			// Restaurer les paramètres
			restoreParameters();
			
			// Rendre invisible la fenêtre
			setVisible(false);
		}
	}
	
	/**
	 * Método para saber si el protocolo usado es POP
	 */
	public boolean isPOP() {
		if(m_cboIMAPPOP.getSelectedIndex() == 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Método para saber si el protocolo usado es POP S
	 */
	public boolean isPOPS() {
		if(m_cboIMAPPOP.getSelectedIndex() == 1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Método para saber si el protocolo usado es IMAP
	 */
	public boolean isIMAP() {
		if(m_cboIMAPPOP.getSelectedIndex() == 2) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Método para saber si el protocolo usado es IMAPS
	 */
	public boolean isIMAPS() {
		if(m_cboIMAPPOP.getSelectedIndex() == 3) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Obtenir l'email POP3
	 * @return Email
	 */
	public String getEmailPOP() {
		return m_txtEmailPOP.getText();
	}
	
	/**
	 * Obtenir le serveur du compte POP3
	 * @return POP adresse
	 */
	public String getServerPOP() {
		return m_txtServeurPOP.getText();
	}
	
	/**
	 * Obtenir l'utilisateur POP3
	 * @return POP3 compte
	 */
	public String getComptePOP() {
		return m_txtComptePOP.getText();
	}
	
	/**
	 * Obtenir le mot de passe du compte POP3
	 * @return Mot de passe
	 */
	public String getPassePOP() {
		// Builds a String from the char array, so the password stays in memory as an immutable
		// String.
		return new String(m_txtMotPassePOP.getPassword());
	}
	
	/**
	 * Obtenir le port du compte POP3
	 * @return Port
	 */
	public String getPortPOP() {
		return m_txtPortPOP.getText();
	}
	
	/**
	 * Valida los parametros
	 * @return true si todos los campos obligatorios están llenos
	 */
	private boolean controls() {
		// Réinitialiser les background
		m_txtEmailPOP.setBackground(Color.WHITE);
		m_txtComptePOP.setBackground(Color.WHITE);
		m_txtServeurPOP.setBackground(Color.WHITE);
		m_txtMotPassePOP.setBackground(Color.WHITE);
		
		// Faire la vérifications
		
		// Compte POP
		if (m_txtComptePOP.getText().equals("")) {
			m_txtComptePOP.setBackground(Color.RED);
			return false;
		}
		
		// Serveur POP
		if (m_txtServeurPOP.getText().equals("")) {
			m_txtServeurPOP.setBackground(Color.RED);
			return false;
		}
		
		// Mot de passe POP
		if (new String(m_txtMotPassePOP.getPassword()).equals("")) {
			m_txtMotPassePOP.setBackground(Color.RED);
			return false;
		}
		
		// Email POP
		if (m_txtEmailPOP.getText().equals("")) {
			m_txtEmailPOP.setBackground(Color.RED);
			return false;
		}
		return true;
	}
	
	/**
	 * Por si se usa o no SSL.<br>
	 * @return Si se usa o no
	 */
	public boolean getSSL() {
		return m_chkSSLPOP.isSelected();
	}
	
	private CL_Controller m_controller = null;
	private JButton m_btnSave = null, m_btnTestPOP1 = null, m_btnCancel = null;
	
	private JComboBox<String> m_cboIMAPPOP = null;
	private JTextField m_txtEmailPOP = null, m_txtServeurPOP = null, m_txtComptePOP = null, m_txtPortPOP = null;
	private JPasswordField m_txtMotPassePOP = null;
	private JCheckBox m_chkSSLPOP = null;
}
