package gold.swing.util;

import gold.swing.look.GLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Utilidades para construir interfaces gráficas en Swing: instalación del look and feel de GOLD, carga de
 * iconos, construcción de menús y paneles, y presentación de ventanas y diálogos.
 */
public final class GUtilities {

	/**
	 * Descripción del sistema operativo sobre el que corre la máquina virtual: nombre, versión y arquitectura,
	 * por ejemplo <code>Linux 6.1.0 (amd64)</code>.
	 */
	public static final String OPERATIVE_SYSTEM = new StringBuilder() //
			.append(System.getProperty("os.name", "Unknown")).append(' ') //
			.append(System.getProperty("os.version", "")).append(" (") //
			.append(System.getProperty("os.arch", "")).append(')').toString();

	/**
	 * Carpeta del classpath donde están las imágenes que carga {@link #getIcon(String)}.
	 */
	public static final String ICONS_FOLDER = "/gold/icons/";

	/**
	 * Iconos ya cargados, por nombre. Los looks piden sus imágenes en cada pintado, así que cada imagen se lee
	 * una sola vez.
	 */
	private static final Map<String, ImageIcon> ICONS = new ConcurrentHashMap<String, ImageIcon>();

	/**
	 * Este constructor no realiza nada, pues la clase solo contiene métodos estáticos.
	 */
	private GUtilities() {
	}

	/**
	 * Instala el look and feel de GOLD ({@link GLookAndFeel}) como el look and feel de la aplicación. Si no se
	 * puede instalar, se mantiene el actual y se informa por la salida de error.
	 */
	public static void installGoldLookAndFeel() {
		try {
			UIManager.setLookAndFeel(new GLookAndFeel());
		} catch (final Exception ex) {
			System.err.println("The GOLD look and feel could not be installed: " + ex);
		}
	}

	/**
	 * Obtiene la imagen de nombre 'pName' que está en la carpeta {@link #ICONS_FOLDER} del classpath, por
	 * ejemplo <code>getIcon("jlfgr/Open16.gif")</code>. Cada imagen se carga una sola vez.
	 * 
	 * @param pName Ruta de la imagen relativa a la carpeta de iconos (no nulo).
	 * @return El icono.
	 */
	public static ImageIcon getIcon(final String pName) {
		ImageIcon icon = ICONS.get(pName);
		if (icon == null) {
			icon = new ImageIcon(GUtilities.class.getResource(ICONS_FOLDER + pName), pName);
			ICONS.put(pName, icon);
		}
		return icon;
	}

	/**
	 * Crea un ítem de menú.
	 * 
	 * @param pListener Quien atiende la acción del ítem. Puede ser nulo.
	 * @param pText Texto del ítem.
	 * @param pMnemonic Tecla nemotécnica del ítem.
	 * @param pIcon Icono del ítem. Puede ser nulo.
	 * @param pActionCommand Comando de acción que recibe 'pListener'.
	 * @return El ítem de menú.
	 */
	public static JMenuItem getMenuItem(final ActionListener pListener, final String pText, final char pMnemonic,
			final Icon pIcon, final String pActionCommand) {
		return GUtilities.configure(new JMenuItem(pText, pIcon), pListener, pMnemonic, pActionCommand);
	}

	/**
	 * Crea un ítem de menú de tipo radio (para usarlo dentro de un grupo de botones, ver {@link GButtonGroup}).
	 * 
	 * @param pListener Quien atiende la acción del ítem. Puede ser nulo.
	 * @param pText Texto del ítem.
	 * @param pMnemonic Tecla nemotécnica del ítem.
	 * @param pActionCommand Comando de acción que recibe 'pListener'.
	 * @return El ítem de menú.
	 */
	public static JRadioButtonMenuItem getRadioButtonMenuItem(final ActionListener pListener, final String pText,
			final char pMnemonic, final String pActionCommand) {
		return GUtilities.configure(new JRadioButtonMenuItem(pText), pListener, pMnemonic, pActionCommand);
	}

	/**
	 * Crea un ítem de menú con casilla de verificación.
	 * 
	 * @param pListener Quien atiende la acción del ítem. Puede ser nulo.
	 * @param pText Texto del ítem.
	 * @param pMnemonic Tecla nemotécnica del ítem.
	 * @param pActionCommand Comando de acción que recibe 'pListener'.
	 * @return El ítem de menú.
	 */
	public static JCheckBoxMenuItem getCheckBoxMenuItem(final ActionListener pListener, final String pText,
			final char pMnemonic, final String pActionCommand) {
		return GUtilities.configure(new JCheckBoxMenuItem(pText), pListener, pMnemonic, pActionCommand);
	}

	/**
	 * Crea un menú con los ítems dados, en orden. Un ítem nulo se convierte en un separador.
	 * 
	 * @param pListener Quien atiende la acción del menú; solo se registra si 'pActionCommand' no es nulo, pues los
	 *            ítems llevan sus propios oyentes.
	 * @param pText Texto del menú.
	 * @param pMnemonic Tecla nemotécnica del menú.
	 * @param pIcon Icono del menú. Puede ser nulo.
	 * @param pActionCommand Comando de acción del menú. Puede ser nulo.
	 * @param pItems Ítems del menú; los nulos son separadores.
	 * @return El menú.
	 */
	public static JMenu getMenu(final ActionListener pListener, final String pText, final char pMnemonic,
			final Icon pIcon, final String pActionCommand, final JMenuItem... pItems) {
		final JMenu menu = new JMenu(pText);
		if (pIcon != null) menu.setIcon(pIcon);
		menu.setMnemonic(pMnemonic);
		if (pActionCommand != null) {
			menu.setActionCommand(pActionCommand);
			if (pListener != null) menu.addActionListener(pListener);
		}
		if (pItems != null) {
			for (final JMenuItem item : pItems) {
				if (item == null) {
					menu.addSeparator();
				} else {
					menu.add(item);
				}
			}
		}
		return menu;
	}

	/**
	 * Configura la tecla nemotécnica, el comando de acción y el oyente de un ítem de menú.
	 */
	private static <T extends JMenuItem> T configure(final T pItem, final ActionListener pListener, final char pMnemonic,
			final String pActionCommand) {
		pItem.setMnemonic(pMnemonic);
		pItem.setActionCommand(pActionCommand);
		if (pListener != null) pItem.addActionListener(pListener);
		return pItem;
	}

	/**
	 * Muestra una ventana con su tamaño preferido, centrada sobre el componente 'pRelativeTo' (o sobre la pantalla si
	 * es nulo o no está visible). Si la ventana es un diálogo modal, este método retorna cuando se cierra. Desde un
	 * hilo distinto al de eventos de Swing, el trabajo se hace en el hilo de eventos y este hilo espera.
	 * 
	 * @param pWindow Ventana a mostrar (no nulo).
	 * @param pRelativeTo Componente sobre el que se centra la ventana. Puede ser nulo.
	 */
	public static void show(final Window pWindow, final Component pRelativeTo) {
		if (!SwingUtilities.isEventDispatchThread()) {
			// Laying out off the event thread can deadlock with the document updates that HTML
			// panes post to it, so the whole job moves there.
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						GUtilities.show(pWindow, pRelativeTo);
					}
				});
			} catch (final InterruptedException ex) {
				Thread.currentThread().interrupt();
			} catch (final InvocationTargetException ex) {
				final Throwable cause = ex.getCause();
				if (cause instanceof RuntimeException) throw (RuntimeException) cause;
				if (cause instanceof Error) throw (Error) cause;
				throw new IllegalStateException(cause);
			}
			return;
		}
		pWindow.pack();
		if (pRelativeTo != null && pRelativeTo.isShowing()) {
			pWindow.setLocationRelativeTo(pRelativeTo);
		} else {
			GUtilities.center(pWindow);
		}
		pWindow.setVisible(true);
	}

	/**
	 * Centra una ventana en la pantalla (en el área útil, sin barras de tareas).
	 * 
	 * @param pWindow Ventana a centrar (no nulo).
	 */
	public static void center(final Window pWindow) {
		Rectangle bounds;
		try {
			bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		} catch (final Exception ex) {
			bounds = null;
		}
		if (bounds == null) {
			pWindow.setLocationRelativeTo(null);
			return;
		}
		final Dimension size = pWindow.getSize();
		pWindow.setLocation(bounds.x + Math.max(0, (bounds.width - size.width) / 2),
				bounds.y + Math.max(0, (bounds.height - size.height) / 2));
	}

	/**
	 * Configura un diálogo con el contenido dado: lo pone como panel de contenido, hace que al cerrarse se
	 * libere y que no se pueda redimensionar (se puede cambiar después). El tamaño se calcula al mostrarlo con
	 * {@link #show(Window, Component)} (o con <code>pack()</code>).
	 * 
	 * @param pDialog Diálogo a configurar (no nulo).
	 * @param pContent Contenido del diálogo (no nulo).
	 */
	public static void configure(final JDialog pDialog, final Container pContent) {
		pDialog.setContentPane(pContent);
		pDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pDialog.setResizable(false);
	}

	/**
	 * Crea un panel con <code>BorderLayout</code> y sin márgenes.
	 * 
	 * @param pComponents Cinco componentes, en este orden: norte, oeste, centro, este y sur. Los nulos se
	 *            omiten.
	 * @return El panel.
	 */
	public static JPanel getBorderPane(final Component... pComponents) {
		return GUtilities.getBorderPane(0, 0, 0, 0, pComponents);
	}

	/**
	 * Crea un panel con <code>BorderLayout</code> y un margen vacío.
	 * 
	 * @param pTop Margen superior, en píxeles.
	 * @param pLeft Margen izquierdo, en píxeles.
	 * @param pBottom Margen inferior, en píxeles.
	 * @param pRight Margen derecho, en píxeles.
	 * @param pComponents Cinco componentes, en este orden: norte, oeste, centro, este y sur. Los nulos se
	 *            omiten.
	 * @return El panel.
	 */
	public static JPanel getBorderPane(final int pTop, final int pLeft, final int pBottom, final int pRight,
			final Component... pComponents) {
		final JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(pTop, pLeft, pBottom, pRight));
		final String[] positions = { BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.CENTER, BorderLayout.EAST,
				BorderLayout.SOUTH };
		if (pComponents.length > positions.length) {
			throw new IllegalArgumentException("A border pane holds at most five components.");
		}
		for (int i = 0; i < pComponents.length; i++) {
			if (pComponents[i] != null) panel.add(pComponents[i], positions[i]);
		}
		return panel;
	}

	/**
	 * Crea un panel que pone los componentes en una fila, de izquierda a derecha.
	 * 
	 * @param pGap Espacio en píxeles entre dos componentes consecutivos.
	 * @param pComponents Componentes del panel; los nulos se omiten.
	 * @return El panel.
	 */
	public static JPanel getBoxPaneX(final int pGap, final Component... pComponents) {
		return GUtilities.getBoxPane(BoxLayout.X_AXIS, pGap, pComponents);
	}

	/**
	 * Crea un panel que pone los componentes en una columna, de arriba hacia abajo.
	 * 
	 * @param pGap Espacio en píxeles entre dos componentes consecutivos.
	 * @param pComponents Componentes del panel; los nulos se omiten.
	 * @return El panel.
	 */
	public static JPanel getBoxPaneY(final int pGap, final Component... pComponents) {
		return GUtilities.getBoxPane(BoxLayout.Y_AXIS, pGap, pComponents);
	}

	/**
	 * Crea un panel con <code>BoxLayout</code> en el eje dado.
	 */
	private static JPanel getBoxPane(final int pAxis, final int pGap, final Component... pComponents) {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, pAxis));
		boolean first = true;
		for (final Component component : pComponents) {
			if (component == null) continue;
			if (!first && pGap > 0) {
				panel.add(pAxis == BoxLayout.X_AXIS ? Box.createHorizontalStrut(pGap) : Box.createVerticalStrut(pGap));
			}
			panel.add(component);
			first = false;
		}
		return panel;
	}

	/**
	 * Crea un panel con <code>FlowLayout</code> sin espacios entre componentes.
	 * 
	 * @param pAlignment Alineación: <code>FlowLayout.LEFT</code>, <code>CENTER</code>, <code>RIGHT</code>,
	 *            <code>LEADING</code> o <code>TRAILING</code>.
	 * @param pComponents Componentes del panel; los nulos se omiten.
	 * @return El panel.
	 */
	public static JPanel getFlowPane(final int pAlignment, final Component... pComponents) {
		final JPanel panel = new JPanel(new FlowLayout(pAlignment, 0, 0));
		for (final Component component : pComponents) {
			if (component != null) panel.add(component);
		}
		return panel;
	}

	/**
	 * Crea un panel con barras de desplazamiento (que aparecen cuando hacen falta) alrededor de un componente.
	 * 
	 * @param pView Componente a desplazar (no nulo).
	 * @param pVerticalUnitIncrement Píxeles que avanza la barra vertical por cada paso (rueda o flecha).
	 * @param pHorizontalUnitIncrement Píxeles que avanza la barra horizontal por cada paso.
	 * @param pWidth Ancho preferido del panel, en píxeles.
	 * @param pHeight Alto preferido del panel, en píxeles.
	 * @return El panel.
	 */
	public static JScrollPane getScrollPane(final Component pView, final int pVerticalUnitIncrement,
			final int pHorizontalUnitIncrement, final int pWidth, final int pHeight) {
		final JScrollPane scrollPane = new JScrollPane(pView);
		scrollPane.getVerticalScrollBar().setUnitIncrement(pVerticalUnitIncrement);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(pHorizontalUnitIncrement);
		scrollPane.setPreferredSize(new Dimension(pWidth, pHeight));
		return scrollPane;
	}

	/**
	 * Activa el suavizado de figuras y de texto, y la calidad de dibujo, en un contexto gráfico.
	 * 
	 * @param pGraphics Contexto gráfico (no nulo; en Swing siempre es un <code>Graphics2D</code>).
	 * @return El mismo contexto, como <code>Graphics2D</code>.
	 */
	public static Graphics2D setRenderingHints(final Graphics pGraphics) {
		final Graphics2D graphics = (Graphics2D) pGraphics;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		return graphics;
	}

	/**
	 * Obtiene la ventana que contiene un componente. Un componente dentro de un menú emergente se ubica a
	 * través del componente que abrió el menú, de modo que un ítem de menú da la ventana de su barra de menú.
	 * 
	 * @param pComponent Componente. Puede ser nulo.
	 * @return La ventana que lo contiene (el mismo componente si es una ventana), o nulo si no hay ninguna.
	 */
	public static Window getWindowForComponent(final Component pComponent) {
		Component component = pComponent;
		while (component != null) {
			if (component instanceof Window) return (Window) component;
			if (component instanceof JPopupMenu && ((JPopupMenu) component).getInvoker() != null) {
				component = ((JPopupMenu) component).getInvoker();
			} else {
				component = component.getParent();
			}
		}
		return null;
	}

	/**
	 * Escapa un texto para mostrarlo tal cual dentro de HTML: <code>&amp;</code>, <code>&lt;</code>,
	 * <code>&gt;</code>, <code>&quot;</code> y <code>&#39;</code> se convierten en entidades, y cada salto de
	 * línea en <code>&lt;br/&gt;</code>. Un texto nulo se escribe como <code>null</code>.
	 * 
	 * @param pText Texto a escapar. Puede ser nulo.
	 * @return El texto escapado.
	 */
	public static String escapeHTML(final String pText) {
		final String text = String.valueOf(pText);
		final StringBuilder builder = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			switch (c) {
				case '&':
					builder.append("&amp;");
					break;
				case '<':
					builder.append("&lt;");
					break;
				case '>':
					builder.append("&gt;");
					break;
				case '"':
					builder.append("&quot;");
					break;
				case '\'':
					builder.append("&#39;");
					break;
				case '\r':
					// "\r\n" gives one line break.
					if (i + 1 < text.length() && text.charAt(i + 1) == '\n') break;
					builder.append("<br/>");
					break;
				case '\n':
					builder.append("<br/>");
					break;
				default:
					builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Activa o desactiva varios componentes.
	 * 
	 * @param pEnabled Verdadero para activarlos, falso para desactivarlos.
	 * @param pComponents Componentes; los nulos se omiten.
	 */
	public static void enable(final boolean pEnabled, final Component... pComponents) {
		for (final Component component : pComponents) {
			if (component != null) component.setEnabled(pEnabled);
		}
	}

}
