package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class CL_OptionOpenPane {

	/**
	 * @return The chosen file, or null when cancelled; the chooser opens at _fStart when it is not null.
	 */
	public static File showOpenDialogFile(Component _parent, JFileChooser _chooser, String _sTitle, String _sApprove, File _fStart) {
		if (_fStart != null) {
			// The directory and title are set on the caller's chooser and stay there for later
			// uses.
			_chooser.setCurrentDirectory(_fStart);
		}
		_chooser.setDialogTitle(_sTitle);
		// Cancel, closing the dialog and an error all give null.
		if (_chooser.showDialog(_parent, _sApprove) == JFileChooser.APPROVE_OPTION) {
			return _chooser.getSelectedFile();
		}
		return null;
	}
}
