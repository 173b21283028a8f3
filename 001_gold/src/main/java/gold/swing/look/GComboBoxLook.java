/*
 * Combo box delegate that makes the box non-editable, gives it a rounded border and a fixed size,
 * and paints only its rounded background and the selected value. The arrow is an icon-only button
 * with no fill or border, and the popup list gets a plain line border.
 */
package gold.swing.look;

import gold.swing.util.GColor;
import gold.swing.util.GUtilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class GComboBoxLook extends MetalComboBoxUI {

    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GComboBoxLook());
    }

    @Override
    public void installUI (final JComponent pComponent) {
        ((JComboBox) pComponent).setEditable(false);
        GLookAndFeel.configureBorder(pComponent);
        GLookAndFeel.configureSize(pComponent);
        super.installUI(pComponent);
    }

    @Override
    protected ComboPopup createPopup () {
        final BasicComboPopup popup = (BasicComboPopup) super.createPopup();
        popup.setBorder(BorderFactory.createLineBorder(GColor.BORDER));
        return (popup);
    }

    @Override
    protected JButton createArrowButton () {
        // This button's UI is installed in its constructor, so the cursor, background and fill set
        // below override whatever that UI chose.
        final JButton button = new JButton(GUtilities.getIcon("gold/comboArrow.png"));
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setBackground(GColor.TRANSPARENT);
        button.setBorder(BorderFactory.createEmptyBorder());
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        return (button);
    }

    @Override
    public void paint (final Graphics pGraphics, final JComponent pComponent) {
        final int left = 4;
        GLookAndFeel.paintBackground(pComponent, pGraphics);
        final JComboBox comboBox = (JComboBox) pComponent;
        // Index -1 asks the renderer for the value shown in the closed box, drawn neither selected
        // nor focused.
        final Component component = comboBox.getRenderer().getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
        component.setEnabled(pComponent.isEnabled());
        // Paints the renderer 4 px in from the left across the full height; the last argument
        // validates the component first only when it is a JPanel.
        currentValuePane.paintComponent(pGraphics, component, comboBox, left, 0, comboBox.getWidth() - left, comboBox.getHeight(), component instanceof JPanel);
    }

}
