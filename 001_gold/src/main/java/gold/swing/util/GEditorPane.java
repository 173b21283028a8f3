package gold.swing.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

/**
 * Esta clase permite crear editores de texto.
 */
public final class GEditorPane extends JEditorPane {

	/**
	 * Crea un editor de texto.
	 * 
	 * @param pText Texto a mostrar.
	 * @param pEditable Verdadero si se permiten ediciones en el componente. Falso
	 *                  en caso contrario.
	 */
	public GEditorPane(final String pText, final boolean pEditable) {
		// The HTML content type makes the document an HTMLDocument, which setFont casts to.
		super("text/html", pText);

		this.setEditable(pEditable);

		if (!pEditable) {
			this.setBorder(BorderFactory.createEmptyBorder());
			this.setBackground((Color) UIManager.get("Label.background"));
			this.setForeground((Color) UIManager.get("Label.foreground"));
		}

		// Re-applied so the body style rule matches the current font.
		this.setFont(this.getFont());
		this.setCaretPosition(0);
	}

	@Override
	public void setFont(final Font pFont) {
		final Document document = this.getDocument();
		// The document can still be null while the superclass constructor sets the font. Example
		// rule: body{font-family:Dialog;font-size:12pt;}.
		if (document != null) {
			((HTMLDocument) document).getStyleSheet().addRule(new StringBuilder().append("body{") //
					.append("font-family:").append(pFont.getFamily()).append(";") //
					.append("font-size:").append(pFont.getSize()).append("pt;") //
					.append("}").toString());
		}
		super.setFont(pFont);
	}

}
