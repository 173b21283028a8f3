package gold.swing.util;

import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.Arrays;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Esta clase permite mostrar y distribuir ventanas internas.
 */
public final class GDesktop extends JDesktopPane {

	/**
	 * Siguiente ubicación deseada para una ventana interna.
	 * Este valor cambia cuando se llama al método 'addInternalFrame'.
	 */
	private int index = 0;

	/**
	 * Construye un panel para ventanas internas (lugar con todas
	 * las funcionalidades para manejar ventanas internas).
	 */
	public GDesktop() {
		this.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
	}

	/**
	 * Obtiene el número de ventanas internas agregadas a este escritorio.
	 * 
	 * @return Número de ventanas internas agregadas.
	 */
	public int getOpenedFrameCount() {
		// Counts additions only. Nothing in this class lowers it when a frame closes.
		return this.index;
	}

	/**
	 * Establece la ubicación ideal para la ventana 'pInternalFrame' que llega por parametro dado 'pIndex'
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 * @param pIndex Posición en orden de las ventanas internas.
	 */
	private void setCascadeLocation(final JInternalFrame pInternalFrame, int pIndex) {
		final Dimension preferredSize = pInternalFrame.getPreferredSize();
		// Offsets step 30 pixels per index and wrap at the free space. Example: a desktop 800 wide
		// and a frame 500 wide at index 12 give 360 % 300 = 60. No free space leaves the offset 0.
		final int freeWidth = this.getWidth() - preferredSize.width;
		final int freeHeight = this.getHeight() - preferredSize.height;
		pInternalFrame.reshape(//
			freeWidth == 0 ? 0 : 30 * pIndex % freeWidth, //
			freeHeight == 0 ? 0 : 30 * pIndex % freeHeight, //
			preferredSize.width, preferredSize.height);
	}

	/**
	 * Distribuye todas las ventanas internas abiertas en cascada.
	 */
	public void cascade() {
		final JInternalFrame[] allInternalFrames = this.getAllFrames();
		for (int i = 0; i < allInternalFrames.length; i++) {
			// Restoring first lets the new bounds apply to a normal frame instead of a maximized
			// or iconified one.
			this.restoreInternalFrame(allInternalFrames[i]);
			this.setCascadeLocation(allInternalFrames[i], i);
			// Frames are raised in array order, so the last one ends up on top.
			allInternalFrames[i].toFront();
		}
	}

	/**
	 * Distribuye todas las ventanas internas en mosaico.
	 */
	public void tiles() {

		// check if there are internals opened.
		final JInternalFrame[] allInternalFrames = this.getAllFrames();
		// Guards the division by rows below, which would be zero with no frames.
		if (allInternalFrames.length == 0) return;

		// obtains the tiles to create.
		final int tam = allInternalFrames.length;
		// Each column gets rows frames, and the last extra columns get one more. Example: 5 frames
		// give rows 2, cols 2, extra 1, so column 0 holds 2 frames and column 1 holds 3.
		int rows = (int) Math.sqrt(tam);
		int cols = tam / rows;
		int extra = tam % rows;

		// create parameters.
		int width = this.getWidth() / cols;
		int height = this.getHeight() / rows;
		int r = 0, c = 0;

		// restore all.
		for (int i = 0; i < tam; i++) {
			this.restoreInternalFrame(allInternalFrames[i]);
			allInternalFrames[i].reshape(c * width, r * height, width, height);
			if (++r == rows) {
				r = 0;
				++c;
				// From this column on, each column holds one more frame, so the height shrinks to
				// match.
				if (c == cols - extra) {
					height = this.getHeight() / ++rows;
				}
			}
		}
	}

	/**
	 * Agrega una ventana interna a este escritorio.
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 */
	public void addInternalFrame(final JInternalFrame pInternalFrame) {
		// Adding a frame already on the desktop does nothing and does not advance the index.
		if (!Arrays.asList(this.getAllFrames()).contains(pInternalFrame)) {
			this.setCascadeLocation(pInternalFrame, this.index++);
			super.add(pInternalFrame);
			pInternalFrame.setVisible(true);
			this.selectInternalFrame(pInternalFrame);
		}
	}

	/**
	 * Selecciona la ventana interna 'pInternalFrame'.
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 */
	public void selectInternalFrame(final JInternalFrame pInternalFrame) {
		if (pInternalFrame.isIcon()) this.restoreInternalFrame(pInternalFrame);
		pInternalFrame.toFront();
		try {
			pInternalFrame.setSelected(true);
		} catch (final PropertyVetoException pvevt) {
		}
	}

	/**
	 * Maximiza la ventana interna 'pInternalFrame'.
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 */
	public void maximizeInternalFrame(final JInternalFrame pInternalFrame) {
		// An already maximized frame returns here without being brought to the front or selected.
		if (pInternalFrame.isMaximum()) return;
		try {
			if (pInternalFrame.isIcon()) pInternalFrame.setIcon(false);
			pInternalFrame.setMaximum(true);
		} catch (final PropertyVetoException pvevt) {
		}
		this.selectInternalFrame(pInternalFrame);
	}

	/**
	 * Minimiza la ventana interna 'pInternalFrame'.
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 */
	public void minimizeInternalFrame(final JInternalFrame pInternalFrame) {
		if (pInternalFrame.isIcon()) return;
		try {
			// The maximized state is cleared before iconifying.
			if (pInternalFrame.isMaximum()) pInternalFrame.setMaximum(false);
			pInternalFrame.setIcon(true);
		} catch (final PropertyVetoException pvevt) {
		}
	}

	/**
	 * Restaura la ventana interna 'pInternalFrame' (despues de minimizar
	 * o maximizar).
	 * 
	 * @param pInternalFrame Ventana interna (no nulo).
	 */
	public void restoreInternalFrame(final JInternalFrame pInternalFrame) {
		try {
			if (pInternalFrame.isIcon()) pInternalFrame.setIcon(false);
			if (pInternalFrame.isMaximum()) pInternalFrame.setMaximum(false);
		} catch (final PropertyVetoException pvevt) {
		}
		this.selectInternalFrame(pInternalFrame);
	}

}
