package gold.swing.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Este dialogo muestra información relacionada con GOLD.
 */
public final class GAboutDialog extends JDialog {

	/**
	 * Crea un dialogo que muestra información relacionada con GOLD.
	 * 
	 * @param pOwner Componente padre (no nulo).
	 */
	public GAboutDialog(final Component pOwner) {
		// Toolkit modality blocks input to every other window of the application until this dialog
		// is disposed.
		super(GUtilities.getWindowForComponent(pOwner), "About GOLD", ModalityType.TOOLKIT_MODAL);

		// create the icon-label.
		final JLabel iconLabel = new JLabel(GUtilities.getIcon("wikimedia/GoldEagle.png"));
		// The etched frame gets 8 pixels of padding on the left and right so the icon does not
		// touch it.
		iconLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 8, 0, 8)));
		iconLabel.setBackground(new Color(205, 205, 205));
		// A JLabel is transparent by default, so without this the grey background is never
		// painted.
		iconLabel.setOpaque(true);

		// create the about-label.
		final JEditorPane aboutLabel = new GEditorPane(new StringBuilder().append(
				"<center>") //
				.append("<b><h2>GOLD ").append(GAboutDialog.getMajorVersion()).append("<br/>") // version-major
				.append("Graph Oriented Language Domain</h2></b>") //
				.append("Version ID: ").append(GAboutDialog.getMinorVersion()) // version-minor.
				.append(" [").append(GAboutDialog.getLastDate()).append("]<br/>") // last-build-date.
				.append("Operative System: ").append(GUtilities.escapeHTML(GUtilities.OPERATIVE_SYSTEM)).append("<br/><br/>") // operative-system.
				.append("Copyright © 2011 Example University.<br/>All rights reserved.<br/><br/>") //
				.append("<table border='0'><tr><td>2011</td><td> GOLD v3.0</td><td>: Jane Doe</td></tr>") //
				.append("<tr><td>2010</td><td> GOLD v2.0</td><td>: Mary Roe</td></tr>") //
				.append("<tr><td>2009</td><td> GOLD v1.0</td><td>: John Poe</td></tr></table><br/>")
				.append("Homepage <a href='http://gold.example/GOLD3/'>http://gold.example/GOLD3/</a>").append("<br/><br/><br/>") //
				.append("</center>").toString(), false);
		aboutLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		// Only ACTIVATED events, that is clicks, open the link. Hover enter and exit events fall
		// through.
		aboutLabel.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(final HyperlinkEvent pEvent) {
				// Any failure is swallowed and the click does nothing, for example when there is
				// no default browser or the URL cannot become a URI.
				try {
					if (pEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED && Desktop.isDesktopSupported()) {
						Desktop.getDesktop().browse(pEvent.getURL().toURI());
					}
				} catch (final Throwable th) {
				}
			}
		});

		// create the close-button.
		final JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				// Disposing releases the dialog and ends the modal block for the caller.
				GAboutDialog.this.dispose();
			}
		});

		// configure this.
		GUtilities.configure(this, GUtilities.getBorderPane(5, 5, 0, 8, new Component[] { null, //
				iconLabel, //
				aboutLabel, //
				null, //
				GUtilities.getFlowPane(FlowLayout.RIGHT, closeButton) //
			}));
	}

	/**
	 * Obtiene una descripción acerca de la versión mayor de GOLD.
	 * 
	 * @return Descripción de la versión mayor de GOLD.
	 */
	public static String getMajorVersion() {
		return "v3.0";
	}

	/**
	 * Obtiene una descripción acerca de la versión menor de GOLD.
	 * 
	 * @return Descripción de la versión menor de GOLD.
	 */
	public static String getMinorVersion() {
		return "v3.0.8";
	}

	/**
	 * Obtiene una descripción acerca de la fecha más reciente de compilación de GOLD.
	 * 
	 * @return Descripción de la fecha más reciente de compilación de GOLD.
	 */
	public static String getLastDate() {
		// This fixed text is shown in brackets after the version ID. It is not read from the
		// build.
		return "27/06/2012 (dd/mm/yyyy)";
	}

}
