/*
 * Menu bar delegate that fixes the bar's height and paints a white-to-grey vertical gradient
 * before handing over to super.paint.
 */
package gold.swing.look;

import gold.swing.util.GColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalMenuBarUI;

public class GMenuBarLook extends MetalMenuBarUI {

    public static ComponentUI createUI (final JComponent pComponent) {
        return (new GMenuBarLook());
    }

    @Override
    public void installUI (final JComponent pComponent) {
        // The settings below run after the Metal install so they replace its defaults: the bar is
        // 22 px tall, keeps its preferred width and has a 1 px empty strip at the top.
        super.installUI(pComponent);
        pComponent.setPreferredSize(new Dimension(pComponent.getPreferredSize().width, 22));
        pComponent.setOpaque(true);
        pComponent.setBackground(GColor.TRANSPARENT);
        pComponent.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
    }

    @Override
    public void paint (final Graphics pGraphics, final JComponent pComponent) {
        final int w = pComponent.getWidth();
        final int h = pComponent.getHeight();
        final Graphics2D graphics = (Graphics2D) pGraphics;
        // The gradient runs from white at the top to 0xc8c8c8 at the bottom edge and is filled
        // before super.paint, so anything that call paints goes over it.
        graphics.setPaint(new GradientPaint(0, 0, new Color(0xffffff), 0, h, new Color(0xc8c8c8)));
        graphics.fillRect(0, 0, w, h);
        super.paint(pGraphics, pComponent);
    }

}
