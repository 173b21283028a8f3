package gold.swing.util;

import java.awt.Color;

/**
 * Esta clase almacena algunas constantes relacionadas con colores.
 */
public final class GColor {

	/**
	 * Representa el color transparente -es decir, con opacidad 0-.
	 */
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/**
	 * Representa el color por defecto de fondo para componentes, editores, entre otros.
	 */
	public static final Color BACKGROUND = new Color(245, 245, 245);

	/**
	 * Representa el color para representar bordes.
	 */
	public static final Color BORDER = new Color(139, 101, 8);

	/**
	 * Representa un color de selección.
	 */
	public static final Color SELECTED = new Color(243, 221, 201);

	/**
	 * Este constructor no realiza nada, pues la clase solo contiene
	 * objetos estáticos.
	 */
	private GColor() {
	}

}
