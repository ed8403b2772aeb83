/*
 * Draws the placeholder drawables listed in ROWS and saves each as a PNG. main loads one font for
 * the whole run and walks the rows in order. For each row it resolves the colour string, greyed
 * through off when it starts with "-", and calls write once, or twice for selector_ rows with the
 * on colour and its greyed form. write scales dp to pixels, measures the word to size auto-width
 * pictures and fills the shape. It then paints the word black or white by luminance, or erases the
 * word's glyphs when the row has a seventh value. Any parse or I/O error ends the run, keeping the
 * pictures already saved.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes the app's placeholder art: one solid shape a drawable, as a PNG in src/main/res/drawable-xxhdpi
 * (3 px a dp). A word, where given, is written on the shape in black or white, whichever reads on the shape's
 * colour; rows marked "cut" (icons that their views tint: the bottom tabs, the alert form's OK, the login screens' clear and list
 * buttons) have the word's letters cut out of the shape instead, as a tint paints the whole picture in one colour.
 * The layouts' FABs are untinted (app:tint="@null") and show their pictures as drawn.
 * Run from the project's root: java scripts/PlaceholderArt.java
 *
 * Rows: name, width dp (0: as wide as the word needs), height dp, shape (R rounded, O oval, S square corners),
 * colour (RRGGBB; a leading "-" gives the control's off state of that colour), word. A selector_ row gives the
 * selector's two state pictures, name_on_state and name_off_state (greyed).
 */
public class PlaceholderArt {

    /**
     * Colours are hex RRGGBB strings with no leading "#" and no alpha, parsed base 16 in main.
     * Because they are strings, "-" + ORANGE is plain concatenation giving "-D9761E", which main
     * reads as the off state rather than as a negative number.
     */
    static final String BLUE = "2F6FED", GREEN = "2E9E62", RED = "D93F45", ORANGE = "D9761E", PURPLE = "7B4FD6",
        TEAL = "168F8F", PINK = "C2417F", BROWN = "8A5A2B", INDIGO = "3F46B8", OLIVE = "6E7F1E", CYAN = "1C86B8",
        MAGENTA = "A03CB0", GOLD = "B08A00", SLATE = "4E5D78", GREY = "6F7380";

    /**
     * Every row needs at least six values, as write reads r[0] to r[5] unconditionally; an empty
     * word in r[5] gives a bare shape. write tests only the row's length for the cut-out, so any
     * seventh value, not just "cut", cuts the letters. Names become file names directly, so two
     * rows with one name, or a plain row named like a selector's generated name_on_state, write
     * the same file and the later row wins. A wordless row with width 0 comes out square, h by h.
     */
    static final String[][] ROWS = {
        // icons the code names
        {"appbar_logo", "0", "24", "R", BLUE, "Logo"},
        {"appbar_small", "0", "24", "R", INDIGO, "Logo"},
        {"cursor", "2", "20", "S", BLUE, ""},
        {"ic_copy_white_24px", "0", "24", "R", TEAL, "Copy"},
        {"ic_delete_24", "0", "24", "R", RED, "Del"},
        {"ic_notifications_red_24px", "0", "24", "O", RED, "Alert"},
        {"ic_notifications_white", "0", "24", "O", "-" + ORANGE, "Alert"},
        {"ic_portfolio_arrow_down", "0", "24", "R", CYAN, "Down"},
        {"ic_portfolio_arrow_up", "0", "24", "R", PURPLE, "Up"},
        {"ic_reorder_white", "0", "24", "R", BLUE, "Menu"},
        {"ic_search_black_24px", "0", "24", "R", SLATE, "Find"},
        {"ic_swipe_close_position", "0", "24", "R", RED, "Close"},
        {"icon_arrow_blue_down", "0", "24", "R", CYAN, "Down"},
        {"icon_arrow_blue_up", "0", "24", "R", BLUE, "Up"},
        {"icon_arrow_left_rounded", "0", "24", "R", GREY, "Back"},
        {"icon_arrow_right_on", "0", "24", "R", BLUE, "Next"},
        {"icon_arrow_right_white", "0", "24", "R", "-" + BLUE, "Next"},
        {"icon_cancel_notification", "0", "24", "O", RED, "Stop"},
        {"icon_chart_calendar_on", "0", "24", "R", ORANGE, "Date"},
        {"icon_chart_calendar_off", "0", "24", "R", "-" + ORANGE, "Date"},
        {"icon_chart_fullscreen_enabled", "0", "24", "R", TEAL, "Full"},
        {"icon_chart_fullscreen_disabled", "0", "24", "R", "-" + TEAL, "Full"},
        {"icon_chart_indicators", "0", "24", "R", PURPLE, "Ind"},
        {"icon_chart_line_type_horizontal", "0", "24", "R", CYAN, "Horiz"},
        {"icon_chart_line_type_vertical", "0", "24", "R", MAGENTA, "Vert"},
        {"icon_chart_line_type_trend", "0", "24", "R", OLIVE, "Trend"},
        {"icon_chart_line_type_on", "0", "24", "R", BROWN, "Lines"},
        {"icon_chart_line_type_off", "0", "24", "R", "-" + BROWN, "Lines"},
        {"icon_chart_replace_mode_on", "0", "24", "R", PINK, "Move"},
        {"icon_chart_replace_mode_off", "0", "24", "R", "-" + PINK, "Move"},
        {"icon_chart_replace_mode_disabled", "0", "24", "R", "9A9DA8", "Move"},
        {"icon_chart_scale_mode_compact", "0", "24", "R", GOLD, "Fit"},
        {"icon_chart_scale_mode_full", "0", "24", "R", INDIGO, "All"},
        {"icon_chart_type_candles", "0", "24", "R", GREEN, "Candle"},
        {"icon_chart_type_line", "0", "24", "R", BLUE, "Line"},
        {"icon_chart_type_bar", "0", "24", "R", ORANGE, "Bar"},
        {"icon_chart_type_columns", "0", "24", "R", PURPLE, "Column"},
        {"icon_chart_view_on", "0", "24", "R", CYAN, "View"},
        {"icon_chart_view_off", "0", "24", "R", "-" + CYAN, "View"},
        {"icon_chart_volume_on", "0", "24", "R", OLIVE, "Vol"},
        {"icon_chart_volume_off", "0", "24", "R", "-" + OLIVE, "Vol"},
        {"icon_close", "0", "24", "R", SLATE, "Close"},
        {"icon_close_rounded", "0", "24", "O", SLATE, "Close"},
        {"icon_dublicate", "0", "24", "R", TEAL, "Copy"},
        {"icon_fab_burger", "0", "24", "R", BLUE, "Menu"},
        {"icon_fab_cancel_notification", "0", "24", "O", RED, "Stop"},
        {"icon_fab_close", "0", "24", "R", SLATE, "Close"},
        {"icon_fab_new_order", "0", "24", "R", GREEN, "Order"},
        {"icon_fab_notifications", "0", "24", "O", ORANGE, "Alert"},
        {"icon_favorites_gray", "0", "24", "O", GREY, "Fav"},
        {"icon_favorites_off", "0", "24", "O", "-" + GOLD, "Fav"},
        {"icon_favorites_on", "0", "24", "O", GOLD, "Fav"},
        {"icon_filters", "0", "24", "R", "-" + CYAN, "Filter"},
        {"icon_filters_blue", "0", "24", "R", CYAN, "Filter"},
        {"icon_idea_favorite", "0", "24", "O", GOLD, "Fav"},
        {"icon_ideas_big", "0", "48", "R", PURPLE, "Ideas"},
        {"icon_ideas_favorite_big", "0", "48", "O", GOLD, "Fav"},
        {"icon_list_off", "0", "24", "R", TEAL, "List"},
        {"icon_notifications_off", "0", "24", "O", "-" + ORANGE, "Alert"},
        {"icon_notifications_on_grey", "0", "24", "O", ORANGE, "Alert"},
        {"icon_order_new", "0", "24", "R", GREEN, "New"},
        {"icon_order_notification_off", "0", "24", "O", "-" + MAGENTA, "Alert"},
        {"icon_order_notification_on", "0", "24", "O", MAGENTA, "Alert"},
        {"icon_order_replace", "0", "24", "R", PINK, "Edit"},
        {"icon_orders_big", "0", "48", "R", BLUE, "Orders"},
        {"icon_orders_off", "0", "24", "R", "-" + BLUE, "Order"},
        {"icon_orders_on_grey", "0", "24", "R", BLUE, "Order"},
        {"icon_portfolio_off", "0", "24", "R", "-" + GREEN, "Port"},
        {"icon_quotes_into_circle_off", "0", "24", "O", "-" + INDIGO, "Quote"},
        {"icon_quotes_on_grey", "0", "24", "O", INDIGO, "Quote"},
        {"icon_search_big", "0", "48", "R", SLATE, "Find"},
        {"icon_search_instruments", "0", "24", "R", "7B8BAD", "Find"},
        {"icon_search_instruments_clear", "0", "24", "R", GREY, "Clear"},
        {"icon_table_arrow_down", "0", "24", "R", CYAN, "Down"},
        {"icon_table_arrow_top", "0", "24", "R", ORANGE, "Up"},
        {"icon_trash_v1", "0", "24", "R", RED, "Del"},
        {"icon_trash_v2", "0", "24", "R", RED, "Del"},
        {"icon_trash_v2_red", "0", "24", "R", RED, "Del"},
        {"icon_web", "0", "24", "R", CYAN, "Web"},
        {"icons_add_favorite_idea_on", "0", "24", "O", GOLD, "Fav"},
        {"icons_add_favorite_idea_off", "0", "24", "O", "-" + GOLD, "Fav"},
        {"notifications_icon", "0", "24", "O", ORANGE, "Alert"},
        {"two_fingers_icon", "0", "24", "R", PURPLE, "New"},
        {"oval_trade_list", "8", "8", "O", "30A46C", ""},
        {"oval_trades_offline", "8", "8", "O", "9A9DA8", ""},
        // the states of the menu and tab icons the code names (selector_*.xml picks them)
        {"selector_quotes", "0", "24", "O", INDIGO, "Quote", "cut"},
        {"selector_orders", "0", "24", "O", BLUE, "Order", "cut"},
        {"selector_portfolio", "0", "24", "O", GREEN, "Port", "cut"},
        {"selector_notifications", "0", "24", "O", ORANGE, "Alert", "cut"},
        {"selector_more_horizontal", "0", "24", "O", SLATE, "More", "cut"},
        {"selector_more_vertical", "0", "24", "O", SLATE, "More"},
        {"selector_news", "0", "24", "O", CYAN, "News"},
        {"selector_ideas", "0", "24", "O", PURPLE, "Ideas"},
        {"selector_operation_history", "0", "24", "O", BROWN, "Hist"},
        {"selector_instrustions", "0", "24", "O", OLIVE, "Instr"},
        {"selector_traders_messages", "0", "24", "O", PINK, "Chat"},
        {"selector_system_messages", "0", "24", "O", MAGENTA, "Sys"},
        {"selector_settings", "0", "24", "O", "1E3A8A", "Setup"},
        {"selector_new_in_version", "0", "24", "O", TEAL, "New"},
        {"selector_video_instructions", "0", "24", "O", GOLD, "Video"},
        {"selector_exit", "0", "24", "O", RED, "Exit"},
        // backgrounds the code names: solid fills that stretch (1 dp), ovals, pictures
        {"browse_graph_bg", "1", "1", "S", "F3F5F9", ""},
        {"calendar_cell_start_selected", "1", "1", "S", "2F6FED", ""},
        {"calendar_cell_end_selected", "1", "1", "S", "2F6FED", ""},
        {"calendar_cell_in_range_selected", "1", "1", "S", "C9D8FA", ""},
        {"calendar_cell_single_selected", "24", "24", "O", "2F6FED", ""},
        {"calendar_cell_start_selected_with_circle", "8", "8", "O", "2F6FED", ""},
        {"calendar_cell_end_selected_with_circle", "8", "8", "O", "2F6FED", ""},
        {"calendar_cell_in_range_left_circle_selected", "8", "8", "O", "2F6FED", ""},
        {"calendar_cell_in_range_right_circle_selected", "8", "8", "O", "2F6FED", ""},
        {"calendar_date_selected_filled", "24", "24", "O", "292935", ""},
        {"calendar_date_selected_border_only", "24", "24", "O", "FFE1B0", ""},
        {"idea_badge", "1", "1", "S", "0A1228", ""},
        {"idea_bordered_badge", "1", "1", "S", "E6E0FA", ""},
        {"login_gradient", "1", "1", "S", "E8EEFB", ""},
        {"new_order_buy_switch_bg", "1", "1", "S", "E8F5ED", ""},
        {"new_order_sell_switch_bg", "1", "1", "S", "FDE8E9", ""},
        {"new_order_buy_switch_disabled_bg", "1", "1", "S", "C4C7D0", ""},
        {"new_order_element_all_round_bg", "1", "1", "S", "F0F2F5", ""},
        {"new_order_element_all_round_border_bg", "1", "1", "S", "E4E9F2", ""},
        {"new_order_element_all_round_dark_bg", "1", "1", "S", "DADDE3", ""},
        {"new_order_element_bottom_round_bg", "1", "1", "S", "F0F2F5", ""},
        {"new_order_element_no_round_bg", "1", "1", "S", "F0F2F5", ""},
        {"new_order_element_top_round_bg", "1", "1", "S", "F0F2F5", ""},
        {"ripple_bg_stepper_content", "1", "1", "S", "E8ECF3", ""},
        {"ripple_shape_list_item_top_content", "1", "1", "S", "F2F4F7", ""},
        {"ripple_shape_list_item_center_content", "1", "1", "S", "F2F4F7", ""},
        {"ripple_shape_list_item_bottom_content", "1", "1", "S", "F2F4F7", ""},
        {"ripple_shape_list_item_single_content", "1", "1", "S", "F2F4F7", ""},
        {"rounded_view_error", "1", "1", "S", "FBE1E2", ""},
        {"rounded_view_selected", "1", "1", "S", "DCE6FB", ""},
        {"shape_item_divider", "1", "1", "S", "D5D8DE", ""},
        {"shape_list_item_top", "1", "1", "S", "F2F4F7", ""},
        {"shape_list_item_center", "1", "1", "S", "F2F4F7", ""},
        {"shape_list_item_bottom", "1", "1", "S", "F2F4F7", ""},
        {"shape_list_item_single", "1", "1", "S", "F2F4F7", ""},
        {"shape_list_item_trans_top", "1", "1", "S", "E4ECFB", ""},
        {"shape_list_item_trans_center", "1", "1", "S", "E4ECFB", ""},
        {"shape_list_item_trans_bottom", "1", "1", "S", "E4ECFB", ""},
        {"shape_list_item_trans_single", "1", "1", "S", "E4ECFB", ""},
        {"shape_list_selected_item_top", "1", "1", "S", BLUE, ""},
        {"shape_list_selected_item_center", "1", "1", "S", BLUE, ""},
        {"shape_list_selected_item_bottom", "1", "1", "S", BLUE, ""},
        {"shape_list_selected_item_single", "1", "1", "S", BLUE, ""},
        {"shape_search", "1", "1", "S", "121E52", ""},
        {"shape_tablet_item_top", "1", "1", "S", "F2F4F7", ""},
        {"shape_tablet_item_center", "1", "1", "S", "F2F4F7", ""},
        {"shape_tablet_item_bottom", "1", "1", "S", "F2F4F7", ""},
        {"shape_tablet_item_single", "1", "1", "S", "F2F4F7", ""},
        {"spinner_popup_background", "1", "1", "S", "F9FAFB", ""},
        {"stepper_left_btn_bg", "1", "1", "S", "E8ECF3", ""},
        {"stepper_right_btn_bg", "1", "1", "S", "E8ECF3", ""},
        {"stepper_left_btn_dark_bg", "1", "1", "S", "D3D7DF", ""},
        {"stepper_right_btn_dark_bg", "1", "1", "S", "D3D7DF", ""},
        {"tutorial_screen1_eng", "240", "400", "S", "DCE6FB", ""},
        {"tutorial_screen1_rus", "240", "400", "S", "DCE6FB", ""},
        {"tutorial_screen2_eng", "240", "400", "S", "DDF3E6", ""},
        {"tutorial_screen2_rus", "240", "400", "S", "DDF3E6", ""},
        {"tutorial_tablet_screen1_eng", "480", "320", "S", "DCE6FB", ""},
        {"tutorial_tablet_screen1_rus", "480", "320", "S", "DCE6FB", ""},
        {"tutorial_tablet_screen2_eng", "480", "320", "S", "DDF3E6", ""},
        {"tutorial_tablet_screen2_rus", "480", "320", "S", "DDF3E6", ""},
        // image-only buttons and icons of the layouts (ph_<word>), where they showed one grey square
        {"ph_add", "0", "24", "O", GREEN, "Add"},
        {"ph_alert", "0", "24", "O", ORANGE, "Alert"},
        {"ph_back", "0", "24", "R", GREY, "Back"},
        {"ph_cancel", "0", "24", "R", RED, "Cancel"},
        {"ph_check", "0", "24", "O", GREEN, "Check"},
        {"ph_clear", "0", "24", "R", "8A6F5A", "Clear", "cut"},
        {"ph_close", "0", "24", "R", SLATE, "Close"},
        {"ph_cols", "0", "24", "R", BROWN, "Cols"},
        {"ph_coupon", "0", "24", "R", GOLD, "Coupon"},
        {"ph_date", "0", "24", "R", ORANGE, "Date"},
        {"ph_del", "0", "24", "R", RED, "Del"},
        {"ph_done", "0", "24", "R", GREEN, "Done"},
        {"ph_drag", "0", "24", "R", GREY, "Drag"},
        {"ph_edit", "0", "24", "R", PINK, "Edit"},
        {"ph_empty", "0", "48", "R", "9A9DA8", "Empty"},
        {"ph_filter", "0", "24", "R", CYAN, "Filter"},
        {"ph_full", "0", "24", "R", TEAL, "Full"},
        {"ph_host", "0", "24", "R", CYAN, "Host"},
        {"ph_info", "0", "24", "O", BLUE, "Info"},
        {"ph_lang", "0", "24", "R", OLIVE, "Lang"},
        {"ph_less", "0", "24", "R", CYAN, "Less"},
        {"ph_list", "0", "24", "R", TEAL, "List", "cut"},
        {"ph_logo", "0", "24", "R", BLUE, "Logo"},
        {"ph_mail", "0", "24", "R", INDIGO, "Mail"},
        {"ph_menu", "0", "24", "R", BLUE, "Menu"},
        {"ph_minus", "0", "24", "R", RED, "Minus"},
        {"ph_more", "0", "24", "R", SLATE, "More"},
        {"ph_new", "0", "24", "O", BLUE, "New"},
        {"ph_ok", "0", "24", "R", GREEN, "OK"},
        {"ph_ok_cut", "0", "24", "R", GREEN, "OK", "cut"},
        {"ph_open", "0", "24", "R", "5A6B8C", "Open"},
        {"ph_order", "0", "24", "R", GREEN, "Order"},
        {"ph_pass", "0", "24", "R", PURPLE, "Pass"},
        {"ph_plus", "0", "24", "R", GREEN, "Plus"},
        {"ph_reply", "0", "24", "R", BLUE, "Reply"},
        {"ph_retry", "0", "24", "R", ORANGE, "Retry"},
        {"ph_save", "0", "24", "R", GREEN, "Save"},
        {"ph_send", "0", "24", "R", BLUE, "Send"},
        {"ph_setup", "0", "24", "R", GREY, "Setup"},
        {"ph_sort", "0", "24", "R", BROWN, "Sort"},
        {"ph_star", "0", "24", "O", GOLD, "Star"},
        {"ph_tag", "0", "24", "R", MAGENTA, "Tag"},
        {"ph_touch", "0", "24", "R", MAGENTA, "Touch"},
        {"ph_user", "0", "24", "R", INDIGO, "User"},
    };

    /** The off (or unselected) state of a control: its colour, greyed, so both states still show. */
    static Color off(Color c) {
        // Blends 30% of the colour with 70% of the fixed grey 8A8D98 per channel. Example: RED
        // D93F45 gives red 217 x 0.3 + 138 x 0.7 = 161.7, rounded to 162, green 63 x 0.3 + 141 x
        // 0.7 = 117.6, rounded to 118, and blue 69 x 0.3 + 152 x 0.7 = 127.1, rounded to 127. Each
        // channel is a mix of two values in 0..255, so it stays in range for the Color
        // constructor.
        float k = 0.3f;
        // Math.round of a float returns an int, so this is Color's int constructor, with alpha
        // left at 255.
        return new Color(Math.round(c.getRed() * k + 0x8A * (1 - k)), Math.round(c.getGreen() * k + 0x8D * (1 - k)),
            Math.round(c.getBlue() * k + 0x98 * (1 - k)));
    }

    /** The colour's relative luminance (sRGB), 0 black to 1 white. */
    static double luminance(Color c) {
        double l = 0;
        // getRGBColorComponents with null allocates a new array holding red, green and blue scaled
        // to 0..1, without alpha.
        float[] rgb = c.getRGBColorComponents(null);
        // Weights of red, green and blue; they sum to 1, so white, whose three linear values are
        // 1, comes to about 1.
        double[] k = {0.2126, 0.7152, 0.0722};
        // Each component is first taken from the sRGB curve to linear light. Values at or below
        // 0.03928 lie on the curve's straight dark segment and are divided by 12.92; brighter ones
        // go through the 2.4 power. Examples: SLATE 4E5D78 comes to about 0.11, and GOLD B08A00 to
        // about 0.27, its zero blue adding nothing.
        for (int i = 0; i < 3; i++)
            l += k[i] * (rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4));
        return l;
    }

    /**
     * args is never read. The method is declared to throw Exception, so a bad row or an I/O
     * failure stops the loop at that row.
     */
    public static void main(String[] args) throws Exception {
        // The path is relative and resolves against the working directory. mkdirs creates the
        // directory and any missing parents, and does nothing when it already exists.
        File dir = new File("src/main/res/drawable-xxhdpi");
        dir.mkdirs();
        // A bold condensed TrueType face at a fixed path. When that file is absent, the logical
        // SansSerif bold font is used instead; it measures and looks different, so the auto widths
        // change with it.
        File ttf = new File("/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf");
        // createFont returns a 1-point plain face and the fallback is 10-point. Neither size
        // matters, because write rescales the font with deriveFont for each picture's height.
        Font base = ttf.exists() ? Font.createFont(Font.TRUETYPE_FONT, ttf) : new Font(Font.SANS_SERIF, Font.BOLD, 10);
        // Rows are drawn in table order, each independent of the others apart from the shared
        // font.
        for (String[] r : ROWS) {
            // A leading "-" is stripped before parsing and the parsed colour is greyed; without it
            // the six digits are used as they are. Example: "-D93F45" parses to D93F45, and off
            // turns it into (162, 118, 127).
            Color c = r[4].startsWith("-") ? off(new Color(Integer.parseInt(r[4].substring(1), 16)))
                : new Color(Integer.parseInt(r[4], 16));
            // A selector_ row never writes a file under its own name, only the two state files.
            if (r[0].startsWith("selector_")) {
                write(dir, r[0] + "_on_state", r, c, base);
                // The off state greys the colour already resolved above, so a selector row given a
                // "-" colour would be greyed twice.
                write(dir, r[0] + "_off_state", r, off(c), base);
            } else {
                // Every other row writes one file named exactly as the row.
                write(dir, r[0], r, c, base);
            }
        }
    }

    /**
     * Draws one picture from row r using colour c, which the caller has already resolved, and
     * saves it as dir/name.png. name is passed separately so that a selector row can produce two
     * files from one row.
     */
    static void write(File dir, String name, String[] r, Color c, Font base) throws Exception {
        // Pictures are 3 px per dp, so a 24 dp icon is 72 px tall and a 1 dp fill is 3 px square.
        int h = Integer.parseInt(r[2]) * 3;
        String word = r[5];
        // The font size is 39% of the pixel height: 72 px gives about 28.1 points, and 144 px (48
        // dp) about 56.2.
        Font font = base.deriveFont(h * 0.39f);
        // A width of 0 stays 0 here and is replaced below by the measured width.
        int w = Integer.parseInt(r[1]) * 3;
        if (w == 0) {
            // The picture's size depends on this measurement, so a throwaway 1 by 1 image supplies
            // a Graphics to measure the word before the real image exists.
            BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            int tw = probe.createGraphics().getFontMetrics(font).stringWidth(word);
            // The picture is at least square; otherwise it is the text width plus a third of the
            // height as padding, about h/6 a side. Example: h = 72 and a 100 px word give max(72,
            // 100 + 24) = 124 px.
            w = Math.max(h, tw + h / 3);
        }
        // Only square-cornered wordless rows, such as the 1 dp fills, the tutorial pictures and
        // the cursor, are opaque RGB. Every other picture keeps an alpha channel, which the
        // transparent corners of R and O shapes and the cut-out letters need.
        boolean opaque = r[3].equals("S") && word.isEmpty();
        BufferedImage img = new BufferedImage(w, h, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // Smooths the edges of the filled shapes, which leaves partly transparent pixels along R
        // and O edges.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The letters are filled as an outline Shape, so the shape hint above smooths their edges.
        // This text hint feeds the FontRenderContext that is used to build that outline.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(c);
        // Any shape letter other than O or R falls to the default branch and gets square corners.
        switch (r[3]) {
            // A wide O becomes a pill: corner arcs as large as the height make both ends
            // half-circles. When the width does not exceed the height it is an ellipse, which is a
            // circle for a square picture; a wordless 8 by 8 dp row gives a 24 px circle.
            case "O" -> g.fill(w > h ? new RoundRectangle2D.Float(0, 0, w, h, h, h) : new Ellipse2D.Float(0, 0, w, h));
            // R corners use arcs one third of the height wide and high: 24 px for a 72 px picture,
            // so the corner radius is 12 px.
            case "R" -> g.fill(new RoundRectangle2D.Float(0, 0, w, h, h / 3f, h / 3f));
            default -> g.fillRect(0, 0, w, h);
        }
        // Rows with an empty word stop at the filled shape.
        if (!word.isEmpty()) {
            FontMetrics fm = g.getFontMetrics(font);
            // x centres the measured text width. y centres the font's line height (ascent, descent
            // and leading) in the picture, then adds the ascent to reach the baseline. Example: w
            // = 124 and a 100 px word put the text at x = 12. An outline Shape, rather than
            // drawString, lets the same glyphs be filled under either composite below.
            Shape text = font.createGlyphVector(g.getFontRenderContext(), word)
                .getOutline((w - fm.stringWidth(word)) / 2f, (h - fm.getHeight()) / 2f + fm.getAscent());
            // Any seventh value selects the cut-out, as only the row's length is tested.
            if (r.length > 6) {
                // letters cut out of the shape, for icons that their views tint (bottom tabs, login buttons, the alert form's OK)
                g.setComposite(AlphaComposite.DstOut);
            } else {
                // black or white letters, by the shape colour's luminance
                g.setColor(luminance(c) > 0.18 ? Color.BLACK : Color.WHITE);
            }
            // Under DstOut the fill colour does not matter: it clears the shape's alpha wherever
            // the glyphs cover it, leaving letter-shaped holes that a tint leaves empty. In the
            // other branch the letters are painted over the shape, black above luminance 0.18 and
            // white otherwise. So SLATE (about 0.11) gets white letters and GOLD (about 0.27) gets
            // black ones.
            g.fill(text);
        }
        // Frees the Graphics before the image is encoded.
        g.dispose();
        // The PNG keeps the alpha of ARGB pictures, so transparent corners and cut-out holes
        // survive in the file. A file with the same name is replaced.
        ImageIO.write(img, "png", new File(dir, name + ".png"));
    }
}
