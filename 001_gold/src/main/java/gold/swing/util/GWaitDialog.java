package gold.swing.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Este diálogo modal pide al usuario que espere mientras se ejecuta una tarea larga. Se usa a través de
 * {@link #wait(Component, Callable)}.
 */
public final class GWaitDialog extends JDialog {

	/**
	 * Milisegundos que se espera antes de mostrar el diálogo: una tarea más corta termina sin que aparezca.
	 */
	private static final int DELAY = 250;

	/**
	 * Crea el diálogo de espera.
	 * 
	 * @param pOwner Ventana dueña del diálogo. Puede ser nula.
	 */
	private GWaitDialog(final Window pOwner) {
		super(pOwner, "Please wait", ModalityType.TOOLKIT_MODAL);
		final JLabel label = new JLabel("Please wait...");
		final JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(220, 14));
		GUtilities.configure(this, GUtilities.getBorderPane(12, 16, 14, 16, new Component[] { //
				label, //
				null, //
				GUtilities.getBoxPaneY(0, Box.createVerticalStrut(8), progressBar), //
				null, //
				null //
			}));
		// The dialog closes itself when the task ends; the user cannot close it before.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Ejecuta una tarea fuera del hilo de eventos de Swing mostrando, mientras dura, un diálogo modal que pide
	 * esperar. El diálogo solo aparece si la tarea tarda más de un cuarto de segundo, y se cierra solo al
	 * terminar. Desde el hilo de eventos la tarea corre en un hilo aparte mientras el diálogo sigue atendiendo
	 * los eventos; desde otro hilo la tarea corre en ese mismo hilo.
	 * 
	 * @param <T> Tipo del resultado de la tarea.
	 * @param pParentComponent Componente sobre el que se centra el diálogo. Puede ser nulo.
	 * @param pCallable Tarea a ejecutar (no nulo).
	 * @return El resultado de la tarea.
	 * @throws Exception La excepción que lance la tarea (un <code>Error</code> también se relanza tal cual).
	 */
	public static <T> T wait(final Component pParentComponent, final Callable<T> pCallable) throws Exception {
		final AtomicReference<GWaitDialog> dialog = new AtomicReference<GWaitDialog>();
		final FutureTask<T> task = new FutureTask<T>(pCallable) {
			@Override
			protected void done() {
				// Queued on the event thread, so a dialog being shown there is closed by its own
				// modal loop.
				final GWaitDialog waitDialog = dialog.get();
				if (waitDialog != null) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							waitDialog.dispose();
						}
					});
				}
			}
		};

		if (SwingUtilities.isEventDispatchThread()) {
			final Thread worker = new Thread(task, "GOLD wait dialog task");
			worker.setDaemon(true);
			worker.start();
			try {
				return GWaitDialog.get(task, DELAY);
			} catch (final TimeoutException ex) {
				// Still running: show the dialog below.
			}
			dialog.set(new GWaitDialog(GUtilities.getWindowForComponent(pParentComponent)));
			// The dialog is set before this check, so either the task is already done here or
			// its done() will dispose the dialog.
			if (!task.isDone()) GUtilities.show(dialog.get(), pParentComponent);
			return GWaitDialog.get(task, -1);
		}

		// Off the event thread: run here, and let a timer on the event thread show the dialog
		// if the task is still running after the delay.
		final Timer timer = new Timer(DELAY, new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				if (task.isDone()) return;
				dialog.set(new GWaitDialog(GUtilities.getWindowForComponent(pParentComponent)));
				if (!task.isDone()) GUtilities.show(dialog.get(), pParentComponent);
			}
		});
		timer.setRepeats(false);
		timer.start();
		try {
			task.run();
		} finally {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					timer.stop();
					final GWaitDialog waitDialog = dialog.get();
					if (waitDialog != null) waitDialog.dispose();
				}
			});
		}
		return GWaitDialog.get(task, -1);
	}

	/**
	 * Obtiene el resultado de una tarea, relanzando su excepción.
	 * 
	 * @param pTimeout Milisegundos a esperar, o un número negativo para esperar sin límite.
	 */
	private static <T> T get(final FutureTask<T> pTask, final long pTimeout) throws Exception {
		try {
			return pTimeout < 0 ? pTask.get() : pTask.get(pTimeout, TimeUnit.MILLISECONDS);
		} catch (final ExecutionException ex) {
			final Throwable cause = ex.getCause();
			if (cause instanceof Exception) throw (Exception) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw ex;
		}
	}

}
