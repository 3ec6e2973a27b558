package net.taltemex.world.inventory;

/**
 * Shared pixel geometry for every station screen.
 */
public final class StationLayout {
	/** Backdrop dimensions. */
	public static final int WIDTH = 216;
	public static final int HEIGHT = 196;

	/** Height of the header band at the top edge. */
	public static final int HEADER_H = 20;

	/** Player inventory origin. */
	public static final int PLAYER_X = 27;
	public static final int PLAYER_Y = 112;
	/** Hotbar row, below the 3x9 storage rows (PLAYER_Y + 58). */
	public static final int HOTBAR_Y = 170;
	/** "Inventory" label sits just above the player inventory's top row. */
	public static final int PLAYER_LABEL_Y = PLAYER_Y - 12;

	/** Station slot row for single-row slots. */
	public static final int ROW_Y = 50;
	/** Upper and lower rows for stacked slots (an input above its pattern slot). */
	public static final int ROW_TOP_Y = 39;
	/**
	 * The top and bottom rows are 22 apart, and ROW_Y 50 sits midway so single-row slots line up
	 * between stacked ones.
	 */
	public static final int ROW_BOTTOM_Y = 61;

	/** Mana gauge position. */
	public static final int MANA_X = 14;
	/**
	 * Resolves to 32, seven pixels above the top slot row.
	 */
	public static final int MANA_Y = ROW_TOP_Y - 7;

	/** Knife slot - left of the inputs. */
	public static final int KNIFE_X = 40;

	/** Main input column. */
	public static final int INPUT_X = 78;
	/** Second input column, to the right of the main one. */
	public static final int INPUT_X2 = 100;

	/** Pattern slot column, directly below {@link #INPUT_X}. */
	public static final int PATTERN_X = 78;

	/** Progress arrow between the inputs and the output. */
	public static final int ARROW_X = 130;
	/**
	 * One pixel below ROW_Y, aligning the arrow with the slot row.
	 */
	public static final int ARROW_Y = 51;

	/** Output slot. */
	public static final int OUTPUT_X = 176;

	/** Craft button. */
	public static final int CRAFT_X = 122;
	public static final int CRAFT_Y = 78;
	/**
	 * Right edge 122 + 76 = 198, inside the 216-pixel backdrop.
	 */
	public static final int CRAFT_W = 76;
	public static final int BUTTON_H = 16;

	/** Mode switcher button. */
	public static final int MODE_X = 132;
	public static final int MODE_Y = 24;
	/**
	 * Right edge 132 + 72 = 204, inside the backdrop.
	 */
	public static final int MODE_W = 72;

	private StationLayout() {}
}
