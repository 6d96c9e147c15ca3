package POP;

import Application.Controller.CL_Controller;

import SelvaLin.CL_SelvaLinDialog;

import javax.swing.JDialog;

// SKELETON: to be written
public class CL_ReceptionDialog extends JDialog {
	private CL_SelvaLinDialog m_dlgSelvaLin = null;
	public CL_ReceptionDialog(CL_Controller _controller) { m_dlgSelvaLin = new CL_SelvaLinDialog(_controller); }
	public CL_SelvaLinDialog getSelvaLinDlg() { return m_dlgSelvaLin; }
	public boolean isRunning() { return false; }
	public void startReception() { }
}
