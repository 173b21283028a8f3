/*
 * Formatted text field delegate that gives the field the shared rounded border and fixed size, and
 * replaces Metal's background fill with the rounded fill from GLookAndFeel.
 */
package gold.swing.look;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class GFormattedTextFieldLook extends MetalTextFieldUI {

    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GFormattedTextFieldLook());
    }

    @Override
    public void installUI (final JComponent pComponent) {
        // Set before super.installUI because the install step replaces a border only when it is
        // null or a UIResource, so this one is kept.
        GLookAndFeel.configureBorder(pComponent);
        GLookAndFeel.configureSize(pComponent);
        super.installUI(pComponent);
    }

    @Override
    protected String getPropertyPrefix () {
        // The formatted field's own defaults and key bindings (Escape reverts, arrows increment).
        return ("FormattedTextField");
    }

    @Override
    protected void paintBackground (final Graphics pGraphics) {
        GLookAndFeel.paintBackground(getComponent(), pGraphics);
    }

}
