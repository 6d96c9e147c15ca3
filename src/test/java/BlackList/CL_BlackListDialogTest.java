/*
 * Drives the blacklist dialog as a user would, through its New, Update and Delete buttons and the
 * dialogs they open, checking the stored criteria and the table rows after each step. The helpers
 * find components by type and button text, click on the event thread, poll for a shown window and
 * submit a criterion. pressOpensMenu is shared with the popup test.
 */
package BlackList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_TestInstall;
import Application.Model.CL_BlackList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class CL_BlackListDialogTest {

	/**
	 * Depth-first search of the container tree for the first component of _type. When _sText is
	 * given, each candidate is cast to AbstractButton to compare its text, so _sText must be null
	 * unless _type is a button type.
	 */
	private static <T extends Component> T find(Container _container, Class<T> _type, String _sText) {
		for (Component c : _container.getComponents()) {
			if (_type.isInstance(c) && (_sText == null || _sText.equals(((AbstractButton) c).getText()))) {
				return _type.cast(c);
			}
			if (c instanceof Container) {
				T t = find((Container) c, _type, _sText);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Clicks the button later on the event thread, since it may open a modal dialog. */
	private static void click(Container _container, String _sText) {
		AbstractButton btn = find(_container, AbstractButton.class, _sText);
		SwingUtilities.invokeLater(btn::doClick);
	}

	/**
	 * Polls every 50 ms, up to 100 times (about five seconds), for a showing window of the type,
	 * and fails the test if none appears.
	 */
	private static <T extends Window> T shown(Class<T> _type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (_type.isInstance(w) && w.isShowing()) {
					return _type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(_type.getName() + " not shown");
	}

	/**
	 * Fills the dialog's first text field on the event thread, clicks the button, then waits up to
	 * about five seconds for the dialog to close. A dialog that stays open, as on a duplicate
	 * criterion, just ends the wait.
	 */
	private static void submit(Window _dialog, String _sCriteria, String _sButton) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(_dialog, JTextField.class, null).setText(_sCriteria));
		click(_dialog, _sButton);
		for (int i = 0; i < 100 && _dialog.isShowing(); i++) {
			Thread.sleep(50);
		}
	}

	/** Whether a right-button press that is the popup trigger, as on X11, opens a menu on _comp. */
	public static boolean pressOpensMenu(Component _comp) throws Exception {
		SwingUtilities.invokeAndWait(() -> _comp.dispatchEvent(new MouseEvent(_comp, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		// invokeAndWait has already dispatched the press, so any popup it opened is in the menu
		// selection path here. Clearing the path afterwards closes the popup before the next
		// check.
		boolean bShown = MenuSelectionManager.defaultManager().getSelectedPath().length > 0;
		SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		return bShown;
	}

	private static String[] criteria() {
		return CL_BlackList.selectAll().stream().map(b -> b.getCriteria()).toArray(String[]::new);
	}

	@Test
	void newUpdateAndDeleteThroughTheDialogs() throws Exception {
		CL_TestInstall.create(true);
		CL_BlackListDialog dlg = new CL_BlackListDialog(null);
		dlg.displayAll();
		dlg.setVisible(true);
		JTable table = find(dlg, JTable.class, null);

		click(dlg, "New");
		CL_BlackListAddDialog add = shown(CL_BlackListAddDialog.class);
		submit(add, "spam@bad.example", "New");
		click(dlg, "New");
		submit(shown(CL_BlackListAddDialog.class), "jane@other.example", "New");
		// one already there turns red and stays
		click(dlg, "New");
		submit(shown(CL_BlackListAddDialog.class), "spam@bad.example", "New");
		assertTrue(add.isShowing());
		assertEquals(Color.RED, find(add, JTextField.class, null).getBackground());
		click(add, "Cancel");
		// The duplicate was not added; the two criteria keep their insertion order.
		assertEquals(Arrays.asList("spam@bad.example", "jane@other.example"), Arrays.asList(criteria()));
		assertEquals(2, table.getRowCount());

		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
		click(dlg, "Update");
		CL_BlackListUpdateDialog update = shown(CL_BlackListUpdateDialog.class);
		assertEquals("jane@other.example", find(update, JTextField.class, null).getText());
		// The edited criterion replaces row 1 in place rather than being appended.
		submit(update, "OU(jane@;@other.example)", "Update");
		assertEquals(Arrays.asList("spam@bad.example", "OU(jane@;@other.example)"), Arrays.asList(criteria()));

		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		click(dlg, "Delete");
		// Flushes the event queue so the Delete click queued by click is handled before the
		// criteria are read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList("OU(jane@;@other.example)"), Arrays.asList(criteria()));
		assertEquals(1, table.getRowCount());
		assertTrue(pressOpensMenu(table));
		dlg.dispose();
	}
}
