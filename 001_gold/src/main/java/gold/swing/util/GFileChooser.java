package gold.swing.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * Esta clase permite seleccionar archivos de un sistema de archivos.
 */
public abstract class GFileChooser extends JFileChooser {

	/**
	 * Representa la vista que se usa para determinar aspectos
	 * que identifiquen a un archivo.
	 */
	protected static final GFileView FILE_VIEW = new GFileView();

	/**
	 * Representa la vista que se usa para emergrar en el sistema
	 * de archivos.
	 */
	protected static final FileSystemView FILE_SYSTEM_VIEW = FileSystemView.getFileSystemView();

	/**
	 * Representa el fichero base que se selecciona por defecto
	 * en la ventana emergente.
	 */
	protected static File CURRENT_DIRECTORY = FILE_SYSTEM_VIEW.getHomeDirectory();

	/**
	 * Representa el botón utilizado para aceptar la ventana emergente.
	 */
	protected final JButton acceptButton = new JButton("Accept");

	/**
	 * Representa el botón utilizado para cancelar la ventana emergente.
	 */
	protected final JButton cancelButton = new JButton("Cancel");

	/**
	 * Almacena un valor verdadero si se ha aceptado la selección. Falso
	 * si se ha cancelado.
	 */
	protected boolean accepted = false;

	/**
	 * Representa el dialogo emergente de la selección de fichero.
	 */
	protected JDialog dialog = null;

	/**
	 * Crea un administrador de archivos para el sistema
	 * de archivos local.
	 * 
	 * @param pDialogType Tipo de sistema de archivos a mostrar
	 *                    <code>OPEN_DIALOG</code>, <code>SAVE_DIALOG</code> ó
	 *                    <code>CUSTOM_DIALOG</code>.
	 */
	protected GFileChooser(final int pDialogType) {
		this.setBorder(BorderFactory.createEmptyBorder(3, 0, 8, 0));
		// Only filters added by subclasses are offered.
		this.setAcceptAllFileFilterUsed(false);
		this.setDialogType(pDialogType);
		this.setFileHidingEnabled(false);
		this.setMultiSelectionEnabled(false);
		this.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The built-in buttons are hidden, and acceptButton and cancelButton take their place
		// below the chooser.
		this.setControlButtonsAreShown(false);
		this.setFileSystemView(FILE_SYSTEM_VIEW);
		this.setFileView(FILE_VIEW);

		// Reuses the look-and-feel approve action. The cast requires the UI to be a
		// MetalFileChooserUI.
		this.acceptButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				((MetalFileChooserUI) GFileChooser.this.getUI()).getApproveSelectionAction().actionPerformed(pEvent);
			}
		});
		this.cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				((MetalFileChooserUI) GFileChooser.this.getUI()).getCancelSelectionAction().actionPerformed(pEvent);
			}
		});
		// Approving or cancelling fires these commands, and either one closes the dialog.
		this.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				if ("ApproveSelection".equals(pEvent.getActionCommand())) {
					if (GFileChooser.this.dialog != null) GFileChooser.this.dialog.dispose();
				} else if ("CancelSelection".equals(pEvent.getActionCommand())) {
					if (GFileChooser.this.dialog != null) GFileChooser.this.dialog.dispose();
				}
			}
		});
	}

	@Override
	public void approveSelection() {
		// Set before the superclass call, which fires the event that disposes the dialog.
		this.accepted = true;
		super.approveSelection();
	}

	@Override
	public void cancelSelection() {
		this.accepted = false;
		super.cancelSelection();
	}

	/**
	 * Selecciona un archivo desde una ventana emergente.
	 * 
	 * @param pParentComponent Componente padre (no nulo).
	 * @param pTitle Título de la ventana a emergrar (no nulo).
	 * @return Retorna el valor <code>APROVE_OPTION</code> si
	 *         se ha seleccionado un archivo, <code>CANCEL_OPTION</code>
	 *         de lo contrario.
	 */
	protected int showFileDialog(final Component pParentComponent, final String pTitle) {

		// reset.
		this.accepted = false;

		// load the current directory.
		if (CURRENT_DIRECTORY != null) this.setCurrentDirectory(CURRENT_DIRECTORY);

		// get the parent window of 'pParentComponent'.
		final Window owner = GUtilities.getWindowForComponent(pParentComponent);

		// create the dialog.
		this.dialog = new JDialog(owner, pTitle, Dialog.ModalityType.TOOLKIT_MODAL);
		this.dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent pEvent) {
				GFileChooser.this.cancelSelection();
				// cancelSelection may already have disposed the dialog through the action
				// listener, so dispose only if it is still showing.
				if (GFileChooser.this.dialog.isVisible()) GFileChooser.this.dialog.dispose();
			}
		});

		// update the GUI.
		this.rescanCurrentDirectory();

		// configure and shows the dialog.
		GUtilities.configure(this.dialog, GUtilities.getBorderPane(0, 7, 0, 7, new Component[] { //
				null, //
				null, //
				GUtilities.getBoxPaneY(0, this), //
				null, //
				GUtilities.getFlowPane(FlowLayout.RIGHT, this.acceptButton, Box.createHorizontalStrut(5), this.cancelButton), //
		}));
		GUtilities.show(this.dialog, null);

		// Stored in the static field so the next chooser of any subclass opens in the same folder.
		CURRENT_DIRECTORY = this.getCurrentDirectory();

		// accepted is true only if approveSelection ran after the reset above.
		return this.accepted ? JFileChooser.APPROVE_OPTION : JFileChooser.CANCEL_OPTION;
	}

	/**
	 * Preguntar si se quiere guardar un archivo <i>en ruta</i>.
	 * Si ya existe ésta, entonces pregunta si se quiere sobrescribir.
	 * En caso contrario retorna <i>null</i> sin generar ningun
	 * cambio a partir del método.
	 * 
	 * @param pParentComponent Componente padre del dialogo mostrado (no nulo).
	 * @param pExtension Extensión del archivo a escribir (no nulo).
	 * @return Nulo si se selecciono <i>NO</i> cuando se pregunto para sobrescribir. En
	 *         caso contrario se retorna el archivo seleccionado.
	 */
	protected File verifyFileForSaving(final Component pParentComponent, final String pExtension) {
		File selectedFile = this.getSelectedFile();

		// verify the selected file.
		if (selectedFile == null) throw new IllegalStateException("You must select a file.");
		if (selectedFile.isDirectory()) throw new IllegalStateException("You must select a file.");

		// adds the extension to the selected-file.
		String fileName = selectedFile.getName();
		// The suffix test is case-sensitive. Example: "graph" with ".gaf" becomes "graph.gaf", but
		// "graph.GAF" becomes "graph.GAF.gaf".
		if (!fileName.endsWith(pExtension)) {
			fileName += pExtension;
			selectedFile = new File(selectedFile.getParentFile(), fileName);
		}

		// verify if the file already exists.
		if (selectedFile.exists()) {

			// verificate if the file can be owerided.
			if (selectedFile.isFile() //
					&& GOptionDialog.showQuestion(pParentComponent, //
							new StringBuilder("The file with name '") //
									.append(GUtilities.escapeHTML(selectedFile.getName())) //
									.append("' already exists.<p><p>¿You want overwrite it?").toString()) != JOptionPane.YES_OPTION) {
				// Null tells the caller that the user declined to overwrite.
				return null;// user cancel or escape the option to confirm overwrite.
			}

			// check if ERROR #1.
			if (selectedFile.isDirectory()) {
				throw new IllegalStateException("You must select a file.");
			}

			// check if ERROR #2.
			if (!selectedFile.canWrite()) {
				throw new IllegalStateException("The file cannot be written.");
			}

		} else {

			// check that the file can be created.
			FileOutputStream fos = null;
			try {
				// Opening the stream creates an empty file on disk, so a successful check leaves
				// that file behind.
				fos = new FileOutputStream(selectedFile);
			} catch (final Throwable th) {
				throw new IllegalStateException("The file cannot be written because it has an invalid name.");
			} finally {
				try {
					// Close failures are ignored. Only the open decides whether the name is valid.
					if (fos != null) fos.close();
				} catch (final Throwable th) {
				}
			}
		}

		return selectedFile;
	}

	/**
	 * Esta clase permite caracterizar los ficheros.
	 */
	private static final class GFileView extends FileView {

		/**
		 * Construye un fileView.
		 */
		private GFileView() {
		}

		@Override
		public String getName(final File pFile) {
			return FILE_SYSTEM_VIEW.getSystemDisplayName(pFile);
		}

		@Override
		public String getDescription(final File pFile) {
			return super.getDescription(pFile);
		}

		@Override
		public String getTypeDescription(final File pFile) {
			return FILE_SYSTEM_VIEW.getSystemTypeDescription(pFile);
		}

		@Override
		public Icon getIcon(final File pFile) {
			// A null file maps to an empty name, so the suffix checks fail.
			final String fileName = pFile != null ? pFile.getName().toLowerCase() : "";

			if (pFile != null && pFile.exists()) {
				// The lowercased name makes the match case-insensitive, so "MAP.GGF" also matches.
				if (pFile.isFile() && (fileName.endsWith(".gaf") || fileName.endsWith(".ggf"))) {
					return GUtilities.getIcon("famfamfam/coins.png");
				}
				return FILE_SYSTEM_VIEW.getSystemIcon(pFile);
			}

			// Missing files fall back to FileView's default, which lets the UI choose its own
			// icon.
			return super.getIcon(pFile);
		}

		@Override
		public Boolean isTraversable(final File pFile) {
			return FILE_SYSTEM_VIEW.isTraversable(pFile);
		}

	}

}
