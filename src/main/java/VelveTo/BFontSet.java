/*
 * Builds one shared, static table of glyph objects indexed by character code and lets callers
 * measure and draw single characters from it. The constructor fills the table, so a BFontSet must
 * be created before the static getLetterWidth or drawFont is called, and each new instance
 * replaces the table for all callers. drawFont picks a colour from the style bits and then hands
 * the same style to the glyph's own drawLetter.
 */
package VelveTo;

import javax.microedition.lcdui.Graphics;

/**
 * Bitmap font set; each glyph is a Letter indexed by its character code.
 */
public class BFontSet {
	/**
	 * Static but assigned only in the constructor, so it stays null until the first BFontSet
	 * exists.
	 */
	private static Letter[] letters ;
	/**
	 * Valid indices are 0 to 126, so a char of 127 or above throws ArrayIndexOutOfBoundsException
	 * in every lookup method.
	 */
	private static final int numberOfLetters = 127 ;

	public BFontSet() {
		// Only the codes assigned below get glyphs; the rest, such as 0x22 to 0x24, 0x64 and
		// everything under 0x1F, stay null and throw NullPointerException when looked up.
		letters = new Letter [numberOfLetters] ;
		letters[0x1F] = new Letter (0,2,0L) ;
		letters[0x20] = new Letter (0,8,0L) ;
		letters[0x21] = new Letter (0,16,1096588804438884352L) ;
		letters[0x25] = new Letter (0,16,1149664292304846848L) ;
		letters[0x26] = new Letter (0,16,1148976994638626816L) ;
		letters[0x27] = new Letter (0,14,3747517771794358272L) ;
		letters[0x28] = new Letter (0,16,3748730456796569600L) ;
		letters[0x29] = new Letter (0,14,4323576473291857920L) ;
		letters[0x2A] = new Letter (0,14,4323576472856698880L) ;
		letters[0x2B] = new Letter (0,16,1150090703872196608L) ;
		letters[0x2C] = new Letter (0,14,1118781003268096L) ;
		letters[0x2D] = new Letter (0,16,255572159949701120L) ;
		letters[0x2E] = new Letter (0,14,402031290875904L) ;
		letters[0x2F] = new Letter (0,16,254996147725664256L) ;
		letters[0x30] = new Letter (0,14,538233101877248L) ;
		letters[0x31] = new Letter (0,14,397529980600320L) ;
		letters[0x32] = new Letter (0,14,522874289913856L) ;
		letters[0x33] = new Letter (0,14,538230282256384L) ;
		letters[0x34] = new Letter (0,14,542778553008128L) ;
		letters[0x35] = new Letter (0,14,576794682467024896L) ;
		letters[0x36] = new Letter (0,14,111203158851584L) ;
		letters[0x37] = new Letter (0,14,556959155093504L) ;
		letters[0x38] = new Letter (0,16,2503735411998720L) ;
		letters[0x39] = new Letter (0,16,932819674218364928L) ;
		letters[0x3A] = new Letter (0,16,4540191097272139776L) ;
		letters[0x3B] = new Letter (0,16,1101678762963501056L) ;
		letters[0x3C] = new Letter (0,16,361406751880773632L) ;
		letters[0x3D] = new Letter (0,16,971649099159830528L) ;
		letters[0x3E] = new Letter (0,16,510595327125356544L) ;
		letters[0x3F] = new Letter (0,16,1095922477073694720L) ;
		letters[0x40] = new Letter (0,16,4554120708042260480L) ;
		letters[0x41] = new Letter (0,16,1110697678901608448L) ;
		letters[0x42] = new Letter (0,16,284309508530896896L) ;
		letters[0x43] = new Letter (0,16,862871159484448768L) ;
		letters[0x44] = new Letter (0,14,865246955184848896L) ;
		letters[0x45] = new Letter (0,14,6917781260346064896L) ;
		letters[0x46] = new Letter (0,14,576581318408142848L) ;
		letters[0x47] = new Letter (0,16,1042703879840989184L) ;
		letters[0x48] = new Letter (0,16,1042862474426580992L) ;
		letters[0x49] = new Letter (0,16,1150104175641100288L) ;
		letters[0x4A] = new Letter (0,16,27014176065454080L) ;
		letters[0x4B] = new Letter (0,14,4035237932684804096L) ;
		letters[0x4C] = new Letter (0,14,4323998420844675072L) ;
		letters[0x4D] = new Letter (0,14,576581583319334912L) ;
		letters[0x4E] = new Letter (0,14,576506404212834304L) ;
		letters[0x4F] = new Letter (0,14,865241181494706176L) ;
		letters[0x50] = new Letter (0,16,1115377121703755776L) ;
		letters[0x51] = new Letter (0,16,1149000084378091520L) ;
		letters[0x52] = new Letter (0,14,864968880393027584L) ;
		letters[0x53] = new Letter (0,14,7782779961374932992L) ;
		letters[0x54] = new Letter (0,14,865248087621763072L) ;
		letters[0x55] = new Letter (0,14,865246369640087552L) ;
		letters[0x56] = new Letter (0,16,1029347115657592832L) ;
		letters[0x57] = new Letter (0,14,865251499209916416L) ;
		letters[0x58] = new Letter (0,16,222712063795920896L) ;
		letters[0x59] = new Letter (0,14,865248166307954688L) ;
		letters[0x5A] = new Letter (0,16,1149009027692232704L) ;
		letters[0x5B] = new Letter (0,13,865251499212013568L) ;
		letters[0x5C] = new Letter (0,13,865250330978811904L) ;
		letters[0x5D] = new Letter (-1,14,865245998401191936L) ;
		letters[0x5E] = new Letter (0,16,1150172310994419712L) ;
		letters[0x5F] = new Letter (-1,15,1150824321418002432L) ;
		letters[0x60] = new Letter (0,13,432868446049402880L) ;
		letters[0x61] = new Letter (0,14,576581583321432064L) ;
		letters[0x62] = new Letter (0,14,576506404214931456L) ;
		letters[0x63] = new Letter (0,16,1149009027694329856L) ;
		letters[0x65] = new Letter (-3,10,127983583494144L) ;
		letters[0x66] = new Letter (-2,13,20128364756992L) ;
		letters[0x67] = new Letter (-8,8,1053578430014554112L) ;
		letters[0x68] = new Letter (0,1,0L) ;
		letters[0x69] = new Letter (-10,4,571957152676052992L) ;
		letters[0x6A] = new Letter (0,4,3458764513985306624L) ;
		letters[0x6B] = new Letter (-8,4,4324009796136869888L) ;
		letters[0x6C] = new Letter (-13,1,114688L) ;
		letters[0x6D] = new Letter (-13,1,81920L) ;
		letters[0x6E] = new Letter (-8,6,1081954626104197120L) ;
		letters[0x6F] = new Letter (-8,5,2234876130711306240L) ;
		letters[0x70] = new Letter (-10,4,2018166786923167744L) ;
		letters[0x71] = new Letter (-14,0,65536L) ;
		letters[0x72] = new Letter (-10,1,2018166786923167744L) ;
		letters[0x73] = new Letter (-9,5,899321346683568128L) ;
		letters[0x74] = new Letter (-13,1,4096L) ;
		letters[0x75] = new Letter (-8,0,6917529027641081856L) ;
		letters[0x76] = new Letter (-10,0,32768L) ;
		letters[0x77] = new Letter (-8,8,6192449487634432L) ;
		letters[0x78] = new Letter (-6,10,246290605146112L) ;
		letters[0x79] = new Letter (-9,8,3377699720527872L) ;
		letters[0x7A] = new Letter (-9,8,8444249301319680L) ;
		letters[0x7B] = new Letter (-7,8,903042094032486400L) ;
		letters[0x7C] = new Letter (-7,8,577006110070800384L) ;
	}

	/**
	 * Gets corresponding letter's width.
	 * @param c Character for which width is required.
	 * @return Width of character
	 */
	public static int getLetterWidth (char c) {
		// Scales the glyph's stored width by LineSet.fontSize and casts the product to int, which
		// drops any fractional part toward zero, so with a factor above 1 every width is rounded
		// down rather than to nearest.
		return (int)(letters[c].getWidth () * LineSet.fontSize) ;
	}
	
	/**
	 * Gets corresponding letter's start.
	 * @param c Character for which start is required.
	 * @return Start of character
	 */
	public int getLetterStart (char c) {
		// Unlike getLetterWidth, this reads the stored value directly with no fontSize scaling,
		// and it is an instance method even though it reads the static table.
		return letters[c].start ;
	}

	/**
	 * Draws font from the given x and y values.
	 * @param c Character to draw
	 * @param g Graphics context
	 * @param x Starting x of the glyph
	 * @param y Starting y of the glyph
	 * @param style style information including color
	 */
	public static void drawFont(char c, Graphics g, int x, int y, int style) {
		// Styles above 16 skip the switch and draw in whatever colour the Graphics context already
		// holds.
		if (style <= 16)
		switch (style&0x0C) {
			case 0x00: g.setColor(0x000000) ; break ;// black
			case 0x04: g.setColor(0xFF0000) ; break ;// red
			case 0x08: g.setColor(0x00DD00) ; break ;// green
			case 0x0C: g.setColor(0x0000FF) ; break ;// blue
			default : break ;
		}
		// style -1 draws a small hook in place of character 0x1F
		if (c==0x1F && style==-1) {
			// Draws a horizontal stroke 2 pixels wide at y+4, then the next line drops down from
			// its right end to y+6.
			g.drawLine (x, y+4, x+2, y+4) ;
			g.drawLine (x+2, y+4, x+2, y+6) ;
			// Returning here skips drawLetter, so the stored glyph for 0x1F is not drawn in this
			// case.
			return ;
		}
		// The full style, not just the colour bits, is forwarded, so any other style handling
		// happens inside drawLetter.
		letters[c].drawLetter(g,x,y,style) ;
	}
}
