/*
 * Draws radio buttons with image icons picked by selection state, and greys them through the look
 * and feel when the button is disabled.
 */
package gold.swing.look;

import gold.swing.util.GUtilities;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class GRadioButtonLook extends MetalRadioButtonUI {

  public static ComponentUI createUI(JComponent pComponent) {
    return new GRadioButtonLook((AbstractButton)pComponent);
  }

  /**
   * Set by createUI. Each installed UI holds its own button, because getDefaultIcon reads that
   * button's state.
   */
  private final AbstractButton button;
  
  private GRadioButtonLook(AbstractButton pButton) {
    button = pButton;
  }

  public Icon getDefaultIcon() {
    // Selected buttons use the image numbered 1 and unselected ones the image numbered 2.
    Icon icon = GUtilities.getIcon("gold/radioButton" + (button.isSelected() ? '1' : '2') + ".png");
    return button.isEnabled() ? icon : UIManager.getLookAndFeel().getDisabledIcon(button, icon);
  }

}
