/*
 * Paints tabbed panes with gradient tabs, each showing one rounded top-right corner. Selected tabs
 * get a gold gradient and the others a grey one. A one-pixel line in the background colour on each
 * tab's right edge keeps neighbouring tabs apart.
 */
package gold.swing.look;

import gold.swing.util.GColor;
import gold.swing.util.GUtilities;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class GTabbedPaneLook extends MetalTabbedPaneUI {

  public static ComponentUI createUI(JComponent pComponent) {
    // Created through the UI factory, it always draws the content border.
    return new GTabbedPaneLook(true);
  }

  private final boolean withBorderContent;
  
  public GTabbedPaneLook(boolean pWithBorderContent) {
    withBorderContent = pWithBorderContent;
  }

  protected Insets getContentBorderInsets(int pTabPlacement) {
    int border = withBorderContent ? 1 : 0;
    // The top inset is always one pixel; left, bottom and right are one pixel only with the
    // content border.
    return new Insets(1, border, border, border);
  }

  protected void paintTabBackground(final Graphics pGraphics, final int pTabPlacement, final int pTabIndex, final int pX, final int pY, final int pW, final int pH, final boolean pIsSelected) {

    // The corner radius is 1.2 times the tab height, with integer division; a height of 20 gives
    // 24.
    int radius = pH * 12 / 10;

    Graphics2D graphics = GUtilities.setRenderingHints(pGraphics);

    Shape clip = graphics.getClip(); 

    Shape rect = new Rectangle(pX, pY, pW, pH);
    // Extends left and below the tab by the radius, so after clipping only the rounded top-right
    // corner is visible.
    Shape roundRect = new RoundRectangle2D.Double(pX - radius, pY, pW + radius - 2, pH + radius, radius, radius); 
    
    graphics.setPaint(GColor.BACKGROUND);
    // Fills the whole tab first, so the area outside the rounded corner shows the background
    // colour.
    graphics.fill(rect);
    
    // Clipping keeps the oversized shape inside the tab; the earlier clip is put back afterwards
    // so later painting is not limited to this tab.
    graphics.clip(rect);
    
    graphics.setPaint(new GradientPaint(pX, pY, pIsSelected ? new Color(244, 227, 181) : new Color(200, 200, 200), pX, pY + pH, pIsSelected ? new Color(218, 165, 32) : new Color(100, 100, 100)));
    
    graphics.fill(roundRect);
    
    graphics.setPaint(Color.GRAY); 
    graphics.draw(roundRect);
    

    graphics.setClip(clip);
    

  }
  
  protected void paintTabBorder(final Graphics pGraphics, final int pTabPlacement, final int pTabIndex, final int pX, final int pY, final int pW, final int pH, final boolean pIsSelected) {
    // Draws only the right-edge separator in the background colour; no other tab border is
    // painted.
    pGraphics.setColor(GColor.BACKGROUND);
    pGraphics.drawLine(pX + pW - 1, pY, pX + pW - 1, pY + pH);
  }

}
