/*
 * Check box delegate that replaces the Metal check icon with one of two image resources, chosen
 * from the box's selected state.
 */
package gold.swing.look;

import gold.swing.util.GUtilities;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class GCheckBoxLook extends MetalCheckBoxUI {

    private final AbstractButton button;

    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GCheckBoxLook((AbstractButton) pComponent));
    }

    private GCheckBoxLook (final AbstractButton pButton) {
        button = pButton;
    }

    @Override
    public Icon getDefaultIcon () {
        // Looked up on every call so the icon follows the current state, checkButton1 when
        // selected and checkButton2 otherwise; a disabled box gets the look and feel's greyed
        // version.
        final Icon icon = GUtilities.getIcon("gold/checkButton" + (button.isSelected() ? 1 : 2) + ".png");
        return (button.isEnabled() ? icon : UIManager.getLookAndFeel().getDisabledIcon(button, icon));
    }

}
