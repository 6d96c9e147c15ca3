package ET_OU_NE;

import javax.swing.JDialog;

// SKELETON: to be written
public class CL_AssistantDialog extends JDialog {
	public CL_AssistantDialog(JDialog _owner) { super(_owner, true); }
	public void setEvaluationExpression(String _s) { }
}
