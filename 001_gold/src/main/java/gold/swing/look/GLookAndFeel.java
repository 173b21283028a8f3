/*
 * Metal-based look and feel that rewrites Metal's defaults table with its own colours, fonts,
 * borders and insets, and maps component UI keys to the G delegate classes. It also provides
 * static helpers that the delegates share: a fixed preferred size, a rounded compound border and a
 * rounded background fill. The border and fill use the same 15 px radius so that they line up.
 * GCurvedBorder draws the rounded outline for those fields and for tooltips.
 */
package gold.swing.look;

import gold.swing.util.GColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class GLookAndFeel extends MetalLookAndFeel {

    /**
     * Arc size shared by configureBorder and paintBackground, so the outline and the fill match.
     */
    private static final int RADIUS = 15;

    @Override
    public UIDefaults getDefaults () {
        // Starts from Metal's table, so any key not set below keeps its Metal value.
        final UIDefaults table = super.getDefaults();
        final Font font = new Font("Verdana", Font.PLAIN, 12);
        for (final String id : new String[] { "Button", "CheckBox", "ColorChooser", "ComboBox", "Desktop", "OptionPane", "Label", "Panel", "RadioButton", "Slider", "SplitPane", "TabbedPane", "TableHeader", "ToggleButton" }) {
            table.put(id + ".background", GColor.BACKGROUND);
        }
        // Runs after the loop above, so ComboBox ends up with a white background rather than
        // GColor.BACKGROUND, because the later put wins.
        for (final String id : new String[] { "ComboBox", "FormattedTextField" }) {
            table.put(id + ".background", Color.WHITE);
        }
        for (final String id : new String[] { "Button", "CheckBox", "CheckBoxMenuItem", "ColorChooser", "ComboBox", "DesktopIcon", "EditorPane", "FormattedTextField", "Label", "List", "Menu", "MenuBar", "MenuItem", "OptionPane", "Panel", "PasswordField", "PopupMenu", "ProgressBar", "RadioButton", "RadioButtonMenuItem", "ScrollPane", "Slider", "Spinner", "TabbedPane", "Table", "TableHeader", "TextArea", "TextField", "TextPane", "TitledBorder", "ToggleButton", "ToolBar", "ToolTip", "Tree", "Viewport" }) {
            table.put(id + ".font", font);
        }
        // Tells Metal to draw plain text rather than bold.
        table.put("swing.boldMetal", Boolean.FALSE);
        table.put("SplitPane.dividerSize", 6);
        table.put("ScrollBar.width", 14);
        // Copies the scroll bar background colour so that scroll bar shadows blend into it.
        table.put("ScrollBar.shadow", table.get("ScrollBar.background"));
        table.put("ScrollPane.border", BorderFactory.createLineBorder(GColor.BORDER));
        table.put("TitledBorder.border", BorderFactory.createLineBorder(GColor.BORDER));
        table.put("Spinner.border", BorderFactory.createEmptyBorder());
        table.put("Tree.hash", GColor.BORDER);
        table.put("ToolTip.border", new GCurvedBorder(5, new Color(0x767676)));
        table.put("ToolTip.background", new Color(0xf5f5f5));
        table.put("TabbedPane.contentBorderInsets", new Insets(1, 1, 1, 1));
        table.put("TabbedPane.tabAreaInsets", new Insets(0, 0, 0, 0));
        table.put("TabbedPane.tabInsets", new Insets(0, 0, 0, 0));
        table.put("TabbedPane.borderHightlightColor", GColor.BORDER);
        table.put("TabbedPane.contentAreaColor", GColor.BORDER);
        table.put("TabbedPane.darkShadow", GColor.BORDER);
        table.put("TabbedPane.focus", GColor.TRANSPARENT);
        table.put("TabbedPane.foreground", Color.BLACK);
        table.put("OptionPane.warningDialog.titlePane.background", new Color(0xffcc99));
        table.put("inactiveCaptionBorder", GColor.TRANSPARENT);
        table.put("activeCaptionBorder", GColor.TRANSPARENT);
        table.put("Menu.borderPainted", false);
        table.put("MenuItem.borderPainted", false);
        table.put("CheckBoxMenuItem.borderPainted", false);
        table.put("RadioButtonMenuItem.borderPainted", false);
        table.put("PopupMenu.border", BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(GColor.BORDER), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
        table.put("ComboBox.selectionBackground", GColor.SELECTED);
        table.put("List.selectionBackground", GColor.SELECTED);
        table.put("Table.selectionBackground", GColor.SELECTED);
        table.put("Tree.selectionBackground", GColor.SELECTED);
        // Each UI key names a class that UIManager loads; it calls that class's static createUI to
        // make the delegate for each component.
        table.put("ComboBoxUI", "gold.swing.look.GComboBoxLook");
        table.put("FormattedTextFieldUI", "gold.swing.look.GFormattedTextFieldLook");
        table.put("TextFieldUI", "gold.swing.look.GTextFieldLook");
        table.put("MenuItemUI", "gold.swing.look.GMenuItemLook");
        table.put("RadioButtonMenuItemUI", "gold.swing.look.GRadioButtonMenuItemLook");
        table.put("RadioButtonUI", "gold.swing.look.GRadioButtonLook");
        table.put("CheckBoxMenuItemUI", "gold.swing.look.GCheckBoxMenuItemLook");
        table.put("CheckBoxUI", "gold.swing.look.GCheckBoxLook");
        table.put("MenuUI", "gold.swing.look.GMenuLook");
        table.put("MenuBarUI", "gold.swing.look.GMenuBarLook");
        table.put("PopupMenuSeparatorUI", "gold.swing.look.GPopupMenuSeparatorLook");
        table.put("TabbedPaneUI", "gold.swing.look.GTabbedPaneLook");
        table.put("ButtonUI", "gold.swing.look.GButtonLook");
        table.put("ToggleButtonUI", "gold.swing.look.GToggleButtonLook");
        table.put("ScrollBarUI", "gold.swing.look.GScrollBarLook");
        return (table);
    }

    @Override
    public String getID () {
        return ("GoldLookAndFeel");
    }

    @Override
    public String getName () {
        return ("GoldLookAndFeel");
    }

    @Override
    public String getDescription () {
        return ("GOLD Look and Feel");
    }

    @Override
    public boolean isNativeLookAndFeel () {
        return (false);
    }

    @Override
    public boolean isSupportedLookAndFeel () {
        return (true);
    }

    /**
     * Fixes the preferred size at 100 by 21 px whatever the content, so layouts that honour
     * preferred size show every such field at the same size.
     */
    public static void configureSize (final JComponent pComponent) {
        pComponent.setPreferredSize(new Dimension(100, 21));
    }

    public static void configureBorder (final JComponent pComponent) {
        // The outer curved border has 2 px insets on every side and the inner empty border adds 3
        // px on the left and right, which gives text insets of 2 px top and bottom and 5 px left
        // and right.
        pComponent.setBorder(BorderFactory.createCompoundBorder(new GCurvedBorder(RADIUS, GColor.BORDER), BorderFactory.createEmptyBorder(0, 3, 0, 3)));
    }

    /**
     * The component must have a parent, because the parent's background fills the corners outside
     * the rounded shape. The rounded area stops one pixel short on the right and bottom to match
     * the border outline.
     */
    public static void paintBackground (final JComponent pComponent, final Graphics pGraphics) {
        final Graphics2D graphics = (Graphics2D) pGraphics;
        // Saved here and restored at the end, so the caller's later painting keeps its own
        // antialiasing setting.
        final Object antialiasing = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        final int w = pComponent.getWidth();
        final int h = pComponent.getHeight();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(pComponent.getParent().getBackground());
        graphics.fillRect(0, 0, w, h);
        graphics.setColor(pComponent.getBackground());
        graphics.fillRoundRect(0, 0, w - 1, h - 1, RADIUS, RADIUS);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
    }

    /**
     * Rounded outline border with a given arc and colour; its insets stay 2 px on each side
     * whatever the radius.
     */
    private static final class GCurvedBorder extends AbstractBorder {

        private final int radius;
        private final Color color;

        public GCurvedBorder (final int pRadius, final Color pColor) {
            radius = pRadius;
            color = pColor;
        }

        @Override
        public void paintBorder (final Component pComponent, final Graphics pGraphics, final int pX, final int pY, final int pW, final int pH) {
            final Graphics2D graphics = (Graphics2D) pGraphics;
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setColor(color);
            // Width and height less one keep the one-pixel stroke inside the border's area.
            graphics.draw(new RoundRectangle2D.Double(pX, pY, pW - 1, pH - 1, radius, radius));
        }

        @Override
        public Insets getBorderInsets (final Component pComponent) {
            return (new Insets(2, 2, 2, 2));
        }

        @Override
        public boolean isBorderOpaque () {
            return (true);
        }

    }

}
