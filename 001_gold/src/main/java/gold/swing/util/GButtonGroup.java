package gold.swing.util;

import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

/**
 * Esta clase es una extensión de la clase 'javax.swing.ButtonGroup' con
 * algunos metodos para obtener/establecer botones seleccionados en base a
 * un comando de acción.
 */
public final class GButtonGroup extends ButtonGroup {

	/**
	 * Crea un grupo de botones.
	 * 
	 * @param pButtons Botones a incluir en el grupo (no nulo).
	 */
	public GButtonGroup(final AbstractButton... pButtons) {
		for (final AbstractButton button : pButtons) {
			this.add(button);
		}
	}

	/**
	 * Obtiene el comando de acción asociado con el botón seleccionado en
	 * el grupo.
	 * 
	 * @param pDefault Botón por defecto en caso de que ninguno esté
	 *                 seleccionado o presione por defecto (no nulo).
	 * 
	 * @return Comando de acción del botón seleccionado en el grupo.
	 */
	public String getSelectedActionCommand(final AbstractButton pDefault) {
		final ButtonModel buttonModel = super.getSelection();
		final String actionCommand = buttonModel == null ? null : buttonModel.getActionCommand();
		// Falls back to the default both when nothing is selected and when the selected model
		// carries no action command.
		return actionCommand != null ? actionCommand : pDefault.getActionCommand();
	}

	/**
	 * Selecciona UNICAMENTE el botón cuyo comando de acción tenga como
	 * valor el expresado en 'pActionCommand'.
	 * 
	 * @param pActionCommand Comando de acción (no nulo).
	 * @param pDefaultButton Solución por defecto en caso de que ninguno de los botones
	 *                       del grupo tenga el comando de acción esperado ( no nulo).
	 */
	public void setSelectedActionCommand(final String pActionCommand, final AbstractButton pDefaultButton) {
		for (final AbstractButton button : Collections.list(super.getElements())) {
			final String actionCommand = button.getActionCommand();
			// Matching is exact and case-sensitive. If several buttons share the command, the
			// first one added wins.
			if (actionCommand != null && actionCommand.equals(pActionCommand)) {
				button.setSelected(true);
				return;
			}
		}
		// Reached when no button matches. The default is selected whether or not it is in this
		// group.
		pDefaultButton.setSelected(true);
	}

}
