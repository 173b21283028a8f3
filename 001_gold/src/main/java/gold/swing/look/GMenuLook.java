/*
 * Paints JMenu entries to match GMenuItemLook. Background, sizing and text placement go to its
 * static helpers. A menu in a menu bar uses the basic painting through those overrides. A submenu
 * inside a popup is drawn by hand like a plain item, plus an arrow image on the right.
 */
package gold.swing.look;

import gold.swing.util.GUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class GMenuLook extends BasicMenuUI {
  
  public static ComponentUI createUI(final JComponent pComponent) {
    return new GMenuLook();
  }

  /**
   * Delegates so menu titles and submenus get the same armed, selected and menu-bar rules as plain
   * items.
   */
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
        final JComponent pComponent,
        final Icon pCheckIcon,
        final Icon pArrowIcon,
        final Color pBackground,
        final Color pForeground,
        final int pDefaultTextIconGap
        
      )
  {
    JMenuItem menuItem = (JMenuItem)pComponent;
    // Top-level menus keep the basic layout, whose paintBackground and paintText calls still land
    // in the overrides above.
    if (menuItem.getParent() instanceof JMenuBar) {
      super.paintMenuItem(pGraphics, pComponent, pCheckIcon, pArrowIcon, pBackground, pForeground, pDefaultTextIconGap);
    } else {
      Graphics2D graphics = (Graphics2D)pGraphics;
      graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      Icon icon = menuItem.isEnabled() ? menuItem.getIcon() : menuItem.getDisabledIcon();
      int textHeight = graphics.getFontMetrics().getHeight();
      // Goes through the override above, so the colour argument has no effect.
      paintBackground(graphics, menuItem, menuItem.getBackground());
      if (icon != null) {
        icon.paintIcon(menuItem, graphics, 6, (menuItem.getHeight() - icon.getIconHeight())/2);
      }
      // Same text rectangle as plain items (x = 30), so submenu labels line up with their
      // neighbours.
      paintText(graphics, menuItem, new Rectangle(27 + 3, (menuItem.getHeight() - textHeight)/2, menuItem.getWidth() - 30, textHeight), menuItem.getText());
      // The arrow image is fetched on every paint; the pArrowIcon argument is not used in this
      // branch.
      Icon arrowIcon = GUtilities.getIcon("gold/scrollArrow2.png");
      // Disabled submenus use the look and feel's disabled version of the arrow image.
      arrowIcon = menuItem.isEnabled() ? arrowIcon : UIManager.getLookAndFeel().getDisabledIcon(menuItem, arrowIcon);
      // Placed 5 pixels from the right edge and centred vertically.
      arrowIcon.paintIcon(menuItem, graphics, menuItem.getWidth() - arrowIcon.getIconWidth() - 5, (menuItem.getHeight() - arrowIcon.getIconHeight())/2);
    }  
  }
  
}
