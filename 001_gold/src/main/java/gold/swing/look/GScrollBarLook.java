/*
 * Paints scroll bars in a custom style. The thumb is a rounded, gradient-filled shape with grip
 * ridges. The track is a flat fill with one border line, and the arrow buttons are square image
 * buttons. The thumb colours depend on whether the bar is active: while dragged or under the mouse
 * it uses full colour, otherwise getColor turns each colour grey.
 */
package gold.swing.look;

import gold.swing.util.GColor;
import gold.swing.util.GUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

public class GScrollBarLook extends MetalScrollBarUI {

  public static ComponentUI createUI(final JComponent pComponent) {
    return new GScrollBarLook();
  }

  protected void paintThumb(final Graphics pGraphics, final JComponent pComponent, Rectangle pThumbBounds) {
    
    // An empty thumb or a disabled scroll bar gets no thumb painted.
    if (pThumbBounds.isEmpty() || ! scrollbar.isEnabled()) return;
    
    // Counts as active while the value is being dragged or while the pointer is over the scroll
    // bar.
    boolean isActive = scrollbar.getValueIsAdjusting() || scrollbar.getMousePosition() != null;
    
    boolean isHorizontal = scrollbar.getOrientation() == JScrollBar.HORIZONTAL;
    
    // Four gradient stops. The stop fractions 0.49 and 0.51 make a near-sharp step between a light
    // half and a darker half.
    final Color[] colors =
    {
      getColor(255, 245, 235, isActive),
      getColor(255, 235, 215, isActive),
      getColor(250, 220, 170, isActive),
      getColor(230, 200, 150, isActive),
    };

    double rx = pThumbBounds.x;
    double ry = pThumbBounds.y;
    // Shrinks by one pixel along the scroll direction only.
    double rw = pThumbBounds.width + (isHorizontal ? -1.0d : 0.0d);
    double rh = pThumbBounds.height + (isHorizontal ? 0.0d : -1.0d);
    
    Graphics2D graphics = GUtilities.setRenderingHints(pGraphics);
    
    // Inset by one pixel on the top and left, with 10-pixel corner arcs.
    Shape shape = new RoundRectangle2D.Double(rx + 1.0d, ry + 1.0d, rw - 1.0d, rh - 1.0d, 10.0d, 10.0d);
    // The gradient runs across the thumb, not along it: vertically for a horizontal bar and
    // horizontally for a vertical bar.
    graphics.setPaint(new LinearGradientPaint((float)rx, (float)ry, (float)(rx + (isHorizontal ? 0.0d : rw)), (float)(ry +(isHorizontal ? rh : 0.0d)), new float[] {0.0f, 0.49f, 0.51f, 1.0f}, colors));
    
    graphics.fill(shape);
    
    graphics.setPaint(getColor(177, 127, 60, isActive));
    
    graphics.draw(shape);
    
    // A thumb shorter than 15 pixels gets 2 ridges, otherwise 3.
    int ridgeCount = (isHorizontal ? rw : rh) < 15.0d ? 2 : 3;
    double ldx, ldy, edx, edy;
    
    // grip ridges: a dark line followed by a light line, across the thumb
    for (int k = 0; k < ridgeCount; k++) {
      // Ridges span half the thumb's thickness and are spaced 3 pixels apart. For a vertical thumb
      // 15 wide and 40 tall, lineLength is 7.5, lineX = rx + 3.75 and lineY = ry + 15.5 + 2 + 3k.
      double lineLength = 0.5d * (isHorizontal ? rh : rw);
      double lineX = rx + 0.5d * (rw - (isHorizontal ? ridgeCount * 3 : lineLength)) + (isHorizontal ? k*3 + 2 : 0d);
      double lineY = ry + 0.5d * (rh - (isHorizontal ? lineLength : ridgeCount * 3)) + (isHorizontal ? 0d : k*3 + 2);
      // Zero offsets: the dark line starts exactly at (lineX, lineY).
      ldx = 0.0d;
      ldy = 0.0d;
      edx = 0.0d;
      edy = 0.0d;
      graphics.setColor(getColor(190, 160, 90, isActive));
      graphics.draw(new Line2D.Double(lineX + (isHorizontal ? ldx : 0d), lineY + (isHorizontal ? 0d : ldy), lineX + (isHorizontal ? edx : lineLength), lineY + (isHorizontal ? lineLength : edy)));
      // The light line is offset by one pixel along the scroll direction, so each ridge reads as
      // dark then light.
      ldx = isHorizontal ? 1.0d : 0.0d;
      ldy = isHorizontal ? 0.0d : 1.0d;
      edx = isHorizontal ? 1.0d : 0.0d;
      edy = isHorizontal ? lineLength : 1.0d;
      graphics.setColor(getColor(210, 210, 210, isActive));
      graphics.draw(new Line2D.Double(lineX + (isHorizontal ? ldx : 0d), lineY + (isHorizontal ? 0d : ldy), lineX + (isHorizontal ? edx : lineLength), lineY + (isHorizontal ? lineLength : edy)));
      
    }
      
  }

  protected void paintTrack(final Graphics pGraphics, final JComponent pComponent, Rectangle pTrackBounds) {

    Graphics2D graphics = GUtilities.setRenderingHints(pGraphics);
   
    // Fills the track with the scroll bar's own background, then draws a border line on the top
    // edge for horizontal bars or the left edge for vertical ones.
    graphics.setColor(pComponent.getBackground());
    graphics.fillRect(pTrackBounds.x, pTrackBounds.y, pTrackBounds.width, pTrackBounds.height);
    
    graphics.setColor(GColor.BORDER);

    if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
      graphics.drawLine(pTrackBounds.x, pTrackBounds.y, pTrackBounds.x + pTrackBounds.width, pTrackBounds.y);
    } else {
      graphics.drawLine(pTrackBounds.x, pTrackBounds.y, pTrackBounds.x, pTrackBounds.y + pTrackBounds.height);
    }
    
  }
  
  /**
   * Both buttons come from one factory; only the direction argument picks the arrow image.
   */
  protected JButton createDecreaseButton(final int pOrientation) { return createGoldButton(pOrientation); }
  protected JButton createIncreaseButton(final int pOrientation) { return createGoldButton(pOrientation); }

  private JButton createGoldButton(int pOrientation) {

    boolean isHorizontal = scrollbar.getOrientation() == JScrollBar.HORIZONTAL;
    
    // Images 1 to 4 stand for north, east, south and west; any other value keeps image 1.
    int index = 1;
    
    switch (pOrientation) {
      case SwingConstants.NORTH : index = 1; break;
      case SwingConstants.EAST : index = 2; break;
      case SwingConstants.SOUTH : index = 3; break; 
      case SwingConstants.WEST : index = 4; break;
    }
    
    Dimension d = scrollbar.getPreferredSize();
    // Buttons are square, sized by the smaller side of the scroll bar's preferred size.
    int s = Math.min(d.width, d.height); 
    
    JButton button = new JButton(GUtilities.getIcon("gold/scrollArrow" + index + ".png"));
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // Top and left borders are always drawn. Vertical bars also get a bottom border and horizontal
    // bars a right border.
    button.setBorder(BorderFactory.createMatteBorder(1, 1, isHorizontal ? 0 : 1, isHorizontal ? 1 : 0, GColor.BORDER));
    button.setFocusPainted(false);
    button.setPreferredSize(new Dimension(s, s));
    return button;
    
  }

  private static Color getColor(final int pRed, final int pGreen, final int pBlue, final boolean pIsActive) {
		if (pIsActive) return new Color(pRed, pGreen, pBlue);
		// Inactive colours become grey at the channel average; for example, (250, 220, 170)
		// becomes (213, 213, 213).
		int c = (pRed + pGreen + pBlue) / 3;
		return new Color(c, c, c);
  }
  
}
