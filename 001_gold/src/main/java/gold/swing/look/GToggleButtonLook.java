/*
 * Toggle button look that gives each button a hand cursor, set before the Metal installation runs.
 */
package gold.swing.look;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class GToggleButtonLook extends MetalToggleButtonUI {

  public static ComponentUI createUI(JComponent pComponent) {
    return new GToggleButtonLook();
  }

  public void installUI(final JComponent pComponent) {
		pComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    super.installUI(pComponent);
	}	

}
