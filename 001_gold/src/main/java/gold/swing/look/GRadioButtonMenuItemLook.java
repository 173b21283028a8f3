/*
 * Paints radio-button menu items using the shared GMenuItemLook helpers for background, sizing and
 * text placement. In place of the item's own icon it passes a radio image, chosen by selection
 * state, to GMenuItemLook.paint. After that it draws the label in the same text box plain items
 * use.
 */
package gold.swing.look;

import gold.swing.util.GUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

public class GRadioButtonMenuItemLook extends BasicRadioButtonMenuItemUI {

  public static ComponentUI createUI(final JComponent pComponent) {
    return new GRadioButtonMenuItemLook();
  }

  protected void paintBackground(final Graphics pGraphics, final JMenuItem pMenuItem, final Color pColor) {
    GMenuItemLook.paintBackground(pGraphics, pMenuItem);
  }
 
  protected Dimension getPreferredMenuItemSize(final JComponent pComponent, final Icon pCheckIcon, final Icon pArrowIcon, final int pDefaultTextIconGap) {
    return super.getPreferredMenuItemSize(pComponent, pCheckIcon, pArrowIcon, GMenuItemLook.getTextIconGap(pComponent, pCheckIcon, pDefaultTextIconGap));
  }

  protected void paintText(final Graphics pGraphics, JMenuItem pMenuItem, Rectangle pTextRect, String pText) {
    super.paintText(pGraphics, pMenuItem, GMenuItemLook.getTextRectangle(pGraphics, pMenuItem, pTextRect), pText);
  }

  protected void paintMenuItem
      (
        final Graphics pGraphics,
        final JComponent pComponent,  // JCheckBoxMenuItem, JMenuItem or JRadioButtonMenuItem
        final Icon pCheckIcon,
        final Icon pArrowIcon,
        final Color pBackground,
        final Color pForeground,
        final int pDefaultTextIconGap
        
      )
  {

    JMenuItem menuItem = (JMenuItem)pComponent;
    int textHeight = pGraphics.getFontMetrics().getHeight();

    // Picks the radio image on each paint: number 1 when selected, number 2 otherwise. It is then
    // passed as the icon, so it is drawn at x = 6 in the gutter.
    Icon icon = GUtilities.getIcon("gold/radioButton" + (menuItem.isSelected() ? '1' : '2') + ".png");

    // The shared painter draws the background, the radio image and any accelerator label before
    // the text.
    GMenuItemLook.paint(pGraphics, pComponent, icon, pCheckIcon, pArrowIcon, pBackground, pForeground, pDefaultTextIconGap);

    // Same text box as GMenuItemLook.paintMenuItem, so labels line up across item kinds.
    paintText(pGraphics, menuItem, new Rectangle(27 + 3, (menuItem.getHeight() - textHeight)/2, menuItem.getWidth() - 30, textHeight), menuItem.getText());

  }
  
}
