package gold.swing.util;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Esta clase muestra mensajes de información de el estado del programa.
 */
public final class GOptionDialog extends JDialog {

	/**
	 * Cada una de las constantes representa un tipo de mostrar información.
	 */
	private static enum Type {
		/**
		 * Icons load once, when the enum is first used.
		 */
		ERROR("windows/error.png", "Error"),
		INFO("windows/info.png", "Information"),
		WARNING("windows/warning.png", "Warning"),
		QUESTION("windows/question.png", "Question");

		/**
		 * Representa el icono que caracteriza este tipo de información.
		 */
		private ImageIcon icon;

		/**
		 * Representa el titulo que caracteriza este tipo de información.
		 */
		private String title;

		/**
		 * Crea un tipo de información con ruta de un icono 'pIcon' y titulo 'pTitle'.
		 */
		private Type(final String pIcon, final String pTitle) {
			this.icon = GUtilities.getIcon(pIcon);
			this.title = pTitle;
		}
	}

	/**
	 * Representa el índice seleccionado en una lista de opciones.
	 */
	private int selectedIndex = -1;

	/**
	 * Crea un dialog para mostrar el título, el icono y un mensaje con información.
	 * 
	 * @param pParentComponent Componente padre para este dialogo. Puede ser nulo.
	 * @param pMessage Mensaje a mostrar.
	 * @param pType Tipo de información a mostrar.
	 * @param pButtons Botones a mostrar. Opcionalmente se puede especificar uno o más texto para los botones.
	 */
	private GOptionDialog(final Component pParentComponent, final Object pMessage, //
			final GOptionDialog.Type pType, final String... pButtons) {
		super(GUtilities.getWindowForComponent(pParentComponent), pType.title, ModalityType.TOOLKIT_MODAL);

		// crea los botones.
		final JButton[] buttons = new JButton[pButtons.length];
		for (int i = 0; i < buttons.length; i++) {
			// Captured in a final local so each listener records its own index.
			final int buttonIndex = i;
			buttons[i] = new JButton(pButtons[i]);
			buttons[i].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent pEvent) {
					// Recorded before dispose. Closing the window without pressing a button leaves
					// -1.
					GOptionDialog.this.selectedIndex = buttonIndex;
					GOptionDialog.this.dispose();
				}
			});
		}

		// create the message to show (3).
		Object message = pMessage;
		if (message instanceof Throwable) {
			// A Throwable shows only its escaped message. Other strings are inserted unescaped, so
			// any HTML in them renders.
			message = GUtilities.escapeHTML(((Throwable) message).getMessage());
		}

		// Components are shown as given. Anything else goes through toString into a table 500
		// pixels wide.
		final Component component = message instanceof Component ? (Component) message : new GEditorPane(new StringBuilder() //
				.append("<table cellspacing='0' cellpadding='0' width='500'>").append("<tr><td align='left'>") //
				.append(message.toString()) //
				.append("</td></tr>").toString(), false);

		// create the image panel (2).
		final JPanel imagePanel = GUtilities.getBorderPane(0, 10, buttons.length == 0 ? 0 : 44, 25, new Component[] { //
				null, //
				null, //
				GUtilities.getBoxPaneY(0, Box.createVerticalGlue(), new JLabel(pType.icon), Box.createVerticalGlue()), //
				null, //
				null //
			});
		// With no buttons there is no buttons row, and the constructor adds a 12-pixel strut at
		// the bottom instead.
		final JPanel buttonsPanel = buttons.length == 0 ? null : GUtilities.getBoxPaneY(0, Box.createVerticalStrut(8), //
				GUtilities.getFlowPane(FlowLayout.CENTER, GUtilities.getBoxPaneX(12, buttons)), Box.createVerticalStrut(4));

		// create the message-panel (1). 
		final JPanel messagePanel = GUtilities.getBorderPane(new Component[] { //
				null, //
				null, //
				component, //
				null, //
				buttonsPanel, //
		});

		// configure components of this.
		GUtilities.configure(this, GUtilities.getBorderPane(new Component[] { //
				null, //
				imagePanel, //
				messagePanel, //
				null, //
				buttons.length != 0 ? null : GUtilities.getBoxPaneY(0, Box.createVerticalStrut(12)), //
		}));
	}

	/**
	 * Muestra una información en un dialogo de modalidad <code>TOOLKIT_MODAL</code>.
	 * 
	 * @param pParentComponent Componente padre.
	 * @param pMessage Mensaje a mostrar.
	 */
	public static void showError(final Component pParentComponent, final Object pMessage) {
		// No button labels are passed, so the dialog has no buttons and closes only through its
		// window.
		GUtilities.show(new GOptionDialog(pParentComponent, pMessage, GOptionDialog.Type.ERROR), pParentComponent);
	}

	/**
	 * Muestra una información en un dialogo de modalidad <code>TOOLKIT_MODAL</code>.
	 * 
	 * @param pParentComponent Componente padre.
	 * @param pMessage Mensaje a mostrar.
	 */
	public static void showInfo(final Component pParentComponent, final Object pMessage) {
		GUtilities.show(new GOptionDialog(pParentComponent, pMessage, GOptionDialog.Type.INFO), pParentComponent);
	}

	/**
	 * Muestra una información en un dialogo de modalidad <code>TOOLKIT_MODAL</code>.
	 * 
	 * @param pParentComponent Componente padre.
	 * @param pMessage Mensaje a mostrar.
	 */
	public static void showWarning(final Component pParentComponent, final Object pMessage) {
		GUtilities.show(new GOptionDialog(pParentComponent, pMessage, GOptionDialog.Type.WARNING), pParentComponent);
	}

	/**
	 * Muestra una información en un dialogo de modalidad <code>TOOLKIT_MODAL</code>.
	 * 
	 * @param pParentComponent Componente padre.
	 * @param pMessage Mensaje a mostrar.
	 * @param pButtons Botones a mostrar. Opcionalmente se puede especificar uno o más texto para los botones. Si no se especifica ninguno,
	 *            entonces se establecen "Yes" y "No".
	 * @return Índice del botón seleccionado por el usuario.
	 */
	public static int showQuestion(final Component pParentComponent, final Object pMessage, final String... pButtons) {
		// The default labels put "Yes" at index 0, matching JOptionPane.YES_OPTION, which
		// verifyFileForSaving compares against.
		final GOptionDialog dialog = new GOptionDialog(pParentComponent, pMessage, GOptionDialog.Type.QUESTION, pButtons.length > 0 ? pButtons
				: new String[] { "Yes", "No" });
		GUtilities.show(dialog, pParentComponent);
		// -1 when the window is closed without a button, which differs from every button index.
		return dialog.selectedIndex;
	}

}
