package de.javasoft.iconfonts;

/**
 * Stand-in: no registry serves the MFG Labs icon font, so this lists a few glyphs with code points
 * of its own choosing, and the font resource beside this class is absent: the icons are blank.
 */
public enum MfgLabsIcons implements IconChar{
	CLOUD(0xf100),
	HEART(0xf101),
	STAR(0xf102),
	SEARCH(0xf103),
	USER(0xf104),
	HOME(0xf105),
	MAIL(0xf106),
	CAMERA(0xf107),
	MUSIC(0xf108),
	SETTINGS(0xf109);

	private final int c;

	MfgLabsIcons(int c){
		this.c = c;
	}

	@Override
	public int getChar(){
		return c;
	}

	@Override
	public String getFontPath(){
		return "mfglabsiconset-webfont.ttf";
	}
}
