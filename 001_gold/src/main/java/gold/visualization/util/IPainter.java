/*
 * Declares a contract for painters that return a GImage and a Swing JComponent canvas.
 */
package gold.visualization.util;

import javax.swing.JComponent;

public interface IPainter<E> {

    public GImage getImage();

    public JComponent getCanvas();

}
