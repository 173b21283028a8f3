/*
 * Check box menu item delegate that hands background, sizing, text placement and most of the
 * painting to GMenuItemLook, passing it a check image chosen from the item's selected state.
 * paintMenuItem drives the work: it paints through GMenuItemLook and then draws the text itself
 * through paintText, which adjusts the text rectangle through GMenuItemLook.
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
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

public class GCheckBoxMenuItemLook extends BasicCheckBoxMenuItemUI {

    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GCheckBoxMenuItemLook());
    }

    @Override
    protected void paintBackground (final Graphics pGraphics, final JMenuItem pMenuItem, final Color pColor) {
        GMenuItemLook.paintBackground(pGraphics, pMenuItem);
    }

    @Override
    protected Dimension getPreferredMenuItemSize (final JComponent pComponent, final Icon pCheckIcon, final Icon pArrowIcon, final int pDefaultTextIconGap) {
        // The preferred size is the Basic calculation with the text-icon gap replaced by the value
        // from GMenuItemLook.
        return (super.getPreferredMenuItemSize(pComponent, pCheckIcon, pArrowIcon, GMenuItemLook.getTextIconGap(pComponent, pCheckIcon, pDefaultTextIconGap)));
    }

    @Override
    protected void paintText (final Graphics pGraphics, final JMenuItem pMenuItem, final Rectangle pTextRect, final String pText) {
        super.paintText(pGraphics, pMenuItem, GMenuItemLook.getTextRectangle(pGraphics, pMenuItem, pTextRect), pText);
    }

    @Override
    protected void paintMenuItem (final Graphics pGraphics, final JComponent pComponent, final Icon pCheckIcon, final Icon pArrowIcon, final Color pBackground, final Color pForeground, final int pDefaultTextIconGap) {
        final JMenuItem menuItem = (JMenuItem) pComponent;
        final int textHeight = pGraphics.getFontMetrics().getHeight();
        // The image resource is picked on each paint, checkButton1 when selected and checkButton2
        // otherwise.
        GMenuItemLook.paint(pGraphics, pComponent, GUtilities.getIcon("gold/checkButton" + (menuItem.isSelected() ? 1 : 2) + ".png"), pCheckIcon, pArrowIcon, pBackground, pForeground, pDefaultTextIconGap);
        // Text starts 30 px from the left and is centred vertically; for a 24 px item and a 15 px
        // text height, the box starts at y 4 and is 15 px tall.
        paintText(pGraphics, menuItem, new Rectangle(30, (menuItem.getHeight() - textHeight) / 2, menuItem.getWidth() - 30, textHeight), menuItem.getText());
    }

}
