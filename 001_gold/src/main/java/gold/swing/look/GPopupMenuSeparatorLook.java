/*
 * Draws popup menu separators as a single one-pixel line. Its colour is the one GMenuItemLook uses
 * for the popup gutter line.
 */
package gold.swing.look;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalPopupMenuSeparatorUI;

public class GPopupMenuSeparatorLook extends MetalPopupMenuSeparatorUI {

  public static ComponentUI createUI(final JComponent pComponent) {
    return new GPopupMenuSeparatorLook();
  }

  public Dimension getPreferredSize(final JComponent pComponent) {
    // Asks for zero width and a height of one pixel, so the popup's layout sets the width and the
    // separator adds only a single row.
    return new Dimension(0, 1);
  }

  public void paint(Graphics pGraphics, JComponent pComponent) { 
    Color oldColor = pGraphics.getColor();
    pGraphics.setColor(new Color(205, 149, 12));
    // Draws across the full component width on the top row, then puts the previous colour back.
    pGraphics.drawLine(0, 0, pComponent.getWidth(), 0);
    pGraphics.setColor(oldColor);
    
  }

}
