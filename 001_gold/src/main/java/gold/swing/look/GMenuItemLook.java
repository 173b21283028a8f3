/*
 * Paints Swing menu items in a custom style. A plain menu item's paint goes through paintMenuItem,
 * which calls the static paint for the background, icon and accelerator label, then paintText for
 * the label. paintBackground, getTextIconGap and getTextRectangle are static and public, so the
 * menu and radio menu item looks call them too and their items line up with plain items. Items in
 * a menu bar get a transparent fill, no gutter line and a centred label; items in a popup get a
 * fixed left gutter with the text starting to its right.
 */
package gold.swing.look;

import gold.swing.util.GColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class GMenuItemLook extends BasicMenuItemUI {

  public static ComponentUI createUI(final JComponent pComponent) {
    return new GMenuItemLook();
  }

  /**
   * Ignores the colour Swing passes and always uses the shared static painter, so armed items look
   * the same in every menu item look.
   */
  protected void paintBackground(final Graphics pGraphics, final JMenuItem pMenuItem, final Color pColor) {
    paintBackground(pGraphics, pMenuItem);
  }
 
  /**
   * Passes a widened gap to the basic sizing, so the preferred width leaves room for the fixed
   * gutter that paintMenuItem draws.
   */
  protected Dimension getPreferredMenuItemSize(final JComponent pComponent, final Icon pCheckIcon, final Icon pArrowIcon, final int pDefaultTextIconGap) {
    return super.getPreferredMenuItemSize(pComponent, pCheckIcon, pArrowIcon, getTextIconGap(pComponent, pCheckIcon, pDefaultTextIconGap));
  }

  /**
   * Inside a menu bar the label is moved to the horizontal centre; anywhere else the given
   * rectangle is used as it is.
   */
  protected void paintText(final Graphics pGraphics, JMenuItem pMenuItem, Rectangle pTextRect, String pText) {
    super.paintText(pGraphics, pMenuItem, getTextRectangle(pGraphics, pMenuItem, pTextRect), pText);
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
    // A disabled item draws its disabled icon; when that is null, paint draws no icon.
    paint(pGraphics, pComponent, menuItem.isEnabled() ? menuItem.getIcon() : menuItem.getDisabledIcon(), pCheckIcon, pArrowIcon, pBackground, pForeground, pDefaultTextIconGap);
    // The text box starts 3 pixels right of the 27-pixel gutter and is centred vertically; for
    // example, a height of 22 and a text height of 16 give y = 3.
    paintText(pGraphics, menuItem, new Rectangle(27 + 3, (menuItem.getHeight() - textHeight)/2, menuItem.getWidth() - 30, textHeight), menuItem.getText());
  }

  /**
   * Shared painter for all menu item kinds: background first, then the icon at x = 6, then the
   * right-aligned accelerator text. Background, foreground and arrow arguments are not read here.
   */
  public static void paint
      (
        final Graphics pGraphics,
        final JComponent pComponent,      // JCheckBoxMenuItem, JMenuItem or JRadioButtonMenuItem
        final Icon pIcon,
        final Icon pCheckIcon,
        final Icon pArrowIcon,
        final Color pBackground,
        final Color pForeground,
        final int pDefaultTextIconGap     
      )
  {
    
    JMenuItem menuItem = (JMenuItem)pComponent;
    Graphics2D graphics = (Graphics2D)pGraphics;
    
    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    
    paintBackground(graphics, menuItem);
    
    if (pIcon != null) {
      // The icon is centred vertically in the item's height, not in the text box.
      pIcon.paintIcon(menuItem, graphics, 6, (menuItem.getHeight() - pIcon.getIconHeight())/2);
    }
    
    KeyStroke keyStroke = menuItem.getAccelerator();
    if (keyStroke != null) {
      // Builds the label as modifiers, "-", key, or the key alone when there are no modifiers.
      String textKeyStroke = (keyStroke.getModifiers() == 0 ? "" : KeyEvent.getKeyModifiersText(keyStroke.getModifiers()) + "-") + KeyEvent.getKeyText(keyStroke.getKeyCode());
      // Font and colour are set only when found and are put back afterwards, so the label text
      // painted next still uses the item's own settings.
      Font font = UIManager.getFont("MenuItem.acceleratorFont");
      Font oldFont = graphics.getFont();
      Color color = menuItem.isEnabled() ? new Color(100, 130, 190) : UIManager.getColor("MenuItem.disabledForeground");
      Color oldColor = graphics.getColor();
      if (font != null) graphics.setFont(font);
      if (color != null) graphics.setColor(color);
      int ksTextWidth = graphics.getFontMetrics().stringWidth(textKeyStroke);
      int ksTextHeight = graphics.getFontMetrics().getHeight();
      // The baseline is half of the item height plus text height, raised by 4; with a height of 22
      // and a text height of 16 it lands at 15. The right edge sits 5 pixels from the item's edge.
      graphics.drawString(textKeyStroke, menuItem.getWidth() - ksTextWidth - 5, 0.5f*(menuItem.getHeight() + ksTextHeight)- 4);
      graphics.setColor(oldColor);
      graphics.setFont(oldFont);
    }
    
  }
  
  public static void paintBackground(final Graphics pGraphics, final JMenuItem pMenuItem) {

    Graphics2D graphics = (Graphics2D)pGraphics;
    
    final int width = pMenuItem.getWidth();
    final int height = pMenuItem.getHeight();

    // Gutter width shared with the 27 + 3 text offset in the paint methods; the gutter line is
    // drawn 2 pixels left of it, at x = 25.
    final int textLeft = 27;    
    
    final Color oldColor = graphics.getColor();
    
    final ButtonModel model = pMenuItem.getModel();
    
    // An open JMenu counts as selected through its model's selected state, so its highlight stays
    // while the submenu is shown, not only while it is armed.
    boolean isSelected = model.isArmed() || (pMenuItem instanceof JMenu && model.isSelected());
    // A direct child of a JMenuBar is treated as a top-level menu title.
    boolean isMenu = pMenuItem.getParent() instanceof JMenuBar;
    
    graphics.setColor(isSelected ? GColor.SELECTED : (isMenu ? GColor.TRANSPARENT : GColor.BACKGROUND));
    graphics.fillRect(0, 0, width, height);

    if (! isMenu) {
      graphics.setColor(new Color(205, 149, 12)); 
      graphics.drawLine(textLeft -2, 0, textLeft -2, height);
    }
    
    if (isSelected) {
      graphics.setColor(GColor.BORDER);
      // Drawn one pixel inside so the right and bottom lines stay within the component.
      graphics.drawRect(0, 0, width - 1, height - 1);
    }
    
    graphics.setColor(oldColor);
    
  }

  /**
   * Gives text-icon gap plus icon width at least 20, so text starts at the same place whether the
   * icon is wide, narrow or missing.
   */
  public static int getTextIconGap(final JComponent pComponent, final Icon pCheckIcon, final int pDefaultTextIconGap) {
    JMenuItem menuItem = (JMenuItem)pComponent;
    if (menuItem.getParent() instanceof JMenuBar) return pDefaultTextIconGap;
    Icon icon = pCheckIcon != null ? pCheckIcon : menuItem.getIcon();
    final int iconWidth = icon != null ? icon.getIconWidth() : 0;
    // A 16-pixel check icon with a default gap of 4 gives max(4, 4) = 4; with no icon it gives
    // max(4, 20) = 20.
    return Math.max(pDefaultTextIconGap, 20 - iconWidth);
  }
  
  public static Rectangle getTextRectangle(final Graphics pGraphics, final JMenuItem pMenuItem, final Rectangle pRectangle) {
    if (pMenuItem.getParent() instanceof JMenuBar) {
      // Centres by the measured label width; for an item 80 wide with text 40 wide, x = 20. The y,
      // width and height of the given rectangle are kept.
      int x = (pMenuItem.getWidth() - pGraphics.getFontMetrics().stringWidth(pMenuItem.getText())) / 2;
      return new Rectangle(x, pRectangle.y, pRectangle.width, pRectangle.height);
    }
    return pRectangle;
  }
  
}
