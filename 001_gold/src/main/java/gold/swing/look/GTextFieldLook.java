/*
 * Text field look whose border, size and background come from GLookAndFeel helpers, set up before
 * the Metal installation runs.
 */
package gold.swing.look;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class GTextFieldLook extends MetalTextFieldUI {

  public static ComponentUI createUI(JComponent pComponent) {
    return new GTextFieldLook();
  }

  public void installUI(JComponent pComponent) {
		GLookAndFeel.configureBorder(pComponent);
		GLookAndFeel.configureSize(pComponent);
    super.installUI(pComponent);
	}
	
	protected void paintBackground(final Graphics pGraphics) {
		// Delegates to GLookAndFeel.paintBackground with the field this UI is installed on.
		GLookAndFeel.paintBackground(getComponent(), pGraphics);
	}

}
