/*
 * Swing button delegate that gives buttons with text a rounded, gradient-filled look and leaves
 * buttons without text to Metal's painting. Whether a button gets the custom look is decided once,
 * from its text when the delegate is created, and stored in special; installUI and paint both
 * branch on that flag. A mouse listener registered in the constructor keeps a hover flag that
 * paint reads when it picks the border and text colours, and it repaints only when that flag
 * changes.
 */
package gold.swing.look;

import gold.swing.util.GColor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

public class GButtonLook extends MetalButtonUI {

    /**
     * Returns a new delegate for each button, because each instance holds its own button, hover
     * state and special flag.
     */
    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GButtonLook((JButton) pComponent));
    }

    /**
     * Written by the mouse listener and read by paint; it starts false, so a new button draws with
     * the idle border and text colours.
     */
    private boolean hover = false;

    private final JButton button;
    private final boolean special;

    private GButtonLook (final JButton pButton) {
        button = pButton;
        final String text = button.getText();
        // Text set later does not change this choice, so a button created with empty text keeps
        // Metal painting for the life of this delegate.
        special = text != null && !text.isEmpty();
        // The listener is attached here rather than in installUI, so it stays on the button for as
        // long as this delegate exists.
        button.addMouseListener(new GButtonLookMouseListener());
    }

    @Override
    public void installUI (final JComponent pComponent) {
        super.installUI(pComponent);
        final JButton button = (JButton) pComponent;
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        if (special) {
            // Keeps the computed width but fixes the height at 26 px; setting the minimum and
            // maximum to the same size stops layouts from stretching or squashing it.
            button.setPreferredSize(new Dimension(button.getPreferredSize().width, 26));
            button.setMinimumSize(button.getPreferredSize());
            button.setMaximumSize(button.getPreferredSize());
            button.setSize(button.getPreferredSize());
            // With no border, focus ring or content fill, paint alone draws the whole button.
            button.setBorder(BorderFactory.createEmptyBorder());
            button.setBorderPainted(false);
            button.setFocusPainted(false);
            button.setContentAreaFilled(false);
            button.setOpaque(false);
        } else {
            // Buttons without text keep Metal painting, only with this flat grey background.
            button.setBackground(new Color(0xe1e1e1));
        }
    }

    /**
     * Picks a top-to-bottom gradient by state: pressed is the darkest enabled pair, idle is
     * lighter, and disabled uses its own pair. The gradient runs from y 0 down to the height
     * passed in.
     */
    private Paint getGoldBackgroundColor (final boolean pEnabled, final boolean pPressed, final int pHeight) {
        Color topColor = null;
        Color bottomColor = null;
        if (pEnabled && pPressed) {
            topColor = new Color(0xd2d2d2);
            bottomColor = new Color(0xa6a6a6);
        } else if (pEnabled) {
            topColor = new Color(0xf2f2f2);
            bottomColor = new Color(0xc6c6c6);
        } else {
            topColor = new Color(0xc4c4c4);
            bottomColor = new Color(0xa9a9a9);
        }
        return (new GradientPaint(0f, 0f, topColor, 0, pHeight, bottomColor));
    }

    private Paint getGoldBorderColor (final boolean pEnabled, final boolean pHover) {
        return (new Color(pHover && pEnabled ? 0x666666 : 0xcccccc));
    }

    private Paint getGoldTextColor (final boolean pEnabled, final boolean pHover) {
        return (new Color(pHover && pEnabled ? 0x000000 : 0x444444));
    }

    @Override
    public void paint (final Graphics pGraphics, final JComponent pComponent) {
        final JButton button = (JButton) pComponent;
        if (special) {
            final boolean enabled = button.isEnabled();
            final boolean pressed = button.getModel().isPressed();
            // Text cleared after creation paints as empty.
            final String text = button.getText() == null ? "" : button.getText();
            final Graphics2D graphics = (Graphics2D) pGraphics;
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Measured with the current font so that the text can be centred below.
            final Rectangle2D textBounds = graphics.getFontMetrics().getStringBounds(text, graphics);
            final int w = button.getWidth();
            final int h = button.getHeight();
            final int arc = 12;
            // Cleared first, so the corners outside the rounded shape show GColor.TRANSPARENT
            // instead of pixels left from earlier painting.
            graphics.setPaint(GColor.TRANSPARENT);
            graphics.fill(new Rectangle2D.Double(0, 0, w, h));
            graphics.setPaint(getGoldBackgroundColor(enabled, pressed, h));
            graphics.fill(new RoundRectangle2D.Double(0, 0, w, h, arc, arc));
            graphics.setPaint(getGoldBorderColor(enabled, hover));
            // Drawn one pixel smaller so that the stroke's right and bottom edges fall inside the
            // component.
            graphics.draw(new RoundRectangle2D.Double(0, 0, w - 1, h - 1, arc, arc));
            graphics.setPaint(getGoldTextColor(enabled, hover));
            // Shape antialiasing is switched off again before the text is drawn, which leaves the
            // text to the LCD text hint set above.
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            // Centres the text horizontally and places the baseline from the string bounds; for
            // example, h 26 and a text height of 15 give (26 - 15) / 2 + 15 - 3 = 17.5.
            graphics.drawString(text, (float) ((w - textBounds.getWidth()) / 2), (float) ((h - textBounds.getHeight()) / 2 + textBounds.getHeight() - 3));
        } else {
            super.paint(pGraphics, pComponent);
        }
    }

    private final class GButtonLookMouseListener implements MouseListener {

        /**
         * Repaints only on a real change, so repeated enter or exit events cost nothing.
         */
        private void setHover (final boolean pHover) {
            if (hover != pHover) {
                hover = pHover;
                button.repaint();
            }
        }

        @Override
        public void mouseClicked (final MouseEvent pEvent) {}

        @Override
        public void mouseEntered (final MouseEvent pEvent) {
            setHover(true);
        }

        @Override
        public void mouseExited (final MouseEvent pEvent) {
            setHover(false);
        }

        @Override
        public void mousePressed (final MouseEvent pEvent) {}

        /**
         * Releasing the mouse clears hover, so after a click the button draws its idle colours
         * until the mouse enters again.
         */
        @Override
        public void mouseReleased (final MouseEvent pEvent) {
            setHover(false);
        }

    }

}
